/*
 * Single-method callback, onRefresh, invoked for a list refresh request.
 */
package com.taltator.rbpm.usercent.topic;

public interface  XListViewRefreshListener {
	public void onRefresh();
}//XListViewRefreshListener
