package com.taltator.rbpm.usercent.topic;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 话题缩略图缓存: keeps each loaded thumbnail by its URL. A miss starts an ImageLoadThread and
 * answers the callback later on the thread that asked (the UI thread).
 */
final class ImageCache {

	/**
	 * Filled by the load threads, read on the UI thread.
	 */
	final Map<String, SoftReference<Drawable>> cache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

	/**
	 * 已缓存则直接返回图片，否则在后台加载并返回null
	 */
	final Drawable getDrawable(String url, ImageCallback callback) {
		SoftReference<Drawable> reference = cache.get(url);
		if (reference != null && reference.get() != null) {
			return reference.get();
		}
		new ImageLoadThread(this, url, new DrawableHandler(this, callback, url)).start();
		return null;
	}

	/**
	 * 下载图片; null on any failure
	 */
	static Drawable loadDrawable(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream is = conn.getInputStream();
			Drawable drawable = Drawable.createFromStream(is, url);
			is.close();
			return drawable;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
