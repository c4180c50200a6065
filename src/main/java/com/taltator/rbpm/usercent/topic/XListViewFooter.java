/*
 * Footer for XListView, built from an inflated layout whose content view is resized through its
 * LinearLayout parameters. setState switches between a hint text and a progress view.
 * setBottomMargin and getBottomMargin expose the pull-up distance that XListView drives, and show
 * and hide collapse the content by height rather than by visibility.
 */
package com.taltator.rbpm.usercent.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.rbpm.R;

public class XListViewFooter extends LinearLayout {
	private Context context;

	/**
	 * 参数不固定的构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化设置
		initView(context);
	}

	/**
	 * 固定参数的构造方法
	 * 
	 * @param context
	 */
	public XListViewFooter(Context context) {
		super(context);
		// 初始化设置
		initView(context);
	}

	/**
	 * 初始化设置
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;

		// 获得底部元素对象
		LinearLayout footerContent = (LinearLayout) LayoutInflater.from(
				this.context).inflate(R.layout.xlistview_footer, null);
		addView(footerContent);

		// 设置底部View对象的布局

		footerContent.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));

		// 初始化Footer
		paddingView = footerContent.findViewById(R.id.xlistview_footer_content);
		progressView = footerContent.findViewById(R.id.xlistview_footer_progress);
		hintText = (TextView) footerContent.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * 设置状态
	 * 
	 * @param state
	 */
	public final void setState(int state) {
		// Both views start hidden so that exactly one is shown per call; any value other than
		// READY or LOADING shows the normal hint.
		hintText.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			// 释放加载更多
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			// 正在加载
			progressView.setVisibility(View.VISIBLE);
		} else {
			// 加载更多
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/**
	 * 获得底部边距
	 * 
	 * @return
	 */
	public final int getBottomMargin() {
		// The cast requires the content view's parent in the inflated layout to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) paddingView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/*
	 * 状态常量
	 */
	public final static int STATE_NORMAL = 0;

	final static int STATE_READY = 1;

	final static int STATE_LOADING = 2;

	/*
	 * 设置底部View对象的底部边距
	 */
	public final void setBottomMargin(int height) {
		// Negative values are ignored rather than clamped: with a margin of 10, a drag that would
		// give -10 leaves the margin at 10 until release animates it back to 0.
		if (height < 0)
			return;

		// 获得布局对象
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) paddingView
				.getLayoutParams();
		// 设置底部边距
		lp.bottomMargin = height;

		// 设置新的布局
		paddingView.setLayoutParams(lp);

	}

	/**
	 * 显示ListView的尾部View对象
	 */

	public final void show() {
		// 获得内容View对象的布局
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) paddingView
				.getLayoutParams();
		// 设置内容View的高度
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		// 设置内容View对象的布局
		paddingView.setLayoutParams(lp);
	}

	/**
	 * 隐藏ListView的尾部View对象
	 */
	public final void hide() {
		// 获得内容View对象的布局
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) paddingView
				.getLayoutParams();
		// 设置内容View的高度
		lp.height = 0;
		// 设置内容View对象的布局
		paddingView.setLayoutParams(lp);
	}

	/**
	 * 内容View对象
	 */
	private View paddingView;

	/**
	 * Shows the ready or the normal hint, and stays hidden while loading.
	 */
	private TextView hintText;

	/**
	 * 进度View对象
	 */
	private View progressView;
}
