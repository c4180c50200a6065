/*
 * Shows the blood pressure test alert. After checking that a user is stored, it wakes the screen,
 * shows over the lock screen, and plays a sound, vibrates or does both according to the
 * DrugAlertSetting preference. It then asks DrugAlarmScheduler to set the test alarm again. When
 * the dismiss button is tapped, StopAlarmListener stops the static player and the vibrator field
 * and then finishes the activity.
 */
package com.taltator.rbpm.usercent.bpalert;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.drugalert.DrugAlarmScheduler;
import com.taltator.rbpm.util.Preferences;

/**
 * Activity that notifies the user when a blood pressure test alert goes off
 */
public class BPAlertNotifActivity extends Activity {   
   
	DatabaseHelper2 userManager = null;      
    /**
     * Static so StopAlarmListener can reach it through the class; each new alert releases it
     * and puts its own player in its place.
     */
    static MediaPlayer alarmPlayer = null; 
    Vibrator vibrator = null;
    private TextView messageView;
    private Button stopButton; 
    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userManager = DatabaseHelper2.getInstance(this);
    	// With no stored user the alert closes at once, matching the check in BPTestAlertReceiver.
    	if(userManager.getUserInfo() == null){
    		finish();
    		return;
    	}

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    	
        setContentView(R.layout.drugalert_2);
        Preferences pref = Preferences.getInstance(this);
        // DrugAlertSetting picks the output: 0 plays sound only, 1 plays sound and vibrates, and 2
        // only vibrates, as the two checks below decide.
        int drugAlertType  = pref.getInt("DrugAlertSetting", 0);
        
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wk = pm.newWakeLock(  PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP , "bright");
        wk.acquire();
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.disableKeyguard();  
        
        messageView = (TextView)findViewById(R.id.messageView);
        stopButton = (Button)findViewById(R.id.dismissButton);
    	
        Log.i("DrugAlert", "drugAlertType:" + drugAlertType);       

            // Releasing the previous player first means a new alert replaces one still held in the
            // static field.
            if (alarmPlayer != null) alarmPlayer.release();
            alarmPlayer = MediaPlayer.create(this, R.raw.drug_alert);
           if(drugAlertType !=2) alarmPlayer.start();
           
           messageView.setText(getText(R.string.test_message));
        
        // Alternating off/on durations in milliseconds, starting with a delay; the pattern lasts
        // 7050 ms with 2450 ms of vibration, and repeat index -1 plays it once.
        long [] pattern = {1000, 600, 800, 500, 1000,500,800,450,1000,400};
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);                      
        if(drugAlertType != 0) vibrator.vibrate(pattern, -1);       

        stopButton.setOnClickListener(new StopAlarmListener(this));
        DrugAlarmScheduler.setBPTestAlarm(getApplicationContext());
        kl.reenableKeyguard();  
        wk.release();
    }
 
    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();
    }//onPause

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
    }//onResume
  
}//BPAlertNotifActivity
