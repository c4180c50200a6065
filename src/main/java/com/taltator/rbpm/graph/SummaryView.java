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
	private ArrayList records; // records shown in the list
	private ArrayList statValues; // list of statistics values.

	private View rootView; // the root layout retrieved from XML layout file
	private Context context;

	private RecordListAdapter recordAdapter; // the adapter of recordlist
	
	private TextView stat1;
    private TextView stat2;
    private TextView stat3;
    private TextView stat4;
    private TextView stat5;
    private TextView stat6;
    private TextView stat7;
    private TextView stat8;
    private TextView stat9;
    private TextView stat10;
    private TextView stat11;
    private TextView stat12;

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
		stat1 = (TextView) rootView
				.findViewById(R.id.alternateSys_value);
		stat2 = (TextView) rootView
				.findViewById(R.id.alternateDia_value);
		stat3 = (TextView) rootView
				.findViewById(R.id.alternatePul_value);
		stat4 = (TextView) rootView
				.findViewById(R.id.standardSys_value);
		stat5 = (TextView) rootView
				.findViewById(R.id.standardDia_value);
		stat6 = (TextView) rootView
				.findViewById(R.id.standardPul_value);
		stat7 = (TextView) rootView
				.findViewById(R.id.indexSys_value);
		stat8 = (TextView) rootView
				.findViewById(R.id.indexDia_value);
		stat9 = (TextView) rootView
				.findViewById(R.id.indexPul_value);
		stat10 = (TextView) rootView
				.findViewById(R.id.athSys_value);
		stat11 = (TextView) rootView
				.findViewById(R.id.athDia_value);
		stat12 = (TextView) rootView
				.findViewById(R.id.athPul_value);
		recordList = (ListView)rootView.findViewById(R.id.record5_list);
		
		// The adapter is created inside the try, so a failed statistic leaves the list without an
		// adapter.
		try {
			// set statistics data to labels
			stat7.setText(((Integer) this.statValues.get(0))
					.toString());
			stat8.setText(((Integer) this.statValues.get(1))
					.toString());
			stat9.setText(((Integer) this.statValues.get(2))
					.toString());
			stat10.setText(((Integer) this.statValues.get(3))
					.toString());
			stat11.setText(((Integer) this.statValues.get(4))
					.toString());
			stat12.setText(((Integer) this.statValues.get(5))
					.toString());

			// The field is reassigned. After construction it holds the alternate thresholds, not
			// the values passed in.
			this.statValues = PressureUtils.getStandardThresholds();
			stat4.setText(((Integer) this.statValues.get(0))
					.toString());
			stat5.setText(((Integer) this.statValues.get(1))
					.toString());
			stat6.setText(((Integer) this.statValues.get(2))
					.toString());

			this.statValues = PressureUtils.getAlternateThresholds();
			stat1.setText(((Integer) this.statValues.get(0))
					.toString());
			stat2.setText(((Integer) this.statValues.get(1))
					.toString());
			stat3.setText(((Integer) this.statValues.get(2))
					.toString());

			// create & set the list adapter
			recordAdapter = new RecordListAdapter(context, records);
			recordList.setAdapter(recordAdapter);
		} catch (IndexOutOfBoundsException exception) {
			records.clear();
			stat7.setText("0"); stat8.setText("0"); stat9.setText("0"); stat10.setText("0"); stat11.setText("0"); stat12.setText("0");
			stat4.setText("0"); stat5.setText("0"); stat6.setText("0");
			stat1.setText("0"); stat2.setText("0"); stat3.setText("0");
			exception.printStackTrace();
		}
	}

	
	public final View getContentView() {
		return rootView;
	}

}
