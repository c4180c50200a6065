/*
 * Alert screen that SingleReportChecker starts when the server reply holds reports. In onCreate it
 * shows over the lock screen, wakes and unlocks the device briefly, and plays a notification
 * sound. It also vibrates once and books the next monthly alarm. Its button is handled by
 * ReportNotifClickListener.
 */
package com.taltator.rbpm.usercent.report;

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

public class ReportNotifActivity extends Activity{
	
    private TextView messageView;
    private Button actionButton;
    /**
     * The player is static so a new instance can release the one left by an earlier instance
     * before creating its own.
     */
    static MediaPlayer mediaPlayer = null;
    
    Vibrator vibrator = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |  
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);  
        this.setContentView(R.layout.report_notif_retrieve_dialog);
        
        //PowerManager
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);        
        @SuppressWarnings("deprecation")
		PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,"bright");
        // The wake lock is released again at the end of onCreate, so it is held only while setup
        // runs.
        mWakelock.acquire();// 屏幕等待
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
        mKeyguardLock.disableKeyguard(); // 解锁
        
        messageView = (TextView)findViewById(R.id.mms_received_text);
        actionButton = (Button)findViewById(R.id.download_button);

        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this,R.raw.tick_notify);
        mediaPlayer.start();
        messageView.setText(this.getText(R.string.mms_not_downloaded_text));
        // Values alternate off and on in milliseconds, starting with a wait: 1000 off, 600 on, and
        // so on. That gives 2350 ms of vibration within 6550 ms, and a repeat of -1 plays the
        // pattern once.
        long[] pattern = {1000,600,800,500,1000,500,800,450,600,300}; // 停止 开启
        vibrator=(Vibrator) getSystemService(this.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern,-1);
       
        actionButton.setOnClickListener(new ReportNotifClickListener(this));        
        // Rebooks the receiver for 11:00 on the next 1st of a month, with the retry count reset to
        // 1.
        ReportAlarmScheduler.setAlarm(this, ReportAlarmScheduler.nextReportMillis(),1);
        // The keyguard is re-enabled before onCreate returns.
        mKeyguardLock.reenableKeyguard();
        mWakelock.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
