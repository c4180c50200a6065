/*
 * Builds a six-row, three-column table of blood pressure figures from DatabaseHelper2 and hands
 * its inflated layout to callers through getContentView. The constructor does all the work at
 * once: it reads the user setting, runs getMonthBpStats twice with a final argument of 0 and then
 * 1, takes the first three Alarm entries of each result, writes their values as text and then
 * colours each cell from that same text through PressureUtils. The View subclass itself draws
 * nothing; only the inflated layout carries the table, so callers must add getContentView() rather
 * than this object.
 */
package com.taltator.rbpm.graph;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Alarm;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.PressureUtils;

import java.util.ArrayList;

public final class ProgressTableView extends View {

	private Context context;
	
    private View rootView;
    
    private DatabaseHelper2 dataStore = null;
    
    /**
     * Eighteen cells looked up by id in the inflated layout; rows 1 to 3 take the first query's
     * entries, rows 4 to 6 the second query's.
     */
    private TextView row1Day = null;
    private TextView row1Month = null;
    private TextView row1Year = null;
    private TextView row2Day = null;
    private TextView row2Month = null;
    private TextView row2Year = null;
    private TextView row3Day = null;
    private TextView row3Month = null;
    private TextView row3Year = null;
    private TextView row4Day = null;
    private TextView row4Month = null;
    private TextView row4Year = null;
    private TextView row5Day = null;
    private TextView row5Month = null;
    private TextView row5Year = null;
    private TextView row6Day = null;
    private TextView row6Month = null;
    private TextView row6Year = null;
    
    /**
     * Picks each cell's text colour from its numeric value and a column code.
     */
    PressureUtils colorHelper;
    
    public ProgressTableView(Context context) {
        super(context);
        this.context = context;
        this.dataStore = DatabaseHelper2.getInstance(context);
        colorHelper = new PressureUtils(context);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout stays detached and its root layout params are not
        // applied until a caller adds it to a container.
        rootView = inflater.inflate(R.layout.progress_table, null);
        row1Day = (TextView) rootView.findViewById(R.id.row1Day);
        row1Month = (TextView) rootView.findViewById(R.id.row1Month);
        row1Year = (TextView) rootView.findViewById(R.id.row1Year);
        row2Day = (TextView) rootView.findViewById(R.id.row2Day);
        row2Month = (TextView) rootView.findViewById(R.id.row2Month);
        row2Year = (TextView) rootView.findViewById(R.id.row2Year);
        row3Day = (TextView) rootView.findViewById(R.id.row3Day);
        row3Month = (TextView) rootView.findViewById(R.id.row3Month);
        row3Year = (TextView) rootView.findViewById(R.id.row3Year);
        row4Day = (TextView) rootView.findViewById(R.id.row4Day);
        row4Month = (TextView) rootView.findViewById(R.id.row4Month);
        row4Year = (TextView) rootView.findViewById(R.id.row4Year);
        row5Day = (TextView) rootView.findViewById(R.id.row5Day);
        row5Month = (TextView) rootView.findViewById(R.id.row5Month);
        row5Year = (TextView) rootView.findViewById(R.id.row5Year);
        row6Day = (TextView) rootView.findViewById(R.id.row6Day);
        row6Month = (TextView) rootView.findViewById(R.id.row6Month);
        row6Year = (TextView) rootView.findViewById(R.id.row6Year);
        try {
            // Both values stay 0 when no setting is stored, so the queries still run with these
            // defaults.
            long userId = 0l;
            Setting setting = this.dataStore.getUserInfo();
            int startHour = 0;
            if (setting != null) {
                // startHour takes the setting's user type as it is and is passed as the second
                // query argument.
                startHour = setting.getUserType();
                userId = setting.getUserServerId();
            }
            // Both lists are fetched before any cell is written, so if either holds fewer than
            // three entries, get throws and no cell gets text; for example a second list of two
            // entries fails at list2.get(2) before the first setText.
            ArrayList<Alarm> list = dataStore.getMonthBpStats(userId,  startHour, 0);
            Alarm alarm1 = list.get(0);
            Alarm alarm2 = list.get(1);
            Alarm alarm3 = list.get(2);
            ArrayList<Alarm> list2 = dataStore.getMonthBpStats(userId,  startHour, 1);
            Alarm alarm4 = list2.get(0);
            Alarm alarm5 = list2.get(1);
            Alarm alarm6 = list2.get(2);
            
            // In each row, the three columns show getSystolic, getDiastolic and getPulse in that
            // order.
            row1Day.setText("" + alarm1.getSystolic());
            row1Month.setText("" + alarm1.getDiastolic());
            row1Year.setText("" + alarm1.getPulse());
            
            row2Day.setText("" + alarm2.getSystolic());
            row2Month.setText("" + alarm2.getDiastolic());
            row2Year.setText("" + alarm2.getPulse());
            
            row3Day.setText("" + alarm3.getSystolic());
            row3Month.setText("" + alarm3.getDiastolic());
            row3Year.setText("" + alarm3.getPulse());
            
			// Colours are parsed back from the text just written, so each setText must run before
			// its setTextColor. The second argument is 3 for the first column, 1 for the middle
			// and 2 for the last. For example a systolic of 128 becomes "128", which parseInt
			// turns back into 128 for getStatusColor(128, 3).
			row1Day.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row1Day.getText().toString()), 3));
			row1Month.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row1Month.getText().toString()), 1));
			row1Year.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row1Year.getText().toString()), 2));
			
			row2Day.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row2Day.getText().toString()), 3));
			row2Month.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row2Month.getText().toString()), 1));
			row2Year.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row2Year.getText().toString()), 2));
			
			row3Day.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row3Day.getText().toString()), 3));
			row3Month.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row3Month.getText().toString()), 1));
			row3Year.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row3Year.getText().toString()), 2));
			
            // Rows 4 to 6 repeat the same pattern with the second query's three entries.
            row4Day.setText("" + alarm4.getSystolic());
            row4Month.setText("" + alarm4.getDiastolic());
            row4Year.setText("" + alarm4.getPulse());
            
            row5Day.setText("" + alarm5.getSystolic());
            row5Month.setText("" + alarm5.getDiastolic());
            row5Year.setText("" + alarm5.getPulse());
            
            row6Day.setText("" + alarm6.getSystolic());
            row6Month.setText("" + alarm6.getDiastolic());
            row6Year.setText("" + alarm6.getPulse());
            
			row4Day.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row4Day.getText().toString()), 3));
			row4Month.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row4Month.getText().toString()), 1));
			row4Year.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row4Year.getText().toString()), 2));
			
			row5Day.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row5Day.getText().toString()), 3));
			row5Month.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row5Month.getText().toString()), 1));
			row5Year.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row5Year.getText().toString()), 2));
			
			row6Day.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row6Day.getText().toString()), 3));
			row6Month.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row6Month.getText().toString()), 1));
			row6Year.setTextColor(colorHelper.getStatusColor(Integer.parseInt(row6Year.getText().toString()), 2));
         
          }catch(IndexOutOfBoundsException e){
          e.printStackTrace();
         }        
    }
    /**
     * Returns the table layout inflated in the constructor; this is what a container should add.
     */
    public View getContentView() {
        return rootView;
    }

}
