/*
 * Click listener that forwards each click to takePhoto on the ChangeImage activity given to its
 * constructor.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class CameraClickListener implements View.OnClickListener
{
	final ChangeImage activity;
	
	CameraClickListener(ChangeImage activity)
	{
		this.activity = activity;
	}
	
  public final void onClick(View paramView)
  {
    this.activity.takePhoto();
  }
}
