/*
 * Robolectric tests that drive the month-report screens against the shared ServerStandIn, which
 * serves seeded rows and records every request by name so tests can inspect them through
 * server.sent(...). Each test starts from AppState.fresh() with user 1002 saved. It then either
 * walks from MainActivity's user-centre tab into MonthReportActivity, or builds a report, survey
 * or notification activity straight from an Intent. Alarm tests read the next scheduled alarm from
 * the shadow AlarmManager and pass its saved Intent back into MonthReportReceiver, so each retry's
 * tryTime feeds the next call. Background work is waited on with AppState.await, and dialog
 * buttons go through press so their handlers have run.
 */
package com.taltator.rbpm.usercent.report;

import static com.taltator.rbpm.testing.AppState.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;
import com.taltator.rbpm.R;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.usercent.UserCenterActivity;
import com.taltator.rbpm.usercent.report.survey.ReportSurveyDialog;
import com.taltator.rbpm.util.AppConfig;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs J25-J27: month reports and their image, the health survey, the monthly report alarm. */
@RunWith(RobolectricTestRunner.class)
public class MonthReportJobsTest {
	Application app;
	ServerStandIn server;

	@Before
	public void setUp() {
		app = AppState.fresh();
		// The saved user's id 1002 is what the survey submission later sends as userId.
		AppState.saveUser("lina", 1002, 3);
		server = ServerStandIn.shared();
		server.clear("prices");
		// Cached images for reports 2003 and 9999 are removed, so the first open of report 2003
		// has to download and the failure test can check that no 9999 file appears.
		for (File f : new File[] { new File(AppConfig.REPORT_PATH, "2003.jpg"), new File(AppConfig.REPORT_PATH, "9999.jpg") })
			f.delete();
		// Any MediaPlayer created during these tests gets a 100 ms media with no preparation
		// delay, whatever its source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	Intent nextStarted() {
		// Each call pops one started-activity Intent from the shadow application, so calling it
		// consumes that Intent; null means none is queued.
		return shadowOf(app).getNextStartedActivity();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The looper is idled after the click so the button's listener, and anything it posts, has
		// run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** User centre tab → reports, with the list loaded. */
	ActivityController<MonthReportActivity> openReports() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Drains the Intents started while switching tabs, so the next nextStarted returns the one
		// started by the report icon's click.
		while (nextStarted() != null) {
		}
		UserCenterActivity centre = (UserCenterActivity) main.getLocalActivityManager().getActivity("tab2");
		centre.findViewById(R.id.imageView3).performClick();
		ActivityController<MonthReportActivity> reports = Robolectric.buildActivity(MonthReportActivity.class, nextStarted()).setup();
		ListView list = reports.get().findViewById(R.id.listview);
		// The adapter is set only after the report query returns off the main thread, so the
		// helper waits for it before handing back the controller.
		await(() -> list.getAdapter() != null);
		return reports;
	}

	@Test
	public void reportListOpensCachedZoomableImageAndMarksItRead() throws Exception {
		ListView list = openReports().get().findViewById(R.id.listview);
		// The seed holds a single report for this user.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// issued 2026-12: the report of November
		assertEquals("2026年", text(row, R.id.date));
		assertEquals("11月", text(row, R.id.content));
		list.performItemClick(row, 0, 0);
		Intent open = nextStarted();
		ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, open).setup().get();
		// photoAttacher is assigned once the image is ready, so its presence marks the end of the
		// load.
		await(() -> detail.photoAttacher != null);
		assertTrue(detail.photoAttacher.canZoom());
		assertNotNull(detail.imageView.getDrawable());
		// A download stores the image under the report id with a .jpg name, which the reopen below
		// relies on.
		assertTrue(new File(AppConfig.REPORT_PATH, "2003.jpg").exists());
		// Opening the report posts updateReportIsRead with its id, and the seeded row's isNew flag
		// becomes "0".
		await(() -> server.sent("updateReportIsRead").size() == 1);
		assertEquals("2003", server.sent("updateReportIsRead").get(0).get("reportId"));
		assertEquals("0", server.rows("reports").stream().filter(r -> r.get("reportId").equals("2003")).findFirst().get().get("isNew"));

		// opened again: from the cache file, nothing downloaded
		int downloads = server.sent("image").size();
		ReportDetailActivity again = Robolectric.buildActivity(ReportDetailActivity.class, open).setup().get();
		assertNotNull(again.photoAttacher);
		Thread.sleep(300);
		assertEquals(downloads, server.sent("image").size());
	}

	@Test
	public void failedImageDownloadShowsItsDialogAndCloses() throws Exception {
		Intent open = new Intent(app, ReportDetailActivity.class).putExtra("imageUrl", "http://api.example/AppServices/rbpm/report/9999.png")
				.putExtra("reportId", 9999);
		ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, open).setup().get();
		// The loading ProgressDialog is itself an AlertDialog, so the wait skips it and stops at
		// the first other dialog.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("获取数据失败！", shadowOf(dialog).getMessage().toString());
		// No cache file is written when the download fails.
		assertFalse(new File(AppConfig.REPORT_PATH, "9999.jpg").exists());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void noReportsShowsItsMessageAndCloses() throws Exception {
		// With the reports table empty, the list query returns nothing and the activity answers
		// with a message dialog instead of a list.
		server.clear("reports");
		MonthReportActivity reports = Robolectric.buildActivity(MonthReportActivity.class).setup().get();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂时没有您的月报数据！", shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(reports.isFinishing());
	}

	static boolean chosen(ReportSurveyDialog survey, int id) {
		// An option counts as chosen when its background is a ColorDrawable in the survey_title_bg
		// colour; the cast fails if the view's background is another kind of drawable.
		return ((ColorDrawable) survey.findViewById(id).getBackground()).getColor() == survey.getResources().getColor(R.color.survey_title_bg);
	}

	static NumberPicker wheel(AlertDialog dialog) {
		// The picker is the dialog's custom view, and its value is an offset from the wheel's
		// lower bound rather than the measurement itself.
		return (NumberPicker) shadowOf(dialog).getView();
	}

	@Test
	public void surveyIsFilledEditedSubmittedAndShownAgain() throws Exception {
		ActivityController<MonthReportActivity> reports = openReports();
		reports.get().findViewById(R.id.survey).performClick();
		ReportSurveyDialog survey = Robolectric.buildActivity(ReportSurveyDialog.class, nextStarted()).setup().get();
		// The survey opens pre-filled from the seeded answers of user 1002.
		assertEquals("女", text(survey.getWindow().getDecorView(), R.id.sex_input));
		assertEquals("163", text(survey.getWindow().getDecorView(), R.id.height_input));
		assertTrue(chosen(survey, R.id.smoke_no) && chosen(survey, R.id.drink_yes) && chosen(survey, R.id.foodA) && chosen(survey, R.id.familyB));

		survey.findViewById(R.id.sex_input).performClick();
		// Accepting the sex dialog as opened switches the answer from female to male, as the
		// submitted userSex M shows.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		survey.findViewById(R.id.height_input).performClick();
		AlertDialog height = ShadowAlertDialog.getLatestAlertDialog();
		// The height wheel counts from 130, so 163 shows as 33 and setting 42 selects 172; weight
		// counts from 35 and waist from 60 in the same way.
		assertEquals(163 - 130, wheel(height).getValue());
		wheel(height).setValue(172 - 130);
		press(height, DialogInterface.BUTTON_POSITIVE);
		survey.findViewById(R.id.weight_input).performClick();
		AlertDialog weight = ShadowAlertDialog.getLatestAlertDialog();
		wheel(weight).setValue(75 - 35);
		press(weight, DialogInterface.BUTTON_POSITIVE);
		survey.findViewById(R.id.waist_input).performClick();
		AlertDialog waist = ShadowAlertDialog.getLatestAlertDialog();
		wheel(waist).setValue(99 - 60);
		// Closing with the negative button drops the picked 99, so the request keeps the waistline
		// 72 that was already filled in.
		press(waist, DialogInterface.BUTTON_NEGATIVE);
		for (int id : new int[] { R.id.smoke_yes, R.id.drink_no, R.id.foodC, R.id.familyA })
			survey.findViewById(id).performClick();
		survey.findViewById(R.id.submit).performClick();
		// The wait ends when the survey finishes itself, after which the save request is expected
		// to have been recorded.
		await(survey::isFinishing);

		Map<String, String> expected = new LinkedHashMap<>();
		// Key and value pairs of the expected request; the LinkedHashMap keeps their order, though
		// map equality ignores it.
		String[] kv = { "userId", "1002", "familyType", "0", "userSex", "M", "userHeight", "172", "userWeight", "75", "userWaistline", "72",
				"isSmoking", "Y", "isDrink", "N", "famliy", "A", "food", "C" };
		for (int i = 0; i < kv.length; i += 2)
			expected.put(kv[i], kv[i + 1]);
		assertEquals(List.of(expected), server.sent("saveReportSurvery"));

		// back on the list: it reloads, and the survey shows the saved answers
		reports.pause().resume();
		await(() -> server.sent("queyrMonthre").size() == 2);
		await(() -> MonthReportActivity.surveyJson.toString().contains("172"));
		reports.get().findViewById(R.id.survey).performClick();
		ReportSurveyDialog shown = Robolectric.buildActivity(ReportSurveyDialog.class, nextStarted()).setup().get();
		// The reopened survey shows the submitted answers, including weight 75 and the newly
		// chosen habits.
		assertEquals("男", text(shown.getWindow().getDecorView(), R.id.sex_input));
		assertEquals("75", text(shown.getWindow().getDecorView(), R.id.weight_input));
		assertTrue(chosen(shown, R.id.smoke_yes) && chosen(shown, R.id.drink_no) && chosen(shown, R.id.foodC) && chosen(shown, R.id.familyA));
	}

	@Test
	public void missingSurveyAnswerIsRefused() throws Exception {
		// The seeded record has no isDrink field, so submitting it untouched is refused with the
		// drinking toast.
		ReportSurveyDialog.setRecords(new JSONArray(
				"[{'userSex':'M','userHeight':'170','userWeight':'70','userWaistline':'80','isSmoking':'N','food':'A','famliy':'B'}]"));
		ReportSurveyDialog survey = Robolectric.buildActivity(ReportSurveyDialog.class).setup().get();
		survey.findViewById(R.id.submit).performClick();
		assertEquals("您还没选择是否喝酒！", ShadowToast.getTextOfLatestToast());

		// another member without a survey: the last member's habits are not taken for his
		ReportSurveyDialog.setRecords(new JSONArray());
		ReportSurveyDialog member = Robolectric.buildActivity(ReportSurveyDialog.class).setup().get();
		// Each measurement dialog is confirmed as opened, so sex, height, weight and waist have
		// values while no habit has been chosen.
		for (int id : new int[] { R.id.sex_input, R.id.height_input, R.id.weight_input, R.id.waist_input }) {
			member.findViewById(id).performClick();
			press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		}
		member.findViewById(R.id.submit).performClick();
		// With empty records the smoking answer starts unset rather than keeping the earlier
		// record's N, so the first check refuses it.
		assertEquals("您还没选择是否吸烟！", ShadowToast.getTextOfLatestToast());
		// The pause lets any background submission surface before checking that neither survey
		// sent saveReportSurvery and the first one is still open.
		Thread.sleep(300);
		assertTrue(server.sent("saveReportSurvery").isEmpty());
		assertFalse(survey.isFinishing());
	}

	static Calendar at(long millis) {
		// Calendar in the default time zone for an epoch time, used to read an alarm's day of
		// month and hour.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	@Test
	public void reportAlarmAsksForTheNewReportAndItsAlertOpensTheReports() throws Exception {
		// A copy of the third seeded report with id 2010 and the current yyyy-MM month, so the
		// single-month query finds a report for this month.
		Map<String, String> report = new LinkedHashMap<>(server.rows("reports").get(2));
		report.put("reportId", "2010");
		report.put("month", new SimpleDateFormat("yyyy-MM").format(new Date()));
		server.put("reports", report);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// nextReportMillis falls on day 1 at 11 o'clock, as the two asserts below check.
		ReportAlarmScheduler.setAlarm(app, ReportAlarmScheduler.nextReportMillis(), 1);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		Calendar when = at(alarm.getTriggerAtMs());
		assertEquals(1, when.get(Calendar.DAY_OF_MONTH));
		assertEquals(11, when.get(Calendar.HOUR_OF_DAY));

		// The alarm's saved Intent is delivered straight to a new receiver, as the system would do
		// when it fires.
		new MonthReportReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		Intent[] started = new Intent[1];
		// The receiver starts its activity after a background request, so the test polls; the
		// array lets the lambda keep the Intent it popped.
		await(() -> (started[0] = nextStarted()) != null);
		assertEquals(ReportNotifActivity.class.getName(), started[0].getComponent().getClassName());
		// The single-month request carries the month in yyyy-MM form as time.
		assertEquals(report.get("month"), server.sent("queyrSingleMonthre").get(0).get("time"));

		ReportNotifActivity notif = Robolectric.buildActivity(ReportNotifActivity.class, started[0]).setup().get();
		assertEquals(app.getString(R.string.mms_not_downloaded_text), text(notif.getWindow().getDecorView(), R.id.mms_received_text));
		// Showing the notification leaves the next alarm set for nextReportMillis again.
		assertEquals(ReportAlarmScheduler.nextReportMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
		notif.findViewById(R.id.download_button).performClick();
		// The download button opens the report list and closes the notification.
		assertEquals(MonthReportActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(notif.isFinishing());
	}

	@Test
	public void reportAlarmWithoutNetworkRetriesAtTheCodesHoursThenNextMonth() {
		// With no active network the receiver sends no request and only reschedules.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		long now = System.currentTimeMillis();
		// Each row is {day of month, hour, tryTime in the next alarm}: try 1 moves to day 1 at
		// 13:00, try 2 to day 1 at 18:00, try 3 to day 2 at 12:00, and try 4 waits until day 1 at
		// 11:00 with tryTime back to 1.
		int[][] expected = { { 1, 13, 2 }, { 1, 18, 3 }, { 2, 12, 4 }, { 1, 11, 1 } };
		int tryTime = 1;
		for (int[] e : expected) {
			new MonthReportReceiver().onReceive(app, new Intent(app, MonthReportReceiver.class).putExtra("tryTime", tryTime));
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
			Calendar when = at(alarm.getTriggerAtMs());
			assertEquals(e[0], when.get(Calendar.DAY_OF_MONTH));
			assertEquals(e[1], when.get(Calendar.HOUR_OF_DAY));
			assertEquals(0, when.get(Calendar.MINUTE));
			// Every retry lies ahead of now and within 32 days, which bounds the next-month case.
			assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() < now + 32L * 24 * 3600 * 1000);
			// The tryTime saved in the scheduled Intent becomes the input of the next round.
			tryTime = shadowOf(alarm.operation).getSavedIntent().getIntExtra("tryTime", 0);
			assertEquals(e[2], tryTime);
		}
		assertTrue(server.sent("queyrSingleMonthre").isEmpty());
	}
}
