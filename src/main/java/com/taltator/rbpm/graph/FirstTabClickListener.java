package com.taltator.rbpm.graph;

import android.view.View;

import com.taltator.rbpm.R;

/**
* Click listener of the first tab; updates the tab icons
* and shows the first tab's content.
*/

final class FirstTabClickListener implements View.OnClickListener {
	
	final ViewProgressActivity activity;
	
	FirstTabClickListener(ViewProgressActivity activity) {
		this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
    	// viewMode 1 shows the table content. The guard skips the rebuild when it is already
    	// shown. Only the back icon takes its occluded drawable.
    	if(activity.viewMode != 1){
    		activity.backButton.setImageResource(R.drawable.backward_occluded);
    		activity.forwardButton.setImageResource(R.drawable.forward);
    		activity.homeButton.setImageResource(R.drawable.home);
    		activity.viewMode = 1;
    		activity.chartContainer.removeAllViews();
    		activity.chartContainer.addView(activity.summaryView.getContentView());
    		
    	}
    }

}
