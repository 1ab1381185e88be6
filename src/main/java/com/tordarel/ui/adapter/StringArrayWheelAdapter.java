/*
 * Wheel adapter for a string array that draws the entry at selectedIndex in red and the others in
 * black, all in sans-serif.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * String array wheel adapter that highlights the selected index.
 */
public class StringArrayWheelAdapter extends ArrayWheelAdapter<String> {
	/**
	 * Set by getItem just before the base class builds the item, so configureTextView knows which
	 * index it is styling; with selectedIndex 2, only index 2 turns red.
	 */
	int currentPosition;
	int selectedIndex;
	
	public StringArrayWheelAdapter(Context context, String[] items, int selectedIndex) {
		super(context, items);
		this.selectedIndex = selectedIndex;
		setTextColor(Color.BLACK); // 设置字体颜色
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		if (currentPosition == this.selectedIndex) {
			view.setTextColor(Color.RED);
		}
		
		view.setTypeface(Typeface.SANS_SERIF);
	}
	
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		currentPosition = index;
		return super.getItem(index, convertView, parent);
	}
	
}
