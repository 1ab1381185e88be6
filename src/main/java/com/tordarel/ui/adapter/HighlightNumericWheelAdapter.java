package com.tordarel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * The numeric wheel adapter.
 */
public class HighlightNumericWheelAdapter extends NumericWheelAdapter {
	int currentIndex;
	/**
	 * Compared with the position index passed to getItem, not with the displayed number.
	 */
	int selectedIndex;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public HighlightNumericWheelAdapter(Context context, int minValue, int maxValue,
			int selectedIndex) {
		super(context, minValue, maxValue);

		this.selectedIndex = selectedIndex;
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		if (currentIndex == this.selectedIndex) {
			view.setTextColor(Color.BLACK);
		}
		
		view.setTypeface(Typeface.SANS_SERIF);
	}
	
	/**
	 * configureTextView reads currentIndex, so it must be set before super.getItem creates and
	 * configures the view.
	 */
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		currentIndex = index;
		return super.getItem(index, convertView, parent);
	}
}
