/*
 * Forwards each selected page index to PageControlView.updateDots, so the dot indicator follows
 * the selected page.
 */
package com.taltator.rbpm.usercent;

final class PageControlListener implements PageSelectListener {
	final PageControlView view;

	PageControlListener(final PageControlView pagecontrolview) {
		view = pagecontrolview;
	}

	@Override
	public final void onPageSelected(int i) {
		view.updateDots(i);
	}
}
