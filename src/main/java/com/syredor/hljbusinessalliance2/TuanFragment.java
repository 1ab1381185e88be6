/*
 * Builds a deals screen around a pull-to-refresh list. The list's body is a single
 * PlaceholderAdapter row, and its content sits in two headers: a bar of category buttons and a
 * grid of recommended shops. onActivityCreated finds the views, attaches the headers and adapters,
 * binds click handlers, and then starts ShopLoadTask. That task fills shopItems in the background
 * and refreshes the grid. Category taps open list activities, and onResume refreshes the area
 * label each time the fragment returns.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.SellerAdapter;
import com.syredor.hljbusinessalliance2.adapter.TuanListAdapter;
import com.syredor.hljbusinessalliance2.bean.OrderItem;
import com.syredor.hljbusinessalliance2.bean.TuanItem;
import com.syredor.hljbusinessalliance2.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TuanFragment extends ShakeBaseFragment implements
		View.OnClickListener {

	private View rootView;
	private TextView areaView;

	/**
	 * Package-visible so that refreshData's task can reach the list.
	 */
	PullToRefreshListView refreshList;

	/**
	 * Set in onCreateView and read by PlaceholderAdapter and ShopLoadTask, so it must be set
	 * before either of them runs.
	 */
	Activity hostActivity;

	private TextView foodView;
	private TextView movieView;
	private TextView hotelView;
	private TextView ktvView;
	private TextView beautyView;
	private TextView ticketView;
	private TextView todayView;
	private TextView moreView;

	private Drawable arrowDown;
	private Drawable arrowUp;

	private View topView;
	private View bottomView;

	private TuanListAdapter tuanAdapter;

	/**
	 * Hidden by ShopLoadTask once the shop grid has been refreshed.
	 */
	TextView loadingView;
	private View recommendView;
	private GridView recommendGrid;
	/**
	 * Created in setupList over shopItems, so appending to shopItems and calling
	 * notifyDataSetChanged updates the grid.
	 */
	SellerAdapter shopAdapter;

	private ArrayList<TuanItem> tuanItems = new ArrayList<TuanItem>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		hostActivity=getActivity();
		rootView = inflater.inflate(R.layout.fragment_tuan, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// initViews must come first because the steps after it use the views it finds. setupList
		// must run before loadData so that ShopLoadTask finds shopAdapter.
		initViews();

		setupList();

		bindListeners();

		loadData();
	}

	private void loadData() {

		new ShopLoadTask(this).execute();
	}

	private void setupList() {
		ListView listView = refreshList.getRefreshableView();

		// Both headers are added before setAdapter, which older Android versions require. topView
		// sits above recommendView.
		listView.addHeaderView(topView);

		listView.addHeaderView(recommendView);

		shopAdapter=new SellerAdapter(getActivity(),shopItems);
		recommendGrid.setAdapter(shopAdapter);

		// The list's own adapter always reports one placeholder row, so the headers carry the real
		// content.
		refreshList.setAdapter(new PlaceholderAdapter(this));
	}

	private void bindListeners() {
		areaView.setOnClickListener(this);

		recommendGrid.setOnItemClickListener(new TuanFragmentRecommendItemClickListener(this));

		foodView.setOnClickListener(this);
		movieView.setOnClickListener(this);
		hotelView.setOnClickListener(this);
		ktvView.setOnClickListener(this);
		beautyView.setOnClickListener(this);
		ticketView.setOnClickListener(this);
		todayView.setOnClickListener(this);
		moreView.setOnClickListener(this);
	}

	/**
	 * shopList holds the latest fetch, and shopItems is the growing list that the grid shows.
	 */
	List<OrderItem> shopList;
	List<OrderItem> shopItems = new ArrayList<OrderItem>();


	protected void refreshData() {
		// Each call starts a new TuanFragmentRefreshDelayTask with this fragment.
		new TuanFragmentRefreshDelayTask(this).execute();

	}


	private void initViews() {
		areaView = (TextView) rootView.findViewById(R.id.tv_area_fragment_tuan);
		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_fragment_tuan);

		// The header layouts are inflated without a parent, and their buttons are then looked up
		// inside them, not inside rootView.
		topView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_tuan_top, null);
		bottomView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_tuan_bottom, null);

		foodView = (TextView) topView
				.findViewById(R.id.tv_food_item_tuan_top);
		movieView = (TextView) topView
				.findViewById(R.id.tv_movie_item_tuan_top);
		hotelView = (TextView) topView
				.findViewById(R.id.tv_hotel_item_tuan_top);
		ktvView = (TextView) topView.findViewById(R.id.tv_ktv_item_tuan_top);
		beautyView = (TextView) topView
				.findViewById(R.id.tv_beauty_item_tuan_top);
		ticketView = (TextView) topView
				.findViewById(R.id.tv_ticket_item_tuan_top);
		todayView = (TextView) topView
				.findViewById(R.id.tv_todaynew_item_tuan_top);
		moreView = (TextView) topView.findViewById(R.id.tv_more_item_tuan_top);

		recommendView = LayoutInflater.from(getActivity()).inflate(
				R.layout.home_recommend, null);
		recommendGrid = (MyGridView) recommendView
				.findViewById(R.id.gv_seller_rec);

		loadingView = (TextView) rootView.findViewById(R.id.loding_tv);

		arrowDown = getResources().getDrawable(R.drawable.ic_arrow_white_down);
		// setCompoundDrawables draws a drawable within its bounds, so the bounds are set to the
		// minimum size here; with no bounds the arrows would draw at zero size.
		arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(),
				arrowDown.getMinimumHeight());
		arrowUp = getResources().getDrawable(R.drawable.ic_arrow_white_up);
		arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(),
				arrowUp.getMinimumHeight());

		TuanItem tuanItem = new TuanItem("1", "",
				"",
				"",
				"【北京等】宽途汽车洗车卡一张，方便生活，经济实惠", "99", "130", "215");
		tuanItems.add(tuanItem);

	}

	@Override
	public void onResume() {
		super.onResume();

		// The area label is rebuilt from ApplicationData.province on every resume, so a change
		// made elsewhere shows on return.
		areaView.setText(ApplicationData.province);
		areaView.setCompoundDrawables(null, null, arrowDown, null);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View v) {

		// The food, hotel, KTV, beauty, ticket and today buttons all open TuanListActivity; movie
		// opens MovieListActivity, more opens MoreCategoryAcitvity, and any other view is ignored.
		switch (v.getId()) {
			case R.id.tv_food_item_tuan_top:
			{
				Intent intent = new Intent(getActivity(), TuanListActivity.class);
				getActivity().startActivity(intent);
			}
			break;
			case R.id.tv_movie_item_tuan_top:
			{
				Intent intent = new Intent(getActivity(), MovieListActivity.class);
				getActivity().startActivity(intent);
			}
			break;
			case R.id.tv_hotel_item_tuan_top: {
				Intent intent = new Intent(getActivity(), TuanListActivity.class);
				getActivity().startActivity(intent);
			}
			break;
			case R.id.tv_ktv_item_tuan_top: {
				Intent intent = new Intent(getActivity(), TuanListActivity.class);
				getActivity().startActivity(intent);
			}
			break;
			case R.id.tv_beauty_item_tuan_top:
			{
				Intent intent = new Intent(getActivity(), TuanListActivity.class);
				getActivity().startActivity(intent);
			}
			break;
			case R.id.tv_ticket_item_tuan_top: {
				Intent intent = new Intent(getActivity(), TuanListActivity.class);
				getActivity().startActivity(intent);
			}
			break;
			case R.id.tv_todaynew_item_tuan_top: {
				Intent intent = new Intent(getActivity(), TuanListActivity.class);
				getActivity().startActivity(intent);
			}
			break;
			case R.id.tv_more_item_tuan_top: {
				Intent intent = new Intent(getActivity(), MoreCategoryAcitvity.class);
				getActivity().startActivity(intent);
			}
			break;
			default:
				break;
		}
	}
}
