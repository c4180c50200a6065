/*
 * Posts one survey to the server and reports progress to the form through notifyHandler codes.
 * Code 1 is sent before the request, 2 after it returns, and then 6 or 5 for the outcome. The user
 * id and type are read from the form's store when run() starts, while the answers come from the
 * constructor.
 */
package com.taltator.rbpm.usercent.report.survey;

import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

/**
 * Sends the survey answers (sex M/F, height, weight, waist, smoking and drink Y/N, food and family
 * A/B/C) for the saved user; the server answers "1" when they are stored.
 */
final class SurveySubmitTask implements Runnable {
	final ReportSurveyDialog activity;
	private final String sex;
	private final String height;
	private final String weight;
	private final String waist;
	private final String smoking;
	private final String drink;
	private final String food;
	private final String family;

	SurveySubmitTask(ReportSurveyDialog activity, String sex, String height, String weight,
			String waist, String smoking, String drink, String food, String family) {
		this.activity = activity;
		this.sex = sex;
		this.height = height;
		this.weight = weight;
		this.waist = waist;
		this.smoking = smoking;
		this.drink = drink;
		this.food = food;
		this.family = family;
	}

	@Override
	public final void run() {
		ReportSurveyDialog.notifyHandler(activity, 1);
		Setting user = activity.store.getUserInfo();
		String url = "http://api.example/AppServices/rbpm/bpAction.html?";
		String method = "saveReportSurvery";
		// The map is one single-quoted string built by concatenation. Each key is spelled exactly
		// as written, including 'famliy', and each answer is inserted as given.
		String map = "{'userId':'" + user.getUserServerId() + "','familyType':'" + user.getUserType()
				+ "','userSex':'" + sex + "','userHeight':'" + height + "','userWeight':'" + weight
				+ "','userWaistline':'" + waist + "','isSmoking':'" + smoking + "','isDrink':'" + drink
				+ "','famliy':'" + family + "','food':'" + food + "'}";
		String reply = HttpUtil.postRequest(url, method, map);
		Logger.info("ReportSurvey", "saveReportSurvery reut: " + reply);
		// Sent whatever the reply is, so the progress dialog is hidden before the success or
		// failure message appears.
		ReportSurveyDialog.notifyHandler(activity, 2);
		// A null reply, or any reply other than "1" after trimming, counts as a failure and sends
		// 5. For example, " 1\n" trims to "1" and sends 6.
		if (reply != null && reply.trim().equals("1"))
			ReportSurveyDialog.notifyHandler(activity, 6);
		else
			ReportSurveyDialog.notifyHandler(activity, 5);
	}
}
