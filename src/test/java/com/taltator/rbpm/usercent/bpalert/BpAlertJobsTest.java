/*
 * Tests the blood pressure measuring reminders and the refill reminder against the real database
 * and preferences and Robolectric's alarm, notification, vibrator and toast shadows. setUp saves a
 * member, stores three daily times and sets both alert switches to 1. The helpers read the stored
 * times, find the alarm aimed at a given receiver, answer the time picker and check the screen's
 * six time rows. To fire an alarm, a test calls its receiver by hand with the intent saved in the
 * alarm's PendingIntent, then builds the activity that receiver started. Tests that depend on a
 * reading's age give each case a member id of its own.
 */
package com.taltator.rbpm.usercent.bpalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.drugalert.DrugAlarmScheduler;
import com.taltator.rbpm.model.KeyValue;
import com.taltator.rbpm.normal.SplashScreen;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J23 (measuring reminders) and J24 (refill reminder), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BpAlertJobsTest {
    /**
     * Millisecond lengths for the time arithmetic: MINUTE is 60,000 and DAY is 86,400,000.
     */
    static final long MINUTE = 60 * 1000L, DAY = 24 * 60 * MINUTE;
    Application app;
    DatabaseHelper2 db;
    Preferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHelper2.getInstance(app);
        prefs = Preferences.getInstance(app);
        // The member is saved first, so the times stored next and the reminders set later belong
        // to this user.
        member(2201);
        // These three times are the starting rows every test sees unless it stores its own. A
        // switch value of 1 means on, since turning the measuring switch off stores 0.
        db.saveBpTestAlerts(Arrays.asList("08:00", "14:00", "20:00"));
        prefs.putInt("IsBPTestAlert", 1);
        prefs.putInt("DrugAlertSetting", 1);
        AppState.sound(R.raw.drug_alert);
    }

    /** Saves a member of its own (the database outlives a test). */
    void member(int userId) {
        // The name is "alert" followed by the id, so member 2210 becomes "alert2210".
        AppState.saveUser("alert" + userId, userId, 1);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the times back in the order the database returns them, keeping only the value of each
     * row.
     */
    List<String> stored() {
        List<String> times = new ArrayList<String>();
        for (KeyValue kv : db.getBpTestAlerts())
            times.add(kv.getValue());
        return times;
    }

    /**
     * Goes through every alarm set on the shadow alarm manager and returns the first whose
     * PendingIntent targets the receiver class. A null result is how tests show that no such alarm
     * is set.
     */
    ScheduledAlarm alarmOf(Class<?> receiver) {
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
                return a;
        return null;
    }

    /**
     * The latest dialog must be the picker that the last click opened. Idling the main looper
     * after confirming lets the screen finish saving and redrawing before the next step.
     */
    static void pick(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rows one to n must be visible and show the given times in order, and the rest must be gone
     * with empty text. With three times, for example, rows four to six must be gone.
     */
    static void assertRows(Activity screen, String... times) {
        int[] rows = { R.id.bpAlertTimeRow1Container, R.id.bpAlertTimeRow2Container, R.id.bpAlertTimeRow3Container,
                R.id.bpAlertTimeRow4Container, R.id.bpAlertTimeRow5Container, R.id.bpAlertTimeRow6Container };
        int[] texts = { R.id.bpAlertTimeTextView1, R.id.bpAlertTimeTextView2, R.id.bpAlertTimeTextView3,
                R.id.bpAlertTimeTextView4, R.id.bpAlertTimeTextView5, R.id.bpAlertTimeTextView6 };
        for (int i = 0; i < 6; i++) {
            assertEquals("row " + (i + 1), i < times.length ? View.VISIBLE : View.GONE, screen.findViewById(rows[i]).getVisibility());
            assertEquals(i < times.length ? times[i] : "", text(screen, texts[i]));
        }
    }

    @Test
    public void j23_timesAreAddedEditedDeletedSwitchedAndTheAlarmRings() {
        BloodPressAlertActivity screen = Robolectric.buildActivity(BloodPressAlertActivity.class).setup().get();
        assertRows(screen, "08:00", "14:00", "20:00");
        // 08:00 shows as AM and 14:00 as PM.
        assertEquals("AM", text(screen, R.id.bpAlertAMPMTextView1));
        assertEquals("PM", text(screen, R.id.bpAlertAMPMTextView2));

        // Adding 21:30 gives 08:00, 14:00, 20:00, 21:30. Changing row one to 07:15 and deleting
        // row two (14:00) then leaves 07:15, 20:00, 21:30, sorted on screen and in the database.
        screen.findViewById(R.id.bpAlertAddTimeBtn).performClick();
        pick(21, 30);
        screen.findViewById(R.id.bpAlertTimeLayout1).performClick();
        pick(7, 15);
        screen.findViewById(R.id.bpAlertTimeDeleteIV2).performClick();
        assertRows(screen, "07:15", "20:00", "21:30");
        assertEquals(Arrays.asList("07:15", "20:00", "21:30"), stored());
        // The measuring alarm is set for the nearest coming time as the database computes it.
        ScheduledAlarm alarm = alarmOf(BPTestAlertReceiver.class);
        assertEquals(db.getNearestBpTestTime(), alarm.triggerAtTime);

        // the alarm opens the alert, which rings and vibrates (mode 1) until its button
        new BPTestAlertReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // The receiver starts the alert through the application context, so the start is read from
        // the application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BPAlertNotifActivity.class.getName(), started.getComponent().getClassName());
        BPAlertNotifActivity alert = Robolectric.buildActivity(BPAlertNotifActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.test_message), text(alert, R.id.messageView));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // alarmPlayer is static, so the sound can be checked on the class. The dismiss button
        // stops both sound and vibration and finishes the alert.
        assertTrue(BPAlertNotifActivity.alarmPlayer.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        alert.findViewById(R.id.dismissButton).performClick();
        assertFalse(BPAlertNotifActivity.alarmPlayer.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(alert.isFinishing());

        // the switch turns every time off (no alarm, no adding) and on again
        screen.findViewById(R.id.bpAlertToggleIV).performClick();
        assertEquals(0, prefs.getInt("IsBPTestAlert", 1));
        assertNull(alarmOf(BPTestAlertReceiver.class));
        // Counting shown dialogs before the add click proves no picker opens while the switch is
        // off.
        int dialogs = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.bpAlertAddTimeBtn).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        screen.findViewById(R.id.bpAlertToggleIV).performClick();
        // Switching back on sets the alarm again for the nearest time.
        assertEquals(db.getNearestBpTestTime(), alarmOf(BPTestAlertReceiver.class).triggerAtTime);
    }

    @Test
    public void aSeventhTimeIsRefused() {
        List<String> six = Arrays.asList("06:00", "08:00", "10:00", "12:00", "14:00", "16:00");
        db.saveBpTestAlerts(six);
        BloodPressAlertActivity screen = Robolectric.buildActivity(BloodPressAlertActivity.class).setup().get();
        // Six times are the limit. The add click shows the toast, opens no picker and leaves the
        // six stored times unchanged.
        int dialogs = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.bpAlertAddTimeBtn).performClick();
        assertEquals("最多只能设置6次", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(six, stored());
    }

    @Test
    public void nearestTimeIsTheNextOfTheDailyTimesToCome() {
        // Worked example with the clock cut to the whole minute: at 10:42:37, minute is 10:42:00,
        // passed is "10:37" and coming is "10:47". The nearest time is then today's 10:47. With
        // only "10:37" it is tomorrow's, minute minus 5 minutes plus one DAY. With no times the
        // result is Long.MAX_VALUE.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long minute = c.getTimeInMillis();
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        String passed = hhmm.format(minute - 5 * MINUTE), coming = hhmm.format(minute + 5 * MINUTE);
        db.saveBpTestAlerts(Arrays.asList(passed, coming));
        assertEquals(minute + 5 * MINUTE, db.getNearestBpTestTime());
        db.saveBpTestAlerts(Arrays.asList(passed));
        assertEquals(minute - 5 * MINUTE + DAY, db.getNearestBpTestTime());
        db.saveBpTestAlerts(new ArrayList<String>());
        assertEquals(Long.MAX_VALUE, db.getNearestBpTestTime());
    }

    @Test
    public void reminderDelayFollowsTheLastReadingsAge() {
        // {reading age in days (-1 = none), notifyDays}; each case a member of its own
        int[][] cases = { { -1, 3 }, { 1, 3 }, { 5, 7 }, { 10, 15 } };
        for (int i = 0; i < cases.length; i++) {
            // Members 2210 to 2213 each keep at most one reading, so the earlier cases cannot
            // change the later ones.
            member(2210 + i);
            long now = System.currentTimeMillis();
            if (cases[i][0] >= 0)
                db.insertBpRecord("" + (now - cases[i][0] * DAY), "120", "80", "70", "0", 2210 + i, "0");
            DrugAlarmScheduler.setUserNotificationAlarm(app);
            ScheduledAlarm alarm = alarmOf(UserNotifTestReceiver.class);
            int days = cases[i][1];
            assertEquals("age " + cases[i][0], days, shadowOf(alarm.operation).getSavedIntent().getIntExtra("notifyDays", 0));
            // The trigger must lie between the time taken before the call and the time after it,
            // each plus the expected days.
            assertTrue(alarm.triggerAtTime >= now + days * DAY && alarm.triggerAtTime <= System.currentTimeMillis() + days * DAY);
        }
        // a reading older than 15 days sets no reminder
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarmOf(UserNotifTestReceiver.class).operation);
        member(2220);
        db.insertBpRecord("" + (System.currentTimeMillis() - 20 * DAY), "120", "80", "70", "0", 2220, "0");
        DrugAlarmScheduler.setUserNotificationAlarm(app);
        assertNull(alarmOf(UserNotifTestReceiver.class));
    }

    @Test
    public void j24_refillAlarmNotifiesAndItsTapOpensTheAppWithTheToast() {
        member(2230);
        // A five-day-old reading gives the seven-day case above, and firing its receiver posts
        // notification 10001 with the one-week refill text.
        db.insertBpRecord("" + (System.currentTimeMillis() - 5 * DAY), "120", "80", "70", "0", 2230, "0");
        DrugAlarmScheduler.setUserNotificationAlarm(app);
        new UserNotifTestReceiver().onReceive(app, shadowOf(alarmOf(UserNotifTestReceiver.class).operation).getSavedIntent());

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10001);
        assertEquals(R.drawable.drug_launcher, n.getSmallIcon().getResId());
        assertEquals(app.getString(R.string.refill_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.refill_reminder_one_week), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The auto-cancel flag removes the notification once it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // The tap intent opens SplashScreen, and building it with that intent must show the
        // drug7msg toast.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreen.class, tap).setup();
        assertEquals(app.getString(R.string.drug7msg), ShadowToast.getTextOfLatestToast());
    }
}
