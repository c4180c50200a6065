/*
 * Callback contract through which a component reports which page index became selected.
 */
package com.taltator.rbpm.usercent;

public interface PageSelectListener {
	void onPageSelected(int index);
}
