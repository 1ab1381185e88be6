/*
 * Shows three swipeable pages with a row of text and icon tabs that follows the current page. All
 * three pages are inflated from the same layout, but only the first gets a PagedListController,
 * which is given its list, loading image, error view and status "0". initTabs must run before
 * initPages, because the TabSwitchListener built there takes the tab views.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.TabSwitchListener;
import com.syredor.hljbusinessalliance2.adapter.ViewPagerAdapter;
import com.syredor.hljbusinessalliance2.common.PagedListController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ObligationActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabSwitchListener pageListener;
    private TextView groupText;
    private TextView movieText;
    private TextView hotelText;
    private ImageView groupIcon;
    private ImageView movieIcon;
    private ImageView hotelIcon;
    private ArrayList<View> pages;
    private View page1;
    private View page2;
    private View page3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obligation);
        initTabs();
        initPages();
    }

    private void initTabs() {
        this.groupText = (TextView) findViewById(R.id.group_tv);
        this.movieText = (TextView) findViewById(R.id.movie_tv);
        this.hotelText = (TextView) findViewById(R.id.hotel_tv);
        this.groupIcon = (ImageView) findViewById(R.id.group_iv);
        this.movieIcon = (ImageView) findViewById(R.id.movie_iv);
        this.hotelIcon = (ImageView) findViewById(R.id.hotel_iv);
    }

    private void initPages() {
        this.viewPager = (ViewPager) findViewById(R.id.viewpager_obligation);
        pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        page1 = inflater.inflate(R.layout.item_group_obligation, null);
        page2 = inflater.inflate(R.layout.item_group_obligation, null);
        page3 = inflater.inflate(R.layout.item_group_obligation, null);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        // The group page lists the unpaid orders (status 0), a page more at the end of the list.
        new PagedListController((PullToRefreshListView) page1.findViewById(R.id.lv_obligation), "0",
                (ImageView) page1.findViewById(R.id.iv_loading_obligation), this,
                page1.findViewById(R.id.v_error_obligation)).init();
        // With three pages, a limit of 2 keeps all of them alive, so the first page's list and its
        // loaded rows survive swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.setCurrentItem(0);
        pageListener = new TabSwitchListener(groupText, movieText, hotelText, groupIcon, movieIcon,
                hotelIcon);
        viewPager.setOnPageChangeListener(pageListener);
        // Called directly because setCurrentItem(0) on a fresh pager fires no page change, and the
        // listener is attached only afterwards.
        pageListener.highlightTab(groupText, groupIcon);
    }
}
