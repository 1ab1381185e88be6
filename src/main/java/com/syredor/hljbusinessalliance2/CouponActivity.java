/*
 * Shows a pull-to-refresh list of coupon goods for one category, with three sort tabs (distance,
 * sales, new) in a list header. onCreate reads the category id and title from the Intent, builds
 * the views and listeners, and seeds requestParams with the client flag and category before
 * loading the first page. Each tab rebuilds requestParams with its own sort key and reloads from
 * the first page. parseCoupons turns server JSON into Coupon objects in parsedCoupons and sets
 * noData. The load tasks and listeners are each handed this activity.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.adapter.CouponNewAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 团购界面
 * 
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Category id from the "pid" extra. It is sent as the "cid" request parameter unless it is the
	 * empty string.
	 */
	protected String categoryId;
	PullToRefreshListView listView;
	private RelativeLayout backLayout;
	private View headerView;
	private LinearLayout distanceLayout;
	private LinearLayout salesLayout;
	private LinearLayout newLayout;
	private TextView distanceText;
	private TextView salesText;
	private TextView newText;
	private View distanceIndicator;
	private View salesIndicator;
	private View newIndicator;
	/**
	 * ARGB colors: the first is for the selected tab's text, the second for the other two tabs.
	 */
	private int selectedColor = 0xffef4237;
	private int normalColor = 0xff7f7f7f;
	/**
	 * Values stored in sortType. SORT_DEFAULT is used both at startup and for the distance tab,
	 * and neither sends a "sort" parameter.
	 */
	private static final int SORT_DEFAULT = 1;
	private static final int SORT_BOUGHT = 2;
	private static final int SORT_CREATE_TIME = 3;
	int sortType;
	/**
	 * The list passed to the adapter in initViews, so the list view shows whatever this list
	 * holds.
	 */
	List<Coupon> coupons = new ArrayList<Coupon>();
	/**
	 * Holds the coupons from the most recent parse whose status was "0".
	 */
	List<Coupon> parsedCoupons = new ArrayList<Coupon>();
	int pageNo = 1;
	private int totalCount = 0;
	boolean isLoading = false;
	boolean isRefreshing = false;
	CouponNewAdapter couponAdapter;
	boolean noData;
	private String title;
	private TextView titleText;
	ProgressBar loadingBar;
	View footerView;
	View errorLayout;
	private Button retryButton;
	/**
	 * Query parameters for the load tasks. Every sort setter clears the map and refills it, so no
	 * sort key carries over from one tab to the next.
	 */
	Map<String, String> requestParams = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		categoryId = getIntent().getStringExtra("pid");
		System.out.println(categoryId);
		title = getIntent().getStringExtra("title");
		initViews();
		bindListeners();
		requestParams.put("client", "android");
		// Only the exact empty string skips "cid". A missing extra (null) passes this check and is
		// stored as the value.
		if (!"".equals(categoryId)) {
			requestParams.put("cid", categoryId);
		}
		sortType = SORT_DEFAULT;
		loadFirstPage();
	}

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
		titleText.setText(title);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		listView = (PullToRefreshListView) findViewById(R.id.lv_coupon_activity_coupon);
		// The header holds the three sort tabs and is inflated without a parent. Adding it to the
		// list makes the tabs scroll with the items.
		headerView = LayoutInflater.from(this).inflate(R.layout.item_coupon_top, null);
		footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		// The footer starts hidden.
		footerView.setVisibility(View.GONE);
		distanceLayout = (LinearLayout) headerView.findViewById(R.id.ll_distance_item_coupon_top);
		salesLayout = (LinearLayout) headerView.findViewById(R.id.ll_sales_item_coupon_top);
		newLayout = (LinearLayout) headerView.findViewById(R.id.ll_new_item_coupon_top);
		distanceText = (TextView) headerView.findViewById(R.id.tv_distance_item_coupon_top);
		salesText = (TextView) headerView.findViewById(R.id.tv_sales_item_coupon_top);
		newText = (TextView) headerView.findViewById(R.id.tv_new_item_coupon_top);
		distanceIndicator = headerView.findViewById(R.id.v_distance_item_coupon_top);
		salesIndicator = headerView.findViewById(R.id.v_sales_item_coupon_top);
		newIndicator = headerView.findViewById(R.id.v_new_item_coupon_top);
		// Header and footer go on the plain ListView wrapped by the pull-to-refresh view. They are
		// added before setAdapter below, which older Android ListView versions require.
		ListView innerListView = listView.getRefreshableView();
		innerListView.addHeaderView(headerView);
		innerListView.addFooterView(footerView);
		errorLayout = findViewById(R.id.layout_error);
		retryButton = (Button) errorLayout.findViewById(R.id.btn_retry_error_view);
		// The adapter keeps a reference to coupons rather than to parsedCoupons.
		couponAdapter = new CouponNewAdapter(this,
				coupons);
		listView.setAdapter(couponAdapter);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
		salesLayout.setOnClickListener(this);
		newLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnRefreshListener(new CouponRefreshListener(this));
		listView.setOnScrollListener(new CouponPageScrollListener(this));
		// The retry button on the error layout uses CouponTabClickListener.
		retryButton.setOnClickListener(new CouponTabClickListener(this));
	}

	/**
	 * Starts a ProductListTask, separately from the two paged loaders below.
	 */
	protected void loadCoupons() {
		new ProductListTask(this).execute();
	}

	/**
	 * Both loaders pass errorLayout to their task along with this activity.
	 */
	final void loadFirstPage() {
		new CouponListLoadTask(this, this, errorLayout).loadIfConnected();
	}

	final void loadNextPage() {
		new CouponRequestTask(this, this, errorLayout).loadIfConnected();
	}

	/**
	 * Parses a JSON reply of the form {status, message, data:[...]}. An empty string sets noData
	 * and parses nothing. Status "0" rebuilds parsedCoupons from every element of data. Any other
	 * status leaves parsedCoupons untouched, although data must still be present.
	 */
	protected void parseCoupons(String dataJsonStr) {
		try {
			if (!TextUtils.isEmpty(dataJsonStr)) {
				Log.i("dataJsonStr", categoryId + ":" + dataJsonStr);
				noData = false;
				JSONObject dataObject = new JSONObject(dataJsonStr);
				String status = dataObject.getString("status");
				String message = dataObject.getString("message");
				// "data" is read before status is checked, so a reply without it throws and ends
				// the parse here.
				JSONArray jsonArray = dataObject.getJSONArray("data");
				int size = jsonArray.length();
				if ("0".equals(status)) {
					parsedCoupons.clear();
					for (int i = 0; i < size; i++) {
						JSONObject coupObj = jsonArray.getJSONObject(i);
						Coupon coupon = new Coupon();
						coupon.setGoodsId(coupObj.getString("goods_id"));
						coupon.setTitle(coupObj.getString("goods_name"));
						coupon.setDescription(coupObj.getString("goods_desc"));
						coupon.setImageUrl("http://"
								+ coupObj.getString("goods_show_pic"));
						coupon.setPrice(coupObj.getString("goods_price"));
						coupon.setCredits(coupObj.getString("price_score"));
						coupon.setSeniorPrice(coupObj
								.getString("senior_price"));
						coupon.setSeniorScorePrice(coupObj
								.getString("senior_score_price"));
						coupon.setVipPrice(coupObj.getString("vip_price"));
						coupon.setVipScorePrice(coupObj
								.getString("vip_score_price"));

						// The LatLng takes the longitude field as its first argument and the
						// dimensionality field as its second. Its latitude and longitude are then
						// stored on the coupon as they stand.
						LatLng point = new LatLng(Double.parseDouble(coupObj
								.getString("longitude")), Double
								.parseDouble(coupObj.getString("dimensionality")));
						coupon.setLatitude(point.latitude);
						coupon.setLongitude(point.longitude);
						coupon.setShopId(coupObj.getString("shopId"));
						// Straight-line distance in meters from the last known location held in
						// ApplicationData to the coupon.
						double distance = DistanceUtil
								.getDistance(new LatLng(
										ApplicationData.lastLocation
												.getLatitude(),
										ApplicationData.lastLocation
												.getLongitude()), point);
						// Above 1000 m the distance is shown in km with one decimal, for example
						// 1534.7 becomes 1.5347 and then "1.5km". Otherwise it is whole meters,
						// for example 873.6 gives "874m" and exactly 1000 gives "1000m".
						if (distance > 1000) {
							DecimalFormat df = new DecimalFormat("##0.0");
							String formatDistance = df.format(distance / 1000);
							coupon.setDistance(formatDistance + "km");
						} else {
							DecimalFormat df = new DecimalFormat("##0");
							String formatDistance = df.format(distance);
							coupon.setDistance(formatDistance + "m");
						}
						// Every coupon parsed here gets the type "Cash".
						coupon.setType("Cash");
						parsedCoupons.add(coupon);
					}
				}
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_activity_coupon:// 返回
			finish();
			break;
		case R.id.ll_distance_item_coupon_top:// 距离
			sortByDistance();
			break;
		case R.id.ll_sales_item_coupon_top:// 销量
			sortBySales();
			break;
		case R.id.ll_new_item_coupon_top:// 新品
			sortByNew();
			break;

		default:
			break;
		}
	}

	/**
	 * Highlights the "new" tab and dims the other two. It shows the loading bar, switches to
	 * create-time sorting and reloads from the first page.
	 */
	final void sortByNew() {
		newText.setTextColor(selectedColor);
		newIndicator.setVisibility(View.VISIBLE);
		distanceText.setTextColor(normalColor);
		distanceIndicator.setVisibility(View.INVISIBLE);
		salesText.setTextColor(normalColor);
		salesIndicator.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		// The bar is hidden after a fixed 500 ms, whether or not the load has finished.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}

		}, 500);
		setSortByCreateTime();
		loadFirstPage();
	}

	/**
	 * Resets the parameters to client and cid, adds sort=create_time and clears isRefreshing
	 * before the reload.
	 */
	private void setSortByCreateTime() {
		sortType = SORT_CREATE_TIME;
		requestParams.clear();
		requestParams.put("client", "android");
		if (!"".equals(categoryId)) {
			requestParams.put("cid", categoryId);
		}
		requestParams.put("sort", "create_time");
		isRefreshing = false;
	}

	/**
	 * Same steps as sortByNew, for the sales tab and bought_times sorting.
	 */
	final void sortBySales() {
		salesText.setTextColor(selectedColor);
		salesIndicator.setVisibility(View.VISIBLE);
		distanceText.setTextColor(normalColor);
		distanceIndicator.setVisibility(View.INVISIBLE);
		newText.setTextColor(normalColor);
		newIndicator.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}
		}, 500);
		setSortByBoughtTimes();
		loadFirstPage();
	}

	private void setSortByBoughtTimes() {
		sortType = SORT_BOUGHT;
		requestParams.clear();
		requestParams.put("client", "android");
		if (!"".equals(categoryId)) {
			requestParams.put("cid", categoryId);
		}
		requestParams.put("sort", "bought_times");
		isRefreshing = false;
	}

	/**
	 * Same steps for the distance tab, which uses the default sort.
	 */
	final void sortByDistance() {
		distanceText.setTextColor(selectedColor);
		distanceIndicator.setVisibility(View.VISIBLE);
		salesText.setTextColor(normalColor);
		salesIndicator.setVisibility(View.INVISIBLE);
		newText.setTextColor(normalColor);
		newIndicator.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}

		}, 500);
		setSortByDistance();
		loadFirstPage();
	}

	/**
	 * Rebuilds the same parameters onCreate used: client and cid, with no "sort" key.
	 */
	private void setSortByDistance() {
		sortType = SORT_DEFAULT;
		requestParams.clear();
		requestParams.put("client", "android");
		if (!"".equals(categoryId)) {
			requestParams.put("cid", categoryId);
		}
		isRefreshing = false;
	}

}
