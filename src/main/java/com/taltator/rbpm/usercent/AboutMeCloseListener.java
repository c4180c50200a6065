/*
 * Click handler that closes the AboutMeActivity passed to its constructor by calling finish() on
 * it.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class AboutMeCloseListener implements View.OnClickListener {
final AboutMeActivity activity;
AboutMeCloseListener(AboutMeActivity activity) {this.activity = activity;}
@Override
public final void onClick(View v) {
    activity.finish();
}

}
