/*
 * Holds a topic row's four child views so they are looked up only once per row.
 */
package com.taltator.rbpm.usercent.topic;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView thumbView;
	TextView titleView;
	TextView summaryView;
	TextView timeView;
}
