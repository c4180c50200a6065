/*
 * Callback that receives a loaded drawable together with the URL it was loaded for.
 */
package com.taltator.rbpm.usercent.topic;

import android.graphics.drawable.Drawable;

public interface ImageCallback {

	/**
	 * 
	 * @param drawable
	 * @param url
	 */
	public void onImageLoaded(Drawable drawable, String url);

}
