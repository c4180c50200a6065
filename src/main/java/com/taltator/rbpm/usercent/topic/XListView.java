/*
 * ListView with a stretchable header and footer driven by touch. onTouchEvent grows the header
 * when the first item is visible, or the footer's bottom margin when the last one is. On release
 * it starts either a refresh or a load more, both reported through one listener's onRefresh, and
 * it animates the stretch back with a Scroller that computeScroll applies. The list registers
 * itself as its own scroll listener and forwards events to any listener set through
 * setOnScrollListener. Callers end the two states with finishRefresh and finishLoadMore.
 */
package com.taltator.rbpm.usercent.topic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.taltator.rbpm.R;

/**
 * pull-down and pull-up list view
 * 
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * pulldown header view
	 */
	private XListViewHeader headerView;

	/**
	 * head content view
	 */
	RelativeLayout headerContent;

	/**
	 * pull-up footer view
	 */
	private XListViewFooter footerView;

	/**
	 * whether more data is being loaded
	 */
	private boolean loadingMore;

	/**
	 * last touch Y position
	 */
	private float lastY = -1;

	/**
	 * Outside listener; events reach it only by forwarding from onScroll and onScrollStateChanged,
	 * because the list stays registered as its own scroll listener.
	 */
	private AbsListView.OnScrollListener scrollListener;

	/**
	 * refresh listener
	 */
	private XListViewRefreshListener refreshListener;

	/**
	 * whether pull-down refresh is enabled
	 */
	private boolean pullRefreshEnabled = true;

	/**
	 * pull page to load more
	 */
	private boolean pullLoadEnabled;

	/**
	 * True from a pull-down release that starts a refresh until finishRefresh is called.
	 */
	private boolean refreshing = false;

	/**
	 * total item count from the last scroll callback
	 */
	private int totalItemCount;

	/**
	 * height of the header content
	 */
	int headerHeight;

	/**
	 * Set by the first setAdapter call, whatever the item count.
	 */
	private boolean footerAdded = false;

	/**
	 * A value of 0 makes computeScroll animate the header height; 1 makes it animate the footer
	 * bottom margin.
	 */
	private int scrollMode;

	private Scroller scroller;

	private TextView headerHint;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * init the value
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		// Decelerates the snap-back animations started in resetHeader and onTouchEvent.
		scroller = new Scroller(context, new DecelerateInterpolator());
		// 监听自身的滚动
		super.setOnScrollListener(this);

		// 初始化头部View对象
		headerView = new XListViewHeader(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		// 初始化尾部View对象
		footerView = new XListViewFooter(context);
		// 获得头部View对象中xml中的第一个元素的高度
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new XListViewLayoutListener(this));
	}

	private void notifyScroll() {
		if (scrollListener instanceof XListViewScrollListener) {
			AbsListView.OnScrollListener listener = scrollListener;
		}
	}

	/**
	 * 设置适配器
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// 增加尾部View对象
		Log.i("topic", "adapter.getCount()--- " + adapter.getCount());
		if (!footerAdded) {
			footerAdded = true;

			// The footer is added only if the first adapter has more than 9 items; with 8, for
			// example, no footer is ever added, because later calls skip this block.
			if (adapter.getCount() > 9) {
				addFooterView(footerView);
			}
		}
		super.setAdapter(adapter);

	}

	/**
	 * 重置头部View对象
	 */
	private void resetHeader() {
		// 头部可见，且未在刷新或高度大于第一个元素的高度时才回弹
		int visibleHeight = headerView.getVisibleHeight();
		// With headerHeight 100: not refreshing at 60 scrolls to 0; refreshing at 150 scrolls by
		// -50 to 100; refreshing at 80 does nothing and the header stays open.
		if (visibleHeight != 0
				&& (!refreshing || visibleHeight > headerHeight)) {
			// 如果在刷新&&高度大于第一个元素的高度
			// 就显示头部View，否则就隐藏
			int height = visibleHeight;
			if (refreshing && visibleHeight > headerHeight) {
				height = headerHeight;
			} else {
				height = 0;
			}
			scrollMode = 0;
			scroller.startScroll(0, visibleHeight, 0, height - visibleHeight,
					400);
			invalidate();
		}
	}

	/**
	 * 开始加载更多数据
	 */
	final void startLoadMore() {
		// 正在加载时不再重复加载
		if (loadingMore)
			return;
		// 标记正在加载
		loadingMore = true;
		// 设置状态
		footerView.setState(XListViewFooter.STATE_LOADING);

		if (refreshListener != null) {
			// This is the same callback a pull-down refresh uses, so the listener cannot tell the
			// two apart.
			refreshListener.onRefresh();
		}
	}

	/**
	 * 禁止下拉刷新操作
	 */
	public final void disablePullRefresh() {
		pullRefreshEnabled = false;

		if (!pullRefreshEnabled) { // disable, hide the content
			// INVISIBLE hides the content but keeps the header's space in the layout.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public final void setRefreshListener(
			XListViewRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public final void setHeaderHint(String headerHint) {
		// 设置头部的刷新时间文本
		this.headerHint.setText(headerHint);
	}

	/**
	 * enables or disables loading more data by pulling up
	 * 
	 * @param pullLoadEnabled
	 */
	public final void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
		if (!this.pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Enabling clears any pending loading flag and shows the footer, clickable, in its
			// normal state.
			loadingMore = false;
			footerView.show();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new XListViewClickListener(this));
		}
	}

	/**
	 * 当完成列表刷新时调用此方法
	 */
	public final void finishRefresh() {
		// Does nothing unless a refresh is running, so extra calls have no effect.
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}

	/**
	 * 当完成更多数据加载时调用此方法
	 */
	public final void finishLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	@Override
	public void computeScroll() {
		// True while an animation runs; postInvalidate makes the next frame call this method again
		// until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScroll();
		}
		super.computeScroll();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();

		Paint paint = new Paint();
		paint.setColor(R.drawable.content_bg_color);// line color
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2f);// line width
		// Draws a 2-pixel line along the bottom edge before the list content is drawn.
		canvas.drawLine(0, h, w, h, paint);

		super.onDraw(canvas);
	}

	/**
	 * 接口回调方法
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept for onTouchEvent, which compares it with the last visible position to detect the
		// end of the list.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	/**
	 * 接口回调方法
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * 下拉滑动显示刷新操作
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// -1 means no gesture is being tracked, for example when ACTION_DOWN was not seen;
		// starting from this event makes the first delta 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		// 根据不同的动作进行不同的操作
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE: {
			// Movement is divided by 1.8 as resistance: a 90-pixel drag changes the header height
			// or the footer margin by 50.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				// 修改布局文件中的header的高度
				// 通过headerView.getVisibleHeight()+deltaY/1.8f得到高度值
				headerView.setVisibleHeight((int) (deltaY / 1.8f)
						+ headerView.getVisibleHeight());
				// While a refresh runs, the header can still stretch but its state is left alone.
				if (pullRefreshEnabled && !refreshing) {

					// 判断是否需要刷新
					if (headerView.getVisibleHeight() > headerHeight) {
						headerView
								.setState(XListViewHeader.STATE_PULL_RELEASE);
					} else {
						headerView
								.setState(XListViewHeader.STATE_NORMAL);
					}
				}
				// Keeps the list pinned at the top while the header stretches.
				setSelection(0);
				notifyScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// 根据上拉距离调整尾部View的底部边距
				final int bottomMargin = footerView.getBottomMargin()
						+ (int) (-deltaY / 1.8f);
				if (pullLoadEnabled && !loadingMore) {
					// A footer margin above 50 pixels marks READY, which matches the release check
					// below.
					if (bottomMargin > 50) {
						footerView
								.setState(XListViewFooter.STATE_READY);
					} else {
						footerView.setState(XListViewFooter.STATE_NORMAL);
					}
				}
				footerView.setBottomMargin(bottomMargin);
			}
			break;
		}
		default:
			// Any action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// 刷新并且需要刷新的时候显示刷新操作，否则恢复
				if (pullRefreshEnabled && !refreshing
						&& headerView.getVisibleHeight() > headerHeight) {
					// The header shows the refreshing state and the listener is called; it ends
					// the state with finishRefresh.
					refreshing = true;
					headerView.setState(XListViewHeader.STATE_REFRESHING);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeader();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				// Releasing past 50 pixels starts a load more; the footer margin then animates
				// back to 0 over 400 ms whether or not loading started.
				if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
					startLoadMore();
				}
				final int bottomMargin = footerView.getBottomMargin();
				if (bottomMargin > 0) {
					scrollMode = 1;
					scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
					invalidate();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
