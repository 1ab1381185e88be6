/*
 * Keeps three tab headers in step with a ViewPager. When a page is selected, the matching title
 * turns blue with its underline shown, and the other two turn black with their underlines gone.
 * Nothing is styled until the first page selection, so the caller must set the initial look.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public class TabSwitchListener implements ViewPager.OnPageChangeListener {
	
	private TextView titleOne;
	private TextView titleTwo;
	private TextView titleThree;
	private View lineOne;
	private View lineTwo;
	private View lineThree;
	
	public TabSwitchListener(TextView titleOne, TextView titleTwo,TextView titleThree, View lineOne, View lineTwo,View lineThree) {
		this.titleOne = titleOne;
		this.titleTwo = titleTwo;
		this.titleThree = titleThree;
		this.lineOne = lineOne;
		this.lineTwo = lineTwo;
		this.lineThree = lineThree;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int index) {
		// Indices other than 0 to 2 match no case and leave the tabs as they were.
		switch (index) {
		case 0:
			highlightTab(titleOne, lineOne);
			resetTab(titleTwo, lineTwo);
			resetTab(titleThree, lineThree);
			break;
		case 1:
			resetTab(titleOne, lineOne);
			highlightTab(titleTwo, lineTwo);
			resetTab(titleThree, lineThree);
			break;
		case 2:
			resetTab(titleOne, lineOne);
			resetTab(titleTwo, lineTwo);
			highlightTab(titleThree, lineThree);
			break;
		}
	}
	
	public void highlightTab(TextView title, View line) {
		title.setTextColor(Color.parseColor("#00CCFF"));
		line.setVisibility(View.VISIBLE);
	}
	
	public void resetTab(TextView title, View line) {
		title.setTextColor(Color.parseColor("#000000"));
		// GONE, unlike INVISIBLE, also gives up the underline's space in the layout.
		line.setVisibility(View.GONE);
	}

}
