/*
 * Topic list screen. onCreate resets the shared state, starts a CategoryLoader thread and sets up
 * the XListView for pull-up loading only. fetchTopics posts a sub category and a page number to
 * the list endpoint and turns the JSON reply into Schedule beans. loadTopics and onRefresh start
 * their loader runnables on new threads, and sendHandlerMessage posts a given what code to
 * TopicMainHandler. Several fields are static, so every instance shares them, and onCreate resets
 * them.
 */
package com.taltator.rbpm.usercent.topic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Schedule;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.ServiceImpl;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class TopicMainActivity extends Activity implements
		XListViewRefreshListener {

	String tag = "TopicMainActivity";

	ServiceImpl manager;

	TopicAdapter adapter = null;

	LinearLayout categoryTabs;

	/**
	 * Static, like the other fields reset in onCreate, so every instance sees one value.
	 */
	static int startPage = 1;

	static int selectedTabId = 0;

	XListView listView;

	String categoryJson = "";

	List categoryList;

	List cachedList;

	List sectionList;

	SimpleDateFormat shortDateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");

	SimpleDateFormat fullDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	static String subCategory = "";

	static Map dataMap;

	static Map loadedPages;

	List backupList;

	Handler handler = new TopicMainHandler(this);

	/**
	 * fetches one page of topics of the given sub category and parses them
	 * into schedule beans
	 * 
	 * @param subCode
	 * @param page
	 * @return the parsed topics; on error the ones parsed so far
	 */
	final synchronized List fetchTopics(String subCode, int page) {
		// The method is synchronized on the activity, so concurrent calls run their requests one
		// after another.
		Logger.debug(tag, "BGGIN getData..");
		List resultList = new ArrayList();
		List params = new ArrayList();
		params.add(new BasicNameValuePair("category_cd", "02"));
		// "all" and the empty code both mean no sub category and are sent as an empty sub_cd.
		if (!subCode.equals("all") && !subCode.equals(""))
			params.add(new BasicNameValuePair("sub_cd", subCode));
		else
			params.add(new BasicNameValuePair("sub_cd", ""));
		params.add(new BasicNameValuePair("page", page + ""));
		String result = HttpUtil.postList(
				"http://topics.example/index.php?m=Interface&a=getPaperLst",
				params);
		int totalPage = 0;// store the info of total pages
		try {
			JSONObject resObject = new JSONObject(result)
					.getJSONObject("data");
			try {
				// A missing or non-integer total_page leaves 0, and every topic of this page then
				// carries that 0.
				totalPage = resObject.getInt("total_page");
			} catch (Exception e) {
			}
			JSONArray dataArray = resObject.getJSONArray("paper_data");

			if (dataArray == null)
				return resultList;

			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject item = dataArray.getJSONObject(i);
				Schedule topic = new Schedule();
				// Each field falls back to an empty string when it is absent from the item.
				String topicId = "";
				try {
					topicId = item.getString("paper_id");
				} catch (Exception e) {

				}
				String topicTitle = "";
				try {
					topicTitle = item.getString("title");
				} catch (Exception e) {

				}
				String topicThumb = "";
				try {
					topicThumb = item.getString("cover");
				} catch (Exception e) {

				}
				String topicSummary = "";
				try {
					topicSummary = item.getString("content");
				} catch (Exception e) {

				}
				String topicTime = "";
				try {
					topicTime = item.getString("publish_time");
				} catch (Exception e) {

				}

				// An empty or non-numeric paper_id throws here, and the outer catch ends parsing,
				// so that item and every item after it are dropped.
				int imgId = Integer.parseInt(topicId);

				// The image URL is the thumbnail's: e.g. paper_id 42 with cover "a.jpg" gives
				// ".../paper/42/a.jpg".
				topic.setTopicId(Integer.parseInt(topicId));
				topic.setTitle(topicTitle);
				topic.setSummary(topicSummary);
				topic.setTotalPage(totalPage);
				topic.setPublishTime(topicTime);
				topic.setImageUrl("http://topics.example///media/uploads/paper/"
						+ imgId + "/" + topicThumb);

				Logger.info(tag, "topicTitle " + topicTitle);

				resultList.add(topic);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 向界面Handler发送指定what的消息
	 */
	static void sendHandlerMessage(TopicMainActivity activity, int what) {
		// Builds a fresh Message with only what set; the handler decides what each code means.
		Message message = new Message();
		message.what = what;
		activity.handler.sendMessage(message);
	}

	/**
	 * 在后台线程中加载指定分类和页码的话题
	 */
	static void loadTopics(TopicMainActivity activity, String subCode,
			int page) {
		// Each call starts a separate thread, and nothing limits how many run at once.
		new Thread(new TopicListLoader(activity, subCode, page)).start();
	}

	/**
	 * 结束列表的刷新和加载更多状态
	 */
	static void stopListLoading(TopicMainActivity activity) {
		// Both calls do nothing when the list is not in that state, so this may follow either kind
		// of load.
		activity.listView.finishRefresh();
		activity.listView.finishLoadMore();
		activity.listView.setHeaderHint("刚刚");
	}

	@Override
	public final void onRefresh() {
		// XListView calls this from startLoadMore and on a pull-down release; onCreate disables
		// pull-down, so here it follows a pull-up or load-more trigger.
		new Thread(new NextPageLoader(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_main);
		manager = ServiceImpl.getInstance(TopicMainActivity.this);
		listView = (XListView) findViewById(R.id.topic_list_view);
		categoryTabs = (LinearLayout) findViewById(R.id.topic_empty_view);

		// product the data to adapter
		categoryList = new ArrayList();
		cachedList = new ArrayList();
		dataMap = new HashMap();
		categoryJson = "";
		// Resets the static state left by an earlier instance: the first page, sub category "all"
		// and the first tab.
		startPage = 1;
		subCategory = "all";
		selectedTabId = 0;

		new Thread(new CategoryLoader(this)).start();

		loadedPages = new HashMap();

		// Pull-up loading is turned on and pull-down refresh off; the list calls back into
		// onRefresh.
		listView.setPullLoadEnabled(true);
		listView.disablePullRefresh();
		listView.setRefreshListener(this);
		listView.setOnItemClickListener(new TopicItemClickListener(this));

		findViewById(R.id.topic_main_close).setOnClickListener(
				new TopicMainCloseListener(this));

	}

}
