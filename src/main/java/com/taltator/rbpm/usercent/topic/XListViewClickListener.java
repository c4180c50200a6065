/*
 * Click listener that asks its XListView to start loading more items.
 */
package com.taltator.rbpm.usercent.topic;

import android.view.View;

final class XListViewClickListener implements View.OnClickListener {
    final  XListView xlistView;
	XListViewClickListener(XListView xlistView) {
        this.xlistView = xlistView;
    }//XListViewClickListener
    @Override
    public void onClick(View v) {
    	xlistView.startLoadMore();
    }
}
