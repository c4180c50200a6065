package com.taltator.rbpm.usercent.report.survey;

import android.os.Handler;
import android.os.Message;

import com.taltator.rbpm.util.ServiceImpl;

/**
 * Applies SurveySubmitTask's codes: 1 shows the progress dialog, 2 hides it, 5 reports a failed
 * upload, 6 marks the survey saved (the report list reloads on its return) and closes the form.
 */
final class SurveyHandler extends Handler {
	final ReportSurveyDialog activity;

	SurveyHandler(ReportSurveyDialog activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.messenger.showProcessDialog(activity, "健康调查", "正在提交数据！");
			break;
		case 2:
			ServiceImpl.dismissProcessDialog();
			break;
		case 5:
			activity.messenger.showToast("提交失败，请稍后再试！");
			break;
		case 6:
			activity.messenger.showToast("提交成功！");
			ReportSurveyDialog.surveySubmitted = true;
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
