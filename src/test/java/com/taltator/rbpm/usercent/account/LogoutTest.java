/*
 * Walks one user from account login to logout and back to the login screen. After the login, a new
 * login screen finds the saved user, starts the tab host and finishes itself. On the settings
 * screen, the logout item opens a confirm dialog whose positive button removes the saved user,
 * empties the saved mini name and finishes settings. A login screen built after that stays open
 * and starts nothing.
 */
package com.taltator.rbpm.usercent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taltator.rbpm.R;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.usercent.UrgentContactActivity;
import com.taltator.rbpm.usercent.UserLoginActivity;
import com.taltator.rbpm.usercent.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J8 logout from the settings, and the login screen's skip while a user is saved. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AccountTestBase {

    @Test
    public void logoutRemovesUserAndNextLaunchShowsLogin() {
        loginByAccount("zhangwei", "123456", UrgentContactActivity.class);
        UserLoginActivity relaunch = loginScreen();
        started(relaunch, MainActivity.class); // a saved user skips the login screen
        assertTrue(relaunch.isFinishing());

        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.logout_item).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click queued on the main thread, so the removal is done before the
        // checks below.
        ShadowLooper.idleMainLooper();
        assertNull(db().getUserInfo());
        assertEquals("", prefs().getString("savemininame", "x"));
        assertTrue(settings.isFinishing());

        UserLoginActivity next = loginScreen();
        assertFalse(next.isFinishing());
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
