/*
 * Shows the group-buy list screen: a pull-to-refresh list backed by an OrderInfo list that starts
 * empty, and header controls that each open another screen (category, region, order, map, search).
 * Item clicks and refreshes go to TuanListItemClickListener and TuanRefreshListener, both given
 * this activity. onCreate attaches the listeners before setupAdapter, so the list has no adapter
 * at the moment they are bound.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.TuanListShopAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.OrderInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 团Activity-列表页
 */
public class TuanListActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout; // 返回
	private TextView titleText; // 标题
	private ImageView locationIcon; // 位置
	private ImageView searchIcon; // 搜索
	private RelativeLayout
	categoryLayout, // 分类
	cityLayout, // 城市
	orderLayout; // 排序
	private ImageView iconView; // 分类Icon
	private TextView nameText; // 分类名字(目前没有用到)
	PullToRefreshListView listView; // listview
	private TuanListShopAdapter adapter; // Adapter
	/**
	 * items starts empty and is the same list handed to TuanListShopAdapter, so rows appear only
	 * as this list is filled.
	 */
	private ArrayList<OrderInfo>
	items; // 列表元素集合
	private View locationView; // 定位View
	private LayoutInflater inflater;
	/**
	 * Created empty for each activity instance, not read from the intent.
	 */
	Coupon coupon = new Coupon(); // 优惠券

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuan_list);
		initViews();
		bindListeners();
		setupAdapter();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_category_index_back);
		titleText = (TextView) findViewById(R.id.tv_category_index);
		locationIcon = (ImageView) findViewById(R.id.iv_category_index_location);
		searchIcon = (ImageView) findViewById(R.id.iv_category_index_search);
		categoryLayout = (RelativeLayout) findViewById(R.id.rl_category_index_category);
		cityLayout = (RelativeLayout) findViewById(R.id.rl_category_index_city);
		orderLayout = (RelativeLayout) findViewById(R.id.rl_category_index_order);
		iconView = (ImageView) findViewById(R.id.iv_index_icon);
		nameText = (TextView) findViewById(R.id.tv_index_name);
		listView = (PullToRefreshListView) findViewById(R.id.lv_category_index);

		inflater = LayoutInflater.from(this);
		// Inflated with a null parent, so the root's layout parameters are not applied until the
		// view is attached somewhere.
		locationView = inflater.inflate(R.layout.item_my_location, null);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		locationIcon.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new TuanListItemClickListener(this));
		listView.setOnRefreshListener(new TuanRefreshListener(this));
	}

	/**
	 * Not called inside this class; each call starts a new TuanRefreshTask.
	 */
	protected void loadData() {
		new TuanRefreshTask(this).execute();
	}

	private void setupAdapter() {
		items = new ArrayList<OrderInfo>();
		adapter = new TuanListShopAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Every case starts a new activity with no extras and keeps this one on the back stack;
		// other ids, including the back layout, fall to default.
		switch (v.getId()) {
		case R.id.rl_category_index_category:
			Intent intent = new Intent(this, CategoryActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_category_index_city:
			Intent intent2 = new Intent(this, RegionActivity.class);
			startActivity(intent2);
			break;
		case R.id.rl_category_index_order:
			Intent intent3 = new Intent(this, OrderActivity.class);
			startActivity(intent3);
			break;
		case R.id.iv_category_index_location:
			startActivity(new Intent(this, MapActivity.class));
			break;
		case R.id.iv_category_index_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		default:
			break;
		}
	}
}
