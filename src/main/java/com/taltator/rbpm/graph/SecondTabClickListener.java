package com.taltator.rbpm.graph;

import android.view.View;

import com.taltator.rbpm.R;

/**
* This is the clicking listener of the 2nd tab 
* implemented to switch GUI to the graph view
*/ 
final class SecondTabClickListener implements View.OnClickListener {

	final ViewProgressActivity activity;
	
	SecondTabClickListener(ViewProgressActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// viewMode 2 shows the chart. The existing content view is reattached, not rebuilt, so its
		// month and range stay as they were.
		if(activity.viewMode != 2){
    		activity.backButton.setImageResource(R.drawable.backward);
    		activity.forwardButton.setImageResource(R.drawable.forward_occluded);
    		activity.homeButton.setImageResource(R.drawable.home);
    		
    		activity.viewMode = 2;
    		activity.chartContainer.removeAllViews();
    		activity.chartContainer.addView(activity.chartView.getContentView());
    		
    		
		}
    }

}
