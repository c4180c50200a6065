/*
 * Tests the scan-code login by playing both sides of the scanner. It draws a QR picture with
 * ZXing, taps the login screen's scan button and runs the scanner activity with a camera result.
 * It then hands the scanner's result code and intent back to the login screen. A picture holding
 * "wangfang_888888" fills the fields and logs in as that name. A blank picture ends in the failure
 * toast with no request.
 */
package com.taltator.rbpm.usercent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltator.google.zxing.MipcaActivityCapture;
import com.taltator.rbpm.R;
import com.taltator.rbpm.usercent.UrgentContactActivity;
import com.taltator.rbpm.usercent.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J5 scan-code login: scan button, a camera picture of a QR code, then the login with its text. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest extends AccountTestBase {

    /** A camera thumbnail holding the QR code of the text (white margin around it). */
    static Bitmap qrPicture(String text) throws Exception {
        // Each cell of the 160 by 160 matrix becomes one opaque black or white pixel in row-major
        // order. For example, cell (x=3, y=2) lands at index 2*160+3 = 323, so the bitmap has
        // exactly the matrix's size.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        int[] pixels = new int[160 * 160];
        for (int y = 0; y < 160; y++)
            for (int x = 0; x < 160; x++)
                pixels[y * 160 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        return Bitmap.createBitmap(pixels, 160, 160, Bitmap.Config.ARGB_8888);
    }

    /** Taps scan, lets the camera return the picture, and hands the scanner's result back to the login screen. */
    static void scan(UserLoginActivity login, Bitmap picture) {
        login.findViewById(R.id.toQrScan).performClick();
        // The scan button must start the scanner for a result. The request is kept so the
        // scanner's answer can be delivered back to it later.
        ShadowActivity.IntentForResult scanRequest = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scanRequest.intent.getComponent().getClassName());
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scanRequest.intent).setup().get();
        // The scanner in turn asks the camera for a picture, and the bitmap is returned in the
        // "data" extra, the way a capture without an output file returns its thumbnail.
        ShadowActivity.IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // Once it has decoded the picture the scanner finishes, leaving its result code and intent
        // on its shadow.
        assertTrue(capture.isFinishing());
        // Drops the starts recorded so far, so that started() later sees only what the login
        // screen opens after the scan result.
        shadowOf(login).clearNextStartedActivities(); // the scanner and camera starts
        shadowOf(login).receiveResult(scanRequest.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void scannedCodeFillsFieldsAndLogsIn() throws Exception {
        UserLoginActivity login = loginScreen();
        scan(login, qrPicture("wangfang_888888"));
        // On success the toast shows and the text after the underscore lands in the password
        // field. The part before it is then sent as the user name.
        assertEquals("扫描成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("888888", ((android.widget.EditText) login.findViewById(R.id.userLoginPasswordEdit)).getText().toString());
        started(login, UrgentContactActivity.class);
        assertEquals("wangfang", server.sent("login").get(0).get("userName"));
        assertEquals(1003, db().getUserInfo().getUserServerId());
    }

    @Test
    public void pictureWithoutCodeFails() {
        UserLoginActivity login = loginScreen();
        // A plain white bitmap holds no code, so the scan fails: a toast, no next screen and no
        // login request.
        Bitmap blank = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        scan(login, blank);
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(server.sent("login").isEmpty());
    }
}
