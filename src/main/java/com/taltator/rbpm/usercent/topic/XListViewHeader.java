/*
 * Pull-down header for XListView, whose inflated content starts at height 0 and grows as XListView
 * calls setVisibleHeight. setState swaps the arrow for a progress bar while refreshing. It rotates
 * the arrow up on entering the release state and back down on returning to normal, and updates the
 * hint text to match.
 */
package com.taltator.rbpm.usercent.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltator.rbpm.R;

public class XListViewHeader extends LinearLayout {

	/**
	 * 旋转动画的间隔
	 */
	private final int rotateDuration = 180;

	private LinearLayout contentLayout;

	private ImageView arrowImage;

	private ProgressBar progressBar;

	private TextView statusText;

	/**
	 * Turns the arrow up for the release state; with fillAfter it stays turned after the animation
	 * ends.
	 */
	private Animation rotateUp;

	private Animation rotateDown;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 不固定参数的构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化设置
	 * 
	 * @param context
	 */
	private void initView(Context context) {

		// 初始化布局对象
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		// The content is added with height 0, so the header takes no space until it is pulled.
		contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		// 添加布局对象
		addView(contentLayout, lp);

		// 设置底部
		this.setGravity(Gravity.BOTTOM);

		// 获得图像View对象
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);

		// 获得提示文本View对象
		statusText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		// 获得进度框View对象
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		// 设置向上翻转动画
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// 设置动画时间
		rotateUp.setDuration(rotateDuration);
		// 动画完成后不恢复
		rotateUp.setFillAfter(true);
		// 设置向下翻转动画
		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// 设置动画时间
		rotateDown.setDuration(rotateDuration);
		// 动画完成后不恢复
		rotateDown.setFillAfter(true);
	}

	/**
	 * 获得Header布局的可视高度
	 * 
	 * @return
	 */
	public final int getVisibleHeight() {
		// This is the laid-out height, which reflects setVisibleHeight only after the next layout
		// pass.
		return contentLayout.getHeight();
	}

	/**
	 * 当前的状态
	 */
	private int state = 0;

	final static int STATE_NORMAL = 0;

	final static int STATE_PULL_RELEASE = 1;// 下拉释放

	final static int STATE_REFRESHING = 2;// 正在刷新.

	/*
	 * 设置刷新状态
	 */
	public final void setState(int newState) {
		// 判断和现在的状态是否一致
		if (newState == state)
			return;

		// 刷新
		if (newState == STATE_REFRESHING) {
			// 停止动画
			arrowImage.clearAnimation();
			// 隐藏图像
			arrowImage.setVisibility(View.INVISIBLE);
			// 显示进度
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// 显示箭头图像
			arrowImage.setVisibility(View.VISIBLE);
			// 隐藏进度条
			progressBar.setVisibility(View.INVISIBLE);
		}

		// Calls with the current state returned earlier, so each case here handles a real change.
		switch (newState) {
		case STATE_NORMAL:
			// Only a return from the release state plays rotateDown; until then fillAfter kept the
			// arrow turned up.
			if (state == STATE_PULL_RELEASE) {
				// 修改成向下的动画
				arrowImage.startAnimation(rotateDown);
			}
			if (state == STATE_REFRESHING) {
				// 停止动画
				arrowImage.clearAnimation();
			}
			statusText.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_PULL_RELEASE:
			if (state != STATE_PULL_RELEASE) {
				// 清除动画
				arrowImage.clearAnimation();
				// 开始动画
				arrowImage.startAnimation(rotateUp);
				statusText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:

			statusText.setText(R.string.xlistview_header_hint_loading);
			break;
		}

		// The state is recorded last so the switch above can compare against the previous state.
		state = newState;
	}

	/*
	 * 设置显示的高度
	 */
	public final void setVisibleHeight(int height) {
		// Negative heights are clamped, so -30 becomes 0 and a fast upward drag fully collapses
		// the header.
		if (height < 0)
			height = 0;

		// 获得Header布局的对象
		// 设置布局的高度
		android.widget.LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout
				.getLayoutParams();
		// 设置新的高度
		lp.height = height;
		// 设置新的布局
		contentLayout.setLayoutParams(lp);
	}
}
