/*
 * A banner view that inflates a layout holding a ViewFlipper of images and a row of page dots,
 * fills both from a bitmap list, and changes page on a timer or on horizontal flings. Automatic
 * paging is driven by one Handler runnable. restartScroll cancels any pending post and reposts it
 * only after start has set a positive interval, so flings and attaching to a window reset the
 * countdown instead of stacking timers. Every page change goes through showNextImage or
 * showPreviousImage, which set slide animations and then refresh the dots from the flipper's
 * displayed child. A tap becomes performClick on the whole view, so the listener given to
 * setClickListener receives this view.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.brirevio.weixuetang.activity.R;

import java.util.List;

/**
 * 广告滚动图片：setBitmapList放入图片，start(毫秒)开始按间隔自动切换，左右滑动也可切换，
 * 底部圆点显示当前第几张。点击时调用setClickListener设置的监听，getPosition取得当前图片的序号。
 */
public class ScrollImage extends LinearLayout {

	private Context mContext;
	private ViewFlipper myImageScrollView;// 图片切换
	private LinearLayout myPageControlView;// 圆点
	private GestureDetector gestureDetector;

	/**
	 * Posting and removing scrollRunnable both go through this one Handler, so removeCallbacks in
	 * restartScroll and onDetachedFromWindow reaches every pending post.
	 */
	private Handler handler = new Handler();
	/**
	 * Zero or a negative value keeps restartScroll from posting, so automatic paging stays off.
	 */
	private int interval;// 自动切换间隔(毫秒)
	/**
	 * Set only by start; until then, flings and attaching cancel the timer without posting it
	 * again.
	 */
	private boolean started = false;// 是否已开始自动切换
	private static final int ANIM_DURATION = 500;

	// 自动切换到下一张
	private Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			showNextImage();
			// The runnable reposts itself, so after one post from restartScroll the banner keeps
			// paging every interval until removeCallbacks is called.
			handler.postDelayed(this, interval);
		}
	};

	public ScrollImage(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public ScrollImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public void initView() {
		// Inflated without a parent, so the frame gets no parent layout params from inflation;
		// MATCH_PARENT params are set on it explicitly below.
		FrameLayout frame = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.scroll_image, null);
		addView(frame);
		frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		myImageScrollView = (ViewFlipper) frame.findViewById(R.id.myImageScrollView);
		myPageControlView = (LinearLayout) frame.findViewById(R.id.myPageControlView);

		gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown keeps the gesture with the detector, so it can later
				// report the tap or the fling.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// 点击图片即点击ScrollImage
				ScrollImage.this.performClick();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// onFling can be handed a null start event; with no start point there is no
				// distance to measure, so the fling is left unhandled.
				if (e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				// Mostly vertical flings are not consumed, e.g. dx = -40 with dy = 120 returns
				// false.
				if (Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
					return false;
				}
				// A swipe to the left (negative dx) shows the next image, a swipe to the right
				// shows the previous one.
				if (dx < 0) {
					showNextImage();
				} else {
					showPreviousImage();
				}
				// Resets the countdown so the image just swiped to stays up for a full interval.
				restartScroll();
				return true;
			}
		});
		myImageScrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches on the flipper go only to the detector, and its result decides whether
				// they are consumed.
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * 设置滚动图片的高度(像素)
	 */
	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Before the view is in a parent there are no params yet, so new plain params with
		// MATCH_PARENT width are created.
		if (lp != null) {
			lp.height = height;
			setLayoutParams(lp);
		} else {
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
	}

	/**
	 * 设置要滚动的图片，再次调用时替换原来的图片并从第一张开始
	 */
	public void setBitmapList(List<Bitmap> list) {
		// Both containers are cleared first so the image count and dot count stay equal; a null
		// list leaves the banner empty with no dots.
		myImageScrollView.removeAllViews();
		myPageControlView.removeAllViews();
		if (list == null) {
			return;
		}
		// 3dp in pixels, e.g. density 2.0 gives a 6px margin on each side of a dot.
		int dotMargin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < list.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageBitmap(list.get(i));
			myImageScrollView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			ImageView dot = new ImageView(mContext);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dotParams.setMargins(dotMargin, 0, dotMargin, 0);
			myPageControlView.addView(dot, dotParams);
		}
		// ViewFlipper's removeAllViews resets the displayed child to 0, so after a refill the
		// first dot is the highlighted one.
		updatePageControl();
	}

	/**
	 * 开始自动滚动
	 * @param time 间隔(毫秒)
	 */
	public void start(int time) {
		// Calling start again replaces the interval and restarts the countdown; a time of 0 or
		// less marks the view as started but posts nothing.
		interval = time;
		started = true;
		restartScroll();
	}

	/**
	 * 当前显示的是第几张图片(从0开始)
	 */
	public int getPosition() {
		// The same index that updatePageControl highlights; it is 0 when no images are set.
		return myImageScrollView.getDisplayedChild();
	}

	/**
	 * 图片点击监听，View参数为ScrollImage本身
	 */
	public void setClickListener(OnClickListener listener) {
		setOnClickListener(listener);
	}

	private void restartScroll() {
		// Removing first keeps at most one scrollRunnable queued, no matter how often this is
		// called.
		handler.removeCallbacks(scrollRunnable);
		if (started && interval > 0) {
			handler.postDelayed(scrollRunnable, interval);
		}
	}

	private void showNextImage() {
		// With zero or one image nothing animates, and neither the page nor the dots change.
		if (myImageScrollView.getChildCount() <= 1) {
			return;
		}
		// Forward paging: the new image enters from one width to the right (1.0) and the old one
		// leaves to -1.0. showPreviousImage mirrors these values.
		myImageScrollView.setInAnimation(slide(1.0f, 0.0f));
		myImageScrollView.setOutAnimation(slide(0.0f, -1.0f));
		myImageScrollView.showNext();
		updatePageControl();
	}

	private void showPreviousImage() {
		if (myImageScrollView.getChildCount() <= 1) {
			return;
		}
		myImageScrollView.setInAnimation(slide(-1.0f, 0.0f));
		myImageScrollView.setOutAnimation(slide(0.0f, 1.0f));
		// showPrevious wraps from the first child to the last, just as showNext wraps from the
		// last child to the first.
		myImageScrollView.showPrevious();
		updatePageControl();
	}

	// 水平平移动画，参数为自身宽度的倍数
	private Animation slide(float fromX, float toX) {
		// Offsets are fractions of each child's own width; the vertical offset stays 0.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(ANIM_DURATION);
		return animation;
	}

	// 当前图片的圆点高亮
	private void updatePageControl() {
		// Reads the flipper's index so the dots follow both timer and fling changes; every child
		// of the dot row is cast to ImageView, which holds for the dots setBitmapList adds.
		int position = myImageScrollView.getDisplayedChild();
		for (int i = 0; i < myPageControlView.getChildCount(); i++) {
			ImageView dot = (ImageView) myPageControlView.getChildAt(i);
			if (i == position) {
				dot.setImageResource(R.drawable.page_indicator_focused);
			} else {
				dot.setImageResource(R.drawable.page_indicator);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes the timer when the view is attached again, but only if start was called with a
		// positive interval.
		restartScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelled before detaching so the runnable stops paging a view that is no longer in a
		// window.
		handler.removeCallbacks(scrollRunnable);
		super.onDetachedFromWindow();
	}
}
