/*
 * Click handler that opens UserInfoActivity for one family member type, passing it as the
 * "userTypeIntent" extra. Without a network connection it shows a failure toast instead of opening
 * the screen.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.HttpUtil;

final class FamilyMemberClickListener implements View.OnClickListener {

final UserCenterActivity activity;
/**
 * Fixed when the listener is built, so each member entry needs its own listener instance.
 */
private final int userType;

FamilyMemberClickListener(UserCenterActivity activity, int userType) {this.activity = activity;
                                                                        this.userType = userType;}

@Override
public final void onClick(View view) {
    if (HttpUtil.isNetworkAvailable(activity)) {
        Intent i = new Intent();
        i.putExtra("userTypeIntent", userType);
        i.setClass(activity, UserInfoActivity.class);
        activity.startActivity(i);
    } else {
        Toast.makeText(activity, activity.getResources().getText(R.string.network_failure), Toast.LENGTH_SHORT).show();
    }
}
}
