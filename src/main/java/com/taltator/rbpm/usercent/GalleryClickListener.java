/*
 * Click listener that forwards each click to pickFromAlbum on the ChangeImage activity given to
 * its constructor.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener
{
	final ChangeImage activity;
	
	GalleryClickListener(ChangeImage activity)
	{
		this.activity = activity;
	}
	
  public final void onClick(View paramView)
  {
    this.activity.pickFromAlbum();
  }
}
