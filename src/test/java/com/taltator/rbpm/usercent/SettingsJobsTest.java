/*
 * Exercises the settings screen and the user guide, both reached from the user-centre tab. setUp
 * builds the tab host with a saved user, switches to the centre tab, drains the started-activity
 * queue and keeps the tab's activity. open() clicks a control, checks the intent it started and
 * builds that screen from it, so each test walks from the centre through one screen after another.
 * ServerStandIn answers and records the app's requests. checkUpdate and fling are the shared steps
 * for the update check and for paging.
 */
package com.taltator.rbpm.usercent;

import static com.taltator.rbpm.testing.AppState.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.util.Preferences;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J21-J22: settings (update check, about, legal notices, product pages) and the user guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	Application app;
	ServerStandIn server;
	/**
	 * The user-centre activity that LocalActivityManager runs inside tab "tab2"; each test opens
	 * its first screen from here.
	 */
	UserCenterActivity centre;

	@Before
	public void setUp() {
		app = AppState.fresh();
		AppState.saveUser("lina", 1002, 3);
		// no update check at start: only the settings' one is asked
		Preferences.getInstance(app).putInt("IsGetNewApkSetting", 1);
		server = ServerStandIn.shared();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
		idle();
		// Empties the recorded started intents, including those from the tab switch, so
		// getNextStartedActivity in open() returns only what the test's own click starts.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		centre = (UserCenterActivity) main.getLocalActivityManager().getActivity("tab2");
	}

	/** Clicks a control and builds the screen it starts, laid out on the display. */
	<T extends android.app.Activity> T open(android.app.Activity from, int control, Class<T> screen) {
		from.findViewById(control).performClick();
		// Robolectric does not start the new screen itself: the intent is taken off the app's
		// queue and the activity is built from it, so a wrong target fails here.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T opened = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return opened;
	}

	static boolean shows(ImageView view, int drawable) {
		// Drawables loaded from one resource share a ConstantState, so comparing the two states by
		// identity tells which image the view shows.
		return view.getDrawable().getConstantState() == view.getResources().getDrawable(drawable).getConstantState();
	}

	@Test
	public void j21_settingsStoreTogglesAndOpenTheirScreens() {
		UserSettingActivity settings = open(centre, R.id.btn_main_setting, UserSettingActivity.class);
		Preferences prefs = Preferences.getInstance(app);
		// Each row pairs a toggle view with the preference key it writes.
		Object[][] toggles = { { R.id.textItem, "IsVoiceAlertSettingKey" }, { R.id.midHighToggle, "IsMidHighBPAlertSettingKey" },
				{ R.id.idSelectToggle, "IsIdSelectSetting" }, { R.id.btToggle, "isCloseBlueTooth" } };
		for (Object[] t : toggles) {
			ImageView toggle = (ImageView) settings.findViewById((Integer) t[0]);
			assertTrue(shows(toggle, R.drawable.setting_item_closed));
			toggle.performClick();
			// Each toggle starts closed. One click stores 1 and shows the opened image, and a
			// second click stores 0, read with default 1 so a missing key would fail.
			assertEquals(1, prefs.getInt((String) t[1], 0));
			assertTrue(shows(toggle, R.drawable.setting_item_opened));
			toggle.performClick();
			assertEquals(0, prefs.getInt((String) t[1], 1));
		}
		((Spinner) settings.findViewById(R.id.drugAlertSpin)).setSelection(2);
		// The spinner's selection callback arrives through the looper, so the preference is read
		// only after idling.
		idle();
		assertEquals(2, prefs.getInt("DrugAlertSetting", 0));
		assertEquals("V1.0", ((TextView) settings.findViewById(R.id.version_text)).getText().toString());

		AboutMeActivity about = open(settings, R.id.privacy_item, AboutMeActivity.class);
		assertEquals("V1.0", ((TextView) about.findViewById(R.id.about_version_code)).getText().toString());
		about.findViewById(R.id.aboutUSBackBtn).performClick();
		assertTrue(about.isFinishing());
		LegalNoticesActivity legal = open(settings, R.id.terms_item, LegalNoticesActivity.class);
		legal.findViewById(R.id.btn_legal_notices_close).performClick();
		assertTrue(legal.isFinishing());
		ProductActivity product = open(settings, R.id.basic_info, ProductActivity.class);
		// The product screen has four pages in its pager and four indicator children; btn_3 then
		// closes it.
		assertEquals(4, ((ScrollViewGroup) product.findViewById(R.id.scroll_view)).getChildCount());
		assertEquals(4, ((PageControlView) product.findViewById(R.id.pageControl)).getChildCount());
		product.findViewById(R.id.btn_3).performClick();
		assertTrue(product.isFinishing());
		settings.findViewById(R.id.close_house).performClick();
		assertTrue(settings.isFinishing());
	}

	/** Asks for an update with the server giving the latest version; waits for the answer. */
	void checkUpdate(String latest) throws InterruptedException {
		// Replaces the config record so the check sees exactly this versionName; with an empty
		// name the test expects the timeout toast.
		server.clear("config");
		server.put("config", Map.of("versionName", latest));
		UserSettingActivity settings = open(centre, R.id.btn_main_setting, UserSettingActivity.class);
		ShadowToast.reset();
		// The dialog shown before the click is kept so a new one is recognised by identity, and
		// toasts are reset so that any toast counts as the answer.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		settings.findViewById(R.id.soft_update).performClick();
		// Polls up to 200 times at 25 ms, about 5 s, idling the looper each time so the worker's
		// reply gets delivered.
		for (int i = 0; i < 200; i++) {
			idle();
			if (ShadowToast.getTextOfLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != before)
				return;
			Thread.sleep(25);
		}
		fail("no answer to the update check");
	}

	@Test
	public void updateCheckTellsNewerNoneOrNoAnswer() throws Exception {
		checkUpdate("1.1");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.1"));
		checkUpdate("1.0");
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.no_version), shadowOf(none).getMessage().toString());
		checkUpdate("");
		assertEquals("连接服务器超时！", ShadowToast.getTextOfLatestToast());
		// One version request is made per check, three in all.
		assertEquals(3, server.sent("version").size());
	}

	@Test
	public void feedbackTypedInSettingsReachesTheServer() {
		UserSettingActivity settings = open(centre, R.id.btn_main_setting, UserSettingActivity.class);
		settings.findViewById(R.id.feedback_item).performClick();
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(feedback).getView()).setText("血压计蓝牙连接很快");
		// The dialog's custom view is the text box; the positive button sends its text, and the
		// thank-you toast marks the server's reply.
		feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppState.await(() -> "反馈已发送，谢谢！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("血压计蓝牙连接很快", server.sent("feedback").get(0).get("content"));
	}

	static void fling(ScrollViewGroup pager, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		// Two moves at one third and two thirds of the way, 10 ms apart, then the up. For w = 1000
		// a leftward fling goes 800, 600, 400, 200, all at y = 100.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (2 * fromX + toX) / 3, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + 2 * toX) / 3, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 100, 0));
		idle();
	}

	@Test
	public void aFlingMovesOnePageEitherWay() {
		UserSettingActivity settings = open(centre, R.id.btn_main_setting, UserSettingActivity.class);
		ProductActivity product = open(settings, R.id.basic_info, ProductActivity.class);
		ScrollViewGroup pager = (ScrollViewGroup) product.findViewById(R.id.scroll_view);
		int w = pager.getWidth();
		// A zero width would mean the pager was never laid out, and every fling would start at x =
		// 0.
		assertTrue(w > 0);
		// A right-to-left fling moves forward one page; left-to-right moves back one.
		fling(pager, w * 0.8f, w * 0.2f);
		assertEquals(1, pager.getCurrentPage());
		fling(pager, w * 0.8f, w * 0.2f);
		assertEquals(2, pager.getCurrentPage());
		fling(pager, w * 0.2f, w * 0.8f);
		assertEquals(1, pager.getCurrentPage());
	}

	@Test
	public void j22_guideSwipesThroughFourPagesAndCloses() {
		UserGuideActivity guide = open(centre, R.id.changeaccount, UserGuideActivity.class);
		ScrollViewGroup pager = (ScrollViewGroup) guide.findViewById(R.id.pager);
		assertEquals(4, pager.getChildCount());
		assertEquals(4, ((PageControlView) guide.findViewById(R.id.pagecontrol)).getChildCount());
		int w = pager.getWidth();
		// Three flings from page 0 reach page 3, the last of the four.
		for (int page = 1; page < 4; page++) {
			fling(pager, w * 0.8f, w * 0.2f);
			assertEquals(page, pager.getCurrentPage());
		}
		guide.findViewById(R.id.imageView1).performClick();
		assertTrue(guide.isFinishing());
	}
}
