/*
 * Main drug alert list screen: loads all drug alerts from DatabaseHelper2 into a
 * DrugAlertListAdapter, wires the add button and row clicks to the add and edit screens, and
 * reloads the list in onResume when either of those screens has set its change flag. An empty list
 * swaps the plain background for an image. Back must be pressed twice to close the screen.
 */
package com.taltator.rbpm.drugalert;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.TimedFlag;

import java.util.List;

public class DrugAlertActivity extends Activity {
	
	private ListView listView;
	/**
	 * Raw list shared with DrugAlertItemClickListener, which reads the tapped alert from it by
	 * position.
	 */
	List alerts;
	private DatabaseHelper2 dataManager = null;
	private DrugAlertListAdapter adapter = null;
	private RelativeLayout rootLayout = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugalertmain);
		this.listView = (ListView)findViewById(R.id.alertlistview);
		
		dataManager = DatabaseHelper2.getInstance(this);
		alerts =  dataManager.getDrugAlerts();		
		rootLayout = (RelativeLayout)findViewById(R.id.drugalert_root_layout);
		
		adapter = new DrugAlertListAdapter(this, alerts,listView);
		this.listView.setAdapter(adapter);
		
		// A non-empty list gets the plain list colour; a null or empty list gets the image
		// background.
		if(alerts!=null&&alerts.size()>0){
			rootLayout.setBackgroundColor(getResources().getColor(R.color.list_background_color));			
		}else{
			rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.drugalert_img)); 
		}

	   	findViewById(R.id.DrugalertAddButton).setOnClickListener(new DrugAlertAddListener(this));
	   	
	   	listView.setOnItemClickListener(new   DrugAlertItemClickListener(this));
	   	
	   	// Paired with unregister in onDestroy.
	   	ActivityStack.register(this);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	TimedFlag exitHelper = new TimedFlag();
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press shows the exit hint and starts exitHelper; a second press while it
			// still reports busy finishes the screen. Either way the key is consumed.
			if (exitHelper.isBusy()) {
				finish();
			} else {
				Toast.makeText(getApplicationContext(), getText(R.string.exit_hint), Toast.LENGTH_SHORT).show();
				exitHelper.startBusy();	
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Only recordAdded is cleared here; dataChanged is reset when UpdateDrugAlertActivity next
		// starts. The list is reloaded and a new adapter set so the rows match the database.
		if((AddDrugAlertActivity.recordAdded || UpdateDrugAlertActivity.dataChanged)&&adapter!=null){
		 	adapter.notifyDataSetChanged();
		 	alerts =  dataManager.getDrugAlerts();		
			adapter = new DrugAlertListAdapter(this, alerts,listView);
			AddDrugAlertActivity.recordAdded = false;
			this.listView.setAdapter(adapter);
			Log.i("drugAlert","notifyDataSetChanged");
			if(alerts!=null&&alerts.size()>0){
				rootLayout.setBackgroundColor(getResources().getColor(R.color.list_background_color));			
			}else{
				rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.drugalert_img)); 
			}
		}
	}
}
