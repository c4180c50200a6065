/*
 * Builds a summary screen from an inflated layout with twelve value labels and a ListView of
 * records. The first six entries of statValues fill the lower and upper rows for systolic,
 * diastolic and pulse. The standard and alternate rows come from PressureUtils threshold lists. An
 * IndexOutOfBoundsException while reading any of these lists empties the record list and shows 0
 * in every label. getContentView hands the inflated layout to whoever hosts it.
 */
package com.taltator.rbpm.graph;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.PressureUtils;

import java.util.ArrayList;

/**
 * This class displays blood pressure statistics and a list of records.
 */
public final class SummaryView extends View{
	private ListView recordList;
	/**
	 * The same list object the adapter reads; on failure it is cleared in place, which also
	 * empties the caller's list.
	 */
	private ArrayList records; // records shown in the list
	/**
	 * Reused: it first holds the caller's values, then the standard thresholds, then the alternate
	 * thresholds.
	 */
	private ArrayList statValues; // list of statistics values.

	private View rootView; // the root layout retrieved from XML layout file
	private Context context;

	private RecordListAdapter recordAdapter; // the adapter of recordlist
	
	private TextView alternateSysText;
    private TextView alternateDiaText;
    private TextView alternatePulText;
    private TextView standardSysText;
    private TextView standardDiaText;
    private TextView standardPulText;
    private TextView lowerSysText;
    private TextView lowerDiaText;
    private TextView lowerPulText;
    private TextView upperSysText;
    private TextView upperDiaText;
    private TextView upperPulText;

	/**
	 * Initialize View
	 * 
	 * @param context The application's environment.
	 * @param statValues The statistical values to display.
	 * @param records The records to display in the list.
	 */
	public SummaryView(Context context, ArrayList statValues, ArrayList records) {
		super(context);
		this.context = context;
		this.statValues = statValues;
		this.records = records;
		
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.summary_view, null);
		//get references to TextView for displaying current test parameters
		alternateSysText = (TextView) rootView
				.findViewById(R.id.alternateSys_value);
		alternateDiaText = (TextView) rootView
				.findViewById(R.id.alternateDia_value);
		alternatePulText = (TextView) rootView
				.findViewById(R.id.alternatePul_value);
		standardSysText = (TextView) rootView
				.findViewById(R.id.standardSys_value);
		standardDiaText = (TextView) rootView
				.findViewById(R.id.standardDia_value);
		standardPulText = (TextView) rootView
				.findViewById(R.id.standardPul_value);
		lowerSysText = (TextView) rootView
				.findViewById(R.id.indexSys_value);
		lowerDiaText = (TextView) rootView
				.findViewById(R.id.indexDia_value);
		lowerPulText = (TextView) rootView
				.findViewById(R.id.indexPul_value);
		upperSysText = (TextView) rootView
				.findViewById(R.id.athSys_value);
		upperDiaText = (TextView) rootView
				.findViewById(R.id.athDia_value);
		upperPulText = (TextView) rootView
				.findViewById(R.id.athPul_value);
		recordList = (ListView)rootView.findViewById(R.id.record5_list);
		
		// The adapter is created and set only after all twelve labels are filled, so an index
		// error from any list leaves the ListView without an adapter.
		try {
			// set statistics data to labels
			lowerSysText.setText(((Integer) this.statValues.get(0))
					.toString());
			lowerDiaText.setText(((Integer) this.statValues.get(1))
					.toString());
			lowerPulText.setText(((Integer) this.statValues.get(2))
					.toString());
			upperSysText.setText(((Integer) this.statValues.get(3))
					.toString());
			upperDiaText.setText(((Integer) this.statValues.get(4))
					.toString());
			upperPulText.setText(((Integer) this.statValues.get(5))
					.toString());

			// Replacing the field drops the caller's list; only the first three entries of each
			// threshold list are read.
			this.statValues = PressureUtils.getStandardThresholds();
			standardSysText.setText(((Integer) this.statValues.get(0))
					.toString());
			standardDiaText.setText(((Integer) this.statValues.get(1))
					.toString());
			standardPulText.setText(((Integer) this.statValues.get(2))
					.toString());

			this.statValues = PressureUtils.getAlternateThresholds();
			alternateSysText.setText(((Integer) this.statValues.get(0))
					.toString());
			alternateDiaText.setText(((Integer) this.statValues.get(1))
					.toString());
			alternatePulText.setText(((Integer) this.statValues.get(2))
					.toString());

			// create & set the list adapter
			recordAdapter = new RecordListAdapter(context, records);
			recordList.setAdapter(recordAdapter);
		} catch (IndexOutOfBoundsException exception) {
			// Empties the list passed in by the caller. All twelve labels are then reset to 0 so
			// no partly filled values stay on screen.
			records.clear();
			lowerSysText.setText("0"); lowerDiaText.setText("0"); lowerPulText.setText("0"); upperSysText.setText("0"); upperDiaText.setText("0"); upperPulText.setText("0");
			standardSysText.setText("0"); standardDiaText.setText("0"); standardPulText.setText("0");
			alternateSysText.setText("0"); alternateDiaText.setText("0"); alternatePulText.setText("0");
			exception.printStackTrace();
		}
	}

	
	/**
	 * Returns the inflated root holding the labels and the list, all of which are filled only in
	 * the constructor.
	 */
	public final View getContentView() {
		return rootView;
	}

}
