/*
 * Turns horizontal gestures into paging on a ScrollViewGroup. A fling fast enough moves one page
 * left or right through scrollToPage, while a slower drag scrolls the group by the raw distance.
 * Both paths read the group's currentPage and child count, and only the fling path raises
 * gestureScrolled.
 */
package com.taltator.rbpm.usercent;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class ScrollGestureListener implements
		GestureDetector.OnGestureListener {
	private final Context context;
	final ScrollViewGroup group;

	ScrollGestureListener(final ScrollViewGroup scrollviewgroup,
			final Context context) {
		this.group = scrollviewgroup;
		this.context = context;
	}

	public final boolean onDown(MotionEvent event) {
		return false;
	}

	public final boolean onFling(MotionEvent event1,
			MotionEvent event2, float velocityX,
			float velocityY) {
		// Flings at or below the platform's minimum fling speed move no page. Example: with 3
		// children and currentPage 2, a velocityX of -500 fails the last-page test and nothing
		// happens.
		if (Math.abs(velocityX) > ViewConfiguration.get(context)
				.getScaledMinimumFlingVelocity()) {
			if ((velocityX <= 0.0F) || (group.currentPage <= 0)) {
				if ((velocityX < 0.0F)
						&& (group.currentPage < group.getChildCount() - 1)) {
					group.gestureScrolled = true;
					group.scrollToPage(group.currentPage + 1);
				}
			} else {
				group.gestureScrolled = true;
				group.scrollToPage(group.currentPage - 1);
			}
		}
		// Returning true marks every fling as consumed, even one that moved no page.
		return true;
	}

	public final void onLongPress(MotionEvent event) {
	}

	public final boolean onScroll(MotionEvent event1,
			MotionEvent event2, float distanceX,
			float distanceY) {
		// Scrolls only when dragging forward with pages left (distanceX above 0, not on the last
		// child) or backward while scrollX is above 0. A distanceX of 0 scrolls nothing. Example:
		// on the last of 3 pages, a distanceX of 12 is ignored.
		if (((distanceX <= 0.0F) || (group.currentPage >= group
				.getChildCount() - 1))
				&& ((distanceX >= 0.0F) || (group.getScrollX() <= 0)))
			return true;

		group.scrollBy((int) distanceX, 0);
		return true;
	}

	public final void onShowPress(MotionEvent event) {
	}

	public final boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
}
