/*
 * Speaks a blood pressure reading as a queue of raw audio clips. buildPrompts fills promptIds with
 * an opening clip, the systolic, diastolic and pulse numbers split into digit clips, a level clip
 * and a pulse-pressure clip. playPrompt then plays one index, and PlaybackCompletionListener
 * advances the shared promptIndex to play the rest in order. buildPrompts must run before
 * playPrompt(0), since playPrompt reads the current list. One instance is kept per process.
 */
package com.taltator.rbpm.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.taltator.rbpm.R;

import java.util.ArrayList;
import java.util.List;

public final class VoicePlayer {

	private static VoicePlayer instance;

	private MediaPlayer player = null;
	private Context context;

	List promptIds = new ArrayList();
	int promptIndex = 0;

	private VoicePlayer(Context context) {
		this.context = context;
		player = new MediaPlayer();
	}

	/**
	 * Synchronized so concurrent first calls create just one instance; the first context is kept
	 * for MediaPlayer.create.
	 */
	public static synchronized VoicePlayer getInstance(Context context) {
		if (instance == null) {
			instance = new VoicePlayer(context);
		}
		return instance;
	}

	/**
	 * Maps the digits 0 to 9, 10 and 100 to their clips; any other value falls back to the same
	 * clip as 0.
	 */
	private static Integer getPromptResId(int digit) {
		Integer promptRes = R.raw.ling;
		switch (digit) {
		case 0: {
			promptRes = R.raw.ling;
			break;
		}
		case 1: {
			promptRes = R.raw.yi;
			break;
		}
		case 2: {
			promptRes = R.raw.er;
			break;
		}
		case 3: {
			promptRes = R.raw.san;
			break;
		}
		case 4: {
			promptRes = R.raw.si;
			break;
		}
		case 5: {
			promptRes = R.raw.wu;
			break;
		}
		case 6: {
			promptRes = R.raw.liu;
			break;
		}
		case 7: {
			promptRes = R.raw.qi;
			break;
		}
		case 8: {
			promptRes = R.raw.ba;
			break;
		}
		case 9: {
			promptRes = R.raw.jiu;
			break;
		}
		case 10: {
			promptRes = R.raw.shi;

			break;
		}
		case 100: {
			promptRes = R.raw.bai;
			break;
		}
		}
		return promptRes;
	}

	public final void release() {

		try {
			if (player != null) {
				player.stop();
				player.release();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the queue only and resets promptIndex to 0; nothing plays until playPrompt is called.
	 */
	public final void buildPrompts(int systolic, int diastolic, int pulse) {
	
		try {
			if ((player != null) && player.isPlaying())
				release();
		} catch (Exception e) {
		}

		promptIndex = 0;
		if (promptIds != null) {
			promptIds.clear();
		} else {
			promptIds = new ArrayList();
		}

		promptIds.add(R.raw.xinlv);

		// 1. systolic
		int systolic100 = systolic / 100;
		// Split into hundreds, tens and ones; for example 125 gives 1, 2 and 5, queued as the
		// clips for 1, 100, 2, 10, 5.
		int systolic10 = (systolic % 100) / 10;
		int systolic1 = systolic % 10;

		// 2. diastolic
		int diastolic100 = diastolic / 100;
		int diastolic10 = (diastolic % 100) / 10;
		int diastolic1 = diastolic % 10;

        // 3. pulse
		int pulse100 = pulse / 100;
		int pulse10 = (pulse % 100) / 10;
		int pulse1 = pulse % 10;

		// 1. add systolic prompts
		if (systolic100 != 0) {
			promptIds.add(getPromptResId(systolic100));
			promptIds.add(getPromptResId(100));
		}
		// The tens clip is queued even when it is 0 if ones is non-zero, so 105 yields 1, 100, 0,
		// 5, while 120 yields 1, 100, 2, 10 and 100 yields just 1, 100; a value of 0 adds no
		// number clips.
		if ((systolic10 != 0) || (systolic1 != 0)) {
			promptIds.add(getPromptResId(systolic10));
			if (systolic10 != 0)
				promptIds.add(getPromptResId(10));
			if (systolic1 != 0)
				promptIds.add(getPromptResId(systolic1));
		}

		promptIds.add(R.raw.diao);

		// 2. add diastolic prompts
		if (diastolic100 != 0) {
			promptIds.add(getPromptResId(diastolic100));
			promptIds.add(getPromptResId(100));
		}
		if ((diastolic10 != 0) || (diastolic1 != 0)) {
			promptIds.add(getPromptResId(diastolic10));
			System.out.println("22 diaShi " + diastolic10 + " diaGe" + diastolic1);
			if (diastolic10 != 0)
				promptIds.add(getPromptResId(10));
			if (diastolic1 != 0)
				promptIds.add(getPromptResId(diastolic1));
		}

		promptIds.add(R.raw.mmhg);

		// 3. add pulse prompts
		if (pulse100 != 0) {
			promptIds.add(getPromptResId(pulse100));
			promptIds.add(getPromptResId(100));
		}
		if ((pulse10 != 0) || (pulse1 != 0)) {
			promptIds.add(getPromptResId(pulse10));
			if (pulse10 != 0)
				promptIds.add(getPromptResId(10));
			if (pulse1 != 0)
				promptIds.add(getPromptResId(pulse1));
		}

		// 4. danger level 1-8
		int level = PressureUtils.getCombinedBpLevel(systolic, diastolic);
		// Only levels 1 to 8 add a clip; any other result from getCombinedBpLevel adds none.
		switch (level) {
		case 1:
			promptIds.add(R.raw.level1);
			break;
		case 2:
			promptIds.add(R.raw.dangerlevel2);
			break;
		case 3:
			promptIds.add(R.raw.dangerlevel3);
			break;
		case 4:
			promptIds.add(R.raw.dangerlevel4);
			break;
		case 5:
			promptIds.add(R.raw.dangerlevel5);
			break;
		case 6:
			promptIds.add(R.raw.dangerlevel6);
			break;
		case 7:
			promptIds.add(R.raw.dangerlevel7);
			break;
		case 8:
			promptIds.add(R.raw.dangerlevel8);
			break;
		}

		// 5. pulse_pressure
		int pulse_pressure = systolic - diastolic;
		// Both bounds are exclusive, so a difference of exactly 20 or 60 falls in the middle case;
		// for example 120/90 gives 30 and the last clip.
		if (pulse_pressure < 20) {

			promptIds.add(R.raw.bazhong);

		} else if (pulse_pressure > 60) {

			promptIds.add(R.raw.chengshu);

		} else {

			promptIds.add(R.raw.zhengchang);
		}

	}

	/**
	 * Releases the previous MediaPlayer and builds a new one for each prompt. A bad index, or a
	 * null returned by create(), is caught and printed, which ends the chain.
	 */
	public final void playPrompt(Integer index) {

		try {
			Logger.info("VoiceUtil", "play: index " + index);

			if (player != null)
				player.release();
			player = MediaPlayer.create(context, ((Integer) promptIds.get(index
					.intValue())).intValue());
			// The listener is attached after start; it releases this player and advances
			// promptIndex itself, since playPrompt never changes the index.
			player.start();
			player
					.setOnCompletionListener(new PlaybackCompletionListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
