/*
 * Save-button handler for UserInfoActivity. It validates the two phone fields, reads the name and
 * birthday fields, and hands all of them to UserInfoActivity.startFamilyUpload. A failed check
 * shows a toast and stops before any upload.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

import com.taltator.rbpm.util.ServiceImpl;

final class SaveClickListener implements View.OnClickListener {
final UserInfoActivity activity;
SaveClickListener(UserInfoActivity activity) {this.activity = activity;}
@Override
public final void onClick(View v) {
    String tempPhone = activity.phoneInput.getText().toString();
    String tempUrgentPhone = activity.urgentPhoneInput.getText().toString();

    // An empty phone skips validation, so a blank number can be saved.
    if (!tempPhone.equals("")) {
        if (!ServiceImpl.isValidPhone(tempPhone)) {
            activity.userHelper.showToast("手机号格式不对！");
            return;
        }
    }
    // Validate input result for the urgent phone.
    if (!tempUrgentPhone.equals("")) {
        // The urgent number is only checked for user type 0. Other types may hold any text here
        // because it is blanked just below.
        if (!ServiceImpl.isValidPhone(tempUrgentPhone)
                && activity.userType == 0) {
            activity.userHelper.showToast("紧急联系人手机号格式不对！");
            return;
        }
    }
    // Family members other than type 0 never send an urgent phone.
    if (activity.userType != 0) {
        tempUrgentPhone = "";
    }
    /** The phone to save. */
    final String phone = tempPhone;
    /** The Urgent phone to save. */
    final String urgentPhone = tempUrgentPhone;
    /** The username to save. */
    final String username = activity.nameInput.getText().toString();
    /** The birthday. */
    final String birthday = activity.birthdayInput.getText().toString();
    // The user's server id comes from infoSetting, and the member type comes from the activity's
    // current userType.
    UserInfoActivity.startFamilyUpload(activity, activity.infoSetting.getUserServerId(),
                          username,
                          birthday,
                          phone, activity.userType, urgentPhone);
}
}
