/*
 * Handler that passes the drawable in a message's obj to an image callback, together with the URL
 * fixed at construction.
 */
package com.taltator.rbpm.usercent.topic;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class DrawableHandler extends Handler {

	final ImageCache imageCache;

	private final ImageCallback callback;

	private final String url;

	DrawableHandler(ImageCache imageCache, ImageCallback callback, String url) {
		super();
		this.imageCache = imageCache;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public final void handleMessage(Message message) {
		// Runs on the thread whose looper this handler was created on, so the callback may touch
		// views when created on the UI thread.
		this.callback.onImageLoaded((Drawable) message.obj, this.url);
	}

}
