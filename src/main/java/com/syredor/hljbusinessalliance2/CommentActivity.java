/*
 * Shows comments on a two-page ViewPager with one tab per page, toggling an indicator view under
 * each tab as the selected page changes. Both pages are inflated from the same list layout, and
 * each list gets a ShopCommentAdapter over a new empty list, so both start with no rows. initViews
 * must run before initPager and bindClickListeners, which use the views it assigns.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.ShopCommentAdapter;
import com.syredor.hljbusinessalliance2.adapter.ViewPagerAdapter;
import com.syredor.hljbusinessalliance2.bean.Comment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity {

	private LinearLayout backLayout;
	ViewPager viewPager;
	private View allCommentView;
	private View picCommentView;
	private TextView allCommentTab;
	private TextView picCommentTab;
	private View allCommentPage;
	private View picCommentPage;
	private ArrayList<View> pageViews;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initViews();
		initPager();
		bindClickListeners();
	}
	/**
	 * Both pages come from item_listview; an offscreen limit of 2 keeps both pages attached, so
	 * neither list is rebuilt when swiping.
	 */
	private void initPager() {
		pageViews = new ArrayList<View>();
		LayoutInflater inflater=LayoutInflater.from(this);
		allCommentPage = inflater.inflate(R.layout.item_listview, null);
		picCommentPage = inflater.inflate(R.layout.item_listview, null);
		pageViews.add(allCommentPage);
		pageViews.add(picCommentPage);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		// Must follow the inflation above, because both list methods look up views inside the
		// inflated pages.
		initPicCommentList();
		initAllCommentList();
		
		PageChangeListener pageChangeListener = new PageChangeListener();
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	/**
	 * Only positions 0 and 1 are handled; any other position leaves both indicators as they are.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// Move the tab indicator to the selected page
			switch (arg0) {
			case 0:
				allCommentView.setVisibility(View.VISIBLE);
				picCommentView.setVisibility(View.INVISIBLE);
				break;
			case 1:
				allCommentView.setVisibility(View.INVISIBLE);
				picCommentView.setVisibility(View.VISIBLE);
				break;
			}
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
	/**
	 * Attaches its adapter to the list inside picCommentPage, the second page.
	 */
	private void initAllCommentList() {
		PullToRefreshListView lsvFlowListview = (PullToRefreshListView) picCommentPage.findViewById(R.id.lv_item_listview);
		ArrayList<Comment> allCommentList = new ArrayList<Comment>();
		ShopCommentAdapter shopCommentAdapter = new ShopCommentAdapter(this, allCommentList);
		lsvFlowListview.setAdapter(shopCommentAdapter);
	}
	/**
	 * Attaches its adapter to the list inside allCommentPage, the first page; the list is local
	 * and not stored anywhere, so the adapter keeps showing no rows.
	 */
	private void initPicCommentList() {
		PullToRefreshListView lsvFlowListview = (PullToRefreshListView) allCommentPage.findViewById(R.id.lv_item_listview);
		ArrayList<Comment> picCommentList = new ArrayList<Comment>();
		ShopCommentAdapter shopCommentAdapter = new ShopCommentAdapter(this, picCommentList);
		lsvFlowListview.setAdapter(shopCommentAdapter);
	}
	/**
	 * Each listener receives this activity; the two tab listeners are separate classes, one per
	 * page.
	 */
	private void bindClickListeners() {
		backLayout.setOnClickListener(new CommentFinishListener(this));
		allCommentTab.setOnClickListener(new FirstTabListener(this));
		picCommentTab.setOnClickListener(new SecondTabListener(this));
	}
	
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_back_activity_comment);
		allCommentView = findViewById(R.id.v_allcomment_activity_comment);
		picCommentView = findViewById(R.id.v_piccomment_activity_comment);
		allCommentTab = (TextView) findViewById(R.id.tv_allcomment_activity_comment);
		picCommentTab = (TextView) findViewById(R.id.tv_piccomment_activity_comment);
		viewPager = (ViewPager) findViewById(R.id.vp_activity_comment);
		
	}

}
