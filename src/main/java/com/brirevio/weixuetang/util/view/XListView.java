/*
 * A ListView with a pull-down header and a pull-up footer. onTouchEvent tracks raw Y between
 * moves. At the top, the drag divided by 1.8 grows the header container's height; at the bottom,
 * it grows the footer content's bottom margin. On release past a threshold it sets mPullRefreshing
 * or mPullLoading and calls the listener, then a Scroller stepped by a posted runnable animates
 * the header or footer back. The header and footer text and arrow follow STATE_NORMAL, READY and
 * LOADING. The caller must call stopRefresh or stopLoadMore when loading ends, because both flags
 * block another refresh or load until then.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.brirevio.weixuetang.activity.R;

/**
 * 下拉刷新、上拉加载更多的ListView
 * 头部(xlistview_header)作为第0行加入列表，所以列表数据从position 1开始，点击时用position-1取数据。
 * 底部(xlistview_footer)在setPullLoadEnable(true)之后才显示，点击或上拉超过一定距离时加载更多。
 * 加载完成后调用stopRefresh()、stopLoadMore()恢复状态。
 */
public class XListView extends ListView {

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private final static int STATE_NORMAL = 0;// 普通状态
	private final static int STATE_READY = 1;// 松开即可刷新(加载)
	private final static int STATE_LOADING = 2;// 刷新(加载)中

	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;// 回弹时间
	/**
	 * Converted to pixels in initWithContext, e.g. density 2.0 gives a 100px threshold.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;// 上拉超过50dp松开即加载更多
	/**
	 * Each pixel the finger moves changes the header or footer by 1/1.8 pixel, e.g. a 90px drag
	 * adds 50px.
	 */
	private final static float OFFSET_RADIO = 1.8f;// 拉动的阻尼
	private final static int ROTATE_ANIM_DURATION = 180;

	/**
	 * -1 means no drag is being tracked; it is set back to -1 on up and cancel.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	/**
	 * Tells mScrollBackRunnable whether the Scroller's position is a header height or a footer
	 * margin.
	 */
	private int mScrollBack;

	private IXListViewListener mListViewListener;

	// 头部
	private LinearLayout mHeaderView;// 列表的第0行
	private LinearLayout mHeaderContainer;// xlistview_header，高度即头部露出的高度
	private RelativeLayout mHeaderViewContent;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgressBar;
	private TextView mHeaderHintTextView;
	private TextView mHeaderTimeView;
	/**
	 * This value is both the release threshold for refreshing and the height the header stays open
	 * at while refreshing.
	 */
	private int mHeaderViewHeight;// 头部内容的高度
	private int mHeaderState = STATE_NORMAL;
	private boolean mPullRefreshing = false;// 是否正在刷新
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;

	// 底部
	private LinearLayout mFooterView;
	private View mFooterViewContent;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterHintTextView;
	private boolean mEnablePullLoad = false;// 是否可以加载更多
	private boolean mPullLoading = false;// 是否正在加载更多
	private int mPullLoadMoreDelta;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context);
		float density = context.getResources().getDisplayMetrics().density;
		mPullLoadMoreDelta = (int) (PULL_LOAD_MORE_DELTA * density);

		// 头部：高度从0开始，下拉时变高。ListView按UNSPECIFIED测量高度为0的行，所以高度设在里面的一层上
		mHeaderContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mHeaderView = new LinearLayout(context);
		// The container starts at height 0, so the header row takes no visible space until it is
		// dragged.
		mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mHeaderViewContent = (RelativeLayout) mHeaderContainer.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = (ImageView) mHeaderContainer.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHintTextView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTimeView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
		// The layout must give xlistview_header_content a fixed pixel height; MATCH_PARENT or
		// WRAP_CONTENT would store -1 or -2, and every pull would then pass the threshold.
		mHeaderViewHeight = mHeaderViewContent.getLayoutParams().height;

		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		// fillAfter keeps the arrow at its final angle after the animation, which is how it stays
		// pointing up while in READY.
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);

		// 头部不可点击，占第0行
		addHeaderView(mHeaderView, null, false);

		// 底部：setPullLoadEnable(true)之前隐藏
		mFooterView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mFooterViewContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHintTextView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterViewContent.setVisibility(View.GONE);
		// The footer row is always in the list and only its content is hidden, so getCount
		// includes it even while loading more is disabled.
		addFooterView(mFooterView, null, false);
	}

	/**
	 * 是否可以加载更多(显示底部)
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterViewContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		} else {
			// Enabling again clears a pending load flag without calling the listener or
			// stopLoadMore.
			mPullLoading = false;
			mFooterViewContent.setVisibility(View.VISIBLE);
			setFooterState(STATE_NORMAL);
			// 点击底部加载更多
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks are ignored while a load is running or after loading more has been
					// disabled.
					if (mEnablePullLoad && !mPullLoading) {
						startLoadMore();
					}
				}
			});
		}
	}

	/**
	 * 刷新完成，收起头部
	 */
	public void stopRefresh() {
		// Has no effect when no refresh is running, so extra calls change nothing.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			// mPullRefreshing is false by now, so resetHeaderHeight animates the header all the
			// way to 0.
			resetHeaderHeight();
		}
	}

	/**
	 * 加载更多完成，恢复底部
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	/**
	 * 设置上次刷新的时间
	 */
	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	// ------------------------------头部------------------------------

	private int getVisibleHeight() {
		// The exposed height is the container's layout height, not a scroll offset.
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		// Clamped at 0 so an upward drag cannot give a negative height.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		lp.height = height;
		mHeaderContainer.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		// Returns early when the state is unchanged, so the arrow animation is not restarted on
		// every move event.
		if (state == mHeaderState) {
			return;
		}
		if (state == STATE_LOADING) {
			mHeaderArrow.clearAnimation();
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgressBar.setVisibility(View.VISIBLE);
		} else {
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
		case STATE_NORMAL:
			// Coming back from READY rotates the arrow back down; coming back from LOADING only
			// clears its rotation.
			if (mHeaderState == STATE_READY) {
				mHeaderArrow.startAnimation(mRotateDownAnim);
			}
			if (mHeaderState == STATE_LOADING) {
				mHeaderArrow.clearAnimation();
			}
			mHeaderHintTextView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			mHeaderArrow.clearAnimation();
			mHeaderArrow.startAnimation(mRotateUpAnim);
			mHeaderHintTextView.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_LOADING:
			mHeaderHintTextView.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		mHeaderState = state;
	}

	private void updateHeaderHeight(float delta) {
		// Example: height 30 plus delta 20 gives 50; with mHeaderViewHeight 60 the state stays
		// NORMAL, and at 70 it becomes READY.
		setVisibleHeight((int) delta + getVisibleHeight());
		// While refreshing, the hint stays on loading whatever the height.
		if (!mPullRefreshing) {
			if (getVisibleHeight() > mHeaderViewHeight) {
				setHeaderState(STATE_READY);
			} else {
				setHeaderState(STATE_NORMAL);
			}
		}
		// Keeps row 0 at the top while the header grows, so the list content does not scroll under
		// the finger.
		setSelection(0);// 保持在顶部
	}

	/**
	 * 收起头部：刷新中收到头部内容的高度，否则收到0
	 */
	private void resetHeaderHeight() {
		// Examples: not refreshing at 80 scrolls to 0; refreshing at 80 with a content height of
		// 60 scrolls to 60; refreshing at 50 leaves the header as it is.
		int height = getVisibleHeight();
		if (height == 0) {
			return;
		}
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0;
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		// The Scroller moves y from height by finalHeight - height, and the runnable applies each
		// getCurrY as the new height.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		startScrollBack();
	}

	// ------------------------------底部------------------------------

	private int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams();
		return lp.bottomMargin;
	}

	private void setBottomMargin(int height) {
		// Clamped at 0, as the header height is.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams();
		lp.bottomMargin = height;
		mFooterViewContent.setLayoutParams(lp);
	}

	/**
	 * Unlike setHeaderState there is no early return, so every call resets the text and
	 * visibility.
	 */
	private void setFooterState(int state) {
		if (state == STATE_LOADING) {
			mFooterHintTextView.setVisibility(View.INVISIBLE);
			mFooterProgressBar.setVisibility(View.VISIBLE);
		} else {
			mFooterProgressBar.setVisibility(View.INVISIBLE);
			mFooterHintTextView.setVisibility(View.VISIBLE);
			if (state == STATE_READY) {
				mFooterHintTextView.setText(R.string.xlistview_footer_hint_ready);
			} else {
				mFooterHintTextView.setText(R.string.xlistview_footer_hint_normal);
			}
		}
	}

	private void updateFooterHeight(float delta) {
		// Example at density 2: a margin of 40 plus a delta of 70 gives 110, which is over 100, so
		// the state is READY. A negative sum shows NORMAL and is then clamped to 0.
		int height = getBottomMargin() + (int) delta;
		if (!mPullLoading) {
			if (height > mPullLoadMoreDelta) {
				setFooterState(STATE_READY);
			} else {
				setFooterState(STATE_NORMAL);
			}
		}
		setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getBottomMargin();
		// Only animates when the footer is stretched.
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			startScrollBack();
		}
	}

	private void startLoadMore() {
		// The flag and state are set before the callback, so a stopLoadMore made from inside
		// onLoadMore leaves the footer NORMAL.
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	// ------------------------------拉动处理------------------------------

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When no DOWN has been recorded, the first event seeds mLastY so its delta is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw Y is in screen coordinates, so the delta is not skewed as the list moves under
			// the finger.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// At the top a downward move opens the header; once the header is open, upward moves
			// shrink it as well.
			if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部，下拉头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部，上拉底部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// 拉过头部内容的高度，松开即刷新
				if (!mPullRefreshing && getVisibleHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				// 上拉超过一定距离，松开即加载更多
				if (mEnablePullLoad && !mPullLoading && getBottomMargin() > mPullLoadMoreDelta) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The super call runs for every event, so the list still scrolls and handles clicks while
		// the header or footer is dragged.
		return super.onTouchEvent(ev);
	}

	// 回弹：每16毫秒按mScroller的位置改变头部高度或底部边距，直到回弹结束
	private Runnable mScrollBackRunnable = new Runnable() {
		@Override
		public void run() {
			// When the duration has passed, the last true return sets currY to the final value and
			// the next call returns false, which stops the reposting.
			if (mScroller.computeScrollOffset()) {
				if (mScrollBack == SCROLLBACK_HEADER) {
					setVisibleHeight(mScroller.getCurrY());
				} else {
					setBottomMargin(mScroller.getCurrY());
				}
				// Each step is posted to this view's own message queue.
				postDelayed(this, 16);
			}
		}
	};

	private void startScrollBack() {
		// Removing first keeps a single runnable chain when a new scroll-back starts
		// mid-animation; startScroll has already replaced the Scroller's target.
		removeCallbacks(mScrollBackRunnable);
		post(mScrollBackRunnable);
	}
}
