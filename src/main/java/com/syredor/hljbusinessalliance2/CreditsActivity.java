/*
 * Lists goods bought with credits, under a header with three sort tabs: distance, sales and
 * newest. Each tab recolours the header, rebuilds params for its sort, clears dataLoaded and calls
 * loadCoupons, which starts a CreditsLoadTask if connected. A pull-down starts LoadCreditsTask. A
 * pull-up starts CreditsRefreshTask, and a scroll listener also loads further pages. parseCredits
 * turns a JSON reply into parsedCoupons and the page totals. The coupons list is the one given to
 * the adapter and indexed by row taps. sortType records the active tab so the retry button can
 * repeat it.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.CouponNewAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditsActivity extends BaseActivity implements OnClickListener {

	/**
	 * Values held in sortType; the retry handler switches on them to repeat the current sort.
	 */
	private static final int TYPE_DISTANCE = 1;
	private static final int TYPE_SALES = 2;
	private static final int TYPE_NEW = 3;

	/**
	 * Opaque ARGB colours: the first for the active tab text, the second for the inactive ones.
	 */
	private int selectedColor = 0xffEF4237;
	private int normalColor = 0xff7F7F7F;
	
	private RelativeLayout backLayout; // 返回按钮
	private TextView titleText; // 标题
	PullToRefreshListView listView;
	ProgressBar loadingBar;

	private View headerView;
	View footerView;
	private LinearLayout distanceLayout, salesLayout, newLayout;
	private TextView distanceText, salesText, newText;
	private View distanceLine, salesLine, newLine;
	
	List<Coupon> coupons = new ArrayList<Coupon>();
	/**
	 * Holds only the page parsed last; parseCredits clears it on each successful parse. The
	 * coupons list, not this one, backs the adapter.
	 */
	List<Coupon> parsedCoupons = new ArrayList<Coupon>();
	CouponNewAdapter adapter;

	int pageIndex = 1;
	int sortType;
	private int totalPage;
	int totalNum;
	private int offset = 0;

	View errorView;
	private Button retryButton;
	/**
	 * noData is set by parseCredits: true for an empty reply, false otherwise. Each apply*Sort
	 * method resets dataLoaded to false.
	 */
	boolean noData, loading = false, dataLoaded = false;

	/**
	 * Always holds "client"="android". Only the sales and newest sorts add a "sort" key.
	 */
	Map<String, String> params = new HashMap<String, String>();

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
		setContentView(R.layout.activity_coupon);

		initViews();
		bindListeners();
		params.put("client", "android");
		// Starts on the distance tab without calling sortByDistance. The tab colours stay as the
		// layout defines them, and params already matches what applyDistanceSort would set.
		sortType = TYPE_DISTANCE;
		loadCoupons(); // 加载积分商品列表
	}

	/**
	 * 
	 * 功能： 绑定布局中的组件
	 * 
	 * 备注：将布局中的组件绑定相应的ID
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);

		listView = (PullToRefreshListView) findViewById(R.id.lv_coupon_activity_coupon);
		headerView = LayoutInflater.from(this).inflate(R.layout.item_coupon_top, null);
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		// The footer is added hidden, so it takes no visible space until something shows it.
		footerView.setVisibility(View.GONE);

		distanceLayout = (LinearLayout) headerView.findViewById(R.id.ll_distance_item_coupon_top);
		salesLayout = (LinearLayout) headerView.findViewById(R.id.ll_sales_item_coupon_top);
		newLayout = (LinearLayout) headerView.findViewById(R.id.ll_new_item_coupon_top);

		distanceText = (TextView) headerView.findViewById(R.id.tv_distance_item_coupon_top);
		salesText = (TextView) headerView.findViewById(R.id.tv_sales_item_coupon_top);
		newText = (TextView) headerView.findViewById(R.id.tv_new_item_coupon_top);

		distanceLine = headerView.findViewById(R.id.v_distance_item_coupon_top);
		salesLine = headerView.findViewById(R.id.v_sales_item_coupon_top);
		newLine = headerView.findViewById(R.id.v_new_item_coupon_top);

		titleText.setText("积分 · 黑龙江");
		// The header and footer go onto the inner ListView before the adapter is set at the end of
		// this method. On older Android versions, adding a header after setAdapter is not allowed.
		ListView list = listView.getRefreshableView();
		list.addHeaderView(headerView);
		list.addFooterView(footerView);

		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);

		adapter = new CouponNewAdapter(this, coupons);
		listView.setAdapter(adapter);
	}

	/**
	 * 
	 * 功能：为Actvitiy中的控件添加监听器
	 * 
	 * 备注：
	 * 
	 * ①backLayout点击返回上级activity
	 * 
	 * ②ll_distance_item_coupon_top点击按距离排序
	 * 
	 * ③ll_sales_item_coupon_top点击按销量排序
	 * 
	 * ④ll_new_item_coupon_top点击按最新排序
	 * 
	 * ⑤listView下拉刷新，上拉加载更多
	 * 
	 * ⑥listView点击进入商品详情页面
	 * 
	 * ⑦retryButton点击按当前排序重新加载
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void bindListeners() {
		backLayout.setOnClickListener(this);

		distanceLayout.setOnClickListener(this);
		salesLayout.setOnClickListener(this);
		newLayout.setOnClickListener(this);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Subtracts two: one for the pull-to-refresh list's own leading row and one for
				// the sort header. For example, position 2 gives index 0. Taps on the header rows
				// or the footer fall outside the range and are ignored.
				int index = arg2 - 1 - 1;
				if (index < 0 || index >= coupons.size()) {
					return;
				}
				Coupon coupon = coupons.get(index);
				if (coupon != null) {
					Intent i = new Intent(CreditsActivity.this,
							CouponDetailsActivity.class);
					// Only the goods id is passed here, with no shop id.
					i.putExtra("id", coupon.getGoodsId());
					startActivity(i);
				}
			}

		});

		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				fetchCredits();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadMore();
			}

		});

		retryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry repeats whichever tab is active. That rebuilds params and calls
				// loadCoupons again.
				switch (sortType) {
				case TYPE_DISTANCE:
					sortByDistance();
					break;
				case TYPE_SALES:
					sortBySales();
					break;
				case TYPE_NEW:
					sortByNew();
					break;
				}
			}

		});
		// Reaching the end of the list loads the next page.
		listView.setOnScrollListener(new CreditsScrollListener(this));
	}

	// 刷新积分商品列表
	protected void fetchCredits() {
		new LoadCreditsTask(this).execute(new Void[0]);
	}

	final void loadCoupons() {
		new CreditsLoadTask(this, this, errorView).loadIfConnected();
	}

	final void loadMore() {
		new CreditsRefreshTask(this, this, errorView).loadIfConnected();
	}

	/**
	 * Needs a JSON object with "status", "message" and, when the status is "1", a "data" array and
	 * a "page" object. Any other status leaves parsedCoupons and the totals untouched. A missing
	 * key or bad JSON throws; the exception is printed and swallowed, so parsedCoupons may keep
	 * only the items read before the failure.
	 */
	protected void parseCredits(String result) {
		try {
			if (!TextUtils.isEmpty(result)) {
				noData = false;
				JSONObject root = new JSONObject(result);
				String status = root.getString("status");
				String message = root.getString("message");
				if ("1".equals(status)) {
					JSONArray data = root.getJSONArray("data");
					int length = data.length();
					parsedCoupons.clear();
					for (int i = 0; i < length; i++) {
						JSONObject item = data.getJSONObject(i);
						Coupon coupon = new Coupon();
						coupon.setGoodsId(item
								.getString("goods_id"));
						coupon.setTitle(item.getString("goods_title"));
						coupon.setDescription(item.getString("description"));
						coupon.setImageUrl(item.getString("goods_pic_url"));
						coupon.setPrice(item
								.getString("credits"));
						// The distance does not come from the reply. It is a random value in
						// [0,10) with one decimal place, for example 0.4567 × 10 = 4.567, which
						// formats as "4.6".
						coupon.setDistance(new DecimalFormat(
								"##0.0").format(Math.random() * 10));
						coupon.setType("Credit");
						parsedCoupons.add(coupon);
					}
					// The totals are read after the loop, so an item that fails to parse also
					// leaves totalNum and totalPage at their previous values.
					JSONObject page = root.getJSONObject("page");
					totalNum = page.getInt("totalNum");
					totalPage = page.getInt("totalPage");
				}
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 功能：点击控件实现页面跳转或排序
	 * 
	 * 备注：
	 * 
	 * ①backLayout返回上级页面
	 * 
	 * ②distanceLayout按距离排序
	 * 
	 * ③salesLayout按销量排序
	 * 
	 * ④newLayout按最新排序
	 * 
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rl_back_activity_coupon:
			finish();
			break;
		case R.id.ll_distance_item_coupon_top:
			sortByDistance();
			break;
		case R.id.ll_sales_item_coupon_top:
			sortBySales();
			break;
		case R.id.ll_new_item_coupon_top:
			sortByNew();
			break;
		}
	}

	/**
	 * Highlights the newest tab and dims the other two. It then updates sortType and params before
	 * loadCoupons runs, so the load starts with the new sort state.
	 */
	final void sortByNew() {
		newText.setTextColor(selectedColor);
		newLine.setVisibility(View.VISIBLE);
		distanceText.setTextColor(normalColor);
		distanceLine.setVisibility(View.INVISIBLE);
		salesText.setTextColor(normalColor);
		salesLine.setVisibility(View.INVISIBLE);
		applyNewSort();
		// Load coupons
		loadCoupons();

	}

	/**
	 * Rebuilds params from empty, so no "sort" key from an earlier tab is left behind.
	 */
	private void applyNewSort() {
		sortType = TYPE_NEW;
		params.clear();
		params.put("client", "android");
		params.put("sort", "create_time");
		dataLoaded = false;
	}

	final void sortBySales() {
		salesText.setTextColor(selectedColor);
		salesLine.setVisibility(View.VISIBLE);
		distanceText.setTextColor(normalColor);
		distanceLine.setVisibility(View.INVISIBLE);
		newText.setTextColor(normalColor);
		newLine.setVisibility(View.INVISIBLE);

		applySalesSort();
		// Load coupons
		loadCoupons();

	}

	/**
	 * Same reset as the other sorts, with the sort key "bought_times".
	 */
	private void applySalesSort() {
		sortType = TYPE_SALES;
		params.clear();
		params.put("client", "android");
		params.put("sort", "bought_times");
		dataLoaded = false;
	}

	final void sortByDistance() {
		distanceText.setTextColor(selectedColor);
		distanceLine.setVisibility(View.VISIBLE);
		salesText.setTextColor(normalColor);
		salesLine.setVisibility(View.INVISIBLE);
		newText.setTextColor(normalColor);
		newLine.setVisibility(View.INVISIBLE);

		applyDistanceSort();
		// Load coupons
		loadCoupons();

	}

	/**
	 * The distance sort sends no "sort" key, only the client entry.
	 */
	private void applyDistanceSort() {
		sortType = TYPE_DISTANCE;
		params.clear();
		params.put("client", "android");
		dataLoaded = false;
	}
}
