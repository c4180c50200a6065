package com.taltator.rbpm.graph;

import android.graphics.Color;
import android.view.View;

import com.taltator.rbpm.R;

import java.util.Calendar;

/**
* Click listener of the graph's today label; switches the graph to the current month.
*/

final class TodayClickListener implements View.OnClickListener {

	final BloodPressureGraph graph;

	TodayClickListener(BloodPressureGraph graph) {
		this.graph = graph;
	}

	@Override
	public final void onClick(View v) {
		// when the user clicks today button from last month
		if (!graph.isCurrentMonth) {
			graph.clearChart();
			Calendar c = Calendar.getInstance();
			graph.todayLabel.setTextColor(Color.WHITE);
			graph.lastMonthLabel.setTextColor(Color.parseColor("#7DD1E6"));
			graph.todayButton.setBackgroundDrawable(graph.getResources().getDrawable(R.drawable.graph_today_bg));
			graph.isCurrentMonth = true;
			graph.isLastMonth = false;
			
			if(graph.selectedRange == 104)
				graph.showMonth(c);
			else
				graph.showRange(c, graph.selectedRange);
		}

	}
}
