/*
 * An XListView measured with a very large AT_MOST height, so it reports the height of all its rows
 * and leaves scrolling to an enclosing ScrollView.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在ScrollView中使用的XListView：按全部行的高度测量自己，列表本身不再滚动。
 * 头部、底部、刷新和加载更多与XListView相同(头部占第0行)。
 */
public class XListViewToScrollView extends XListView {

	/**
	 * 刷新、加载更多的回调，与XListView.IXListViewListener相同
	 */
	public interface IXListViewListener extends XListView.IXListViewListener {
	}

	public XListViewToScrollView(Context context) {
		super(context);
	}

	public XListViewToScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限制，显示全部行
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
