/*
 * Robolectric tests for the health-topic screens, run against the shared ServerStandIn, whose
 * recorded getPaperLst and image requests let each test count and inspect what was asked.
 * TopicMainActivity loads category tabs, then pages of articles into an XListView whose footer
 * requests the next page. Tests reach it through the user centre or build it directly, and wait
 * with AppState.await for the background loads. Row counts use the activity's own adapter, while
 * the footer is taken as the last item of the list's wrapping adapter. ImageCache is checked on
 * its own for answering a repeat request from memory.
 */
package com.taltator.rbpm.usercent.topic;

import static com.taltator.rbpm.testing.AppState.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import com.taltator.rbpm.R;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.stubs.ServerStandIn;
import com.taltator.rbpm.testing.AppState;
import com.taltator.rbpm.usercent.UserCenterActivity;
import com.taltator.rbpm.util.HttpUtil;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job J28: health topics (category tabs, paged list with thumbnails, article page). */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {
	Application app;
	ServerStandIn server;

	/** The seed has pages of 10 and 12 articles: two pages for "all". */
	@Before
	public void setUp() {
		app = AppState.fresh();
		AppState.saveUser("lina", 1002, 3);
		server = ServerStandIn.shared();
		server.clear("prices");
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	static int count(TopicMainActivity topics) {
		// The list's adapter wraps topics.adapter together with the footer, so rows are counted on
		// the inner adapter; before the first page there is no adapter and the count is 0.
		return topics.listView.getAdapter() == null ? 0 : topics.adapter.getCount();
	}

	/** The list's footer ("more"), after its rows. */
	static View footer(TopicMainActivity topics) {
		ListAdapter all = topics.listView.getAdapter();
		// The footer is the wrapping adapter's last position, one past the final article row.
		return all.getView(all.getCount() - 1, null, topics.listView);
	}

	@Test
	public void topicsShowTabsPagesThumbnailsAndOpenAnArticle() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Drains the Intents started by the tab switch, so the next one popped is the topic
		// screen's.
		while (nextStarted() != null) {
		}
		UserCenterActivity centre = (UserCenterActivity) main.getLocalActivityManager().getActivity("tab2");
		centre.findViewById(R.id.risk_evaluation_and_push).performClick();
		TopicMainActivity topics = Robolectric.buildActivity(TopicMainActivity.class, nextStarted()).setup().get();
		LinearLayout tabs = topics.findViewById(R.id.topic_empty_view);
		// The first page holds 10 articles.
		await(() -> count(topics) == 10);
		String[] names = { "全部", "饮食调理", "运动保健", "用药常识" };
		assertEquals(names.length, tabs.getChildCount());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());

		// newest first: title, summary, time, and the cover loaded off the main thread
		shadowOf(topics.listView).populateItems();
		View row = topics.listView.getChildAt(0);
		assertEquals("冬季晨练要注意保暖", text(row, R.id.topic_item_title_view));
		assertEquals("寒冷会使血压升高。", text(row, R.id.topic_item_summary_view));
		assertEquals("2026-12-10", text(row, R.id.topic_item_time_view));
		ImageView thumb = row.findViewById(R.id.topic_item_thumb_view);
		// The cover bitmap arrives from a background load, so the test waits before checking the
		// image request's path.
		await(() -> ((BitmapDrawable) thumb.getDrawable()).getBitmap() != null);
		assertTrue(server.sent("image").stream().anyMatch(r -> r.get("path").equals("/VHS-RUN/uploads/paper/304/304.png")));

		// A footer click requests page 2, which brings the two remaining articles of "all" to 12.
		footer(topics).performClick();
		await(() -> count(topics) == 12);
		assertEquals("2", server.sent("getPaperLst").get(1).get("page"));

		// The third tab reloads the list for category 02, which has 2 articles, replacing the
		// earlier rows.
		tabs.getChildAt(2).performClick();
		await(() -> count(topics) == 2);
		assertEquals("02", server.sent("getPaperLst").get(2).get("sub_cd"));
		shadowOf(topics.listView).populateItems();
		topics.listView.performItemClick(topics.listView.getChildAt(0), 0, 0);
		Intent open = nextStarted();
		assertEquals(304, open.getIntExtra("topicId", 0));
		TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
		assertEquals("冬季晨练要注意保暖", text(detail.getWindow().getDecorView(), R.id.topic_detail_title));
		assertEquals("http://topics.example//index.php?m=Interface&a=getPaperDetail&paper_id=304", shadowOf(detail.webView).getLastLoadedUrl());
		detail.findViewById(R.id.topic_detail_close).performClick();
		assertTrue(detail.isFinishing());
		topics.findViewById(R.id.topic_main_close).performClick();
		assertTrue(topics.isFinishing());
	}

	@Test
	public void lastTopicPageStopsLoadingMore() throws Exception {
		TopicMainActivity topics = Robolectric.buildActivity(TopicMainActivity.class).setup().get();
		await(() -> count(topics) == 10);
		footer(topics).performClick();
		await(() -> count(topics) == 12);
		// Requests so far; a click on the last page must not add one.
		int asked = server.sent("getPaperLst").size();
		footer(topics).performClick();
		// Sleeping and then idling lets any background load post its result before the counts are
		// checked.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, count(topics));
		assertEquals(asked, server.sent("getPaperLst").size());
		// On the last page the footer shows its hint and hides the progress view.
		assertEquals(View.VISIBLE, footer(topics).findViewById(R.id.xlistview_footer_hint_textview).getVisibility());
		assertEquals(View.INVISIBLE, footer(topics).findViewById(R.id.xlistview_footer_progress).getVisibility());
	}

	/** Drags the list up by 200 px and lets go: past the footer's load-more threshold. */
	static void pullUp(XListView list) {
		// Each event has x 10 and y 400, 200, 200: a press, a 200 px upward move and a release at
		// the same spot.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_UP, 200 } })
			list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
	}

	@Test
	public void footerPulledAgainWhileLoadingLoadsTheNextPageOnce() throws Exception {
		// Ten copies of the first article with paper_id 320 to 329 give "all" a third page.
		for (int i = 0; i < 10; i++) { // a third page for "all"
			Map<String, String> row = new LinkedHashMap<>(server.rows("articles").get(0));
			row.put("paper_id", "" + (320 + i));
			server.put("articles", row);
		}
		TopicMainActivity topics = Robolectric.buildActivity(TopicMainActivity.class).setup().get();
		await(() -> count(topics) == 10);
		// Selecting position 10, the footer, scrolls the list to its end so a pull-up counts as
		// load-more.
		topics.listView.setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		// The second pull comes while page 2 is still loading and must not ask again, so the count
		// stops at 20 with 2 requests.
		pullUp(topics.listView);
		pullUp(topics.listView);
		await(() -> count(topics) == 20);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, count(topics));
		assertEquals(2, server.sent("getPaperLst").size());
	}

	@Test
	public void failedCategoryRequestShowsItsMessage() throws Exception {
		// Clearing the static client and stopping the server makes the category request fail; the
		// finally block restarts the server for the other tests.
		ReflectionHelpers.setStaticField(HttpUtil.class, "httpClient", null);
		server.stop();
		try {
			TopicMainActivity topics = Robolectric.buildActivity(TopicMainActivity.class).setup().get();
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app.getString(R.string.topic_list), shadowOf(dialog).getTitle().toString());
			assertEquals("获取数据失败！", shadowOf(dialog).getMessage().toString());
			// No tab is added when the categories cannot be loaded.
			assertEquals(0, ((LinearLayout) topics.findViewById(R.id.topic_empty_view)).getChildCount());
		} finally {
			server.start();
		}
	}

	@Test
	public void imageCacheAnswersFromItsCache() throws Exception {
		ImageCache cache = new ImageCache();
		String url = "http://api.example///VHS-RUN/uploads/paper/301/301.png";
		Drawable[] loaded = new Drawable[1];
		// A miss returns null at once and delivers the drawable later through the callback.
		assertNull(cache.getDrawable(url, (drawable, u) -> loaded[0] = drawable));
		await(() -> loaded[0] != null);
		int asked = server.sent("image").size();
		// A hit returns the same drawable synchronously, never calls the callback and sends no
		// image request.
		assertSame(loaded[0], cache.getDrawable(url, (drawable, u) -> fail("loaded again")));
		assertEquals(asked, server.sent("image").size());
		// The entry stays reachable through the cache's reference for that url.
		assertNotNull(cache.cache.get(url).get());
	}
}
