/*
 * Reacts to five broadcast actions for one BloodPressActivity, reading its login mode and
 * refreshing its views. A blood pressure update reloads the latest record with true and plays the
 * drug alert, but only when the login is not a phone login. New server data reloads the latest
 * record with false in every mode. A BPT event shows one of two toasts, chosen by the login mode.
 * The multi-account event switches the screen to its unregistered state.
 */
package com.taltator.rbpm.normal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.Logger;

final class BloodPressReceiver extends BroadcastReceiver {

    final BloodPressActivity activity;

    BloodPressReceiver(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 接受血压数据更新广播
        if (intent.getAction().equals("com.taltator.rbpm.normal.BPUpdateEvent")) {
            if (!this.activity.isPhoneLogin) {
                Logger.info(this.activity.logTag, " BP_UPATE_EVENT_FILTER broad case reciver");
                BloodPressActivity.showLatestRecord(this.activity, true);
                BloodPressActivity.playDrugAlert(this.activity);
            }
        }

        // 接受新数据更新广播
        if (intent.getAction().equals("com.taltator.rbpm.normal.GetServiceDataEvent")) {
            Logger.info(this.activity.logTag, " GET_NEW_DATA_EVENT_FILTER broad case reciver");
            BloodPressActivity.showLatestRecord(this.activity, false);
        }

        // 接受新PBT数据更新广播
        if (intent.getAction().equals("com.taltator.rbpm.normal.GetBptDataEvent")) {
            // This block and the next test the same action with opposite isPhoneLogin checks, so
            // exactly one of the two toasts appears for each such broadcast.
            if (!this.activity.isPhoneLogin) {
                Logger.info(this.activity.logTag, " GET_NEW_PBT_EVENT_FILTER broad case reciver");
                Toast.makeText(this.activity,
                        this.activity.getText(R.string.no_new_bpt_left), Toast.LENGTH_LONG)
                        .show();
            }
        }

        //接受新PBT数据更新广播 -- phone 
        if (intent.getAction().equals("com.taltator.rbpm.normal.GetBptDataEvent")) {
            if (this.activity.isPhoneLogin) {
                Toast.makeText(this.activity,
                        this.activity.getText(R.string.phone_no_bpt), Toast.LENGTH_LONG)
                        .show();
            }
        }
        // 接受用户账户数据更新广播
        if (intent
                .getAction()
                .equals(
                        "com.taltator.rbpm.normal.getMutilAcountEvent")) {

            Logger.info(this.activity.logTag, " GET_MUTIL_ACOUNT_EVENT_FILTER broad case reciver");
            BloodPressActivity.setUnregistered(this.activity);
            // Restores the first two spinner labels from the static defaults and then swaps the
            // mode image. Notifying the adapter last lets views bound to it pick up the changed
            // labels.
            BloodPressActivity.spinnerItems[0] = BloodPressActivity.firstItemLabel;
            BloodPressActivity.spinnerItems[1] = BloodPressActivity.secondItemLabel;
            this.activity.modeImage.setImageDrawable(this.activity
                    .getResources().getDrawable(
                            R.drawable.healthman));
            this.activity.spinnerAdapter
                    .notifyDataSetChanged();
        }
    }

}
