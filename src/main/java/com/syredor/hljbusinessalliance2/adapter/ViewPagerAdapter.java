/*
 * Pages through a fixed list of views, using each view itself as its page key.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	
	public List<View> views;
	
	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void startUpdate(View container) {
		
	}

	/**
	 * Adds the page's view at child index 0 and returns that view as the key, which is why
	 * isViewFromObject can compare by identity and destroyItem removes the same view.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);

        return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores whatever state it receives.
		return null;
	}

	@Override
	public void finishUpdate(View container) {
		
	}
}
