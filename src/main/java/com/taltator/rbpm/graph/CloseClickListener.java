/*
 * Finishes the held ViewProgressActivity on any click of the view this listener is attached to.
 */
package com.taltator.rbpm.graph;

import android.view.View;

/**
* This click listener closes the ViewProgressActivity.
*/

final class CloseClickListener implements View.OnClickListener {

	final ViewProgressActivity activity;
	
	CloseClickListener(ViewProgressActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view){
		activity.finish();
	}

}
