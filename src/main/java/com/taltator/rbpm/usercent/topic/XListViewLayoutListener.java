/*
 * Stores the measured height of the list's header content after a layout pass, then unregisters
 * itself so headerHeight is set only once.
 */
package com.taltator.rbpm.usercent.topic;

import android.view.ViewTreeObserver;

final class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final  XListView xlistview;
	XListViewLayoutListener(XListView xlistview) {
        this.xlistview = xlistview;
    }//XListViewLayoutListener
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// The height is read here because a view reports 0 until it has been laid out.
		xlistview.headerHeight = xlistview.headerContent.getHeight();
		xlistview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}//XListViewLayoutListener
