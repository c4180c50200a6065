/*
 * Handler for UserInfoActivity that turns integer message codes into dialogs, toasts and form
 * updates. Codes 106 (loading) and 105 (submitting) open a progress dialog through userHelper, and
 * code 2 closes it through ServiceImpl. Code 5 reports a failed load. Code 6 fills the form from
 * accountInfo or familyInfo and then enables or locks it. Codes 7, 8 and 9 report the outcome of a
 * save. Codes not listed cause no action here.
 */
package com.taltator.rbpm.usercent;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ServiceImpl;

final class UserInfoHandler extends Handler {
final UserInfoActivity activity;
UserInfoHandler(UserInfoActivity activity) {this.activity = activity;}

@Override
public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 106:
        activity.userHelper.showProcessDialog(activity,
                activity.getResources().getText(R.string.title_info)
                        .toString(), "正在获取数据！");
        break;
    case 5:
        activity.userHelper.showDialog(activity,
                activity.getResources().getText(R.string.title_info)
                        .toString(), "获取数据失败！");
        break;
    // This is the only code that closes the progress dialogs opened by 105 and 106.
    case 2:
        ServiceImpl.dismissProcessDialog();
        break;
    // Focus moves to the avatar view so that none of the text fields holds it.
    case 6:
        activity.avatarPhotoView.setFocusable(true);
        activity.avatarPhotoView.setFocusableInTouchMode(true);
        activity.avatarPhotoView.requestFocus();
        activity.avatarPhotoView.requestFocusFromTouch();
        // The birthday field cannot take focus, so it cannot be typed into directly.
        activity.birthdayInput.setFocusable(false);
        // The own profile (type 0) reads accountInfo: name from getAddress, phone from
        // getLastName, birthday from getCity and urgent phone from getEmail.
        if (activity.accountInfo != null) {
            if (activity.userType == 0) {
                activity.nameInput.setText(activity.accountInfo.getAddress());
                activity.phoneInput.setText(activity.accountInfo.getLastName());
                String birthdayNote = activity.accountInfo.getCity();
                // Only the first 10 characters are kept. A date followed by a time shows just its
                // date part.
                if (birthdayNote != null && birthdayNote.length() > 10)
                    birthdayNote = birthdayNote.substring(0, 10);
                activity.birthdayInput.setText(birthdayNote);
                activity.prefStore.putString("savemininame", activity.accountInfo.getAddress());
                activity.urgentPhoneInput.setText(activity.accountInfo.getEmail());
            }
        }

        // Family members read the same getters from familyInfo, but without truncating the
        // birthday.
        if (activity.familyInfo != null) {
            if (activity.userType != 0) {
                activity.nameInput.setText(activity.familyInfo.getAddress());
                activity.phoneInput.setText(activity.familyInfo.getLastName());
                activity.birthdayInput.setText(activity.familyInfo.getCity());
                activity.urgentPhoneInput.setText(activity.familyInfo.getEmail());
                // Types 1 and 2 also save the name into the father or mother slot. Any other type
                // saves no name.
                switch (activity.userType) {
                case 1:
                    activity.prefStore.putString("savefathername", activity.familyInfo.getAddress());
                    break;
                case 2:
                    activity.prefStore.putString("savemothername", activity.familyInfo.getAddress());
                    break;
                }
            }
        } else if (activity.familyInfo == null) {
            if (activity.userType != 0) {
                activity.nameInput.setText("");
                activity.phoneInput.setText("");
                activity.birthdayInput.setText("");
                activity.urgentPhoneInput.setText("");
            }
        }
        // Phone login makes the form read-only and hides the photo picker and title. Otherwise the
        // form is editable and both stay visible.
        if (activity.phoneLogin) {
            activity.editable = false;
            activity.pickPhotoButton.setVisibility(View.INVISIBLE);
            activity.titleView.setVisibility(View.INVISIBLE);
        } else {
            activity.editable = true;
            activity.pickPhotoButton.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.VISIBLE);
        }
        // Each input and button follows the single editable flag, so all of them are enabled or
        // disabled together.
        activity.avatarPhotoView.setEnabled(activity.editable);
        activity.phoneInput.setEnabled(activity.editable);
        activity.birthdayInput.setEnabled(activity.editable);
        activity.urgentPhoneInput.setEnabled(activity.editable);
        activity.nameInput.setEnabled(activity.editable);
        activity.contactButton.setEnabled(activity.editable);
        activity.editButton.setEnabled(activity.editable);
        break;
    case 105:
        activity.userHelper.showProcessDialog(activity,activity.getResources().getText(R.string.title_info).toString(), "正在提交数据！");
        break;
    // Both codes show the same success toast.
    case 7:
    case 8:
        activity.userHelper.showToast("修改家庭信息成功！");
        break;
    // Sent by FamilyUploadTask when the server replies "-2" for the own profile.
    case 9:
        activity.userHelper.showToast("修改失败，你输入的紧急联系人号已存在！");
        break;

    }
    super.handleMessage(msg);
}
}
