/*
 * Confirm-button handler for a UserCenterActivity dialog that acts only when the device has a
 * network connection.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;
import android.widget.Toast;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.HttpUtil;

final class DialConfirmListener implements
    DialogInterface.OnClickListener {
final UserCenterActivity activity;

DialConfirmListener(UserCenterActivity activity) {this.activity = activity;}

@Override
public final void onClick(DialogInterface arg0, int arg1) {
    // When offline it only shows the network-failure toast and sends nothing. When online it posts
    // code 5 through the activity's sessionManager.
    if (!HttpUtil.isNetworkAvailable(activity)) {
        Toast.makeText(activity, activity.getResources().getText(
                R.string.network_failure), Toast.LENGTH_SHORT).show();
    } else {
        activity.sessionManager.sendWhat(5);
    }
}

}
