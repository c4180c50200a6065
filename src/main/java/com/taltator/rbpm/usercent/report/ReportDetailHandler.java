/*
 * Turns message codes posted by ReportDetailLoader into UI work on the activity. Code 1 shows the
 * loading dialog and 2 dismisses it. Code 6 shows the fetched bitmap with zoom support, and 5
 * shows an error alert whose button closes the activity. Other codes get only the base handler's
 * behaviour.
 */
package com.taltator.rbpm.usercent.report;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.taltator.rbpm.R;

import uk.co.senab.photoview.PhotoViewAttacher;

final class ReportDetailHandler  extends Handler {
    final ReportDetailActivity activity;
    
    ReportDetailHandler(ReportDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // The loader posts 2 before 6, so the loading dialog is already closed when the image
        // appears.
        case 6:
            activity.imageView.setImageBitmap(activity.bitmap);
            activity.photoAttacher = new PhotoViewAttacher(activity.imageView);
            break;
        case 1:
            activity.progressHelper.showProcessDialog(
                    activity, activity.getResources().getText(
                            R.string.report_detail_title).toString(),
                    "正在获取数据！");
            break;
        case 2:
            activity.progressHelper.dismissProcessDialog();
            break;
        case 5:
            // Building or showing the alert can throw once the activity's window is gone; the
            // error is only logged and the activity stays open.
            try {
                AlertDialog.Builder dlg = new android.app.AlertDialog.Builder(
                        activity);
                dlg.setTitle(activity
                        .getResources().getText(R.string.report_detail_title))
                        .setMessage("获取数据失败！").setPositiveButton(
                                activity.getString(R.string.ok),
                                new FinishOnClickListener(this));
                dlg.create().show();
            } catch (Exception e) {
                Log.d(activity.logTag, "showDialog exception" + e.toString());
            }
            break;
        }

        super.handleMessage(msg);
    }

}
