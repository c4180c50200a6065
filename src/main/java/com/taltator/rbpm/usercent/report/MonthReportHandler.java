/*
 * Turns the loader's message codes into UI work on the main thread. 0x01 shows the progress dialog
 * and 0x02 hides it. 0x05 shows a no-data dialog whose button closes the activity, and 0x06 binds
 * activity.reports to the list view.
 */
package com.taltator.rbpm.usercent.report;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ServiceImpl;

final class MonthReportHandler extends Handler {
	
    final MonthReportActivity activity;

    MonthReportHandler(MonthReportActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
	
		switch (msg.what) {
		
			case 0x01:
				activity.progressHelper.showProcessDialog(activity,activity.getResources().getText( R.string.month_report_await).toString(), "正在获取数据！");
				break;
			case 0x02:
				ServiceImpl.dismissProcessDialog();
				break;
			case 0x05:
				// Showing a dialog can throw once the activity's window is gone; the exception is
				// swallowed and no dialog appears.
				try {
					Dialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getResources().getText( R.string.month_report_await)).setMessage(
							"暂时没有您的月报数据！").setPositiveButton(
							activity.getString(R.string.okay), new FinishDialogListener(this)).create();
					dialog.show();
				} catch (Exception e) {
					// Activity has pauseD!!
				}
				break;
			case 0x06:
				activity.adapter = new ReportAdapter(activity,activity.reports,activity.listView);
				activity.listView.setAdapter(activity.adapter);
	    		// Passes this handler so the click listener reaches the activity and its reports
	    		// list through it.
	    		activity.listView.setOnItemClickListener(new ReportItemClickListener(this));
			break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
