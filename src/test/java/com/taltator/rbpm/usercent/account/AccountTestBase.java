package com.taltator.rbpm.usercent.account;

import static com.taltator.rbpm.testing.AppState.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.usercent.UserLoginActivity;
import com.taltator.rbpm.util.Preferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the account job tests: a fresh app state, the login screen, waiting on the server. */
public abstract class AccountTestBase {
    ServerStandIn server;

    @Before
    public void freshApp() throws Exception {
        AppState.fresh();
        server = ServerStandIn.shared();
    }

    static DatabaseHelper2 db() {
        return DatabaseHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    static Preferences prefs() {
        return Preferences.getInstance(RuntimeEnvironment.getApplication());
    }

    static UserLoginActivity loginScreen() {
        return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the next activity the given one starts, and checks its class. */
    static Intent started(Activity a, Class<?> expected) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        org.junit.Assert.assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Logs in by account on the login screen and returns the screen opened next. */
    static Intent loginByAccount(String name, String password, Class<?> next) {
        UserLoginActivity login = loginScreen();
        type(login, R.id.usernameEdit, name);
        type(login, R.id.userLoginPasswordEdit, password);
        login.findViewById(R.id.emergencyContact).performClick();
        return started(login, next);
    }

    /** Waits for a message dialog, closes it and returns its message. */
    static String dialogMessage() {
        // the progress dialog is an AlertDialog too: wait for the message dialog after it
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }
}
