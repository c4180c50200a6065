/*
 * Background job that downloads the report image only when none is cached and saves it under the
 * report id. It posts codes 1, 2, then 5 or 6 to drive the activity's UI.
 */
package com.taltator.rbpm.usercent.report;

final class ReportDetailLoader implements Runnable {
    final ReportDetailActivity activity;

    ReportDetailLoader(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.sendMessage(1);
        if (activity.bitmap == null) 
            activity.bitmap = ReportDetailActivity.downloadBitmap(activity.imageUrl);
        // A zero id skips saving; id 42 saves as "42.jpg".
        if(activity.reportId != 0)
            activity.saveBitmap(activity.reportId + ".jpg");
        activity.sendMessage(2);
        if(activity.bitmap == null)
            activity.sendMessage(5);
        else
            activity.sendMessage(6);
    }
}
