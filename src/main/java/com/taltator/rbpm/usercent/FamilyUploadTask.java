/*
 * Background job that submits one family member's details to the server and reports progress to
 * UserInfoActivity as message codes. It first posts 105 and then builds a single-quoted request
 * string from its fields, escaping each text value with quote. After the POST it posts 2, and then
 * either 9 or a local save followed by 7 or 8. UserInfoHandler maps these codes to a submitting
 * dialog, its dismissal and result toasts. A successful path also writes the name into the
 * activity's preference store.
 */
package com.taltator.rbpm.usercent;

import com.taltator.rbpm.util.AppConfig;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

/**
* Network task for uploading family data.
*/
final class FamilyUploadTask implements Runnable {
final UserInfoActivity activity;
FamilyUploadTask(UserInfoActivity activity, int userId, int familyType,
        String userName, String birthday, String telePhone,
        String urgentPhone) {
    this.activity = activity;
    this.userId = userId;
    this.familyType = familyType;
    this.userName = userName;
    this.birthday = birthday;
    this.telePhone = telePhone;
    this.urgentPhone = urgentPhone; 
}
/** The user id. */
private final int userId;
/** The family member type of the user. */
private final int familyType;
/** The user name. */
private final String userName;
/** The user birthday. */
private final String birthday;
/** The user's phone number. */
private final String telePhone;
/** The user's urgent phone. */
private final String urgentPhone;

@Override
public final void run() {
    activity.sendUiMessage(105);
    Logger.debug(activity.logTag, "BGGIN uploadData..");
    // Numeric ids go in unescaped. A null text field makes quote return null, which string
    // concatenation writes as the four letters null.
    String reqParam = "{'userId':'" + userId + "','familyType':'"
            + familyType + "','userName':'" + quote(userName)
            + "', 'birthday':'" + quote(birthday) + "','telePhone':'"
            + quote(telePhone) + "','urgentPhone':'" + quote(urgentPhone) + "'}";
    String reqServiceName = "addUserFamily";

    String reut = HttpUtil.postRequestEncoded(
    "http://service.example/AppServices/rbpm/bpAction.html?", reqServiceName,
            reqParam);
    Logger.info(activity.logTag, "reut:" + reut + "  valuMap:" + reqParam);
    activity.sendUiMessage(2);
    // The "-2" reply is only treated specially when the activity shows user type 0. In that case
    // nothing is stored and only code 9 follows. Any other reply, including null, takes the save
    // path.
    if (reut != null && reut.equals("-2") && activity.userType == 0) {
        activity.sendUiMessage(9);
    } else {
        activity.prefStore.putString(
                AppConfig.joinIds(familyType, userId),
                userName);
        // The name is kept under a per-member key and under a slot key chosen by familyType. 0
        // maps to the own-name slot and 2 to the mother slot. Every other value, 1 included, maps
        // to the father slot.
        switch (familyType) {
        case 0:
            activity.prefStore.putString("savemininame", userName);
            break;
        case 2:
            activity.prefStore.putString("savemothername", userName);
            break;
        default:
            activity.prefStore.putString("savefathername", userName);
            break;
        }
        Logger.info(activity.logTag, "familyType:" + familyType + "  userName:" + userName);
        // Code 7 needs a reply of at least three characters. A null or shorter reply gives code 8.
        if (reut != null && reut.length() >= 3) {
            activity.sendUiMessage(7);
        } else {
            activity.sendUiMessage(8);
        }
    }
}

/** Escapes a value for use inside a single-quoted string of the request. */
private static String quote(String value) {
    // A null value passes through unchanged.
    if (value == null) {
        return null;
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
        char ch = value.charAt(i);
        switch (ch) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        default:
            if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
    }
    return sb.toString();
}
}
