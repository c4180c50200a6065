/*
 * Login screen. On creation it asks the local database for stored user info. If some is found, it
 * starts MainActivity by explicit component and calls finish(). The rest of onCreate still runs
 * because there is no return. Setup fills the username and password from saved preferences, wires
 * the buttons to listeners that read this activity's fields, and shows the last user's avatar.
 * onActivityResult handles a QR scan that fills both fields and starts login, and a contact pick
 * that fills the username. sendWhat posts codes to LoginResultHandler.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.BitmapUtil;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.ServiceImpl;

public class UserLoginActivity extends Activity {
String logTag = "BloodPress";

EditText usernameEdit;
EditText passwordEdit;

private ImageView scanButton;

private ImageView accountLoginButton;

TextView loginModeText;
ImageView phoneLoginButton;
private ImageView avatarView;

DatabaseHelper2 userManager = null;
ServiceImpl dialogHelper;
Handler uiHandler = new LoginResultHandler(this);
Preferences prefs = null;
boolean phoneLogin = false;

/** Posts the given message code to the UI handler. */
void sendWhat(int what) {
    // A new Message carrying only the code goes through uiHandler. Handler.sendMessage may be
    // called from any thread.
    Message message = new Message();
    message.what = what;
    uiHandler.sendMessage(message);
}

/** Runs the login task on a background thread. */
final void startLoginTask() {
    // Each call starts a new thread running a new LoginTask. Nothing here stops two logins from
    // running at once.
    new Thread(new LoginTask(this)).start();
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode == 1) {
        // The scanner reports success with 1 and failure with -1.
        if (resultCode == 1) {
            // The scan text is expected to be two parts joined by one underscore: "name_pw" splits
            // into "name" and "pw". Any other count is rejected, such as three parts when the
            // password has its own underscore.
            String contents = intent.getExtras().getString("result");
            String[] accountLine = contents.split("_");
            if (accountLine.length == 2) {
                Toast.makeText(UserLoginActivity.this, "扫描成功!",
                        Toast.LENGTH_SHORT).show();
                String username = accountLine[0];
                String password = accountLine[1];
                usernameEdit.setText(username);
                passwordEdit.setText(password);
                // Login starts as soon as the fields are filled, without another tap.
                startLoginTask();
            } else {
                Toast.makeText(UserLoginActivity.this, "扫描出的二维码不符合要求！",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Only result codes 1 and -1 are handled for request 1. Any other code is ignored.
        if (resultCode == -1) {
            Toast.makeText(UserLoginActivity.this, "扫描失败", Toast.LENGTH_LONG).show();
        }
    } else if (requestCode == 2 && resultCode == RESULT_OK) {
        // managedQuery ties the cursor to this activity's lifecycle. Only the first row is read,
        // and HttpUtil.getContactPhone takes the number from it.
        Uri contactData = intent.getData();
        @SuppressWarnings("deprecation")
        Cursor c = managedQuery(contactData, null, null, null, null);
        c.moveToFirst();
        String phone = HttpUtil.getContactPhone(c, this);
        // Only numbers longer than 11 characters are trimmed, and only the first matching prefix
        // is removed. A 14-character number starting with "+86" loses 3 characters and keeps 11,
        // while an 11-character number stays as is.
        if (phone != null && phone.length() > 11) {
            if (phone.startsWith("+86")) {
                phone = phone.substring(3, phone.length());
            } else if (phone.startsWith("86")) {
                phone = phone.substring(2, phone.length());
            } else if (phone.startsWith("07951")) {
                phone = phone.substring(5, phone.length());
            }
        }
        usernameEdit.setText(phone);
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userManager = DatabaseHelper2.getInstance(this);
  
    // A missing MainActivity is only logged.
    if (userManager.getUserInfo() != null) {
        Logger.info(logTag, "sendMainAction action=" + "com.taltator.rbpm.normal.MainActivity");
        Intent mainIntent = new Intent();
        mainIntent.setComponent(new ComponentName("com.taltator.rbpm.normal", "com.taltator.rbpm.normal.MainActivity"));
        try {
            startActivity(mainIntent);
        } catch (ActivityNotFoundException e) {
            Log.e(logTag, "Error " + e.toString());
        }
        finish();
    } 
    // askIdentity is static, so this reset applies to every instance and to any code reading it.
    askIdentity = false;
    setContentView(R.layout.user_login);
    dialogHelper = ServiceImpl.getInstance(this);
    prefs = Preferences.getInstance(UserLoginActivity.this);
    
    // The username text box.
    usernameEdit = (EditText) findViewById(R.id.usernameEdit);

    // The password edit text.
    passwordEdit = (EditText) findViewById(R.id.userLoginPasswordEdit);
    loginModeText = (TextView) findViewById(R.id.forgotPasswordText);
    // An empty string is used whenever nothing was saved. The phone-derived username is not shown;
    // it is only handed to the mode toggle listener along with the saved username.
    String savedUsername = prefs.getString("usernameSavekey", "");
    String usernameFromPhone = prefs.getString("usernamefromphone", "");
    String savedPassword = prefs.getString("passwordSavekey", "");
    usernameEdit.setText(savedUsername);
    passwordEdit.setText(savedPassword);

    accountLoginButton = (ImageView) findViewById(R.id.emergencyContact);
    scanButton = (ImageView) findViewById(R.id.toQrScan);
    // The user's avatar.
    avatarView = (ImageView) findViewById(R.id.photoLogin);
    photoView = (ImageView) findViewById(R.id.userPhotoHubButton);
    phoneLoginButton = (ImageView) findViewById(R.id.scanResultView);

    accountLoginButton.setOnClickListener(new LoginClickListener(this));
    scanButton.setOnClickListener(new ScanCodeClickListener(this));
    phoneLoginButton.setOnClickListener(new ScanResultClickListener(this));

    // The listener receives both stored usernames now, so it works with the values read at
    // creation time.
    loginModeText.setOnClickListener(new LoginModeToggleListener(this, savedUsername, usernameFromPhone));
    ActivityStack.register(this);
    // Type and id identify the last user. An id of 0 skips the avatar and leaves the layout's
    // default image.
    int savedUserType = prefs.getInt("UserTypeSetting", 0);
 // Load the avatar of the last used user.
    long saveduserId = prefs.getLong("UserIdSetting");
    if (saveduserId != 0){
        // The file name is AppConfig.joinIds of type and id plus ".png". The long id is cast to
        // int first.
        String userId = AppConfig.joinIds(savedUserType, (int) saveduserId);
        String photoName = userId + ".png";
        Bitmap photo = BitmapUtil.loadPhoto(photoName);
        if (photo != null) {
            // A loaded photo is cropped to a circle before display.
            photo = BitmapUtil.cropToCircle(photo);
            avatarView.setImageBitmap(photo);
        } else {
            // With no saved photo, types 0, 1 and 2 each get their own default portrait. Any other
            // type leaves the view unchanged.
            switch (savedUserType) {
            case 0:
                avatarView.setImageDrawable(getResources().getDrawable(R.drawable.portrait_me));
                break;
            case 1:
                avatarView.setImageDrawable(getResources().getDrawable(R.drawable.portrait_dad));
                break;
            case 2:
                avatarView.setImageDrawable(getResources().getDrawable(R.drawable.portrait_mom));
                break;
            }
        }
    }
}

/**
 * This is shared across all instances of the screen and reset to false in onCreate.
 */
static boolean askIdentity = false;
ImageView photoView;

@Override
public void onDestroy() {
    super.onDestroy();
    ActivityStack.unregister(this);
}

}
