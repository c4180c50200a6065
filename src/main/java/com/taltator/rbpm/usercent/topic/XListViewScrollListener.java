package com.taltator.rbpm.usercent.topic;

import android.widget.AbsListView;

/**
 * Interface definition for a callback to be invoked when list view is
 * scrolling.
 */
public interface XListViewScrollListener extends AbsListView.OnScrollListener {
}//XListViewScrollListener
