/*
 * Switches a BloodPressureGraph to range 107 when its pulse icon is clicked. It highlights the
 * pulse item and resets the other three range backgrounds. showRange then redraws the daily
 * maximum and minimum lines for currentDate.
 */
package com.taltator.rbpm.graph;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.taltator.rbpm.R;

final class PulseRangeClickListener implements View.OnClickListener{
	
	final BloodPressureGraph graph;
	
	PulseRangeClickListener(BloodPressureGraph graph){
		this.graph = graph;
	}
	
	public final void onClick(View v){
        if(graph.selectedRange != 107) {
	        graph.clearChart();
        	graph.todayLabel.setTextColor(Color.parseColor("#7DD1E6"));
        	graph.lastMonthLabel.setTextColor(Color.parseColor("#7DD1E6"));
        	graph.pulseButton.setBackgroundColor(graph.highlightColor);
	    	graph.systolicLabel.setBackgroundColor(graph.plainColor);
	        graph.averageLabel.setBackgroundColor(graph.plainColor);
	    	graph.diastolicLabel.setBackgroundColor(graph.plainColor);
	    	
	        // Here the range is stored after the highlight, but it must still come before
	        // showRange. That method uses 107 to start the y axis at 50 to 100.
	        graph.selectedRange = 107;
	        graph.showRange(graph.currentDate, graph.selectedRange);
	        
	        // The hint toast is shown only while the stored HasShowGraphToast count, read with
	        // default 0, is below 3.
	        if(graph.prefs.getInt("HasShowGraphToast", 0) < 3){
	        	Toast.makeText(graph.context, graph.getResources().getText(R.string.range107), Toast.LENGTH_LONG).show();
	        }
        }
	}
}
