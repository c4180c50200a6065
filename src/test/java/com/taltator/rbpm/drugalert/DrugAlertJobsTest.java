/*
 * Drives the drug alert screens end to end under Robolectric, starting from a fresh app state with
 * one saved user. The tests cover adding an alert, picking a drug class, editing and deleting from
 * the list, and firing the alarm. Helpers click real views, build each next screen from the intent
 * that was recorded, and hand results back with receiveResult. idle() is called after any step
 * whose effect is deferred. Requests sent to the server are checked through ServerStandIn's
 * record, and alarms through the shadow AlarmManager.
 */
package com.taltator.rbpm.drugalert;

import static com.taltator.rbpm.testing.AppState.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.drugalert.select.DrugDetailActivity;
import com.taltator.rbpm.drugalert.select.DrugParentActivity;
import com.taltator.rbpm.model.MeasurementDetail;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J14-J17: the drug tab's add, class picker, edit/delete and the alarm. */
@RunWith(RobolectricTestRunner.class)
public class DrugAlertJobsTest {
    static final long DAY = 24 * 60 * 60 * 1000L;
    Application app;
    DatabaseHelper2 db;
    ActivityController<DrugAlertActivity> tab;

    @Before
    public void setUp() {
        // Every test starts from AppState.fresh(). The returned database helper lets tests insert
        // alerts directly, without going through the screens.
        app = AppState.fresh();
        // The server id 1001 saved here is what j14 expects to see as userId in the sent request.
        db = AppState.saveUser("zhangwei", 1001, 0);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Midnight of today + days. */
    static Calendar day(int days) {
        // The time fields are zeroed before the days are added, so day(1) is tomorrow at
        // 00:00:00.000, and alarm times can be built by adding exact minutes.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c;
    }

    static MeasurementDetail alert(String name, int interval, String times, int enabled, long start) {
        // Fills the fields the list reads: the interval goes into dayNumber, comma-terminated
        // times such as "08:00," into eatDrugTimes, the enabled flag into alertType, and the start
        // day in ms into timestamp.
        MeasurementDetail m = new MeasurementDetail();
        m.setName(name);
        m.setDayNumber(interval);
        m.setEatDrugTimes(times);
        m.setAlertType(enabled);
        m.setCreateDate(System.currentTimeMillis());
        m.setTimestamp(start);
        return m;
    }

    /** The first drug-tab row (after the tab comes back to the front). */
    View firstRow() {
        // Pausing and resuming the tab mirrors a return from another screen, so the list shows
        // changes made there. Returns null for an empty list, which j16 relies on to confirm a
        // deletion.
        tab.pause().resume();
        ListView list = (ListView) tab.get().findViewById(R.id.alertlistview);
        return list.getAdapter().getCount() == 0 ? null : list.getAdapter().getView(0, null, list);
    }

    ScheduledAlarm drugAlarm() {
        // Picks out the alarm whose PendingIntent targets DrugAlertReceiver and ignores any
        // others. A null result means no drug alarm is set.
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(DrugAlertReceiver.class.getName()))
                return a;
        return null;
    }

    AddDrugAlertActivity openAddScreen() {
        // setup() takes the tab through create, start and resume, so its views exist before the
        // add button is clicked. The intent that click starts is then used to build the add
        // screen.
        tab = Robolectric.buildActivity(DrugAlertActivity.class).setup();
        tab.get().findViewById(R.id.DrugalertAddButton).performClick();
        return Robolectric.buildActivity(AddDrugAlertActivity.class, shadowOf(tab.get()).getNextStartedActivity()).setup().get();
    }

    /** Opens the times screen from the given row, clicks add n times and confirms; hands the result back. */
    static void setTimes(Activity owner, int timesRow, int adds, int pickHour) {
        // Opens the times dialog from the given row and builds it from the recorded request, so
        // the result can later be matched to that request.
        owner.findViewById(timesRow).performClick();
        Intent request = shadowOf(owner).getNextStartedActivityForResult().intent;
        AddDrugTimesDialog times = Robolectric.buildActivity(AddDrugTimesDialog.class, request).setup().get();
        for (int i = 0; i < adds; i++)
            times.findViewById(R.id.addTimes).performClick();
        // A negative pickHour leaves the times as they are. Otherwise the first row is set to
        // pickHour:30 through its TimePickerDialog.
        if (pickHour >= 0) {
            ((ViewGroup) times.findViewById(R.id.timesContainerLayout)).getChildAt(0).performClick();
            // The latest dialog is the picker that the row click just opened.
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(pickHour, 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        times.findViewById(R.id.addTimesConfirm).performClick();
        // Delivers the dialog's result code and intent to the owner by hand, which runs the
        // owner's onActivityResult with the original request.
        shadowOf(owner).receiveResult(request, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
    }

    /** Picks the given day a year ahead in the screen's start-date picker and returns it. */
    static Calendar nextYear(Activity screen, int dateRow, int days) {
        // Midnight of today plus the given days, one year on. The returned Calendar is the base to
        // which the alarm assertions add minutes.
        Calendar start = day(days);
        start.add(Calendar.YEAR, 1);
        screen.findViewById(dateRow).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and DatePickerDialog both count months from 0, so the month passes
        // straight through.
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return start;
    }

    @Test
    public void j14_addAlertIsSavedScheduledAndSent() throws Exception {
        AddDrugAlertActivity add = openAddScreen();
        ((EditText) add.findViewById(R.id.upperToggleName)).setText("阿司匹林");
        // Adds two time rows and sets the first to 07:30. The later assertions show the other time
        // as 18:00.
        setTimes(add, R.id.drugTimesSelectorLayout, 2, 7);
        assertEquals("2次", text(add, R.id.drugTimesShowValue));
        Calendar start = nextYear(add, R.id.drugAlertDate, 0);
        ((Spinner) add.findViewById(R.id.drugPeriodSpinner)).setSelection(1);
        // Lets the spinner's selection callback run before the save button reads it.
        idle();
        add.findViewById(R.id.saveDrugInfo).performClick();

        assertEquals("用药提醒保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        View row = firstRow();
        assertEquals("阿司匹林", text(row, R.id.drugalert_nameInput));
        assertEquals("每2天2次", text(row, R.id.drugalert_timesSpinner));
        // The row joins the times with " | " and keeps a trailing space.
        assertEquals("07:30 | 18:00 ", text(row, R.id.drugalert_timesInput));
        assertEquals("开始日期：" + new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()), text(row, R.id.drugalert_datetext));
        // The alarm is set for the start day plus the first time of day: (7*60+30)*60000 =
        // 27,000,000 ms after midnight.
        assertEquals(start.getTimeInMillis() + (7 * 60 + 30) * 60000L, drugAlarm().triggerAtTime);
        List<Map<String, String>> sent = ServerStandIn.shared().sent("addDrugAlert");
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
            sent = ServerStandIn.shared().sent("addDrugAlert");
        }
        assertEquals("阿司匹林", sent.get(0).get("drugName"));
        assertEquals("1001", sent.get(0).get("userId"));
        assertEquals("2", sent.get(0).get("dayNumber"));
        // Times are sent comma-terminated, and startDate is sent as the decimal ms value of the
        // chosen day at midnight.
        assertEquals("07:30,18:00,", sent.get(0).get("eatDrugTimes"));
        assertEquals(String.valueOf(start.getTimeInMillis()), sent.get(0).get("startDate"));
    }

    @Test
    public void j14_drugNameWithQuotesIsSentWhole() {
        new AddDrugAlertTask(openAddScreen(), "Women's \\ \"Forte\"", 1, "08:00,", 0).run();
        assertEquals("Women's \\ \"Forte\"", ServerStandIn.shared().sent("addDrugAlert").get(0).get("drugName"));
    }

    @Test
    public void j15_drugClassPickerShowsDetailAndReturnsName() throws Exception {
        Preferences prefs = Preferences.getInstance(app);
        // Starts from stored version 0, then waits up to about 5 s for initDrugDatabase to record
        // version 2 before the picker is opened.
        prefs.putInt("DrugDatabaseVersion", 0);
        HttpUtil.initDrugDatabase(app);
        for (int i = 0; i < 100 && prefs.getInt("DrugDatabaseVersion", 0) != 2; i++)
            Thread.sleep(50);
        AddDrugAlertActivity add = openAddScreen();
        add.findViewById(R.id.drugNameRightIcon).performClick();
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        DrugParentActivity picker = Robolectric.buildActivity(DrugParentActivity.class, request).setup().get();
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.main_parent_exlist);
        assertEquals("钙通道阻滞剂", list.getExpandableListAdapter().getGroup(0));
        list.expandGroup(0);
        // With group 0 expanded, flat position 1 is its first child, since position 0 is the group
        // header. The click opens a dialog showing that drug's name.
        list.performItemClick(null, 1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("氨氯地平(Amlodipine)", shadowOf(dialog).getMessage().toString());
        // The neutral button opens the detail screen, built below from the intent it started.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        DrugDetailActivity detail = Robolectric.buildActivity(DrugDetailActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals("氨氯地平", text(detail, R.id.drug_title));
        assertTrue(text(detail, R.id.main_info_text).startsWith("长效钙通道阻滞剂"));

        list.performItemClick(null, 1, 0);
        // On the second pass the positive button picks the drug. The picker finishes, and its
        // result is passed back so the add screen shows the name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("氨氯地平", text(add, R.id.classNameValue));
    }

    @Test
    public void j16_editAndDeleteFromList() {
        long start = day(1).getTimeInMillis();
        // Seeds one enabled alert, starting tomorrow at 08:00, so the list has a row to open.
        db.addDrugAlert(alert("降压药", 1, "08:00,", 1, start));
        tab = Robolectric.buildActivity(DrugAlertActivity.class).setup();
        ListView list = (ListView) tab.get().findViewById(R.id.alertlistview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        UpdateDrugAlertActivity edit = Robolectric.buildActivity(UpdateDrugAlertActivity.class, shadowOf(tab.get()).getNextStartedActivity()).setup().get();
        assertEquals("降压药", text(edit, R.id.drugalert_update_nameInput));
        ((EditText) edit.findViewById(R.id.drugalert_update_nameInput)).setText("缬沙坦");
        // One add click gives two times, and the first is set to 06:30, so the row shows 06:30 |
        // 18:00.
        setTimes(edit, R.id.drugalert_update_timebutton, 1, 6);
        Calendar next = nextYear(edit, R.id.drugalert_datelayout, 1);
        idle();
        edit.findViewById(R.id.drugalert_update_saveButton).performClick();
        assertEquals("用药提醒修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        View row = firstRow();
        assertEquals("缬沙坦", text(row, R.id.drugalert_nameInput));
        assertEquals("06:30 | 18:00 ", text(row, R.id.drugalert_timesInput));
        // (6*60+30)*60000 = 23,400,000 ms after midnight of the new start day.
        assertEquals(next.getTimeInMillis() + (6 * 60 + 30) * 60000L, drugAlarm().triggerAtTime);

        // The list is looked up again after firstRow's pause and resume. The edited row is then
        // opened and deleted, and after confirming, both the row and the drug alarm must be gone.
        list = (ListView) tab.get().findViewById(R.id.alertlistview);
        list.performItemClick(row, 0, 0);
        edit = Robolectric.buildActivity(UpdateDrugAlertActivity.class, shadowOf(tab.get()).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.drugalert_update_deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals(null, firstRow());
        assertEquals(null, drugAlarm());
    }

    @Test
    public void j17_alarmSoundsVibratesClosesAndRearms() throws Exception {
        long start = day(1).getTimeInMillis();
        // Seeds an enabled alert for tomorrow at 08:00 and turns drug alerts on through
        // DrugAlertSetting, so the boot broadcast has an alert to schedule.
        db.addDrugAlert(alert("降压药", 1, "08:00,", 1, start));
        Preferences.getInstance(app).putInt("DrugAlertSetting", 1);
        AppState.sound(R.raw.alarm);
        // the system hands BOOT_COMPLETED to the receiver the manifest declares for it
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        ScheduledAlarm alarm = drugAlarm();
        // Rescheduling at boot sets start + 8 h, that is start + 28,800,000 ms.
        assertEquals(start + 8 * 3600000L, alarm.triggerAtTime);

        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        idle();
        // Firing removes the alarm from the shadow list, so none is scheduled until the
        // notification screen runs.
        assertEquals(null, drugAlarm());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertNotifActivity.class.getName(), started.getComponent().getClassName());
        AlertNotifActivity notif = Robolectric.buildActivity(AlertNotifActivity.class, started).setup().get();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals("服药时间到了，请按时服药！", text(notif, R.id.mp_message));
        assertTrue(AlertNotifActivity.alarmPlayer.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        // Opening the notification screen arms the alarm again. Because tomorrow's 08:00 is still
        // in the future, the trigger time is the same as before.
        assertEquals(start + 8 * 3600000L, drugAlarm().triggerAtTime);
        // Closing must stop the sound and the vibration and then finish the screen.
        notif.findViewById(R.id.mp_close).performClick();
        assertFalse(AlertNotifActivity.alarmPlayer.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(notif.isFinishing());
    }
}
