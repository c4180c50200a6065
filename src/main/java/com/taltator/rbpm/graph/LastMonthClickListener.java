/*
 * Moves a BloodPressureGraph to the previous calendar month and keeps the selected range. Range
 * 104 redraws averages with showMonth, and any other range redraws extremes with showRange. The
 * isLastMonth and isCurrentMonth flags, which TodayClickListener also sets, make a click do
 * nothing while last month is already shown.
 */
package com.taltator.rbpm.graph;

import android.graphics.Color;
import android.view.View;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.Logger;

import java.util.Calendar;

/*
* Click listener of the graph's last month label; switches the graph to the previous month.
*/

final class LastMonthClickListener implements android.view.View.OnClickListener {
	
	final BloodPressureGraph graph;
	
    LastMonthClickListener(BloodPressureGraph graph){
    this.graph = graph;
    }
    
    public final void onClick(View  v){
		Logger.info("View", "lastMonthTV.setOnClickListener ");

		// when the user clicks last month buttons from today(default)
		if (!graph.isLastMonth) {
			graph.clearChart();
			Calendar previousCal = Calendar.getInstance();
			// The month is set first and then day 1, with no recomputation between them. On March
			// 31, month 2 becomes 1 and the date becomes February 1 rather than an overflowing
			// February 31.
			previousCal.set(Calendar.MONTH,
					previousCal.get(Calendar.MONTH) - 1);
			previousCal.set(Calendar.DATE, 1);
			Logger.info("View", "last month previousCal " + previousCal);

			graph.todayLabel.setTextColor(Color.parseColor("#7DD1E6"));
			graph.lastMonthLabel.setTextColor(Color.parseColor("#7DD1E6"));
			graph.todayButton.setBackgroundDrawable(graph.getResources().getDrawable(R.drawable.graph_today_bg2));
			graph.isCurrentMonth = false;
			graph.isLastMonth = true;
			if(graph.selectedRange == 104)
				graph.showMonth(previousCal);
			else
				graph.showRange(previousCal, graph.selectedRange);

		}

		
	}
	
}
