package com.taltator.rbpm.usercent;

import android.view.View;

final class CameraClickListener implements View.OnClickListener
{
	final ChangeImage activity;
	
	CameraClickListener(ChangeImage paramDummyClass)
	{
		this.activity = paramDummyClass;
	}
	
  public final void onClick(View paramView)
  {
    this.activity.takePhoto();
  }
}
