/*
 * Background thread that loads one URL's drawable, stores it in the image cache and posts it to a
 * handler.
 */
package com.taltator.rbpm.usercent.topic;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageLoadThread extends Thread {

	final ImageCache imageCache;

	private final String url;

	private final Handler handler;

	ImageLoadThread(ImageCache imageCache, String url, Handler handler) {
		super();
		this.imageCache = imageCache;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Drawable drawable = ImageCache.loadDrawable(this.url);
		// The drawable is cached before the message is sent; because it is held by a soft
		// reference, the garbage collector may later clear the entry.
		this.imageCache.cache.put(this.url, new SoftReference(drawable));
		// The message has what 0 and the drawable as obj, and it is delivered on the handler's own
		// thread.
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
