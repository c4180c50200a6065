/*
 * Checks the blood-pressure screen's sync button for an account with nothing new and for an
 * account the server does not know. It builds the app, launches it and waits with
 * BloodPressJobsTest's shared helpers. Each test compares the stored reading timestamps before and
 * after the tap, and the last toast shown.
 */
package com.taltator.rbpm.normal;

import static com.taltator.rbpm.normal.BloodPressJobsTest.db;
import static com.taltator.rbpm.normal.BloodPressJobsTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.stubs.MeterStandIn;
import com.taltator.rbpm.stubs.ServerStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The sync button's outcomes when there is nothing to bring in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterStandIn.class)
public class SyncRulesTest {

    private static void tapSyncButton() {
        android.view.View button = home.findViewById(R.id.synBPDataBtn);
        long t = SystemClock.uptimeMillis();
        // Sends a real down/up pair 50 ms apart at (300, 400) instead of performClick, so the
        // button's touch handling runs; the shared settle step then precedes the asserts.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 400, 0));
        BloodPressJobsTest.settle();
    }

    @Test
    public void serverWithNothingNewLeavesReadingsAndSaysUpToDate() {
        BloodPressJobsTest.freshApp(1001, 1);
        BloodPressJobsTest.launch();
        String times = db.getBpTimestamps(1001);

        tapSyncButton();
        // The server gets two reads and one write, yet the stored timestamp string stays exactly
        // as it was.
        assertEquals(2, ServerStandIn.shared().sent("getSynDataInfo").size());
        assertEquals(1, ServerStandIn.shared().sent("synDataInfo").size());
        assertEquals(times, db.getBpTimestamps(1001));
        assertEquals("数据已是最新的了！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSyncSaysFailedNotUpToDate() {
        BloodPressJobsTest.freshApp(4242, 1); // an account the server does not know: replies "0"
        BloodPressJobsTest.launch();

        tapSyncButton();
        assertEquals("", db.getBpTimestamps(4242));
        assertEquals("数据同步失败！", ShadowToast.getTextOfLatestToast());
        // showedToast checks every toast shown, not only the last, so this proves the up-to-date
        // message never appeared.
        assertFalse(ShadowToast.showedToast("数据已是最新的了！"));
    }
}
