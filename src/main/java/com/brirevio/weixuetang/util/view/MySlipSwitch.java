package com.brirevio.weixuetang.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 滑动开关：背景图上放一个滑块，开时滑块在右边，关时滑块在左边。
 * 点击切换开关，拖动滑块松开后按滑块所在的一半决定开关；开关改变时通知OnSwitchListener。
 * 先调用setImageResource设置图片，updateSwitchState设置初始状态(不通知)。
 */
public class MySlipSwitch extends View {

	/**
	 * 开关改变的监听
	 */
	public interface OnSwitchListener {
		public void onSwitched(boolean isSwitchOn);
	}

	private Drawable switchOnBkg;// 开时的背景
	private Drawable switchOffBkg;// 关时的背景
	private Drawable slipBtn;// 滑块

	private boolean isSwitchOn = false;// 开关状态
	private boolean isSlipping = false;// 是否正在拖动滑块
	private float previousX;// 按下时的位置
	private float currentX;// 当前手指的位置
	private int touchSlop;

	private OnSwitchListener onSwitchListener;

	public MySlipSwitch(Context context) {
		super(context);
		init(context);
	}

	public MySlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	/**
	 * 设置开关的图片
	 * @param switchOnBkg 开时的背景
	 * @param switchOffBkg 关时的背景
	 * @param slipBtn 滑块
	 */
	@SuppressWarnings("deprecation")
	public void setImageResource(int switchOnBkg, int switchOffBkg, int slipBtn) {
		this.switchOnBkg = getResources().getDrawable(switchOnBkg);
		this.switchOffBkg = getResources().getDrawable(switchOffBkg);
		this.slipBtn = getResources().getDrawable(slipBtn);
		requestLayout();
		invalidate();
	}

	/**
	 * 设置开关状态，不通知监听
	 */
	public void updateSwitchState(boolean switchState) {
		isSwitchOn = switchState;
		invalidate();
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		onSwitchListener = listener;
	}

	// 改变开关状态并通知
	private void changeSwitchState(boolean switchState) {
		if (switchState != isSwitchOn) {
			isSwitchOn = switchState;
			if (onSwitchListener != null) {
				onSwitchListener.onSwitched(isSwitchOn);
			}
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (switchOnBkg != null) {
			width = switchOnBkg.getIntrinsicWidth();
			height = switchOnBkg.getIntrinsicHeight();
		}
		setMeasuredDimension(resolveSize(Math.max(width, 0), widthMeasureSpec),
				resolveSize(Math.max(height, 0), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		boolean showOn = isSlipping ? currentX >= width / 2 : isSwitchOn;

		Drawable bkg = showOn ? switchOnBkg : switchOffBkg;
		if (bkg != null) {
			bkg.setBounds(0, 0, width, height);
			bkg.draw(canvas);
		}

		if (slipBtn != null) {
			// 滑块按高度等比缩放
			int btnWidth = height;
			if (slipBtn.getIntrinsicWidth() > 0 && slipBtn.getIntrinsicHeight() > 0) {
				btnWidth = slipBtn.getIntrinsicWidth() * height / slipBtn.getIntrinsicHeight();
			}
			int left;
			if (isSlipping) {
				left = (int) (currentX - btnWidth / 2);
			} else {
				left = isSwitchOn ? width - btnWidth : 0;
			}
			if (left > width - btnWidth) {
				left = width - btnWidth;
			}
			if (left < 0) {
				left = 0;
			}
			slipBtn.setBounds(left, 0, left + btnWidth, height);
			slipBtn.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			previousX = event.getX();
			currentX = previousX;
			isSlipping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			if (!isSlipping && Math.abs(currentX - previousX) > touchSlop) {
				isSlipping = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (isSlipping) {
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isSlipping) {
				// 拖动：按滑块停在哪一半决定开关
				isSlipping = false;
				changeSwitchState(event.getX() >= getWidth() / 2);
			} else {
				// 点击：切换
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			isSlipping = false;
			invalidate();
			break;
		}
		return true;
	}

	@Override
	public boolean performClick() {
		changeSwitchState(!isSwitchOn);
		return super.performClick();
	}
}
