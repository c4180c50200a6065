/*
 * Handles the save button of ChangeImage. When imageChanged is set and croppedBitmap exists, it
 * writes that bitmap as a PNG named from joinIds(userType, userId) under AppConfig.PHOTO_PATH,
 * replacing any older file. A changed image then sets RESULT_OK with hasChangeImage true and shows
 * a success toast. The activity finishes in every case except when the output stream cannot be
 * opened, which shows an error toast and returns instead.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.Logger;

/**
 * 该类表示保存按钮的点击事件。如果用户修改了头像，则将头像保存到本地，
 * 并返回已修改的结果。
 *
 */
final class SaveImageClickListener implements View.OnClickListener
{
  final ChangeImage activity;
  
  SaveImageClickListener(ChangeImage activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View paramView)
  {
    if (activity.imageChanged)
    {
    	String fileName = AppConfig.joinIds(activity.userType, activity.userId) + ".png";
        Bitmap bitmap = activity.croppedBitmap;
        if (bitmap != null)
        {
          // The directory is created first because FileOutputStream does not create missing parent
          // folders.
          File dir = new File(AppConfig.PHOTO_PATH);
          if (!dir.exists()) {
            dir.mkdirs();
          }
          File file = new File(AppConfig.PHOTO_PATH, fileName);
          FileOutputStream out = null;
          try
          {
            // Deleting and recreating the file makes the write start from an empty file. A failure
            // here is only logged, since opening the stream below can still succeed.
            if (file.exists()) {
              file.delete();
            }
            file.createNewFile();
          }
          catch (IOException localIOException2)
          {
            Logger.info("ImagesUtil", "f.createNewFile Error " + localIOException2.toString());
          }
          try
          {
            out = new FileOutputStream(file);
          }
          catch (FileNotFoundException localFileNotFoundException)
          {
            localFileNotFoundException.printStackTrace();
            // nothing saved: no changed-image result, the user is told
            activity.userSession.showToast(activity.getString(R.string.change_image_error));
            return;
          }
          try
          {
            // PNG is lossless, so the quality value 100 has no effect. Exceptions from compress or
            // flush are printed, and execution continues to close the stream and report the
            // change.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
          }
          catch (IOException localIOException1)
          {
        	  localIOException1.printStackTrace();
          }
          catch (NullPointerException localNullPointerException)
          {
        	  localNullPointerException.printStackTrace();
          }
          // The earlier return on a failed open means out is set here. Closing it releases the
          // file before the activity finishes.
          if (out != null) {
            try
            {
              out.close();
            }
            catch (IOException localIOException3)
            {
            	localIOException3.printStackTrace();
            }
          }
        }
       
  	  // The result is set before finish so that the caller, started with request code 101 in
  	  // OpenChangeImageListener, receives hasChangeImage.
  	  Intent localIntent1 = new Intent();

		localIntent1.putExtra("hasChangeImage", true);
		activity.setResult(ChangeImage.RESULT_OK,  localIntent1);
  	  
  	  activity.userSession.showToast("修改头像成功！");
    }
    
    this.activity.finish();
  }
}
