/*
 * Main blood-pressure screen. onCreate wires the views and registers a receiver for four broadcast
 * actions. It then loads the saved user setting from DatabaseHelper2 to pick the spinner labels
 * and the logged-in state, starts the Bluetooth manager, and schedules the report and drug alarms.
 * The static helpers take the activity as a parameter instead of using this. showLatestRecord
 * reads the newest record for patientId and selectedIndex, fills the value fields, and stores the
 * level and time in the static lastBpLevel and lastRecordDate. A draggable sync button saves its
 * position in preferences and starts a sync thread when tapped.
 */
package com.taltator.rbpm.normal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.drugalert.DrugAlarmScheduler;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.packet.BpRecord;
import com.taltator.rbpm.session.SessionManager;
import com.taltator.rbpm.usercent.report.ReportAlarmScheduler;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.PressureUtils;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.ServiceImpl;
import com.taltator.rbpm.util.TimedFlag;
import com.taltator.rbpm.util.VoicePlayer;

public class BloodPressActivity extends Activity implements View.OnTouchListener {
    /**
     * Set in onCreate from the t_self and t_other strings. They serve as spinner labels while the
     * user is not logged in, and as the user-type name in the switch-user alert.
     */
    static String firstItemLabel;
    static String secondItemLabel;
    /**
     * Static handle to the draggable sync button. Its left and top margins are saved under
     * SynDataBtnX and SynDataBtnY and restored in onCreate.
     */
    private static ImageView synDataButton;
    ServiceImpl syncManager;
    String logTag = "BloodPress";
    TextView systolicText = null;
    TextView diastolicText = null;
    TextView pulseText = null;
    TextView gapText = null;
    TextView levelText = null;
    PowerManager.WakeLock wakeLock;
    Preferences prefs = null;
    DatabaseHelper2 recordDao = null;
    private ImageView progressBtn = null;
    Spinner spinner;
    ArrayAdapter spinnerAdapter;
    /**
     * User type from the saved setting, 0 when there is none. It selects the record in
     * showLatestRecord and the initial spinner entry, and 0 picks firstItemLabel in the
     * switch-user alert.
     */
    int selectedIndex = 0;
    PressureUtils levelHelper = null;
    /**
     * Used for the double-press exit in onKeyDown: the first back press starts the flag, and a
     * second press while it is busy finishes the activity.
     */
    TimedFlag exitGuard = new TimedFlag();
    Dialog alertDialog = null;
    BluetoothBpManager bluetoothManager = null;
    ImageView imageViewLevel1 = null;
    ImageView imageViewLevel2 = null;
    ImageView imageViewLevel3 = null;
    ImageView imageViewLevel5 = null;
    ImageView imageViewLevel6 = null;
    VoicePlayer voiceAlerter;
    /**
     * Decided in onCreate: true when there is no saved setting or the user level is neither 1 nor
     * 2.
     */
    boolean isUnregistered;
    long patientId;
    /**
     * A single alpha fade from opaque to transparent, configured and reused by every
     * showLatestRecord call that alerts.
     */
    Animation animation = new AlphaAnimation(1, 0);
    private LinearLayout openMapLayout;
    private LinearLayout recordLayout;
    private int screenWidth;
    private int screenHeight;
    /**
     * Difference between the raw touch point and the button's margins at ACTION_DOWN. Each move
     * subtracts it, so the same point of the button stays under the finger.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    /**
     * Margins at ACTION_DOWN. ACTION_UP compares them with the final margins to tell a drag from a
     * tap.
     */
    float startLeftMargin;
    float startTopMargin;
    SessionManager sessionManager;
    ImageView modeImage = null;
    /**
     * 0 means voice prompts are on. It is re-read from preferences on each alert, and onDestroy
     * releases the player only while it is 0.
     */
    public int voiceAlertSetting = 0;
    boolean isPhoneLogin = false;
    /**
     * Static label array backing the spinner adapter. onCreate replaces it with a fresh two-item
     * array, then may overwrite both entries with login labels.
     */
    public static String[] spinnerItems = null;

    /**
     * -1 when there is no record or when systolic or diastolic is not positive; otherwise the base
     * level from PressureUtils.
     */
    static int lastBpLevel;
    static long lastRecordDate;
    private DisplayMetrics dm;

    /**
     * Both are built with this activity at construction time, before onCreate runs.
     */
    BroadcastReceiver receiver = new BloodPressReceiver(this);
    Handler handler = new BloodPressHandler(this);

    /**
     * Lets code that holds only the activity post a bare message code to its handler.
     */
    static void sendHandlerMessage(BloodPressActivity activity, int what) {
        Message message = new Message();
        message.what = what;
        activity.handler.sendMessage(message);
    }

    /**
     * 显示最近一次血压记录，withAlert为true时弹出评估对话框、闪烁对应级别并语音播报
     */
    static void showLatestRecord(BloodPressActivity activity, boolean withAlert) {
        // A null record clears only the date line and the level. The systolic, diastolic and pulse
        // fields keep whatever they showed before.
        BpRecord record = activity.recordDao.getLastBpRecord(activity.patientId, activity.selectedIndex);
        if (record == null) {
            Logger.info(activity.logTag, "  localBPRecord is null ");
            activity.levelText.setText("");
            lastBpLevel = -1;
        } else {
            int systolic = record.getSystolic();
            int diastolic = record.getDiastolic();
            int pulse = record.getPulse();
            // Only positive values overwrite the text, so a zero pulse leaves the previous pulse
            // on screen.
            if (systolic > 0) {
                activity.systolicText.setText("" + systolic);
            }
            if (diastolic > 0) {
                activity.diastolicText.setText("" + diastolic);
            }
            if (pulse > 0) {
                activity.pulseText.setText("" + pulse);
            }
            // levelText shows the record's formatted time, not a level name.
            String dateText = HttpUtil.formatTime(record.getTime());
            // The second argument changes per measure: 3 for systolic, 1 for diastolic, 2 for
            // pulse, and 4 for the pulse-pressure gap.
            activity.systolicText.setTextColor(PressureUtils.getStatusColor(systolic, 3));
            activity.diastolicText.setTextColor(PressureUtils.getStatusColor(diastolic, 1));
            activity.pulseText.setTextColor(PressureUtils.getStatusColor(pulse, 2));
            // Pulse-pressure gap, for example 120/80 gives 40. It is computed even when one value
            // is zero.
            activity.gapText.setText("" + (systolic - diastolic));
            activity.gapText.setTextColor(PressureUtils.getStatusColor(systolic - diastolic, 4));
            activity.levelText.setText(dateText);
            activity.levelText.setTextColor(activity.getResources().getColor(2131099668));
            // Both values must be positive for a level and date to be kept; a record with
            // diastolic 0 yields -1 for both.
            if (systolic > 0 && diastolic > 0) {
                lastBpLevel = PressureUtils.getBaseBpLevel(systolic, diastolic);
                lastRecordDate = record.getTime();
            } else {
                lastBpLevel = -1;
                lastRecordDate = -1L;
            }
            if (withAlert) {
                // 弹出血压评估对话框
                try {
                    // One Dialog is reused. It is dismissed if it is still showing, created only
                    // the first time, and its content view is set again so the lookups below find
                    // the new views.
                    if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
                        activity.alertDialog.dismiss();
                    }
                    if (activity.alertDialog == null) {
                        activity.alertDialog = new Dialog(activity);
                    }
                    activity.alertDialog.setContentView(2130903047);
                    activity.alertDialog.setTitle(activity.getText(R.string.alert));
                    TextView adviceText = (TextView) activity.alertDialog.findViewById(2131427394);
                    Button closeButton = (Button) activity.alertDialog.findViewById(2131427395);
                    // Default texts. The level advice is replaced for combined levels 1 to 8. The
                    // gap advice is replaced below 20 or above 60, so 130/115 (gap 15) and 170/100
                    // (gap 70) get different texts, while 120/80 (gap 40) keeps the default.
                    String levelAdvice = activity.getText(2131165337).toString();
                    String gapAdvice = activity.getText(2131165348).toString();
                    switch (PressureUtils.getCombinedBpLevel(systolic, diastolic)) {
                        case 1:
                            levelAdvice = activity.getText(2131165338).toString();
                            break;
                        case 2:
                            levelAdvice = activity.getText(2131165339).toString();
                            break;
                        case 3:
                            levelAdvice = activity.getText(2131165340).toString();
                            break;
                        case 4:
                            levelAdvice = activity.getText(2131165341).toString();
                            break;
                        case 5:
                            levelAdvice = activity.getText(2131165342).toString();
                            break;
                        case 6:
                            levelAdvice = activity.getText(2131165343).toString();
                            break;
                        case 7:
                            levelAdvice = activity.getText(2131165344).toString();
                            break;
                        case 8:
                            levelAdvice = activity.getText(2131165345).toString();
                            break;
                        default:
                            break;
                    }
                    // 根据脉压差给出提示
                    if (systolic - diastolic < 20) {
                        gapAdvice = activity.getText(2131165346).toString();
                    } else if (systolic - diastolic > 60) {
                        gapAdvice = activity.getText(2131165347).toString();
                    }
                    // The dialog text is the level advice followed directly by the gap advice.
                    adviceText.setText(new StringBuilder(String.valueOf(levelAdvice)).append(gapAdvice).toString());
                    closeButton.setOnClickListener(new DismissClickListener(activity));
                    // The dialog is placed at the bottom centre, and the window alpha of 0.8 makes
                    // it partly transparent.
                    Window window = activity.alertDialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    attributes.alpha = 0.8F;
                    window.setAttributes(attributes);
                    activity.alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 闪烁对应的血压级别图标
                ImageView levelImage;
                // Maps the combined levels to the five icons. Levels 2 and 3 share the second
                // icon, and 4, 7, 8 and any other value fall to the third.
                switch (PressureUtils.getCombinedBpLevel(systolic, diastolic)) {
                    case 1:
                        levelImage = activity.imageViewLevel1;
                        break;
                    case 2:
                    case 3:
                        levelImage = activity.imageViewLevel2;
                        break;
                    case 4:
                    case 7:
                        levelImage = activity.imageViewLevel3;
                        break;
                    case 5:
                        levelImage = activity.imageViewLevel5;
                        break;
                    case 6:
                        levelImage = activity.imageViewLevel6;
                        break;
                    default:
                        levelImage = activity.imageViewLevel3;
                        break;
                }
                // 150 ms per fade with 30 reversed repeats gives 31 passes, about 4.65 seconds of
                // blinking. The icon is made visible first so the blink can be seen.
                activity.animation.setDuration(150L);
                activity.animation.setInterpolator(new LinearInterpolator());
                activity.animation.setRepeatCount(30);
                activity.animation.setRepeatMode(Animation.REVERSE);
                levelImage.setVisibility(View.VISIBLE);
                levelImage.setAnimation(activity.animation);
                activity.animation.start();
                activity.animation.setAnimationListener(new HideImageAnimationListener(activity, levelImage));
                // 语音播报
                activity.voiceAlertSetting = activity.prefs.getInt("IsVoiceAlertSettingKey", 0);
                if (activity.voiceAlertSetting == 0) {
                    activity.voiceAlerter.buildPrompts(systolic, diastolic, pulse);
                    activity.voiceAlerter.playPrompt(Integer.valueOf(0));
                }
            }
        }
    }

    /**
     * 按设置振动和/或播放提示音
     */
    static void playDrugAlert(BloodPressActivity activity) {
        // DrugAlertSetting, default 1. A value of 0 plays sound only, 2 vibrates only, and 1 or
        // any other value does both.
        int alertType = activity.prefs.getInt("DrugAlertSetting", 1);
        Logger.info("sevciePla", "bloodPressType: " + alertType);
        if (alertType != 0) {
            // Vibration pattern: wait 500 ms, then vibrate 500 ms; the -1 repeat index plays it
            // once.
            long[] pattern = {500L, 500L};
            ((Vibrator) activity.getSystemService(VIBRATOR_SERVICE)).vibrate(pattern, -1);
        }
        if (alertType != 2) {
            // A new player is created for each alert and releases itself when playback completes.
            MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), 2131034122);
            player.setLooping(false);
            player.setOnCompletionListener(mp -> mp.release());
            player.start();
        }
    }

    static void setUnregistered(BloodPressActivity activity) {
        activity.isUnregistered = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This digit font is applied to the gap, systolic, diastolic and pulse fields.
        final Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/bp_sys_dia.TTF");
        setContentView(R.layout.blood_press);
        gapText = (TextView) findViewById(R.id.bpGapText);
        openMapLayout = (LinearLayout) findViewById(R.id.open_map_layout);
        recordLayout = (LinearLayout) findViewById(R.id.message_iv_layout);
        gapText.setTypeface(mTypeface);
        // The receiver is registered before the views and DAO are assigned below; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taltator.rbpm.normal.GetServiceDataEvent");
        intentFilter.addAction("com.taltator.rbpm.normal.BPUpdateEvent");
        intentFilter.addAction("com.taltator.rbpm.normal.GetBptDataEvent");
        intentFilter.addAction("com.taltator.rbpm.normal.getMutilAcountEvent");
        registerReceiver(receiver, intentFilter);
        prefs = Preferences.getInstance(this);
        firstItemLabel = getResources().getString(R.string.t_self);
        secondItemLabel = getResources().getString(R.string.t_other);
        if (isUnregistered) {
            if (!spinnerItems[0].equals(firstItemLabel)
                    || !spinnerItems[1].equals(secondItemLabel)) {
                spinnerItems[0] = firstItemLabel;
                spinnerItems[1] = secondItemLabel;
                modeImage.setImageDrawable(getResources()
                        .getDrawable(R.drawable.no_login_btn));
                spinnerAdapter.notifyDataSetChanged();
            }
        }
        dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // 50 pixels are taken off the screen height, which narrows the bottom limit used when a
        // dragged button is clamped.
        screenHeight = dm.heightPixels - 50;
        voiceAlerter = VoicePlayer.getInstance(this);
        sessionManager = SessionManager.getInstance(this);
        isPhoneLogin = prefs.getBoolean("IsUserPhoneLogin");
        // A fresh array of the two plain labels; the login checks below may overwrite its entries.
        spinnerItems = new String[]{firstItemLabel, secondItemLabel};
        syncManager = ServiceImpl.getInstance(this);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Screen-bright wake lock. It is acquired in onResume and released in onPause, which keeps
        // the screen on while this screen is in the foreground.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, this.logTag);
        recordDao = DatabaseHelper2.getInstance(this);
        // 血压分级
        levelHelper = new PressureUtils(this);
        // Started here and stopped in onDestroy.
        bluetoothManager = new BluetoothBpManager(this);
        bluetoothManager.start();
        levelText = (TextView) findViewById(R.id.bpLevelText);
        systolicText = (TextView) findViewById(R.id.bsSystolicText);
        diastolicText = (TextView) findViewById(R.id.bsDiastolicText);
        pulseText = (TextView) findViewById(R.id.bsPulseText);
        imageViewLevel1 = (ImageView) findViewById(R.id.image_level_1);
        imageViewLevel2 = (ImageView) findViewById(R.id.image_level_2);
        imageViewLevel3 = (ImageView) findViewById(R.id.image_level_3);
        imageViewLevel5 = (ImageView) findViewById(R.id.image_level_5);
        imageViewLevel6 = (ImageView) findViewById(R.id.image_level_6);
        modeImage = (ImageView) findViewById(R.id.MODE_IMAGE_VIEW);
        synDataButton = (ImageView) findViewById(R.id.synBPDataBtn);
        synDataButton.setOnTouchListener(this);
        // 从缓存中取出同步按钮的X坐标和Y坐标
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) synDataButton
                .getLayoutParams();
        // Saved position, falling back to the margins from the layout. The negative right and
        // bottom margins let the view keep its size when the saved left or top margin pushes it
        // toward the far edge.
        int x = prefs.getInt("SynDataBtnX", lp.leftMargin);
        int y = prefs.getInt("SynDataBtnY", lp.topMargin);
        lp.leftMargin = x;
        lp.topMargin = y;
        //手动调节坐标，确保按钮能显示出来
        lp.rightMargin = -250;
        lp.bottomMargin = -250;
        synDataButton.setLayoutParams(lp);

        systolicText.setTypeface(mTypeface);
        diastolicText.setTypeface(mTypeface);
        pulseText.setTypeface(mTypeface);
        progressBtn = (ImageView) findViewById(R.id.sickCaseProgressBtn);

        int idSelect = -1;
        boolean isNewUserType = false;
        // Intent中带过来的切换用户信息
        Intent intent = this.getIntent();
        // An idSelect other than -1 is written as the user type before getUserInfo runs, so the
        // switched type is what ends up in selectedIndex.
        if (intent != null) {
            idSelect = intent.getIntExtra("idSelect", -1);
            if (idSelect != -1) {
                isNewUserType = true;
                recordDao.updateUserType(idSelect);
            }
        }
        // Reset here and settled by the login-level check below.
        isUnregistered = false;
        Setting setting = recordDao.getUserInfo();
        if (setting != null) {
            selectedIndex = setting.getUserType();
            patientId = setting.getUserServerId();
            // Without a saved setting, patientId stays 0 and selectedIndex stays 0.
            prefs.putLong("UserIdSetting", patientId);
        }
        // Both price flags are cleared on every creation of this screen.
        prefs.putBoolean("mutilAcountPriceIsZero", false);
        prefs.putBoolean("callExpertPriceIsZero", false);

        // Limit 1 or 2 counts as logged in. Both spinner entries then show the same logged-in
        // label. Without a saved setting the user counts as unregistered.
        if (setting != null && (setting.getUserLevel() == 2 || setting.getUserLevel() == 1)) {
            isUnregistered = false;
            spinnerItems[0] = getResources().getString(
                    R.string.t_bloodpress_has_login);
            spinnerItems[1] = getResources().getString(
                    R.string.t_bloodpress_has_login);
            modeImage
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.has_login_btn));
        } else {
            isUnregistered = true;
        }

        // A phone login changes the labels only for a logged-in user: both read t_dial and the
        // mode icon is hidden.
        if (isPhoneLogin) {
            if (!isUnregistered) {
                spinnerItems[0] = getResources()
                        .getString(R.string.t_dial);
                spinnerItems[1] = getResources()
                        .getString(R.string.t_dial);
                modeImage.setVisibility(View.INVISIBLE);
            }
        }
        spinner = (Spinner) findViewById(R.id.bloodPressSpinner);
        // The adapter wraps spinnerItems. Later changes to the array show up only after
        // notifyDataSetChanged.
        spinnerAdapter = new ArrayAdapter(this, R.layout.drop_down_list_item,
                spinnerItems);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new UserTypeSelectListener(this));
        spinner.setSelection(selectedIndex);
        // The spinner only shows the current user type; it is made neither clickable nor
        // focusable.
        spinner.setClickable(false);
        spinner.setFocusable(false);

        recordLayout.setOnClickListener(new SyncButtonListener(this));
        progressBtn.setOnClickListener(new ViewProgressClickListener(this));
        openMapLayout.setOnClickListener(new OpenColorDefinListener(this));

        // Number of user types stored for this patient. The switch-user alert needs more than one.
        int userCount = recordDao.countUserTypes(patientId);
        int isSelect = prefs.getInt(
                "IsIdSelectSetting", 0);

        /*
         * 警告用户的切换用户提醒
         */
        if (userCount > 1 && (!isNewUserType) && isSelect == 0
                && (!isPhoneLogin) && isUnregistered) {
            try {
                // The message is alert1, then the current type's label (self for index 0, other
                // otherwise), then alert2.
                String useType = selectedIndex == 0 ? firstItemLabel : secondItemLabel;
                StringBuilder b = new StringBuilder();
                b.append(getText(R.string.bp_user_type_alert1)).append(
                        useType);
                b.append(getText(R.string.bp_user_type_alert2));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(b.toString())
                        .setCancelable(false)
                        .setTitle(getText(R.string.alert))
                        .setPositiveButton(getText(R.string.ok),
                                new RetryClickListener(this))
                        .setNegativeButton(getText(R.string.close),
                                new CloseDialogListener(this));
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 拨号登录时给出提示
        if (isPhoneLogin) {
            Toast.makeText(this,
                    getText(R.string.toast_has_login_by_phone), Toast.LENGTH_LONG)
                    .show();
        }

        ActivityStack.register(this);

        // 检测更新
        if (prefs.getInt("IsGetNewApkSetting", 0) == 0) {
            UmengUpdateAgent.update(this);
        }

        // 设置生成报告的提醒
        ReportAlarmScheduler.setAlarm(this, ReportAlarmScheduler.nextReportMillis(), 1);

        // 同步数据
        levelHelper.syncBpData();
        // 服药提醒
        DrugAlarmScheduler.setUserNotificationAlarm(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the Bluetooth start, receiver registration and stack registration from onCreate.
        bluetoothManager.stop();
        unregisterReceiver(receiver);
        ActivityStack.unregister(this);
        // The voice player is released only when the last read voice setting was 0.
        if (voiceAlerter != null && voiceAlertSetting == 0) {
            voiceAlerter.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It finishes the activity only on a second press while
        // exitGuard is still busy; otherwise it shows the exit hint.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitGuard.isBusy()) {
                BloodPressActivity.this.finish();
            } else {
                Toast.makeText(getApplicationContext(),
                        getText(R.string.exit_alert), Toast.LENGTH_SHORT)
                        .show();
                exitGuard.startBusy();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pairs with the acquire in onResume.
        wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        wakeLock.acquire();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 同步按钮拖动事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used so the offsets do not shift as the view itself moves.
        int x = (int) (event.getRawX());
        int y = (int) (event.getRawY());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // For example, a left margin of 100 touched at raw x 130 gives an offset of 30; a
                // move to raw x 200 then sets the margin to 170.
                dragOffsetX = x - lParams.leftMargin;
                dragOffsetY = y - lParams.topMargin;
                //记录初始放下时的坐标
                startLeftMargin = lParams.leftMargin;
                startTopMargin = lParams.topMargin;
                synDataButton.setImageDrawable(getResources().getDrawable(R.drawable.working_one));
                break;
            case MotionEvent.ACTION_UP:
                synDataButton.setImageDrawable(getResources().getDrawable(R.drawable.working_zero));
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) v.getLayoutParams();
                //计算坐标移动的距离, 如果绝对值大于5，则认为是拖拽事件，否则，认为是触发同步血压数据
                float dx = Math.abs(startLeftMargin - lp2.leftMargin);
                float dy = Math.abs(startTopMargin - lp2.topMargin);
                if (dx > 5 || dy > 5) {
                    // The start margins are cleared after a drag.
                    startLeftMargin = 0f;
                    startTopMargin = 0f;

                    //如果距离屏幕边缘太小，就移动贴到边缘（太小的话就放不下按钮了）
                    if (lp2.leftMargin < -HttpUtil.dp2px(this, 28)) {
                        lp2.leftMargin = -HttpUtil.dp2px(this, 28);
                    }
                    if (lp2.topMargin < 8) {
                        lp2.topMargin = 8;
                    }
                    if (lp2.leftMargin > screenWidth - HttpUtil.dp2px(this, 23)) {
                        lp2.leftMargin = screenWidth - HttpUtil.dp2px(this, 23);
                    }
                    if (lp2.topMargin > screenHeight - HttpUtil.dp2px(this, 180)) {
                        lp2.topMargin = screenHeight - HttpUtil.dp2px(this, 180);
                    }

                    // 把同步血压按钮的坐标放到缓存中
                    prefs.putInt("SynDataBtnX", lp2.leftMargin);
                    prefs.putInt("SynDataBtnY", lp2.topMargin);

                    // 实现View移动
                    v.setLayoutParams(lp2);
                } else {
                    // 同步血压数据
                    // 同步数据,如果没有网络，就不执行同步操作
                    if (!HttpUtil.isNetworkAvailable(BloodPressActivity.this)) {
                        Logger.info(logTag, "no network, synBPData cancel");
                        Toast.makeText(BloodPressActivity.this, getResources().getText(R.string.t_no_network), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    }

                    // 开启新线程做数据同步
                    new Thread(new SyncBpDataTask(BloodPressActivity.this)).start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // The margins follow the finger minus the offset taken at ACTION_DOWN. The
                // negative right and bottom margins are set again on each move.
                lp1.leftMargin = x - dragOffsetX;
                lp1.topMargin = y - dragOffsetY;
                //手动调节坐标，确保按钮能显示出来
                lp1.rightMargin = -250;
                lp1.bottomMargin = -250;

                // 实现View移动
                v.setLayoutParams(lp1);
                break;
            default:
                break;
        }
        // Returning true for every action keeps the gesture with this view, so it receives the
        // move and up events.
        return true;
    }
}
