package com.taltator.google.zxing;

import java.util.EnumMap;
import java.util.Map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码界面：用相机应用拍一张二维码照片，解码出其中的文字后返回。
 * Result code 1 with the extra "result" = the decoded text, or -1 when the picture is missing or
 * holds no readable QR code (the codes UserLoginActivity reads for request 1).
 */
public class MipcaActivityCapture extends Activity {
	String logTag = "BloodPress";

	private static final int REQUEST_TAKE_PICTURE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			try {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE);
			} catch (ActivityNotFoundException e) {
				Log.e(logTag, "Error " + e.toString());
				returnResult(null);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_TAKE_PICTURE) {
			return;
		}
		String text = null;
		// The camera app hands back a small picture in the "data" extra.
		if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Object picture = data.getExtras().get("data");
			if (picture instanceof Bitmap) {
				text = decode((Bitmap) picture);
			}
		}
		returnResult(text);
	}

	/** Decodes the QR code in the bitmap, or returns null when none can be read. */
	static String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			return new QRCodeReader().decode(image, hints).getText();
		} catch (ReaderException e) {
			Log.i("BloodPress", "no QR code: " + e.toString());
			return null;
		}
	}

	private void returnResult(String text) {
		if (text == null) {
			setResult(-1);
		} else {
			Intent result = new Intent();
			result.putExtra("result", text);
			setResult(1, result);
		}
		finish();
	}
}
