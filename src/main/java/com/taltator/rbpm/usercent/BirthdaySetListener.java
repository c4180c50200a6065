/*
 * Date-picker callback for UserInfoActivity that logs the chosen date and writes it into the
 * activity's birthday field as year-month-day.
 */
package com.taltator.rbpm.usercent;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.taltator.rbpm.util.Logger;

final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
final UserInfoActivity activity;
BirthdaySetListener(UserInfoActivity activity) {this.activity = activity;}
@Override
public final void onDateSet(DatePicker view, int year, int month, int day) {
    // DatePicker months count from 0, so 1 is added. The log shows month and day unpadded (month
    // index 0 and day 5 log as year-1-5), while the field text passes both through
    // formatTwoDigits.
    Logger.info(activity.logTag, year + "-" + (month + 1) + "-" + day);
    activity.birthdayInput.setText(year + "-"
            + UserInfoActivity.formatTwoDigits(month + 1) + "-"
            + UserInfoActivity.formatTwoDigits(day));
}
}
