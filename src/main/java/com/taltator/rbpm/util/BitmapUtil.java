/*
 * Image helpers that crop a bitmap to a circle and load a photo from the app's photo directory.
 */
package com.taltator.rbpm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public final class BitmapUtil {
	public static Bitmap cropToCircle(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		int left = 0, right;
		int radius = 0;
		int bmpWidth=0,bmpHeight=0;
		
		// Picks a square source. For a 300x200 image the side is 200, left is (300-200)/2 = 50,
		// right is 250 and the radius is 100. A taller image uses its top width-by-width square.
		if (width <= height) {
			bmpWidth=bmpHeight=width;
			radius = width / 2;
			right = width;
		} else {
			bmpWidth=bmpHeight=height;
			left = (width - height) / 2;
			radius = height / 2;
			right = width - left;
		}
		Bitmap bmOut = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(bmOut);  
        Paint paint = new Paint();
        Rect src = new Rect(left, 0, right, bmpHeight);
        Rect dst = new Rect(0, 0, bmpWidth, bmpHeight);
        RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);  
        
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // A rounded rectangle whose corner radius is half its side is a filled circle; SRC_IN then
        // keeps bitmap pixels only inside that circle and leaves the corners transparent.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return bmOut;  
	}

	public static Bitmap loadPhoto(String fileName) {
		// fileName names a file under PHOTO_PATH, and decodeFile returns null when the file
		// cannot be decoded.
		return BitmapFactory.decodeFile(AppConfig.PHOTO_PATH
				+ fileName, null);
	}
}
