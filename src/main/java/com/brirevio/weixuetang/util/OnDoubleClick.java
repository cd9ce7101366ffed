/*
 * A gesture listener whose double-tap handler returns false, so double taps are reported as not
 * consumed.
 */
package com.brirevio.weixuetang.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnDoubleClick extends GestureDetector.SimpleOnGestureListener {

	/**
	 * 手势双击事件监听。
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

}
