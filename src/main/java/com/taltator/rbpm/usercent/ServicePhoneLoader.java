/*
 * It picks one of two fixed service phone numbers based on what MobileLocator says about the saved
 * number. The chosen number is stored in the activity's servicePhone field, with codes 1, 2 and 3
 * posted around the lookup.
 */
package com.taltator.rbpm.usercent;

import com.taltator.rbpm.util.MobileLocator;

/** Task that picks the service phone by the saved number. */
final class ServicePhoneLoader implements Runnable {
final UserCenterActivity activity;
/** Saved phone number. */
private final String phone;
ServicePhoneLoader(UserCenterActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
}

@Override
public final void run() {
    // Codes 1 and 2 bracket the lookup call, so the activity can react before and after it.
    activity.sendWhat(1);
    boolean isShanghai = MobileLocator.isShanghaiNumber(phone);
    activity.sendWhat(2);
    // servicePhone is assigned before code 3 is sent, so whatever handles code 3 already sees the
    // new number.
    if (isShanghai) {
        activity.servicePhone = "02155501234";
        activity.sendWhat(3);
    } else {
        activity.servicePhone = "4005550123";
        activity.sendWhat(3);
    }
}
}
