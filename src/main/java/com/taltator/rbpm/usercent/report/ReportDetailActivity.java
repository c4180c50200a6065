/*
 * Full-screen viewer for one report image, with pinch zoom from PhotoView. onCreate reads imageUrl
 * and reportId from the intent and tries a cached file named by the report id under
 * AppConfig.REPORT_PATH. If that file exists the image is shown at once; otherwise onCreate starts
 * a ReportDetailLoader thread. The static downloadBitmap, saveBitmap, and sendMessage (which posts
 * a code to ReportDetailHandler) are helpers over the shared bitmap field.
 */
package com.taltator.rbpm.usercent.report;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.ServiceImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ReportDetailActivity extends Activity{

	/**
	 * Holds the decoded image; saveBitmap writes this field, and onRetainNonConfigurationInstance
	 * hands it over on a configuration change.
	 */
	Bitmap bitmap;

	ServiceImpl progressHelper;	
	ImageView  imageView;
	String logTag = "MonthReport";
	
	String imageUrl = "";
	int reportId = 0;

	PhotoViewAttacher photoAttacher;
	Handler handler = new ReportDetailHandler(this);
	
	void sendMessage(int what){
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}
	
	/**
	 * Returns null for a malformed URL, an I/O failure, or a stream BitmapFactory cannot decode;
	 * it does not touch any activity state.
	 */
	public static Bitmap downloadBitmap(String url){
		URL link=null;
		try {
			link = new URL(url);
		}catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		if (link == null)
			return null;
		HttpURLConnection conn;
		InputStream is;
		Bitmap downloaded=null;
		try {
			conn = (HttpURLConnection) link.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			downloaded= BitmapFactory.decodeStream(is);
			is.close();			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return downloaded;
	}
	/**
	 * Returns true when the file already exists, without rewriting it, or when the write succeeds.
	 * Returns false when bitmap is null or writing fails. The directory is created first so the
	 * FileOutputStream can open.
	 */
	public final boolean saveBitmap( final String fileName){
		boolean flag = true;
		File f = new File(AppConfig.REPORT_PATH);
		if (!f.exists()) 
			f.mkdirs();
		f = new File(AppConfig.REPORT_PATH, fileName );
		
		if(f.exists()){
			Log.i(logTag, "image if is exists sd card ,return");
		}else{
			if(bitmap==null){
				flag = false;
			}else{			
				FileOutputStream out;
				try {
					out = new FileOutputStream(f);
					// Writes PNG bytes whatever the file name is; BitmapFactory.decodeFile reads
					// by content, so a .jpg name still decodes.
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
					out.flush();					
					out.close();
				} catch (FileNotFoundException e) {
					flag = false;
					e.printStackTrace();
				} catch (IOException e) {
					flag = false;
					e.printStackTrace();
				}
			}
		}	
		return flag;
	}

	@Override  
	public void onConfigurationChanged( Configuration newConfig ){  
	    super.onConfigurationChanged( newConfig);
	    
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
	       Toast.makeText( this, "landscape", Toast.LENGTH_SHORT).show();
	    else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	        Toast.makeText( this, "portrait", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		// requestWindowFeature has to come before setContentView, which would otherwise reject it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.report_image_main );
		
		progressHelper = ServiceImpl.getInstance(this);
		
		imageView = (ImageView)findViewById(R.id.reportImage);
				
		Intent intent=this.getIntent();
		 if(intent!=null){
			 Bundle bundle=intent.getExtras();
			 if(bundle!=null){
				imageUrl = bundle.getString("imageUrl");
				// getInt returns 0 when the extra is missing, so the cache lookup then uses 0.jpg.
				reportId = bundle.getInt("reportId");
				if( bitmap == null ){
					String localFilePath = AppConfig.REPORT_PATH + reportId + ".jpg";
					File file = new File( localFilePath );
					if( file.exists() ){						
						bitmap = BitmapFactory.decodeFile( localFilePath );
					}
				}
			 }
		 }
		 
		 if( bitmap == null ){					
			Thread thread = new Thread( new ReportDetailLoader(this) );
		 	thread.start();
		 }
			
		// Zoom is attached only when the image is already available here; on the loader path the
		// view is left empty at this point.
		if(bitmap!=null){
			imageView.setImageBitmap(bitmap);		
			photoAttacher = new PhotoViewAttacher(imageView);				
			photoAttacher.update();
			Log.i(logTag, "set scler: ..mAttacher ." +photoAttacher.getScale() );
		}
	} 
	

	
	@Override
	public Object onRetainNonConfigurationInstance() {
		return bitmap; 
	}

}
