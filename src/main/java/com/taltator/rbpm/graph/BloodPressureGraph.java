package com.taltator.rbpm.graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Alarm;
import com.taltator.rbpm.model.DateRecord;
import com.taltator.rbpm.util.DateFormatUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.PressureUtils;
import com.taltator.rbpm.util.Preferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * One of the graphical views, used to display the blood pressure records of a month.
 */
final public class BloodPressureGraph extends View {
	
	private LinearLayout summaryContainer;
	private FrameLayout chartContainer;
	private View rootView;        // the root layout for displaying
	Context context;
	public boolean isCurrentMonth;
	TextView todayLabel;
    TextView lastMonthLabel;
    boolean isLastMonth;
    LinearLayout todayButton;
    LinearLayout pulseButton;
    private ImageView pulseIcon;
    TextView systolicLabel;
	TextView diastolicLabel;
	/**
	 * Static, so every graph instance shares the selection. 104 means daily averages drawn by
	 * showMonth. Any other value is passed to showRange as the range.
	 */
	static int selectedRange = 104;
	public static boolean ready = false; // set once a graph has been constructed

	Calendar currentDate;
	private ArrayList records; // all records
	private ArrayList monthRecords; // the records of the month currently shown
	
	private int systolicColor = Color.parseColor("#FFFF00");
	private int diastolicColor = Color.parseColor("#99FF33");
	private int pulseColor = Color.parseColor("#7DD1E6");
	TextView averageLabel;
	int highlightColor = Color.parseColor("#2d48e2");
	/**
	 * Color value 0 is fully transparent, so unselected labels show the layout's own background.
	 */
	int plainColor = 0;
	Preferences prefs=null;
    
	/**
	 * Builds the graph layout and shows the current month if there are records.
	 */
	public BloodPressureGraph(Context context, ArrayList records) {
		super(context);
		//get the context passed from activity
		this.context = context;
		this.records = records;

		//retrieve the layout inflater
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.graph, null);
		//retrieve the charts container layout from the layout
		chartContainer = (FrameLayout) rootView
				.findViewById(R.id.chart_container);
		summaryContainer = (LinearLayout) rootView
				.findViewById(R.id.graph_summary_container);
		todayLabel = (TextView) rootView
				.findViewById(R.id.today_Label);
		lastMonthLabel = (TextView) rootView
				.findViewById(R.id.last_month_Label);
		todayButton = (LinearLayout) rootView
				.findViewById(R.id.today_item);
		pulseButton = (LinearLayout)rootView.findViewById(R.id.range107_item);
		pulseIcon = (ImageView) rootView.findViewById(R.id.range107_icon);
		systolicLabel = (TextView) rootView.findViewById(R.id.range105_label);
	    diastolicLabel = (TextView) rootView.findViewById(R.id.range106_label);
	    averageLabel = (TextView) rootView.findViewById(R.id.range104_label);
	    currentDate = Calendar.getInstance();

	    // Without records, nothing is drawn and isCurrentMonth stays false, so a first Today click
	    // draws the month. selectedRange also keeps whatever value an earlier instance left.
	    if(this.records != null && this.records.size() > 0) {
	   	 	todayLabel.setTextColor(Color.WHITE);
	       lastMonthLabel.setTextColor(Color.parseColor("#7DD1E6"));
	       isCurrentMonth = true;       
	       isLastMonth = false;
	       selectedRange = 104;
	    	averageLabel.setBackgroundColor(highlightColor);
	   	    pulseButton.setBackgroundColor(plainColor);
	   	    systolicLabel.setBackgroundColor(plainColor);
	   	    diastolicLabel.setBackgroundColor(plainColor);
	       
		    // show graph of current month by default.
		    showMonth(currentDate);
	    }
	    
	    // Listeners are attached even when there are no records, so they must cope with an empty
	    // chart.
	    todayLabel.setOnClickListener(new TodayClickListener(BloodPressureGraph.this));
	    lastMonthLabel.setOnClickListener(new LastMonthClickListener(BloodPressureGraph.this));
	    averageLabel.setOnClickListener(new DefaultRangeClickListener(BloodPressureGraph.this));
	    pulseIcon.setOnClickListener(new PulseRangeClickListener(BloodPressureGraph.this));
	    systolicLabel.setOnClickListener(new SystolicRangeClickListener(BloodPressureGraph.this));
	    diastolicLabel.setOnClickListener(new DiastolicRangeClickListener(BloodPressureGraph.this));
	    prefs = Preferences.getInstance(context);
	    ready = true;
	}

	/**
	 * Builds one series per title from the matching x and y value arrays.
	 */
	private static XYMultipleSeriesDataset buildDataset(String[] titles,
			List xValues, List yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			XYSeries series = new XYSeries(titles[i]);
			Integer[] xV = (Integer[]) xValues.get(i);
			Integer[] yV = (Integer[]) yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(xV[k].intValue(), yV[k].intValue());
			}
			dataset.addSeries(series);
		}
		
		return dataset;
	}

	/**
	 * Builds a renderer with one series renderer per color and point style.
	 */
	private static XYMultipleSeriesRenderer buildRenderer(int[] colors,
			PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			r.setFillPoints(true);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * Applies titles, axis ranges and display options to the renderer.
	 */
	private static void applyChartSettings(
			XYMultipleSeriesRenderer renderer, String title, String xTitle, String yTitle, double yMin, double yMax) {
		renderer.setLabelsTextSize(20);
		renderer.setChartTitle(title);
		renderer.setXLabels(16);
		renderer.setYLabels(16);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		// The x axis is always days 1 to 31, whatever the length of the month.
		renderer.setXAxisMin(1);
		renderer.setXAxisMax(31);	
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(Color.WHITE);
		renderer.setLabelsColor(Color.WHITE);
		renderer.setLegendTextSize(16);
		renderer.setShowAxes(true);
		renderer.setShowLabels(true);
		renderer.setShowGrid(true);
		renderer.setShowLegend(true);
		renderer.setYLabelsAlign(Paint.Align.CENTER);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		
		Logger.info("GraphView", "setChartSettings...renderer: ." + renderer);
		
		// adjust margin_left, margin_right and margin_bottom.
		renderer.setMargins(new int[] { 0, 40, 10, 20 });
	}

	
	/**
	 * Every show method calls this first, so a redraw replaces the old chart instead of stacking a
	 * second one.
	 */
	final void clearChart(){
		summaryContainer.removeAllViews();
		chartContainer.removeAllViews();
	}

	/**
	 * Returns the inflated layout of this graph.
	 */
	public final View getContentView() {
		return rootView;
	}

	/**
	 * show a certain month's SystolicAverage, DiastolicAverage, and PulseAverage.
	 * @param c calendar within the month to display
	 */
	public final void showMonth(Calendar c) {
		// Title order must match the order in which the series are added to yValues and the colors
		// below.
		String[] titles = new String[] { "收缩压", "舒张压", "脉搏" };

		clearChart();
		currentDate = c;
		//retrieve the records of the month to display
		String format = "yyyy-MM";
		String pattern = DateFormatUtil.formatCalendar(c, format);
		// Each element is cast to Alarm below. The yyyy-MM pattern selects the month of c.
		monthRecords = PressureUtils.getDailyAverages(this.records, pattern);

		int length = monthRecords.size();

		List xValues = new ArrayList();
		List yValues = new ArrayList();

		
		Integer systolic[] = new Integer[length];
		Integer diastolic[] = new Integer[length];
		Integer pulse[] = new Integer[length];
		Integer days[] = new Integer[length];

		// Bounds only widen. Systolic can raise yMax, while diastolic and pulse can lower yMin.
		// Systolic 185 and pulse 45 give an axis of 45 to 185.
		int yMin = 50, yMax = 170;
		for(int i = 0;i< length ;i++){
			Alarm a = (Alarm)monthRecords.get(i);
			// Here getSystolic holds systolic, getDiastolic diastolic and getPulse pulse, the same
			// mapping RecordListAdapter uses.
			systolic[i] = a.getSystolic();diastolic[i] = a.getDiastolic(); pulse[i] = a.getPulse();
			days[i] = a.getTime().get(Calendar.DATE);
			
			if(yMax < a.getSystolic()) yMax = a.getSystolic();
			if(yMin > a.getDiastolic()) yMin = a.getDiastolic();
			if(yMin > a.getPulse()) yMin = a.getPulse();
		}
		
		// An empty month gets one point per series at day 0, value yMax. Day 0 lies left of the
		// x-axis minimum of 1.
		if(length == 0){
			systolic = new Integer[]{yMax};diastolic = new Integer[]{yMax}; pulse = new Integer[]{yMax}; days = new Integer[]{0};
		}
	    
		yValues.add(systolic);yValues.add(diastolic);yValues.add(pulse);
		// All three series share the same days array, so their x values always line up.
		xValues.add(days);xValues.add(days); xValues.add(days);

		XYMultipleSeriesDataset dataset = buildDataset(titles, xValues,
				yValues);
		int[] colors = new int[] { systolicColor, diastolicColor, pulseColor };
		PointStyle[] styles = new PointStyle[] {PointStyle.CIRCLE,
				PointStyle.TRIANGLE, PointStyle.SQUARE };
		// The placeholder points use PointStyle.POINT instead of the marker shapes.
		if(length == 0) styles = new PointStyle[] {PointStyle.POINT,
				PointStyle.POINT, PointStyle.POINT };
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		applyChartSettings(renderer, "", "", "", yMin,
				yMax);
		
		GraphicalView gv = ChartFactory.getLineChartView(context, dataset,
				renderer);
		chartContainer.addView(gv);	

	}
	
	 /**
	 * show a certain month's daily maximum and minimum values for the given range.
	 * @param c calendar within the month to display
	 * @param range the selected range
	 */
	public final void showRange(Calendar c, int range) {
		String[] titles = new String[] { "最大值", "最小值"};
		clearChart();
		currentDate = c;
		//retrieve the records of the month to display
		String format = "yyyy-MM";
		String pattern = DateFormatUtil.formatCalendar(c, format);
		// Elements are DateRecord. getMax feeds the maximum series and getMin the minimum, in
		// the order of titles.
		ArrayList trueMonthRecords = PressureUtils.getDailyExtremes(this.records, pattern, range);

		int length = trueMonthRecords.size();

		List xValues = new ArrayList();
		List yValues = new ArrayList();

		
		Integer systolic[] = new Integer[length];
		Integer diastolic[] = new Integer[length];
		Integer days[] = new Integer[length];

		// Starting y bounds depend on the range: 80 to 170 by default and for 105, 50 to 100 for
		// 107, 50 to 130 for 106. The data then only widens them.
		int yMin = 80, yMax = 170;
		if(range == 107) {
			yMin = 50; yMax = 100;
		}
		if(range == 106) {yMin = 50; yMax = 130;}
		for(int i = 0;i< length ;i++){
			DateRecord tb = (DateRecord)trueMonthRecords.get(i);
			systolic[i] = tb.getMax();diastolic[i] = tb.getMin();
			days[i] = tb.getDate().get(Calendar.DATE);
			
			if(yMax < tb.getMax()) yMax = tb.getMax();
			if(yMin > tb.getMin()) yMin = tb.getMin();
		}
		
		
		// Unlike showMonth, an empty month adds series with no points.
		yValues.add(systolic);yValues.add(diastolic);
		xValues.add(days);xValues.add(days);
        
		for(DateRecord tb: (ArrayList<DateRecord>)trueMonthRecords){Logger.info("GraphView", "tb date : " + tb.getDate().get(Calendar.DATE) + " tb.getSys:  "+ tb.getMax() );}

		XYMultipleSeriesDataset dataset = buildDataset(titles, xValues,
				yValues);
		int[] colors = new int[] { systolicColor, diastolicColor };
		PointStyle[] styles = new PointStyle[] {PointStyle.CIRCLE,
				PointStyle.TRIANGLE};
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		applyChartSettings(renderer, "", "", "", yMin,
				yMax);
		
		GraphicalView gv = ChartFactory.getLineChartView(context, dataset,
				renderer);
		chartContainer.addView(gv);		

	}

}
