/*
 * Settings screen with four on/off toggles, an alert-mode spinner and links to update check,
 * feedback, product, legal and about screens, plus logout and close. Each toggle is mirrored in an
 * int field, an image and a preference key. onCreate reads the keys into the fields and sets the
 * images, and onClick flips all three together. The spinner's selection comes from
 * "DrugAlertSetting" and changes go to DrugAlertSettingListener. The activity registers with
 * ActivityStack while alive and reports resume and pause to the analytics agent.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.PressureUtils;
import com.taltator.rbpm.util.ServiceImpl;

public class UserSettingActivity extends Activity implements View.OnClickListener {
/**
 * Each label's index is the spinner position. The alert-mode list has three entries, so positions
 * run 0 to 2.
 */
public static final String[] zoomModeNames = {"正常", "放大"};
public static final String[] alertModeNames = {"提示音", "提示音+震动","震动"};
private Spinner alertModeSpinner;

Preferences prefs = null;
DatabaseHelper2 userManager = null;
ServiceImpl dialogHelper;
private ImageView bluetoothToggle;

UmengUpdateListener updateListener;
private ImageView idSelectToggle;
private ImageView voiceToggle;
private ImageView midHighToggle;
private Handler updateHandler;

private TextView versionText;
PressureUtils settingsDialog = null;
/**
 * The update listener and result handler exist from construction on, before onCreate runs. The
 * four zero assignments repeat the field initialisers, which Java runs before this body.
 */
public UserSettingActivity() {
    updateListener = new UpdateCheckListener(this);
    updateHandler = new SettingsResultHandler(this);
    idSelectSetting = 0;
    voiceAlertSetting = 0;
    midHighAlertSetting = 0;
    bluetoothSetting = 0;
}

@Override
public void onClick(View v) {
    switch (v.getId()) {
    case R.id.himemItem:
        // The whole row opens the spinner's dropdown as if the spinner itself were tapped.
        alertModeSpinner.performClick();
        break;
    case R.id.textItem:
        // Each toggle follows one pattern. A stored 0 switches to the opened image, writes 1 and
        // sets the field to 1. Any other value switches to closed and writes 0. The field must
        // move with the preference because the next click reads the field, not the preference.
        if (voiceAlertSetting == 0) {
            voiceToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
            prefs.putInt("IsVoiceAlertSettingKey", 1);
            voiceAlertSetting = 1;
        } else {
            voiceToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
            prefs.putInt("IsVoiceAlertSettingKey", 0);
            voiceAlertSetting = 0;
        }
        break;
    case R.id.midHighToggle:
        if (midHighAlertSetting == 0) {
            midHighToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
            prefs.putInt("IsMidHighBPAlertSettingKey", 1);
            midHighAlertSetting = 1;
        } else {
            midHighToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
            prefs.putInt("IsMidHighBPAlertSettingKey", 0);
            midHighAlertSetting = 0;
        }
        break;
    case R.id.idSelectToggle:
        if (idSelectSetting == 0) {
            idSelectToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
            prefs.putInt("IsIdSelectSetting", 1);
            idSelectSetting = 1;
        } else {
            idSelectToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
            prefs.putInt("IsIdSelectSetting", 0);
            idSelectSetting = 0;
        }
        break;
    case R.id.btToggle:
        // The "isCloseBlueTooth" key holds 1 when the toggle shows the opened image.
        if (bluetoothSetting == 0) {
            bluetoothToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
            prefs.putInt("isCloseBlueTooth", 1);
            bluetoothSetting = 1;
        } else {
            bluetoothToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
            prefs.putInt("isCloseBlueTooth", 0);
            bluetoothSetting = 0;
        }
        break;
    case R.id.soft_update:
        // Updates are only checked when online. The listener is registered before forceUpdate so
        // that this check's result reaches UpdateCheckListener.
        if (!HttpUtil.isNetworkAvailable(UserSettingActivity.this)) {
            Toast.makeText(UserSettingActivity.this, getResources().getText(R.string.network_failure), Toast.LENGTH_SHORT).show();
        } else {
            UmengUpdateAgent.setUpdateListener(updateListener);
            UmengUpdateAgent.forceUpdate(UserSettingActivity.this);
        }
        break;
    case R.id.current_version:
        // Offline, this only shows the network-failure toast. Online, the click does nothing.
        if (!HttpUtil.isNetworkAvailable(UserSettingActivity.this)) {
            Toast.makeText(UserSettingActivity.this, getResources().getText(R.string.network_failure), Toast.LENGTH_SHORT).show();
        }
        break;
    case R.id.feedback_item:
        if (HttpUtil.isNetworkAvailable(UserSettingActivity.this)) {
            // The feedback screen opens only with a network connection.
            FeedbackAgent agent = new FeedbackAgent(this);
            agent.startFeedbackActivity();
        } else {
            Toast.makeText(UserSettingActivity.this, getResources().getText(R.string.network_failure), Toast.LENGTH_SHORT).show();
        }
        break;
    case R.id.basic_info:
        Intent proIntent = new Intent();
        proIntent.setClass(UserSettingActivity.this, ProductActivity.class);
        startActivity(proIntent);
        break;
    case R.id.terms_item:
        Intent intent = new Intent();
        intent.setClass(UserSettingActivity.this, LegalNoticesActivity.class);
        startActivity(intent);
        break;
    case R.id.privacy_item:
        Intent aboutIntent = new Intent();
        aboutIntent.setClass(UserSettingActivity.this, AboutMeActivity.class);
        startActivity(aboutIntent);
        break;
    case R.id.logout_item:
        // setCancelable(false) means back or an outside tap cannot dismiss the dialog. Only its
        // two buttons close it, and LogoutConfirmListener handles the confirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("退出登录后将退出程序，确定退出登录？").setCancelable(false).setTitle("提示")
                .setPositiveButton("确定", new LogoutConfirmListener(this))
                .setNegativeButton("取消", new DialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
        break;
    case R.id.close_house:
        finish();
        break;
    }

}

// Variables for settings.
int idSelectSetting = 0;
/**
 * Each field holds 0 or 1 and mirrors the preference key of its toggle. They must stay in step,
 * since clicks decide the new state from these fields alone.
 */
int voiceAlertSetting = 0;
int midHighAlertSetting = 0;
int bluetoothSetting = 0;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_setting);

    alertModeSpinner = (Spinner) findViewById(R.id.drugAlertSpin);
    voiceToggle = (ImageView) findViewById(R.id.textItem);
    idSelectToggle = (ImageView) findViewById(R.id.idSelectToggle);
    midHighToggle = (ImageView) findViewById(R.id.midHighToggle);
    versionText = (TextView) findViewById(R.id.version_text);
    bluetoothToggle = (ImageView) findViewById(R.id.btToggle);

    // Preferences must be ready before the toggle states below are read.
    prefs = Preferences.getInstance(this);
    userManager = DatabaseHelper2.getInstance(this);
    dialogHelper = ServiceImpl.getInstance(this);

    // Print version name.
    String versionName = HttpUtil.getVersionName(this);
    // Shows the version name returned by HttpUtil.getVersionName.
    versionText.setText(versionName);

    // Set toggles status.
    idSelectSetting = prefs.getInt("IsIdSelectSetting", 0);
    // A missing key reads as 0, so every toggle starts closed on a first run.
    voiceAlertSetting = prefs.getInt("IsVoiceAlertSettingKey", 0);
    midHighAlertSetting = prefs.getInt("IsMidHighBPAlertSettingKey", 0);
    bluetoothSetting = prefs.getInt("isCloseBlueTooth", 0);
    // The stored value is used as a spinner position, so it should stay within alertModeNames, 0
    // to 2.
    int alertModeSetting = prefs.getInt("DrugAlertSetting", 0);

    // The images are set from the loaded values so that the screen matches the stored settings
    // before any click.
    if (midHighAlertSetting == 0) {
        midHighToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
    } else {
        midHighToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
    }
    if (idSelectSetting == 0) {
        idSelectToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
    } else {
        idSelectToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
    }
    if (bluetoothSetting == 0) {
        bluetoothToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
    } else {
        bluetoothToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
    }
    if (voiceAlertSetting == 0) {
        voiceToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_closed));
    } else {
        voiceToggle.setImageDrawable(getResources().getDrawable(R.drawable.setting_item_opened));
    }

    
    ArrayAdapter<String> zoomAdapter;
    zoomAdapter = new ArrayAdapter<String>(this, R.layout.controller_mode_setting_item, zoomModeNames);
    zoomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    
    ArrayAdapter<String> alertModeAdapter = new ArrayAdapter<String>(this, R.layout.controller_mode_setting_item,
            alertModeNames);
    alertModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    alertModeSpinner.setAdapter(alertModeAdapter);
    // The listener is attached before the saved position is selected, so it can also receive that
    // initial selection.
    alertModeSpinner.setOnItemSelectedListener(new DrugAlertSettingListener(this));
    alertModeSpinner.setSelection(alertModeSetting);
    ArrayAdapter<String> zoomAdpter = new ArrayAdapter<String>(this, R.layout.controller_mode_setting_item, alertModeNames);
    zoomAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    // One onClick serves every row and toggle, and the view id picks the action.
    idSelectToggle.setOnClickListener(this);
    midHighToggle.setOnClickListener(this);
    findViewById(R.id.himemItem).setOnClickListener(this);
    findViewById(R.id.logout_item).setOnClickListener(this);
    findViewById(R.id.close_house).setOnClickListener(this);
    findViewById(R.id.idSelectToggle).setOnClickListener(this);
    findViewById(R.id.soft_update).setOnClickListener(this);
    findViewById(R.id.privacy_item).setOnClickListener(this);
    findViewById(R.id.feedback_item).setOnClickListener(this);
    findViewById(R.id.current_version).setOnClickListener(this);
    findViewById(R.id.basic_info).setOnClickListener(this);
    findViewById(R.id.textItem).setOnClickListener(this);
    findViewById(R.id.terms_item).setOnClickListener(this);
    findViewById(R.id.btToggle).setOnClickListener(this);

    // Unregistered in onDestroy, so ActivityStack only holds this screen while it exists.
    ActivityStack.register(this);

    settingsDialog = new PressureUtils(this);
}

@Override
protected void onDestroy() {
    super.onDestroy();
    ActivityStack.unregister(this);
}

/**
 * Resume and pause.
 */
@Override
public void onPause() {
    super.onPause();
    // Analytics is told about every pause and resume, which onPause and onResume keep in pairs.
    MobclickAgent.onPause(this);
}

@Override
public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
}

}
