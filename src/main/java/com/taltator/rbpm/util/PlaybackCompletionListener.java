/*
 * Chains VoicePlayer prompts: when a clip finishes, its player is released, the owner's shared
 * index advances, and the next clip plays until the index reaches the queue size.
 */
package com.taltator.rbpm.util;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements
		MediaPlayer.OnCompletionListener {

	PlaybackCompletionListener(VoicePlayer voicePlayer) {
		owner = voicePlayer;
	}

	public final void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.release();
		owner.promptIndex += 1;
		if (owner.promptIndex < owner.promptIds.size())
			owner.playPrompt(Integer.valueOf(owner.promptIndex));
	}

	final VoicePlayer owner;
}
