/*
 * A ScrollView that measures its height without the parent's height limit.
 */
package com.galvovex.barcode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WrapContentScrollView extends ScrollView {

	public WrapContentScrollView(Context context) {
		super(context);
	}

	public WrapContentScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WrapContentScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Replaces the parent's spec with AT_MOST of Integer.MAX_VALUE >> 2 = 536870911, so the
		// view can take its full content height; the shift keeps the size clear of the two top
		// bits a MeasureSpec uses for the mode.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
