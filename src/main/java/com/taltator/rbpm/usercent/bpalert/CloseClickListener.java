package com.taltator.rbpm.usercent.bpalert;

import android.view.View;

/**
 * Click listener for a Close button
 */
final class CloseClickListener implements View.OnClickListener {
    final BloodPressAlertActivity activity;

    /**
     * Creates a close listener for the specified activity
     * @param activity the given activity
     */
    CloseClickListener(final BloodPressAlertActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
       // Closing only finishes the screen; times are already saved on every change, so nothing is
       // lost.
       activity.finish();
    }

}//CloseClickListener
