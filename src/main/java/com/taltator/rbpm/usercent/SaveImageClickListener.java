package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
    	String paramString3 = AppConfig.joinIds(activity.userType, activity.userId) + ".png";
        Bitmap localBitmap = activity.croppedBitmap;
        if (localBitmap != null)
        {
          File localObject = new File(AppConfig.PHOTO_PATH);
          if (!((File)localObject).exists()) {
            ((File)localObject).mkdirs();
          }
          localObject = new File(AppConfig.PHOTO_PATH, paramString3);
          Object localObject1 = null;
          try
          {
            if (((File)localObject).exists()) {
              ((File)localObject).delete();
            }
            ((File)localObject).createNewFile();
          }
          catch (IOException localIOException2)
          {
            Logger.info("ImagesUtil", "f.createNewFile Error " + localIOException2.toString());
          }
          try
          {
            localObject1 = new FileOutputStream((File)localObject);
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
            localBitmap.compress(Bitmap.CompressFormat.PNG, 100, (OutputStream)localObject1);
            ((FileOutputStream)localObject1).flush();
          }
          catch (IOException localIOException1)
          {
        	  localIOException1.printStackTrace();
          }
          catch (NullPointerException localNullPointerException)
          {
        	  localNullPointerException.printStackTrace();
          }
          if (localObject1 != null) {
            try
            {
              ((FileOutputStream)localObject1).close();
            }
            catch (IOException localIOException3)
            {
            	localIOException3.printStackTrace();
            }
          }
        }
       
  	  Intent localIntent1 = new Intent();

		localIntent1.putExtra("hasChangeImage", true);
		activity.setResult(-1,  localIntent1);
  	  
  	  activity.userSession.showToast("修改头像成功！");
    }
    
    this.activity.finish();
  }
}
