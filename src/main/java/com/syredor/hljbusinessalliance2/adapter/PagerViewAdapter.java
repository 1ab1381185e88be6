/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each view is added to the pager when
 * instantiated and removed when destroyed. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class PagerViewAdapter extends PagerAdapter{

	private ArrayList<View> pages;
	public PagerViewAdapter(ArrayList<View> pages) {
		this.pages = pages;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * The page view must have no parent at this point, or ViewPager.addView throws; destroyItem's
	 * removal is what lets the same view be added again later.
	 */
	@Override
	public Object instantiateItem(View container, int position) { 
		((ViewPager)container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
