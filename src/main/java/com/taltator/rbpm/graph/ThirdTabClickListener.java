package com.taltator.rbpm.graph;

import android.view.View;

import com.taltator.rbpm.R;

/**
* This is the clicking listener of the 3rd tab 
* implemented to switch GUI to the summary page
*/
final class ThirdTabClickListener implements View.OnClickListener {

	final ViewProgressActivity activity;
	
	ThirdTabClickListener(ViewProgressActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// viewMode 3 shows the summary. The existing summary view is reattached, so its statistics
		// are not recomputed.
		if(activity.viewMode != 3){
    		activity.backButton.setImageResource(R.drawable.backward);
    		activity.forwardButton.setImageResource(R.drawable.forward);
    		activity.homeButton.setImageResource(R.drawable.home_occluded);
    		activity.viewMode = 3;
    		activity.chartContainer.removeAllViews();
    		activity.chartContainer.addView(activity.progressTable.getContentView());
    		
		}
    }

}
