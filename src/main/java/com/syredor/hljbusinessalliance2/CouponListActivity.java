/*
 * Shows the goods of one shop in a pull-to-refresh list, for a shop id read from the "ShopId"
 * intent extra. onCreate looks up the views, attaches the listeners and then calls loadData, which
 * builds a LoadCouponsTask and starts it through loadIfConnected. A pull-down starts a new
 * LoadCouponsTask through execute. Row taps index into the coupons field and open
 * CouponDetailsActivity with that item's goods id and shop id. The category, city and order bars
 * open their own screens.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.CouponListAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.ShopInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类功能描述（此类的作用）：团购商品列表页
 * 
 */

public class CouponListActivity extends BaseActivity implements
		OnClickListener {

	PullToRefreshListView listView;
	String shopId;
	ShopInfo shopInfo;
	List<Coupon> coupons = new ArrayList<Coupon>();
	CouponListAdapter couponAdapter;

	ProgressBar loadingBar;

	private RelativeLayout backLayout, // 返回
			cityLayout, // 城市
			orderLayout, // 订单
			categoryLayout; // 分类
	private ImageView searchIcon, // 搜索图标
			locationIcon, // 定位图标
			iconImage;
	private TextView titleText, // 标题
			nameText;

	private LayoutInflater inflater;
	private LinearLayout backContainer;

	/**
	 * 
	 * 功能： 创建并初始化Activity
	 * 
	 * 备注：
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tuan_list);

		shopId = getIntent().getStringExtra("ShopId");
		Log.i("shopId", shopId);
		// Create interface view
		initViews();

		// Bind Ui event listeners
		bindListeners();

		loadData();

	}

	/**
	 * 
	 * 功能： 定义界面元素
	 * 
	 * 备注：将布局内的组件进行初始化
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		
		backLayout = (RelativeLayout) findViewById(R.id.rl_category_index_back);
		titleText = (TextView) findViewById(R.id.tv_category_index);
		locationIcon = (ImageView) findViewById(R.id.iv_category_index_location);
		searchIcon = (ImageView) findViewById(R.id.iv_category_index_search);

		categoryLayout = (RelativeLayout) findViewById(R.id.rl_category_index_category);
		cityLayout = (RelativeLayout) findViewById(R.id.rl_category_index_city);
		orderLayout = (RelativeLayout) findViewById(R.id.rl_category_index_order);
		iconImage = (ImageView) findViewById(R.id.iv_index_icon);
		nameText = (TextView) findViewById(R.id.tv_index_name);

		listView = (PullToRefreshListView) findViewById(R.id.lv_category_index);
		inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.item_my_location, null);
		backContainer = (LinearLayout) findViewById(R.id.back);

	}

	/**
	 * 
	 * 功能：为Actvitiy中的控件添加监听器
	 * 
	 * 备注：
	 * 
	 * ①categoryLayout点击进入分类页面
	 * 
	 * ②cityLayout点击进入城市页面
	 * 
	 * ③orderLayout点击进入排序页面
	 * 
	 * ④backContainer点击返回上级activity
	 * 
	 * ⑤listView实现下拉刷新
	 * 
	 * ⑥listView点击进入对应的商品详情
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void bindListeners() {
		// All six views share this activity's onClick. Only the category, city and order bars have
		// a case there, so taps on the back bar and the two icons do nothing.
		backLayout.setOnClickListener(this);
		locationIcon.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		backContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 进入商品详情页
				Coupon tuan = coupons.get(arg2 - 1);
				// The tapped position is reduced by one before it indexes coupons, to step over
				// the row that comes before the items. For example, the first coupon sits at
				// position 1 and maps to index 0. A null entry opens nothing.
				if (tuan != null) {
					Intent i = new Intent(
							CouponListActivity.this, CouponDetailsActivity.class);
					i.putExtra("id", tuan.getGoodsId());
					i.putExtra("shop_id", tuan.getShopId());
					startActivity(i);
				}
			}
		});

		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Formats the current date and time, for example a label showing today's date and
				// clock time, and shows it in the pull header as the last-update label before the
				// reload starts.
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				loadCoupons();
			}

			// A pull-up does nothing here; only a pull-down reloads.
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}
		});
	}

	// 执行商品列表加载任务
	protected void loadCoupons() {
		// Builds a new task for every refresh and starts it with execute, with no connectivity
		// check, unlike loadData.
		new LoadCouponsTask(this, this, null).execute(new Void[0]);
	}

	// 获取商铺信息
	private void loadData() {
		// Used for the first load from onCreate. It goes through loadIfConnected rather than
		// execute.
		LoadCouponsTask api = new LoadCouponsTask(this, this, null);
		api.loadIfConnected();
	}

	/**
	 * 
	 * 功能：点击控件实现页面跳转
	 * 
	 * 备注：
	 * 
	 * ①点击分类名称，进入分类页面
	 * 
	 * ②点击城市名称，进入城市页面
	 * 
	 * ③点击排序名称，进入排序页面
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Dispatches by view id. Each handled bar starts its screen on top of this one without
		// finishing this activity.
		switch (v.getId()) {
		case R.id.rl_category_index_category:
			startActivity(new Intent(this, CategoryActivity.class));
			break;
		case R.id.rl_category_index_city:
			startActivity(new Intent(this, RegionActivity.class));
			break;
		case R.id.rl_category_index_order:
			startActivity(new Intent(this, OrderActivity.class));
			break;
		}
	}
}
