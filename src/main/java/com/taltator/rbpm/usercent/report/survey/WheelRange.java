package com.taltator.rbpm.usercent.report.survey;

/**
 * Numbers from min to max for a WheelView: item i is min + i.
 */
final class WheelRange {
	private final int min;
	private final int max;

	WheelRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

	final int getItemsCount() {
		return max - min + 1;
	}

	final String getItem(int index) {
		return String.valueOf(min + index);
	}
}
