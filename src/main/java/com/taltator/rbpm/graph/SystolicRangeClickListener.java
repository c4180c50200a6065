/*
 * Switches a BloodPressureGraph to range 105 when its systolic label is clicked. It clears the
 * chart, highlights the systolic label, resets the other three backgrounds and calls showRange for
 * currentDate. That call charts daily maximum and minimum values on a y axis starting at 80 to
 * 170.
 */
package com.taltator.rbpm.graph;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.taltator.rbpm.R;

final class SystolicRangeClickListener implements View.OnClickListener {
	
	final BloodPressureGraph graph;
	
	SystolicRangeClickListener(BloodPressureGraph graph){
		this.graph = graph;
	}
	
    public final void onClick(View v){
        // A repeat click while 105 is selected does nothing, so the chart is not rebuilt and the
        // toast is not repeated.
        if(graph.selectedRange != 105) {
	        graph.clearChart();
        	graph.todayLabel.setTextColor(Color.parseColor("#7DD1E6"));
        	graph.lastMonthLabel.setTextColor(Color.parseColor("#7DD1E6"));
        	graph.selectedRange = 105;
        	graph.systolicLabel.setBackgroundColor(graph.highlightColor);
        	graph.pulseButton.setBackgroundColor(graph.plainColor);
        	graph.averageLabel.setBackgroundColor(graph.plainColor);
        	graph.diastolicLabel.setBackgroundColor(graph.plainColor);
        	        
	        graph.showRange(graph.currentDate, graph.selectedRange);
	        
	        // The range105 hint shows only while the HasShowGraphToast count, read with default 0,
	        // is below 3.
	        if(graph.prefs.getInt("HasShowGraphToast",0) < 3){
	        	Toast.makeText(graph.context, graph.getResources().getText(R.string.range105), Toast.LENGTH_LONG).show();
	        }
        }
	}
}
