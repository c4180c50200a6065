package com.taltator.rbpm.graph;

import android.widget.TextView;

/**
 * Stored as each row's tag. getView never reads it back.
 */
final class RecordViewHolder{ // holds the views of one record row
	
	TextView diastolicView;
	TextView pulseView;
	TextView systolicView;
	TextView dateView;
}
