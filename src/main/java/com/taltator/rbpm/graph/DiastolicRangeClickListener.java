/*
 * Switches a BloodPressureGraph to range 106 when its diastolic label is clicked. showRange then
 * redraws daily maximum and minimum lines for currentDate, with the y axis starting at 50 to 130
 * and widened by the data.
 */
package com.taltator.rbpm.graph;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.taltator.rbpm.R;

final class DiastolicRangeClickListener implements View.OnClickListener {

	final BloodPressureGraph graph;
	
	DiastolicRangeClickListener(BloodPressureGraph graph){
		this.graph = graph;
	}
	
	public final void onClick(View v){
		        // A repeat click while 106 is selected does nothing, so the chart is not rebuilt
		        // and the hint is not shown again.
		        if(graph.selectedRange != 106) {
			        graph.clearChart();
	             	graph.todayLabel.setTextColor(Color.parseColor("#7DD1E6"));
		        	graph.lastMonthLabel.setTextColor(Color.parseColor("#7DD1E6"));
		        	// Must be set before showRange, which receives it, and before the month
		        	// listeners read it to choose between showRange and showMonth.
		        	graph.selectedRange = 106;
		        	graph.diastolicLabel.setBackgroundColor(graph.highlightColor);
			     	graph.pulseButton.setBackgroundColor(graph.plainColor);
			    	graph.systolicLabel.setBackgroundColor(graph.plainColor);
		        	graph.averageLabel.setBackgroundColor(graph.plainColor);                
			        graph.showRange(graph.currentDate, graph.selectedRange);
			      
			        // The range106 hint shows only while the HasShowGraphToast count, read with
			        // default 0, is below 3.
			        if(graph.prefs.getInt("HasShowGraphToast", 0) < 3){
			        	Toast.makeText(graph.context, graph.getResources().getText(R.string.range106), Toast.LENGTH_LONG).show();
			        }
		        }
		    
	}

}
