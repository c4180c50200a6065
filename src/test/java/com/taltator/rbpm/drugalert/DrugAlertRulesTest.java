/*
 * Checks three drug-alert rules: the earliest due time the database computes over enabled alerts,
 * the saves that the add, times and edit screens refuse, and how the alert screen picks sound or
 * vibration. Each test starts from a freshly reset app with one saved user, and adds its alerts
 * through the database or through the screens. The first test removes alerts one by one, so each
 * assertion exposes the next-earliest alert.
 */
package com.taltator.rbpm.drugalert;

import static com.taltator.rbpm.drugalert.DrugAlertJobsTest.alert;
import static com.taltator.rbpm.drugalert.DrugAlertJobsTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.MeasurementDetail;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the drug jobs rest on: the next due time, the refused saves, the alert mode. */
@RunWith(RobolectricTestRunner.class)
public class DrugAlertRulesTest {
    Application app;
    DatabaseHelper2 db;

    /**
     * Resets the app and saves one user before each test, so alerts from earlier tests never leak
     * into the due-time checks.
     */
    @Before
    public void setUp() {
        app = AppState.fresh();
        db = AppState.saveUser("zhangwei", 1001, 0);
    }

    /**
     * Deletes every alert with the given name, looking each one up by its code, so the next
     * assertion sees the next-earliest remaining alert.
     */
    void remove(String name) {
        for (MeasurementDetail m : db.getDrugAlerts())
            if (m.getName().equals(name))
                db.deleteDrugAlert(m.getCode());
    }

    @Test
    public void earliestDueTimeOverAlertsTimesAndIntervals() {
        // With no alerts at all, Long.MAX_VALUE is the "nothing due" result.
        assertEquals(Long.MAX_VALUE, db.getEarliestDrugAlertTime());
        // every 10 days from yesterday: next cycle day is in 9 days
        db.addDrugAlert(alert("A", 10, "06:30,00:00,", 1, day(-1).getTimeInMillis()));
        // no start date: the cycle runs from the creation day (yesterday, every 7 days)
        MeasurementDetail created = alert("E", 7, "00:00,", 1, 0);
        // With a start value of 0, the created date sets where the seven-day cycle begins:
        // yesterday plus 7 days is day(6).
        created.setCreateDate(day(-1).getTimeInMillis());
        db.addDrugAlert(created);
        // starts tomorrow, daily at 12:00 and 21:15
        db.addDrugAlert(alert("B", 1, "21:15,12:00,", 1, day(1).getTimeInMillis()));
        // switched off: never counts
        db.addDrugAlert(alert("C", 1, "00:00,", 0, day(1).getTimeInMillis()));

        // B wins, and it wins with 12:00, not with the 21:15 listed first, so the times string is
        // searched for its smallest entry rather than read in order: day(1) plus 12 × 3,600,000
        // ms.
        assertEquals(day(1).getTimeInMillis() + 12 * 3600000L, db.getEarliestDrugAlertTime());
        remove("B");
        // Without B, E's cycle gives yesterday + 7 = day(6) at 00:00, which is earlier than A's
        // day(9).
        assertEquals(day(6).getTimeInMillis(), db.getEarliestDrugAlertTime());
        remove("E");
        // A's cycle day is yesterday + 10 = day(9), and its 00:00 entry beats 06:30, so the result
        // is day(9) exactly.
        assertEquals(day(9).getTimeInMillis(), db.getEarliestDrugAlertTime());
        remove("A");
        // Only the switched-off C remains, and it still yields the empty result even though it is
        // due tomorrow.
        assertEquals(Long.MAX_VALUE, db.getEarliestDrugAlertTime());
    }

    @Test
    public void savesWithoutNameOrTimesAreRefused() {
        AddDrugAlertActivity add = Robolectric.buildActivity(AddDrugAlertActivity.class).setup().get();
        // The first refusal is for a missing name, checked before the times.
        add.findViewById(R.id.saveDrugInfo).performClick();
        assertEquals("请输入药品名称或选择药物分类", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.upperToggleName)).setText("阿司匹林");
        add.findViewById(R.id.saveDrugInfo).performClick();
        assertEquals("请至少设置一个服药时间", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the screen open.
        assertFalse(add.isFinishing());

        AddDrugTimesDialog times = Robolectric.buildActivity(AddDrugTimesDialog.class).setup().get();
        // Adding a time row and deleting it again leaves the dialog with none, so confirming is
        // refused.
        times.findViewById(R.id.addTimes).performClick();
        times.findViewById(R.id.deleteTimes).performClick();
        times.findViewById(R.id.addTimesConfirm).performClick();
        assertEquals("请至少设置一个服药时间", ShadowToast.getTextOfLatestToast());
        assertFalse(times.isFinishing());
        // None of the refused saves wrote an alert.
        assertTrue(db.getDrugAlerts().isEmpty());

        // a picked class alone is a name
        ((EditText) add.findViewById(R.id.upperToggleName)).setText("");
        // Request code 2 returns a picked drug class and code 1 returns the times string with its
        // count; -1 is Activity.RESULT_OK. With the name field empty, the save below takes the
        // class name as the drug name.
        add.onActivityResult(2, -1, new Intent().putExtra("drugClassName", "氨氯地平"));
        add.onActivityResult(1, -1, new Intent().putExtra("drugTimesStr", "08:00,").putExtra("drugTimes", 1));
        add.findViewById(R.id.saveDrugInfo).performClick();
        assertEquals("氨氯地平", db.getDrugAlerts().get(0).getName());

        // The edit screen reads its alert from this static handoff, so it must be set before the
        // activity is built.
        UpdateDrugAlertActivity.setPendingAlert(db.getDrugAlerts().get(0));
        UpdateDrugAlertActivity edit = Robolectric.buildActivity(UpdateDrugAlertActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.drugalert_update_nameInput)).setText(" ");
        // A name of a single space counts as empty, so the name is trimmed before it is checked.
        edit.findViewById(R.id.drugalert_update_saveButton).performClick();
        assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The refused edit leaves the stored name unchanged.
        assertEquals("氨氯地平", db.getDrugAlerts().get(0).getName());
    }

    @Test
    public void alertModeChoosesSoundOrVibrationAndNeedsAUser() {
        AppState.sound(R.raw.alarm);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Setting 0 selects sound only: the player runs and the vibrator stays idle.
        Preferences.getInstance(app).putInt("DrugAlertSetting", 0);
        Robolectric.buildActivity(AlertNotifActivity.class).setup();
        assertTrue(AlertNotifActivity.alarmPlayer.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        // alarmPlayer is static and shared across launches, so it is stopped here; otherwise the
        // next launch's "not playing" check would see this one.
        AlertNotifActivity.alarmPlayer.stop();

        // Setting 2 selects vibration only.
        Preferences.getInstance(app).putInt("DrugAlertSetting", 2);
        Robolectric.buildActivity(AlertNotifActivity.class).setup();
        assertFalse(AlertNotifActivity.alarmPlayer.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());

        // With the user deleted, the receiver starts no alert screen.
        db.deleteUserInfo();
        new DrugAlertReceiver().onReceive(app, new Intent(app, DrugAlertReceiver.class));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
