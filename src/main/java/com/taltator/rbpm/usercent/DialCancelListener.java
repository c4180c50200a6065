/*
 * Dialog button handler that cancels the dialog whose button was pressed. Cancelling dismisses it
 * and runs any cancel listener set on it.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class DialCancelListener implements
    DialogInterface.OnClickListener {
final UserCenterActivity activity;
DialCancelListener(UserCenterActivity activity) {this.activity = activity;}
@Override
public final void onClick(DialogInterface arg0, int arg1) {
    arg0.cancel();
}

}
