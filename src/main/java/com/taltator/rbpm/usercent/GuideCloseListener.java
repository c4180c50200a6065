/*
 * Click handler that closes the UserGuideActivity passed to its constructor by calling finish() on
 * it.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class GuideCloseListener implements View.OnClickListener {
final UserGuideActivity activity;
GuideCloseListener(UserGuideActivity activity) {this.activity = activity;}
@Override
public final void onClick(View v) {
    activity.finish();
}
}
