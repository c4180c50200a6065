/*
 * Shows a four-page help guide in a ScrollViewGroup with a PageControlView bound to it; tapping
 * the image on the last page closes the screen.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;

public class UserGuideActivity extends Activity {
	
	private ImageView imageView1 = null;
	private ScrollViewGroup pager;
	private PageControlView pageControl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newbies_help);
		
		pager = (ScrollViewGroup) findViewById(R.id.pager);
				
		pager.addView(View.inflate(this, R.layout.guide_01, null));		
		pager.addView(View.inflate(this, R.layout.guide_02, null));	
		pager.addView(View.inflate(this, R.layout.guide_03, null));
		
		// The last page is kept in a variable so its image can get the close listener below.
		View p4 = View.inflate(this, R.layout.guide_04, null);
		pager.addView(p4);
		// Called after all four pages are added, so the reset applies to the full set.
		pager.resetToFirstPage();
		
		pageControl = (PageControlView)findViewById(R.id.pagecontrol);
		pageControl.bindScrollView(pager);
		
		imageView1 = (ImageView) p4.findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);
	}
	

	
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	 
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics resume is paired with the pause in onPause.
		MobclickAgent.onResume(this);		 
	}

}
