/*
 * Shows the colour legend for six blood-pressure levels. The starting intent supplies BPLEVEL and
 * recentBPDate; the icon for that level gets the level_ico background and blinks when the
 * measurement lies within three minutes of now. A finish button closes the screen, and the
 * activity is registered in ActivityStack from onCreate until onDestroy.
 */
package com.taltator.rbpm.normal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;

import java.util.Date;

public class ColorDefinActivity extends Activity {


    /**
     * -1 when the extra is missing and 0 when there is no intent; neither value, nor anything
     * outside 1 to 6, highlights an icon.
     */
    private int bpLevel;
    private ImageView level1Icon;
    private ImageView level2Icon;
    private ImageView level3Icon;
    private ImageView level4Icon;
    private ImageView level5Icon;
    private ImageView level6Icon;
    private LinearLayout level1Layout;
    private LinearLayout level2Layout;
    private LinearLayout level3Layout;
    private LinearLayout level4Layout;
    private LinearLayout level5Layout;
    private LinearLayout level6Layout;
    /**
     * Measurement time in epoch milliseconds, compared against new Date().getTime().
     */
    private long recentBpDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_defin_layout);

        level1Layout = (LinearLayout)findViewById(R.id.level_1_layout);
        level2Layout = (LinearLayout)findViewById(R.id.level_2_layout);
        level3Layout = (LinearLayout)findViewById(R.id.level_3_layout);
        level4Layout = (LinearLayout)findViewById(R.id.level_4_layout);
        level5Layout = (LinearLayout)findViewById(R.id.level_5_layout);
        level6Layout = (LinearLayout)findViewById(R.id.level_6_layout);
        level1Icon = (ImageView)findViewById(R.id.level_1_level_ico);
        level2Icon = (ImageView)findViewById(R.id.level_2_level_ico);
        level3Icon = (ImageView)findViewById(R.id.level_3_level_ico);
        level4Icon = (ImageView)findViewById(R.id.level_4_level_ico);
        level5Icon = (ImageView)findViewById(R.id.level_5_level_ico);
        level6Icon = (ImageView)findViewById(R.id.level_6_level_ico);

        Intent intent = this.getIntent();
        if (intent != null) {
            bpLevel = intent.getIntExtra("BPLEVEL", -1);
            recentBpDate = intent.getLongExtra("recentBPDate", -1);
        }
        // Each level from 1 to 6 marks its own icon; the returned flag is not used.
        switch (bpLevel) {
            case 1:
                highlightIfRecent(recentBpDate, level1Icon);
                break;
            case 2:
                highlightIfRecent(recentBpDate, level2Icon);
                break;
            case 3:
                highlightIfRecent(recentBpDate, level3Icon);
                break;
            case 4:
                highlightIfRecent(recentBpDate, level4Icon);
                break;
            case 5:
                highlightIfRecent(recentBpDate, level5Icon);
                break;
            case 6:
                highlightIfRecent(recentBpDate, level6Icon);
                break;
        }

        findViewById(R.id.ColorDefinFinishBtn).setOnClickListener(new FinishClickListener(this));
        ActivityStack.register(this);
    }

    /**
     * 最近一次测量在3分钟内时闪烁对应级别图标
     */
    private boolean highlightIfRecent(long recentBpDate, ImageView icon) {
        // The background is set whatever the time; only the blink depends on recency.
        boolean shouldShow = false;
        icon.setBackgroundResource(R.drawable.level_ico);
        // Values below 100 exclude the -1 default. The absolute difference also accepts times up
        // to three minutes in the future. The limit is 180000 ms: a record from 120000 ms ago
        // blinks, while one from 200000 ms ago only gets the background.
        if (recentBpDate >= 100 && Math.abs(recentBpDate - new Date().getTime())<1000* 60 *3) {
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(300);
            animation.setInterpolator(new LinearInterpolator());
            // 300 ms fades with 10 reversed repeats give 11 passes, about 3.3 seconds.
            animation.setRepeatCount(10);
            animation.setRepeatMode(Animation.REVERSE);
            icon.setAnimation(animation);

            animation.start();
            animation.setAnimationListener(new EmptyAnimationListener(this));
            shouldShow = true;
        }
        return shouldShow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate.
        ActivityStack.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
