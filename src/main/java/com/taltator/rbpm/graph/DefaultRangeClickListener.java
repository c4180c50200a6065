package com.taltator.rbpm.graph;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.taltator.rbpm.R;

/**
* Click listener that switches the graph back to the monthly averages (range 104).
*/

final class DefaultRangeClickListener implements View.OnClickListener {
	
	final BloodPressureGraph graph;
	
	DefaultRangeClickListener(BloodPressureGraph graph){
		this.graph = graph;
	}
	
	public final  void onClick(View v){
        // Ignored while averages are already shown. It keeps currentDate, so the same month is
        // redrawn as averages.
        if(graph.selectedRange != 104) {
	        graph.clearChart();
        	graph.todayLabel.setTextColor(Color.parseColor("#7DD1E6"));
        	graph.lastMonthLabel.setTextColor(Color.parseColor("#7DD1E6"));
        	graph.selectedRange = 104;
        	graph.averageLabel.setBackgroundColor(graph.highlightColor);
        	graph.pulseButton.setBackgroundColor(graph.plainColor);
    	    graph.systolicLabel.setBackgroundColor(graph.plainColor);
    	    graph.diastolicLabel.setBackgroundColor(graph.plainColor);
    	    graph.showMonth(graph.currentDate);
    	    
	        // The hint toast shows only while the stored count under HasShowGraphToast is below 3
	        // (ViewProgressActivity counts the first three openings), defaulting to 0.
	        if(graph.prefs.getInt("HasShowGraphToast", 0) < 3){
	        	Toast.makeText(graph.context, graph.getResources().getText(R.string.show0), Toast.LENGTH_LONG).show();
	        }
          
        }
			
	}

}
