package com.taltator.rbpm.usercent.report.survey;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * 数字滚轮: a number picker whose items come from a WheelRange; the current item is the index
 * in that range.
 */
final class WheelView extends NumberPicker {

	WheelView(Context context) {
		super(context);
	}

	// No keyboard: values are picked by scrolling only.
	final void initWheel() {
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	// The wheel stops at both ends of the range.
	final void setupWheel() {
		setWrapSelectorWheel(false);
	}

	final void setAdapter(WheelRange range) {
		String[] items = new String[range.getItemsCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = range.getItem(i);
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
	}

	final void setCurrentItem(int index) {
		setValue(index);
	}

	final int getCurrentItem() {
		return getValue();
	}
}
