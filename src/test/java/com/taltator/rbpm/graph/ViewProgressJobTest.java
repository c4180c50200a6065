/*
 * Tests the history screen reached from the home screen's progress button: the chart and range
 * tabs, the newest-first summary list, and the month table of average, minimum and maximum. It
 * also unit-tests the daily grouping helpers and the database's whole-month statistics. Readings
 * are written straight into the shared database singleton, which persists between tests. For that
 * reason each test uses its own member id, and each member's timestamps are shifted so that keys
 * never collide.
 */
package com.taltator.rbpm.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Alarm;
import com.taltator.rbpm.model.DateRecord;
import com.taltator.rbpm.normal.BloodPressActivity;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.util.PressureUtils;
import com.taltator.rbpm.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job J13 (history: graph, summary list, month table) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ViewProgressJobTest {
    /**
     * One minute in milliseconds; readings are placed a minute either side of a month boundary.
     */
    static final long MINUTE = 60 * 1000L;
    Application app;
    DatabaseHelper2 db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHelper2.getInstance(app);
        // The helper is constructed with this test's application before any of its static helpers
        // or screens are used.
        new PressureUtils(app);
        // Resets the shown-hint counter, so each test sees the range hints as on a first opening.
        Preferences.getInstance(app).putInt("HasShowGraphToast", 0);
        ServerStandIn.shared().reset();
    }

    /** Saves a member of its own (the database outlives a test). */
    void member(int userId) {
        // The id is used both in the user name and as the user id, so each test's member is
        // distinct.
        AppState.saveUser("graph" + userId, userId, 1);
    }

    /** mtime is the table's key: each member's readings are shifted by its own few seconds. */
    void reading(int userId, long time, int sys, int dia, int pul) {
        // Shifts by (userId % 100) seconds: member 2101 gets +1000 ms and 2103 gets +3000 ms. Both
        // stay under a minute, so a reading at monthStart - MINUTE still falls in the earlier
        // month. The last argument "0" is the member type that the month statistics filter on.
        db.insertBpRecord("" + (time + userId % 100 * 1000), "" + sys, "" + dia, "" + pul, "0", userId, "0");
    }

    /** 00:00 on the 1st of this month + months. */
    static long monthStart(int months) {
        Calendar c = Calendar.getInstance();
        // Sets the day to the 1st before moving months. For example, monthStart(-1) in January
        // gives 00:00 on 1 December of the previous year.
        c.set(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    static String text(Object parent, int id) {
        // Accepts an Activity or a View as the parent; any other type fails the cast.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static void assertRow(Object parent, int sysId, int diaId, int pulId, String... values) {
        // values must hold at least three entries, in systolic, diastolic, pulse order.
        assertEquals(values[0], text(parent, sysId));
        assertEquals(values[1], text(parent, diaId));
        assertEquals(values[2], text(parent, pulId));
    }

    @Test
    public void j13_progressButtonOpensGraphSummaryAndMonthTable() {
        member(2101);
        long first = monthStart(0);
        // Two readings fall this month and one falls last month, so the table below has data for
        // both months.
        reading(2101, first + MINUTE, 130, 80, 70);
        reading(2101, first + 2 * MINUTE, 140, 90, 80);
        reading(2101, first - MINUTE, 150, 100, 60); // last day of last month, 23:59
        BloodPressActivity home = Robolectric.buildActivity(BloodPressActivity.class).setup().get();
        home.findViewById(R.id.sickCaseProgressBtn).performClick();
        // Starts the history screen with the intent the progress button sent, just as the app
        // would open it.
        ViewProgressActivity progress = Robolectric.buildActivity(ViewProgressActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // This hint appears on opening because setUp reset the hint counter.
        assertEquals(app.getString(R.string.filename_toast), ShadowToast.getTextOfLatestToast());

        // month graph, then the systolic range tab
        ViewGroup chart = (ViewGroup) progress.findViewById(R.id.chart_container);
        assertTrue(chart.getChildAt(0) instanceof GraphicalView);
        progress.findViewById(R.id.range105_label).performClick();
        assertEquals(app.getString(R.string.range105), ShadowToast.getTextOfLatestToast());
        // Switching tab replaces the chart rather than adding a second one.
        assertEquals(1, chart.getChildCount());
        assertTrue(chart.getChildAt(0) instanceof GraphicalView);

        // summary: every reading, newest first
        progress.findViewById(R.id.results_category_back_button).performClick();
        ListView list = (ListView) progress.findViewById(R.id.record5_list);
        // The summary counts all three readings, including last month's.
        assertEquals(3, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertRow(newest, R.id.sys_value, R.id.dia_value, R.id.pul_value, "140", "90", "80");
        // The +1000 ms shift of member 2101 does not change the minute-level formatted time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(first + 2 * MINUTE), text(newest, R.id.datetime_label));
        // A diastolic of 90 is drawn in orange.
        assertEquals(app.getResources().getColor(R.color.orange), ((TextView) newest.findViewById(R.id.dia_value)).getCurrentTextColor());

        // month table: this month avg/min/max, then last month
        progress.findViewById(R.id.results_category_home_button).performClick();
        // Row 1 holds this month's average: (130+140)/2 = 135, (80+90)/2 = 85, (70+80)/2 = 75.
        assertRow(progress, R.id.row1Day, R.id.row1Month, R.id.row1Year, "135", "85", "75");
        assertRow(progress, R.id.row2Day, R.id.row2Month, R.id.row2Year, "130", "80", "70");
        assertRow(progress, R.id.row3Day, R.id.row3Month, R.id.row3Year, "140", "90", "80");
        // Row 4 holds last month's single reading at 23:59 on its last day.
        assertRow(progress, R.id.row4Day, R.id.row4Month, R.id.row4Year, "150", "100", "60");

        progress.findViewById(R.id.results_category_share_button).performClick();
        // The share button closes the history screen.
        assertTrue(progress.isFinishing());
    }

    @Test
    public void rangeHintsShowOnlyOnTheFirstOpenings() {
        member(2102);
        reading(2102, System.currentTimeMillis() - MINUTE, 120, 80, 70);
        for (int open = 1; open <= 4; open++) {
            ViewProgressActivity progress = Robolectric.buildActivity(ViewProgressActivity.class).setup().get();
            // Clears the toasts from opening the screen, so the count covers only the tab click.
            ShadowToast.reset();
            progress.findViewById(R.id.range106_label).performClick();
            // Openings 1 and 2 show a hint and openings 3 and 4 show none, so the counter persists
            // across openings.
            assertEquals("opening " + open, open < 3 ? 1 : 0, ShadowToast.shownToastCount());
        }
    }

    static Alarm alarm(int year, int month, int day, int hour, int sys, int dia, int pul) {
        // The month argument is 1-based and converted to Calendar's 0-based month; the minute is
        // always 0.
        Calendar c = new GregorianCalendar(year, month - 1, day, hour, 0);
        Alarm a = new Alarm();
        a.setTime(c);
        a.setCreated(c.getTimeInMillis());
        a.setSystolic(sys);
        a.setDiastolic(dia);
        a.setPulse(pul);
        return a;
    }

    @Test
    public void dailyAveragesAndExtremesGroupTheShownMonthByDay() {
        ArrayList<Alarm> records = new ArrayList<Alarm>();
        records.add(alarm(2024, 3, 5, 8, 200, 120, 100)); // same day, a year before
        records.add(alarm(2025, 3, 5, 8, 120, 80, 70));
        records.add(alarm(2025, 3, 5, 20, 131, 91, 81));
        records.add(alarm(2025, 3, 6, 9, 140, 85, 60));
        records.add(alarm(2025, 4, 5, 9, 100, 60, 50)); // next month

        // "2025-03" selects March 2025 only, dropping the same day a year earlier and the April
        // reading.
        List<Alarm> avg = PressureUtils.getDailyAverages(records, "2025-03");
        assertEquals(2, avg.size());
        assertEquals(5, avg.get(0).getTime().get(Calendar.DATE));
        // Day 5 averages 120 and 131 to 125 (125.5 cut down), 80 and 91 to 85, and 70 and 81 to
        // 75, so averages are whole numbers rounded down.
        assertEquals("125/85/75", avg.get(0).getSystolic() + "/" + avg.get(0).getDiastolic() + "/" + avg.get(0).getPulse());
        assertEquals(6, avg.get(1).getTime().get(Calendar.DATE));
        assertEquals("140/85/60", avg.get(1).getSystolic() + "/" + avg.get(1).getDiastolic() + "/" + avg.get(1).getPulse());

        // Each row is {range code, max, min} for day 5: code 105 is systolic, 106 diastolic and
        // 107 pulse.
        int[][] day5 = { { 105, 131, 120 }, { 106, 91, 80 }, { 107, 81, 70 } };
        for (int[] r : day5) {
            List<DateRecord> ext = PressureUtils.getDailyExtremes(records, "2025-03", r[0]);
            assertEquals(2, ext.size());
            assertEquals("range " + r[0], r[1] + "-" + r[2], ext.get(0).getMax() + "-" + ext.get(0).getMin());
        }
        DateRecord day6 = (DateRecord) PressureUtils.getDailyExtremes(records, "2025-03", 105).get(1);
        // A day with one reading has the same maximum and minimum.
        assertEquals("140-140", day6.getMax() + "-" + day6.getMin());
    }

    static String stats(List<Alarm> l) {
        StringBuilder sb = new StringBuilder();
        // Reads the first three entries as avg, min, max; a list shorter than three throws.
        for (Alarm a : l.subList(0, 3))
            sb.append(a.getSystolic()).append('/').append(a.getDiastolic()).append('/').append(a.getPulse()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void monthStatsCoverWholeCalendarMonths() {
        // With no readings the member still gets three all-zero rows, not an empty list.
        assertEquals("0/0/0 0/0/0 0/0/0", stats(db.getMonthBpStats(2103, 0, 0)));
        long first = monthStart(0);
        reading(2103, first + MINUTE, 120, 80, 70);
        reading(2103, first - MINUTE, 150, 100, 90); // last day of last month, 23:59
        reading(2103, monthStart(-1) + MINUTE, 130, 70, 60);
        reading(2103, monthStart(-1) - MINUTE, 200, 130, 120); // the month before
        // One millisecond after the first reading, so its key differs and it lands in the same
        // month.
        reading(2103, first + MINUTE + 1, 180, 110, 100);
        db.insertBpRecord("" + (first + 3 * MINUTE), "190", "120", "110", "0", 2103, "1"); // other member type

        // This month's type-0 readings are 120/80/70 and 180/110/100, giving an average of
        // 150/95/85. The type-1 reading of 190 is left out.
        assertEquals("150/95/85 120/80/70 180/110/100", stats(db.getMonthBpStats(2103, 0, 0)));
        assertEquals(3, db.getMonthBpStats(2103, 0, 0).size()); // average, minimum, maximum only
        // A last argument of 1 selects last month: 150/100/90 and 130/70/60 average to 140/85/75.
        // The 200/130/120 reading two months back is excluded.
        assertEquals("140/85/75 130/70/60 150/100/90", stats(db.getMonthBpStats(2103, 0, 1)));
    }
}
