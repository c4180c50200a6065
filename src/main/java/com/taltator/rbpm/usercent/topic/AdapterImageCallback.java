/*
 * Routes a loaded thumbnail to the row of the adapter's list view that is tagged with the image's
 * URL.
 */
package com.taltator.rbpm.usercent.topic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class AdapterImageCallback implements ImageCallback {

    /**
     * 适配器对象
     */
    final TopicAdapter adapter;

    /**
     * 构造方法
     * 
     * @param adapter
     */
    AdapterImageCallback(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 
     * @param drawable
     * @param url
     */
	@Override
	public final void onImageLoaded(Drawable drawable, String url) {
        ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
        // This is null when no attached row still carries this URL as its tag, for example after
        // the row was recycled for another topic; the drawable is then dropped.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
	}
}
