/*
 * Click handler that opens ColorDefinActivity from UserInfoActivity and passes an integer extra
 * "BPLEVEL".
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.view.View;

import com.taltator.rbpm.normal.ColorDefinActivity;

final class ColorDefinClickListener implements View.OnClickListener {
final UserInfoActivity activity;
ColorDefinClickListener(UserInfoActivity activity) {this.activity = activity;}
@Override
public final void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity, ColorDefinActivity.class);
    // -1 is the only value this listener ever sends under this key.
    intent.putExtra("BPLEVEL",-1);
    activity.startActivity(intent);
}
}
