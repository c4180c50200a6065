/*
 * Shows a user's blood pressure progress screen. onCreate loads the stored setting, fetches that
 * user's records, and builds a graph, a summary and a progress table from them, placing only the
 * graph in the frame container at first. Four image buttons get listener objects that receive this
 * activity. The activity registers itself with ActivityStack for its lifetime and reports pause
 * and resume to the analytics agent.
 */
package com.taltator.rbpm.graph;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.PressureUtils;

import java.util.ArrayList;

public class ViewProgressActivity extends Activity {
    
    ImageView backButton, forwardButton, homeButton;

    private ImageView closeButton;
    
    BloodPressureGraph chartView;
    
    SummaryView summaryView;
    
    ProgressTableView progressTable;
    
    private DatabaseHelper2 dataStore = null;

    private Preferences prefs = null;
    
    FrameLayout chartContainer;
    
    private ArrayList statValues;
    
    private ArrayList progressRecords;
    
    PressureUtils colorHelper;
    
    int viewMode;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dataStore = DatabaseHelper2.getInstance(this);
        setContentView(R.layout.view_progress);
        colorHelper = new PressureUtils(this);
        prefs = Preferences.getInstance(this);
        // The hint toast appears on the first three creations only: the counter reads 0 when the
        // key is absent and is incremented and stored after each showing, so after 0, 1 and 2 it
        // reads 3 and the toast stops.
        int toastCount = prefs.getInt("HasShowGraphToast", 0);
        if (toastCount < 3) {
			Toast.makeText(this,
					getResources().getText(R.string.filename_toast),
					Toast.LENGTH_LONG).show();
			prefs.putInt("HasShowGraphToast", ++toastCount);
        }
        chartContainer = (FrameLayout) findViewById(R.id.graph);
        backButton = (ImageView) findViewById(R.id.results_category_back_button);
        forwardButton = (ImageView) findViewById(R.id.results_category_forward_button);
        closeButton = (ImageView) findViewById(R.id.results_category_share_button);
        homeButton = (ImageView) findViewById(R.id.results_category_home_button);
        Setting setting = this.dataStore.getUserInfo();
        // The user server id goes in the first query argument, as ProgressTableView does with its
        // userId.
        this.progressRecords = dataStore.findBpRecords(setting.getUserServerId(),setting.getUserType());
        this.statValues = PressureUtils.getPulseThresholds();
        // The graph gets the date-sorted list, while SummaryView gets the records in query order
        // along with the pulse thresholds.
        ArrayList sortedRecords = this.colorHelper.sortByDate(progressRecords);
        this.chartView = new BloodPressureGraph(this,sortedRecords);
        this.summaryView = new SummaryView(this,this.statValues,this.progressRecords);
        this.progressTable = new ProgressTableView(this);
        // viewMode starts at 2 while the graph is the view shown.
        viewMode = 2;
        chartContainer.addView(chartView.getContentView());
        backButton.setOnClickListener(new FirstTabClickListener(this));
        forwardButton.setOnClickListener(new SecondTabClickListener(this));
        homeButton.setOnClickListener(new ThirdTabClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // Paired with unregister in onDestroy, so the stack holds this activity only between
        // creation and destruction.
        ActivityStack.register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }    
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
