package com.taltator.rbpm.usercent.account;

import static com.taltator.rbpm.testing.AppState.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.taltator.rbpm.R;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.usercent.IdSelectActivity;
import com.taltator.rbpm.usercent.UrgentContactActivity;
import com.taltator.rbpm.util.HttpUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J6 ID select and J7 urgent contact, reached through the account login. */
@RunWith(RobolectricTestRunner.class)
public class UrgentContactTest extends AccountTestBase {

    /** Opens the urgent contact screen the login (or ID select) started and waits for its getUserInfo load. */
    static UrgentContactActivity urgentScreen(Intent intent) {
        // setup() takes the activity through create, start and resume, which is where its load
        // begins.
        UrgentContactActivity screen = Robolectric.buildActivity(UrgentContactActivity.class, intent).setup().get();
        // The wait ends only when the latest dialog is a progress dialog that is no longer
        // showing. A message dialog or a still-open progress dialog keeps it waiting.
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof ProgressDialog && !d.isShowing();
        });
        return screen;
    }


    @Test
    public void familyChoiceOpensUrgentContactWhichGoesHomeWhenSet() {
        // This account's login opens ID select. Its family button then passes idSelect 1 on to the
        // urgent contact screen and finishes ID select.
        Intent idSelect = loginByAccount("lina", "abc123", IdSelectActivity.class); // level 3
        IdSelectActivity select = Robolectric.buildActivity(IdSelectActivity.class, idSelect).setup().get();
        select.findViewById(R.id.btn_alert_new_user_family).performClick();
        Intent urgent = started(select, UrgentContactActivity.class);
        assertEquals(1, urgent.getIntExtra("idSelect", -1));
        assertTrue(select.isFinishing());

        UrgentContactActivity screen = urgentScreen(urgent);
        // The family choice leaves the saved user with type 1.
        assertEquals(1, db().getUserInfo().getUserType());
        // lina's urgent phone is already on the server: straight to the tab host
        Intent home = started(screen, MainActivity.class);
        assertEquals(1, home.getIntExtra("idSelect", -1));
        assertEquals("紧急联系人已填写，转到主页！", ShadowToast.getTextOfLatestToast());
        // The user info request carries this account's server id as the string "1002".
        assertEquals("1002", server.sent("getUserInfo").get(0).get("userId"));
    }

    @Test
    public void validPhoneIsSavedAndOpensTabHost() {
        UrgentContactActivity screen = urgentScreen(loginByAccount("zhangwei", "123456", UrgentContactActivity.class));
        // Right after the load, a user without an urgent phone stays on the screen.
        assertNull(shadowOf(screen).getNextStartedActivity()); // no urgent phone yet: stays
        type(screen, R.id.txt_new_login_dailog_username, "13700000001");
        screen.findViewById(R.id.btn_new_login_contacs).performClick();
        started(screen, MainActivity.class);
        assertEquals("紧急联系人添加成功！", ShadowToast.getTextOfLatestToast());
        // The add request carries both the typed number and the logged-in user's id, 1001 for this
        // name as in the login test.
        assertEquals("13700000001", server.sent("addUrgentPhone").get(0).get("urgentPhone"));
        assertEquals("1001", server.sent("addUrgentPhone").get(0).get("userId"));
    }

    @Test
    public void skipOpensTabHost() {
        UrgentContactActivity screen = urgentScreen(loginByAccount("zhangwei", "123456", UrgentContactActivity.class));
        // The skip button goes home without sending any add request.
        screen.findViewById(R.id.btn_dialog_clear_account_textbox).performClick();
        started(screen, MainActivity.class);
        assertTrue(server.sent("addUrgentPhone").isEmpty());
    }

    @Test
    public void refusedPhones() throws Exception {
        UrgentContactActivity screen = urgentScreen(loginByAccount("zhangwei", "123456", UrgentContactActivity.class));
        // Ten digits fail the screen's phone check, so the dialog shows and no request is sent.
        type(screen, R.id.txt_new_login_dailog_username, "1370000000");
        screen.findViewById(R.id.btn_new_login_contacs).performClick();
        assertEquals(screen.getString(R.string.bp_input_inv_phone2), dialogMessage());
        assertTrue(server.sent("addUrgentPhone").isEmpty());

        // the server refuses the user's own number ("-2")
        type(screen, R.id.txt_new_login_dailog_username, "13800000001");
        screen.findViewById(R.id.btn_new_login_contacs).performClick();
        // The server's answer arrives off the main thread, so the test waits for its toast instead
        // of asserting at once.
        await(() -> "修改失败，你输入的紧急联系人号已存在！".equals(ShadowToast.getTextOfLatestToast()));

        // the request fails (server down): no success, the screen stays
        ReflectionHelpers.setStaticField(HttpUtil.class, "httpClient", null);
        server.stop();
        try {
            type(screen, R.id.txt_new_login_dailog_username, "13700000001");
            screen.findViewById(R.id.btn_new_login_contacs).performClick();
            await(() -> screen.getString(R.string.http_error_warning).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.start();
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click shows the no-network toast at once. The recorded add
        // requests then stay at one, the number the server refused; the attempt against the
        // stopped server was never recorded.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(screen, R.id.txt_new_login_dailog_username, "13700000001");
        screen.findViewById(R.id.btn_new_login_contacs).performClick();
        assertEquals(screen.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.sent("addUrgentPhone").size());
        // None of the failed attempts opens the tab host.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
