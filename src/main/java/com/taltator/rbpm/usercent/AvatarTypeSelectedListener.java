/*
 * Reacts to a new selection in the user-type spinner of UserInfoActivity. It stores the chosen
 * position as the activity's userType and reloads that user's info. It then shows the saved avatar
 * photo cropped to a circle, or a default drawable for that type when no photo is found. The photo
 * name joins the type and the activity's userId through AppConfig.joinIds plus ".png", built the
 * same way as the name SaveImageClickListener writes. The family layout is visible only for type
 * 0, and the level icon is cleared on every selection.
 */
package com.taltator.rbpm.usercent;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.BitmapUtil;
import com.taltator.rbpm.util.Logger;

final class AvatarTypeSelectedListener implements AdapterView.OnItemSelectedListener
{
	final UserInfoActivity activity;

	AvatarTypeSelectedListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
	    this.activity.userType = position;
	    this.activity.loadUserInfo(this.activity.userType);
	    String photoName = AppConfig.joinIds(this.activity.userType, this.activity.userId) + ".png";
		Bitmap localBitmap = BitmapUtil.loadPhoto(photoName);
	    Logger.info("userInfo", "bitmap==: " + localBitmap + photoName);
		if (this.activity.userType == 0)
		{
			 activity.familyLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.familyLayout.setVisibility(View.GONE);
		}
		if (localBitmap != null)
		{
			Bitmap localBitmap1 = BitmapUtil.cropToCircle(localBitmap);
		    this.activity.avatarView.setImageBitmap(localBitmap1);
		}
		else
		{
		  // With no saved photo, types 0, 1 and 2 each get their own default drawable, and any
		  // other position falls back to a fourth one.
		  switch (this.activity.userType)
		   {
		   case 1: 
		       this.activity.avatarView.setImageDrawable(this.activity.getResources().getDrawable(2130837687));
		       break;
		   case 2: 
			   this.activity.avatarView.setImageDrawable(this.activity.getResources().getDrawable(2130837690));
			 break;
		   case 0: 
			   this.activity.avatarView.setImageDrawable(this.activity.getResources().getDrawable(2130837691));
		       break;
		   default: 
			   
			   this.activity.avatarView.setImageDrawable(this.activity.getResources().getDrawable(2130837568));

		     break;
		   }   
		}
		Logger.info(this.activity.logTag, "maxLevel : -1");
		this.activity.levelIcon.setImageBitmap(null);
	}
	
	public void onNothingSelected(AdapterView parent){}
}
