package com.taltator.rbpm.usercent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.usercent.UrgentContactActivity;
import com.taltator.rbpm.usercent.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J3 login by account, J4 login by phone, and the errors the login screen checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void accountLoginSavesUserAndOpensUrgentContact() {
        loginByAccount("zhangwei", "123456", UrgentContactActivity.class);
        Setting user = db().getUserInfo();
        assertEquals("zhangwei", user.getUserName());
        assertEquals(1001, user.getUserServerId());
        assertEquals(1, user.getUserLevel());
        assertEquals("zhangwei", prefs().getString("usernameSavekey", ""));
        assertEquals("123456", server.sent("login").get(0).get("password"));
    }

    @Test
    public void phoneLoginOpensTabHost() {
        UserLoginActivity login = loginScreen();
        TextView mode = login.findViewById(R.id.forgotPasswordText);
        // Switching to phone mode changes the label to the switch-back text and hides the password
        // field as INVISIBLE, so it keeps its place. The phone login view appears in its place.
        mode.performClick();
        assertEquals(login.getString(R.string.changeToAcountLogin), mode.getText().toString());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.userLoginPasswordEdit).getVisibility());
        View phoneLogin = login.findViewById(R.id.scanResultView);
        assertEquals(View.VISIBLE, phoneLogin.getVisibility());
        type(login, R.id.usernameEdit, "13600000011");
        // Phone login goes straight to the tab host rather than the urgent contact screen. The
        // saved user, its type, the father name and the phone-login flag all come back from this
        // one request.
        phoneLogin.performClick();
        started(login, MainActivity.class);
        Setting user = db().getUserInfo();
        assertEquals(1002, user.getUserServerId());
        assertEquals(1, user.getUserType()); // the father of account 1002
        assertEquals("李建国", prefs().getString("savefathername", ""));
        assertTrue(prefs().getBoolean("IsUserPhoneLogin"));
    }

    @Test
    public void accountErrorsShowTheirMessages() {
        UserLoginActivity login = loginScreen();
        type(login, R.id.usernameEdit, "nobody");
        type(login, R.id.userLoginPasswordEdit, "123456");
        login.findViewById(R.id.emergencyContact).performClick();
        // An unknown name and a wrong password each reach the server, and each comes back as a
        // dialog message.
        assertEquals(login.getString(R.string.login_username_not_exit_message), dialogMessage());

        login = loginScreen();
        type(login, R.id.usernameEdit, "zhangwei");
        type(login, R.id.userLoginPasswordEdit, "654321");
        login.findViewById(R.id.emergencyContact).performClick();
        assertEquals(login.getString(R.string.login_password_error_message), dialogMessage());

        // A name with a space, and an empty password on this new screen, is refused before any
        // request is made. That is why only two login requests are recorded.
        login = loginScreen();
        type(login, R.id.usernameEdit, "zhang wei");
        login.findViewById(R.id.emergencyContact).performClick();
        assertEquals(login.getString(R.string.username_error_str), dialogMessage());
        assertEquals(2, server.sent("login").size());
        // None of the three attempts saves a user or opens another screen.
        assertNull(db().getUserInfo());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneErrorsShowTheirMessages() {
        UserLoginActivity login = loginScreen();
        login.findViewById(R.id.forgotPasswordText).performClick();
        type(login, R.id.usernameEdit, "13111111111");
        login.findViewById(R.id.scanResultView).performClick();
        assertEquals(login.getString(R.string.phone_is_not_exit), dialogMessage());

        // The same screen stays in phone mode, so the second number needs no switch. It fails the
        // screen's own phone check, and only the first number's request is recorded.
        type(login, R.id.usernameEdit, "2360000001");
        login.findViewById(R.id.scanResultView).performClick();
        assertEquals(login.getString(R.string.phone_error_str), dialogMessage());
        assertEquals(1, server.sent("loginByPhone").size());
        assertNull(db().getUserInfo());
    }

    @Test
    public void noNetworkSendsNothing() {
        // Clearing the active network info makes the connectivity manager report no network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        UserLoginActivity login = loginScreen();
        type(login, R.id.usernameEdit, "zhangwei");
        type(login, R.id.userLoginPasswordEdit, "123456");
        login.findViewById(R.id.emergencyContact).performClick();
        assertEquals(login.getString(R.string.network_is_unavailabe_str), ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion can only pass on a toast raised by the scan
        // click.
        ShadowToast.reset();
        login.findViewById(R.id.toQrScan).performClick();
        assertEquals(login.getString(R.string.network_is_unavailabe_str), ShadowToast.getTextOfLatestToast());
        // Neither click opens a screen or sends a login request.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(server.sent("login").isEmpty());
    }
}
