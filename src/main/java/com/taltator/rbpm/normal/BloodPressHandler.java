/*
 * Turns the codes 131 to 135 posted by the sync task into UI work on the handler's thread. 131
 * opens the activity's progress dialog with the wait and retrieving texts, and 132 closes it. 133
 * reloads the latest record and reports success, 134 reports that the data is already current, and
 * 135 reports a failed sync.
 */
package com.taltator.rbpm.normal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.taltator.rbpm.R;

final class BloodPressHandler extends Handler {

    final BloodPressActivity activity;

    BloodPressHandler(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes outside 131 to 135 match no case and reach only the superclass handler, so sending
        // them has no visible effect.
        switch (msg.what) {
            case 131:
                this.activity.syncManager
                        .showProcessDialog(
                                this.activity,
                                activity.getResources().getText(R.string.synwaiter).toString(),
                                activity.getResources().getText(
                                        R.string.retrivingtips).toString());
                break;
            case 132:
                this.activity.syncManager.dismissProcessDialog();
                break;
            case 133:
                BloodPressActivity.showLatestRecord(this.activity, false);
                Toast.makeText(this.activity, "更新成功！", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 134:
                Toast.makeText(this.activity, "数据已是最新的了！",
                        Toast.LENGTH_SHORT).show();
                break;
            case 135:
                Toast.makeText(this.activity, "数据同步失败！",
                        Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(msg);
    }
}
