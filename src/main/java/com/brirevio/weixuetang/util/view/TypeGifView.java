/*
 * A view that plays an animated GIF decoded by gifOpenHelper, or shows the resource as a plain
 * Drawable when decoding does not return STATUS_OK. A Handler runnable swaps in the next frame
 * bitmap, invalidates, and reposts itself with that frame's delay. setStart and setStop post and
 * cancel this runnable, and attaching or detaching resumes or cancels it according to isStop. The
 * measured size is the GIF's logical screen or the drawable's intrinsic size plus padding, and
 * each frame is stretched into the padded area.
 */
package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.brirevio.weixuetang.activity.R;

/**
 * 播放GIF动画的控件。布局中的属性(styleable gifView)：
 * src GIF图片资源，delay 每帧显示的毫秒数(0或不设时按GIF自己的时间)，stop 为true时开始是停止的。
 * setStart()开始播放，setStop()停止。资源不是GIF时按普通图片显示。
 */
public class TypeGifView extends View {

	private static final int DEFAULT_DELAY = 100;// GIF没有给出时间时每帧的毫秒数

	private gifOpenHelper gHelper;
	private Bitmap bmp;// 当前帧
	private Drawable drawable;// 不是GIF时显示的图片
	private int delta;// 每帧的毫秒数，0按GIF自己的时间
	/**
	 * Starts true, so a view built in code stays still until setStart; the XML constructor starts
	 * playback unless the stop attribute is true.
	 */
	private boolean isStop = true;// 是否停止
	private Rect dst = new Rect();
	private Handler handler = new Handler();

	// 切换到下一帧
	private Runnable updateTimer = new Runnable() {
		@Override
		public void run() {
			// Ends the chain by returning without a repost when playback is stopped, no GIF is
			// loaded, or the helper's flag is false.
			if (isStop || gHelper == null || !gHelper.flag) {
				return;
			}
			bmp = gHelper.nextBitmap();
			invalidate();
			// nextDelay reads the frame that nextBitmap just moved to, so each frame stays up for
			// its own delay.
			handler.postDelayed(this, getFrameDelay());
		}
	};

	public TypeGifView(Context context) {
		super(context);
	}

	public TypeGifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.gifView);
		int src = ta.getResourceId(R.styleable.gifView_src, 0);
		int delay = ta.getInteger(R.styleable.gifView_delay, 0);
		boolean stop = ta.getBoolean(R.styleable.gifView_stop, false);
		ta.recycle();

		// The delay is stored before setSrc so the first post already uses the XML value.
		setDelta(delay);
		if (src != 0) {
			// A resource id of 0 means no src attribute was given, which leaves the view empty.
			setSrc(src);
		}
		if (!stop) {
			setStart();
		}
	}

	/**
	 * 设置GIF图片资源
	 */
	@SuppressWarnings("deprecation")
	private void setSrc(int id) {
		gHelper = new gifOpenHelper();
		// Any status other than OK, including a read failure, falls back to loading the same
		// resource as a drawable.
		if (gHelper.read(getResources().openRawResource(id)) == gifOpenHelper.STATUS_OK) {
			bmp = gHelper.getImage();
			drawable = null;
		} else {
			// 不是GIF，按普通图片显示
			gHelper = null;
			bmp = null;
			drawable = getResources().getDrawable(id);
		}
		requestLayout();
		invalidate();
		// When playback is already on, the timer is restarted for the new frames.
		if (!isStop) {
			setStart();
		}
	}

	/**
	 * 设置每帧的毫秒数，0按GIF自己的时间
	 */
	private void setDelta(int delta) {
		this.delta = delta;
	}

	/**
	 * 开始播放
	 */
	public void setStart() {
		isStop = false;
		handler.removeCallbacks(updateTimer);
		// A single-frame GIF or a plain drawable never posts the timer, although isStop still
		// becomes false.
		if (gHelper != null && gHelper.getFrameCount() > 1) {
			handler.postDelayed(updateTimer, getFrameDelay());
		}
	}

	/**
	 * 停止播放
	 */
	public void setStop() {
		isStop = true;
		handler.removeCallbacks(updateTimer);
	}

	private int getFrameDelay() {
		// Example: a delay attribute of 80 gives 80 ms per frame; with 0, a GIF frame that
		// declares 0 ms falls back to 100.
		if (delta > 0) {
			return delta;
		}
		int delay = gHelper != null ? gHelper.nextDelay() : 0;
		return delay > 0 ? delay : DEFAULT_DELAY;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (gHelper != null) {
			width = gHelper.getWidth();
			height = gHelper.getHeight();
		} else if (drawable != null) {
			// A drawable with no intrinsic size reports -1, which is counted as 0.
			width = Math.max(drawable.getIntrinsicWidth(), 0);
			height = Math.max(drawable.getIntrinsicHeight(), 0);
		}
		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingTop() + getPaddingBottom();
		// resolveSize keeps the content size unless the spec is EXACTLY or a smaller AT_MOST, e.g.
		// a 200px GIF in an AT_MOST 150 spec measures 150.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		dst.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		if (bmp != null) {
			// A null source rect draws the whole frame stretched into dst, without keeping its
			// aspect ratio.
			canvas.drawBitmap(bmp, null, dst, null);
		} else if (drawable != null) {
			drawable.setBounds(dst);
			drawable.draw(canvas);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!isStop) {
			setStart();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(updateTimer);
		super.onDetachedFromWindow();
	}
}
