/*
 * Feeds a ViewPager from a fixed list of prebuilt views and uses each view itself as its page key.
 * Page titles come from a parallel list of triples.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.SimpleTriple;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    public ArrayList<View> views;
    private ArrayList<SimpleTriple> titles;

    public BannerPagerAdapter(ArrayList<View> views,ArrayList<SimpleTriple> titles){
        this.views=views;
        this.titles=titles;
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

	@Override
	public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    @Override
    public Parcelable saveState() {
        // Nothing is saved, so restoreState has nothing to restore.
        return null;
    }
    @Override
    public void startUpdate(View container) {
    }
    
    @Override  
    public CharSequence getPageTitle(int position) {  
    	String title = "";
    	// An empty titles list gives every page an empty title. A non-empty list is indexed by
    	// page position, so it needs at least as many entries as views. The title joins the first
    	// and third parts and does not use the second.
    	if(titles.size()>0){
    		SimpleTriple triple = titles.get(position);
        	title = triple.getFirst()+triple.getThird();
    	}
        return title;  
    } 
}
