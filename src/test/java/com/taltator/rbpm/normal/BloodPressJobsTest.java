/*
 * Drives the tab host, the home screen, meter readings over Bluetooth, server sync and the level
 * legend, all through real activities. Each test rebuilds the app with one saved user, records
 * every media source played, and snapshots the running threads. settle then pumps the main looper
 * until every thread the app started has ended or is waiting, so assertions run only after
 * background start-up, meter and sync work has finished. State lives in static fields that the
 * static helpers share, and freshApp resets it before every test.
 */
package com.taltator.rbpm.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.drugalert.DrugAlertActivity;
import com.taltator.rbpm.packet.BpRecord;
import com.taltator.rbpm.stubs.MeterStandIn;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.usercent.UserCenterActivity;
import com.taltator.rbpm.util.Preferences;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Jobs J2, J9-J12: tab host, a reading from the meter, home screen, sync, level legend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterStandIn.class)
public class BloodPressJobsTest {
    /**
     * Every data source the media player was given during this test, in order.
     */
    static final List<DataSource> played = new ArrayList<>();
    /**
     * Threads that existed before the app started; settle ignores them.
     */
    static Set<Thread> before;
    static Application app;
    static DatabaseHelper2 db;
    static MainActivity main;
    static BloodPressActivity home;

    /** A fresh app: singletons bound to this test's context, server seed data, one saved user. */
    @Before
    public void setUp() {
        // Account 1001 at level 1 is the default; a test may call freshApp again with other values
        // before launching.
        freshApp(1001, 1);
    }

    static void freshApp(int userId, int level) {
        app = AppState.fresh();
        played.clear();
        // Records each source and reports a 100 ms duration with no preparation delay, so sounds
        // finish quickly and playback can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        db = AppState.saveUser("user" + userId, userId, level);
        // Taken after the app reset, so only threads started later count as the app's work.
        before = new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Starts the tab host as SplashScreen does and waits for the start-up work. */
    static void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen is the activity the tab host created under the tag "tab1".
        home = (BloodPressActivity) main.getLocalActivityManager().getActivity("tab1");
        settle();
    }

    /** Runs the main looper until the app's own worker threads (unnamed) end or wait, like the BT listener. */
    static void settle() {
        // Deadline of 20 s, after which the test fails and prints the stuck thread's stack.
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread busy = null;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // Counts only new, live threads with the default "Thread-" name that are not
                // WAITING; a thread sleeping or blocked still counts as busy, while a listener
                // parked in wait does not.
                if (!before.contains(t) && t.isAlive() && t.getName().startsWith("Thread-")
                        && t.getState() != Thread.State.WAITING) {
                    busy = t;
                }
            }
            // Returns only when no such thread is busy and the looper is also idle, because
            // threads may post work back to the main thread.
            if (busy == null && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("the app's background work did not end: " + busy + " "
                        + (busy == null ? "" : java.util.Arrays.toString(busy.getStackTrace())));
            }
            try {
                // Gives background threads time to run between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    static int color(int id) {
        return ((TextView) home.findViewById(id)).getCurrentTextColor();
    }

    static int res(int colorId) {
        return app.getResources().getColor(colorId);
    }

    static DataSource sound(int rawId) {
        // Builds the same resource URI a player is given, so it can be compared with the recorded
        // sources.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + rawId);
    }

    static long addLocalReading(long time, int sys, int dia, int pulse) {
        // MAP is estimated as dia + (sys - dia) / 3 with integer division: 125/82 gives 82 + 14 =
        // 96. The returned id is later sent to the server as bpId.
        return db.addMeasurement(new BpRecord(time, time, sys, dia, pulse, dia + (sys - dia) / 3, 2.9f, "SN00000001"));
    }

    @Test
    public void tabHostOpensThreeTabsAndSwapsBackgrounds() {
        launch();
        TabHost host = (TabHost) main.findViewById(R.id.tabhost);
        TabWidget tabs = host.getTabWidget();
        assertEquals(3, tabs.getTabCount());
        int[][] backgrounds = {
            {R.drawable.guanli_press, R.drawable.usercent_unpress, R.drawable.notice_unpress},
            {R.drawable.usercent_press1, R.drawable.guanli_unpress, R.drawable.notice_unpress},
            {R.drawable.usercent_press1, R.drawable.usercent_unpress, R.drawable.notice_press}};
        Class<?>[] screens = {BloodPressActivity.class, UserCenterActivity.class, DrugAlertActivity.class};
        // Returns to tab 0 at the end, to check that the backgrounds swap back.
        for (int tab : new int[] {0, 1, 2, 0}) {
            host.setCurrentTab(tab);
            settle();
            // Tab n's activity is registered under the tag "tab(n+1)".
            assertTrue(screens[tab].isInstance(main.getLocalActivityManager().getActivity("tab" + (tab + 1))));
            for (int i = 0; i < 3; i++) {
                assertEquals("tab " + tab + " background " + i, backgrounds[tab][i],
                        shadowOf(tabs.getChildAt(i).getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void meterReadingIsSavedShownSpokenAndUploaded() throws Exception {
        launch();
        Calendar now = Calendar.getInstance();
        Calendar meterClock = Calendar.getInstance();
        // Sets the meter clock an hour behind, so the app must reset it.
        meterClock.add(Calendar.HOUR_OF_DAY, -1);

        MeterStandIn.Reply reply = MeterStandIn.measure(150, 95, 80, now, meterClock);
        settle();

        assertEquals("PWA1", reply.end);
        assertNotNull("the meter clock was an hour off", reply.clockSet);
        // The clock the app sent to the meter is within a minute of now.
        assertTrue(Math.abs(reply.clockSet.getTimeInMillis() - System.currentTimeMillis()) < 60000);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_new_bpt_left)));
        assertEquals("150", text(R.id.bsSystolicText));
        assertEquals("95", text(R.id.bsDiastolicText));
        assertEquals("80", text(R.id.bsPulseText));
        // The gap is systolic minus diastolic: 150 - 95 = 55.
        assertEquals("55", text(R.id.bpGapText));
        Dialog advice = ShadowDialog.getLatestDialog();
        assertTrue(advice.isShowing());
        assertEquals(app.getString(R.string.bp_warning_4) + app.getString(R.string.bp_maiyacia_normal),
                ((TextView) advice.findViewById(R.id.bpPluseTV)).getText().toString());
        // icon 3 flashed (the flash ends by hiding it again), no other icon
        assertEquals(1, shadowOf((View) home.findViewById(R.id.image_level_3)).getAnimations().size());
        assertEquals(0, shadowOf((View) home.findViewById(R.id.image_level_5)).getAnimations().size());
        // The flash on icon 3 ends by hiding it again.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.image_level_3).getVisibility());
        assertTrue(played.contains(sound(R.raw.xinlv)));
        assertTrue(played.contains(sound(R.raw.chime)));
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        // A two-entry vibration pattern.
        assertEquals(2, shadowOf(vibrator).getPattern().length);

        List<Map<String, String>> uploads = ServerStandIn.shared().sent("addBP");
        assertEquals(1, uploads.size());
        assertEquals("150", uploads.get(0).get("sys"));
        assertEquals("95", uploads.get(0).get("dia"));
        assertEquals("80", uploads.get(0).get("pul"));
        assertEquals("SN00000001", uploads.get(0).get("snNumber"));
        assertEquals("UA-767PBT", uploads.get(0).get("deviceInfo"));
        // The reading was marked uploaded after the server accepted it.
        assertTrue("marked uploaded", db.getUnuploadedBp().isEmpty());
        advice.findViewById(R.id.bpPluseBtn).performClick();
        // The advice dialog's button closes it.
        assertTrue(!advice.isShowing());
    }

    @Test
    public void meterSocketIsClosedAfterTheReading() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A shadow server socket, on the meter's service UUID, returns a socket already connected
        // to the given remote device.
        BluetoothSocket socket = shadowOf(adapter.listenUsingInsecureRfcommWithServiceRecord("meter", MeterStandIn.SPP))
                .deviceConnected(adapter.getRemoteDevice("00:09:1F:80:76:70"));
        socket.connect();
        Calendar now = Calendar.getInstance();
        // A meter packet fed into the input stream before the manager reads it.
        shadowOf(socket).getInputStreamFeeder().write(MeterStandIn.packet(120, 80, 70, now, now));
        new BluetoothBpManager(app).manageConnectedSocket(socket);
        settle();
        // The manager closes the socket once the reading is handled.
        assertFalse(socket.isConnected());
    }

    @Test
    public void homeOpensWithoutASavedUser() {
        // With no saved user, the home screen still opens and falls back to the first spinner
        // entry.
        db.deleteUserInfo();
        home = Robolectric.buildActivity(BloodPressActivity.class).setup().get();
        settle();
        assertEquals(app.getString(R.string.t_self), ((Spinner) home.findViewById(R.id.bloodPressSpinner)).getAdapter().getItem(0));
    }

    @Test
    public void homeShowsLatestReadingOfTheMemberAndSpinnerSwitches() {
        // A level-3 account, whose two members' readings come from the server seed data at
        // start-up.
        freshApp(1002, 3);
        launch();
        // member 0 of account 1002 (from the server at start-up)
        assertEquals("121", text(R.id.bsSystolicText));
        assertEquals("79", text(R.id.bsDiastolicText));
        assertEquals("70", text(R.id.bsPulseText));
        // A systolic of 121 is drawn in yellow.
        assertEquals(res(R.color.yellow), color(R.id.bsSystolicText));
        Spinner spinner = (Spinner) home.findViewById(R.id.bloodPressSpinner);
        assertEquals(app.getString(R.string.t_other), spinner.getAdapter().getItem(1));

        home.findViewById(R.id.message_iv_layout).performClick();
        // Selecting position 1 switches to the other member and loads that member's latest
        // reading.
        spinner.setSelection(1);
        settle();
        assertEquals("149", text(R.id.bsSystolicText));
        assertEquals("94", text(R.id.bsDiastolicText));
        assertEquals("76", text(R.id.bsPulseText));
        assertEquals("55", text(R.id.bpGapText));
        assertEquals(res(R.color.orange), color(R.id.bsSystolicText));
        assertEquals(res(R.color.orange), color(R.id.bsDiastolicText));
        assertEquals(res(R.color.yellow), color(R.id.bsPulseText));
        // The level label shows the reading's time formatted in the device's time zone.
        assertEquals(new SimpleDateFormat("MM/dd  HH:mm").format(new Date(1797106500000L)), text(R.id.bpLevelText));
        // The spinner choice is saved as the stored user type.
        assertEquals(1, db.getUserInfo().getUserType());
    }

    @Test
    public void startupAndManualSyncBringServerReadingsAndUploadUnsent() {
        // A local reading from an hour ago that has not been sent yet; start-up uploads it.
        long unsent = addLocalReading(System.currentTimeMillis() - 3600000L, 125, 82, 70);
        launch();
        // The account price is fetched from the server at start-up and stored in preferences.
        assertEquals("30.00", Preferences.getInstance(app).getString("GetMutilAcountPrice", ""));
        assertEquals(String.valueOf(unsent), ServerStandIn.shared().sent("addBP").get(0).get("bpId"));
        assertTrue(db.getUnuploadedBp().isEmpty());
        // Start-up runs one sync.
        assertEquals(1, ServerStandIn.shared().sent("synDataInfo").size());
        assertEquals("125", text(R.id.bsSystolicText));

        long newer = System.currentTimeMillis() - 60000L;
        // A newer server reading for member type 0, which only a new sync can fetch.
        ServerStandIn.shared().put("readings", Map.of("userId", "1001", "familyType", "0",
                "mTime", String.valueOf(newer), "sys", "133", "dia", "88", "pul", "75", "map", "103"));
        home.findViewById(R.id.message_iv_layout).performClick();
        // The manual sync runs only after the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, ServerStandIn.shared().sent("synDataInfo").size());
        assertEquals("133", text(R.id.bsSystolicText));
        assertEquals("88", text(R.id.bsDiastolicText));
        // The toast shown after a manual sync succeeds.
        assertEquals("更新成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legendOpensWithLastLevelAndFlashesRecentOne() {
        addLocalReading(System.currentTimeMillis(), 150, 95, 80);
        launch();
        home.findViewById(R.id.open_map_layout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ColorDefinActivity.class.getName(), intent.getComponent().getClassName());
        // A 150/95 reading is passed to the legend as level 4.
        assertEquals(4, intent.getIntExtra("BPLEVEL", -1));

        ColorDefinActivity legend = Robolectric.buildActivity(ColorDefinActivity.class, intent).setup().get();
        for (int id : new int[] {R.id.level_1_layout, R.id.level_2_layout, R.id.level_3_layout,
                R.id.level_4_layout, R.id.level_5_layout, R.id.level_6_layout}) {
            assertEquals(View.VISIBLE, legend.findViewById(id).getVisibility());
        }
        View flashing = legend.findViewById(R.id.level_4_level_ico);
        // The legend flashes only the passed level's icon, with a single animation.
        assertEquals(1, shadowOf(flashing).getAnimations().size());
        assertNotNull(flashing.getBackground());
        assertEquals(0, shadowOf((View) legend.findViewById(R.id.level_3_level_ico)).getAnimations().size());
        legend.findViewById(R.id.ColorDefinFinishBtn).performClick();
        assertTrue(legend.isFinishing());

        // an old reading gives its level without flashing
        intent.putExtra("recentBPDate", System.currentTimeMillis() - 3600000L);
        legend = Robolectric.buildActivity(ColorDefinActivity.class, intent).setup().get();
        assertEquals(0, shadowOf((View) legend.findViewById(R.id.level_4_level_ico)).getAnimations().size());
    }
}
