/*
 * Full-screen alarm shown when a medication reminder fires. onCreate finishes at once if
 * DatabaseHelper2 has no user info. Otherwise it shows over the lock screen, briefly wakes the
 * screen and disables the keyguard, plays a raw alarm sound and vibrates according to the
 * "DrugAlertSetting" preference, gives the close button to AlertNotifCloseListener and calls
 * DrugAlarmScheduler.setDrugAlarm. The wake lock and keyguard lock are both released before
 * onCreate returns. onDestroy releases the static player.
 */
package com.taltator.rbpm.drugalert;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.util.Preferences;

/**
 * 闹钟提醒界面行为
 */
public class AlertNotifActivity extends Activity {
    
    private TextView messageView;                        //显示信息
    
    private Button dismissButton;                        //关闭按钮
    
    /**
     * Static, so the player reference outlives this instance. The next alert releases the one
     * before it, and a closed screen releases it.
     */
    static MediaPlayer alarmPlayer =  null;
    Vibrator vibrator              =  null;
    
    private  DatabaseHelper2  drugDao  =  null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        drugDao              =   DatabaseHelper2.getInstance(this);
        // Without a user there is nothing to remind, so nothing else is set up and the screen
        // closes.
        if(drugDao.getUserInfo()==null){
        	this.finish();
        }
        else{
        	// show over the lock screen and dismiss the keyguard
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

            setContentView(R.layout.notification_alarm);
            // 0 gives sound only, 2 gives vibration only, and any other value, such as 1, gives
            // both (see the two checks below).
            int alarmSetting   =  Preferences.getInstance(this).getInt("DrugAlertSetting", 0);
            // Wake up the screen
            PowerManager pm             = 
             (PowerManager)getSystemService(Context.POWER_SERVICE);
            // Acquired only for the rest of onCreate and released at its end.
            PowerManager.WakeLock mWakelock = 
              pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            mWakelock.acquire();

            // Unlock the keyguard
            final KeyguardManager mKeyguardMgr = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            final KeyguardManager.KeyguardLock mLock = mKeyguardMgr.newKeyguardLock("unLock");
            mLock.disableKeyguard();

            this.messageView           =   (TextView)findViewById(R.id.mp_message);
            this.dismissButton         =   (Button)findViewById(R.id.mp_close);

            //播放闹钟音乐
            if(alarmPlayer!=null)
                alarmPlayer.release();
            // The player is created even when the setting is 2, so onDestroy has one to release.
            alarmPlayer                =   MediaPlayer.create(this, R.raw.alarm);
            if(alarmSetting!=2)
                alarmPlayer.start();
            messageView.setText(this.getText(R.string.drug_mp_default));
            
            // Values alternate between wait and vibrate in milliseconds, starting with a 1000 ms
            // wait. The whole pattern lasts 7950 ms.
            long[] pattern = { 1000, 600, 800, 500, 1000, 500, 800, 450, 1000, 300, 800, 200  };              //等待与振动时长交替
    
            vibrator                   =   (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            // A repeat index of -1 plays the pattern once instead of looping.
            if(alarmSetting!=0)
                vibrator.vibrate(pattern, -1);

            dismissButton.setOnClickListener(new AlertNotifCloseListener(this));
            
            // reset the alarm
            DrugAlarmScheduler.setDrugAlarm(this);

            // Both locks are undone here, so after onCreate only the window flags keep this screen
            // over the lock screen.
            mLock.reenableKeyguard();
            mWakelock.release();
        }
        
       
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player whether this instance created it or an earlier one did.
        if(alarmPlayer!=null)
            alarmPlayer.release();
        alarmPlayer                =   null;
    }
}
