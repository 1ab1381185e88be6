/*
 * Shows a paged list of shops for a category ID pid: TravelHotelLoadShopListTask fetches the data,
 * and parseShopList turns it into ProductInfo rows, each with its distance from
 * ApplicationData.lastLocation. The four category icons and the all-data link change pid, the
 * three header tabs change sortType, and the footer link pages forward. Each of these resets or
 * advances pageIndex, then calls loadData again. isLoadingMore, pageIndex and totalPage decide
 * whether the next parsed page replaces the rows in shops or is kept alongside them.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.adapter.HotelListAdapter;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周边游-酒店页面
 */
public class TravelHotelActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Category IDs sent as pid by the icon clicks; the all-data link reloads with initialPid
	 * instead.
	 */
	private static final String CATEGORY_NEARBY = "1413";
	private static final String CATEGORY_FARM = "1412";
	private static final String CATEGORY_LOCAL = "1414";
	private static final String CATEGORY_HOTEL = "1410";
	private static final int TAB_DISTANCE = 1;
	private static final int TAB_SALES = 2;
	private static final int TAB_NEW = 3;
	private RelativeLayout backLayout; // 返回
	private ImageView nearbyIcon; // 周边游
	private ImageView farmIcon; // 农家乐
	private ImageView localIcon; // 本地游
	private ImageView hotelIcon; // 周边住
	private TextView allDataText; // 全部数据
	private TextView distanceTab; // 距离
	private TextView salesTab; // 销量
	private TextView newTab; // 上新
	private View distanceLine;
	private View salesLine;
	private View newLine;
	private ImageView nearbyBanner; // 周边游背景
	private ImageView farmBanner; // 农家乐背景
	private ImageView localBanner; // 本地游背景
	private ImageView hotelBanner; // 周边住背景
	HotelListAdapter adapter; // Adapter
	ListView listView; // listview
	TextView loadMoreText; // 加载更多文本
	boolean isEmptyResponse;
	boolean isParsing;
	LinearLayout sortLayout; // 排序布局
	ProgressBar loadingBar;
	View errorView; // 错误View
	private Button retryButton;
	/**
	 * pid and sortType are read when a load starts, so they must be set before loadData is called;
	 * sortType "1", "2" and "3" are set by the distance, sales and new tabs.
	 */
	protected String
	pid, // 分类ID
	sortType = "1"; // 显示顺序 1距离，2销量，3上新 (默认：1距离)
	/**
	 * pageIndex starts at 1 and goes back to 1 on every sort, category and retry action; only the
	 * load-more link advances it, and never past totalPage.
	 */
	protected int
	pageIndex = 1, // 页码
	totalPage; // 总页数
	protected String pageSize = "20"; // 每页大小
	/**
	 * ARGB colors for the active and inactive sort tab text; the leading ff makes both fully
	 * opaque.
	 */
	private int
	selectedColor = 0xffef4237,
	unselectedColor	= 0xff7f7f7f;
	private int currentTab;
	private String initialPid; // 初始PID
	/**
	 * shops is the list handed to HotelListAdapter, so it is changed in place rather than
	 * reassigned; parsedShops holds only the rows of the latest parsed page.
	 */
	List<ProductInfo>
	shops = new ArrayList<ProductInfo>(),
	parsedShops = new ArrayList<ProductInfo>();
	private List<ProductInfo>
	cachedShops = new ArrayList<ProductInfo>();
	private boolean isRetrying = false;
	/**
	 * When true, parseShopList clears only parsedShops and keeps the rows already in shops.
	 */
	boolean isLoadingMore = false; // 正在加载更多
	int categoryMode; // 分类模式
	protected String extraParam;
	private Map<String, String>
	requestParams = new HashMap<String, String>(); // 请求参数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_hotel_activity);
		// pid is null if the caller sent no "pid" extra; its first value is kept in initialPid for
		// the all-data link.
		pid = getIntent().getStringExtra("pid");
		initialPid = pid;
		categoryMode = 2;
		initViews();
		bindListeners();
		loadData();
	}
	private void initViews() {
		listView = (ListView) findViewById(R.id.dataLv);
		errorView = findViewById(R.id.layout_error);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		nearbyIcon = (ImageView) findViewById(R.id.zhouBianYouIv);
		farmIcon = (ImageView) findViewById(R.id.nongJiaLeIv);
		localIcon = (ImageView) findViewById(R.id.bendiyouIv);
		hotelIcon = (ImageView) findViewById(R.id.hotelIv);
		nearbyBanner = (ImageView) findViewById(R.id.bakgroundIv1);
		farmBanner = (ImageView) findViewById(R.id.bakgroundIv2);
		localBanner = (ImageView) findViewById(R.id.bakgroundIv3);
		hotelBanner = (ImageView) findViewById(R.id.bakgroundIv4);
		allDataText = (TextView) findViewById(R.id.allDataTv);
		View headerView = View.inflate(this,
				R.layout.travel_hotel_list_top, null);
		distanceTab = (TextView) headerView
				.findViewById(R.id.tv_distance_item_coupon_top);
		salesTab = (TextView) headerView
				.findViewById(R.id.tv_sales_item_coupon_top);
		newTab = (TextView) headerView
				.findViewById(R.id.tv_new_item_coupon_top);
		sortLayout = (LinearLayout) headerView.findViewById(R.id.paiXuLl);
		distanceLine = headerView
				.findViewById(R.id.v_distance_item_coupon_top);
		salesLine = headerView
				.findViewById(R.id.v_sales_item_coupon_top);
		newLine = headerView
				.findViewById(R.id.v_new_item_coupon_top);

		// Passing false as isSelectable keeps the sort header from acting as a clickable item;
		// ListView positions still count this header, so position 1 is the first shop.
		listView.addHeaderView(headerView, null, false);
		View footerView = View.inflate(this,
				R.layout.list_view_footer_add_more, null);
		loadMoreText = (TextView) footerView
				.findViewById(R.id.add_more_btn); // 加载更多
		listView.addFooterView(footerView, null, false);

		adapter = new HotelListAdapter(this, shops);
		listView.setAdapter(adapter);
	}
	private void bindListeners() {
		backLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		nearbyIcon.setOnClickListener(this);
		farmIcon.setOnClickListener(this);
		localIcon.setOnClickListener(this);
		hotelIcon.setOnClickListener(this);
		distanceTab.setOnClickListener(this);
		salesTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
		loadMoreText.setOnClickListener(this);
		allDataText.setOnClickListener(this);
		listView.setOnItemClickListener(new HotelItemClickListener(this));
	}
	private void loadData() {
		new TravelHotelLoadShopListTask(this, this, errorView).loadIfConnected();
	}
	/**
	 * 解析酒店列表数据
	 */
	protected void parseShopList(String dataStr) {
		try {
			// A null or empty body only sets isEmptyResponse and leaves both lists untouched.
			if (!TextUtils.isEmpty(dataStr)) {
				isEmptyResponse = false;
				JSONObject
				jsonObj = new JSONObject(dataStr),
				object;
				String
				status = jsonObj.getString("status");
				jsonObj.getString("message");
				// totalPage is updated from every parsed response, whatever its status, and caps
				// the load-more link.
				totalPage = jsonObj.getInt("totalPage");
				// isParsing is true only while the "data" array is read; if that read throws, the
				// catch below leaves the flag true.
				isParsing = true;
				JSONArray
				dataArray = jsonObj.getJSONArray("data");
				isParsing = false;
				int length = 0;
				length = dataArray.length();
				// Only status "0" changes the lists; any other status keeps the previous rows.
				if ("0".equals(status)) {
					// A load-more clears only the page buffer, so shops keeps the earlier pages; a
					// fresh load clears both lists.
					if (isLoadingMore) {
						parsedShops.clear(); // 先清空集合, 再添加
					} else {
						shops.clear(); // 先清空集合, 再添加
						parsedShops.clear(); // 先清空集合, 再添加
					}
					for (int i = 0; i < length; i++) {
						object = dataArray.getJSONObject(i);
						ProductInfo
						shop = new ProductInfo();
						shop.setId(object.getString("shop_id"));
						shop.setOpenTime(object
								.getString("shop_opentime"));
						// The first LatLng argument comes from "longitude" and the second from
						// "dimensionality"; setLatitude and setLongitude below copy them back from
						// this LatLng in that same order.
						LatLng
						shopLocation = new LatLng(Double
								.parseDouble(object
										.getString("longitude")),
										Double
										.parseDouble(object
												.getString("dimensionality"))),
												currentLocation = new LatLng(
														ApplicationData.lastLocation
														.getLatitude(),
														ApplicationData.lastLocation
														.getLongitude());
						shop.setLatitude(shopLocation.latitude);
						shop.setLongitude(shopLocation.longitude);
						shop.setShopAdr(object
								.getString("shop_address"));
						shop.setPic("http://"
								+ object.getString("shop_logo"));
						shop.setDesc(object
								.getString("shop_desc"));
						shop.setGrade(object
								.getString("shop_grade"));
						shop.setShopPhone(object.getString("shop_phone"));
						shop.setName(object.getString("shop_name"));
						// 计算距离
						double distance = DistanceUtil.getDistance(
								currentLocation, shopLocation);
						shop.setDistanceValue(distance);
						// Above 1000 m the text switches to kilometres with one decimal, so 1534.2
						// becomes 1.5342 and shows as "1.5km"; 850.6 is rounded to "851m", and
						// exactly 1000 stays "1000m".
						boolean useMetre = distance > 1000;
						if (useMetre) {
							String o = new DecimalFormat(
							"##0.0").format(distance / 1000.0);
							shop.setDistance(o + "km");
						} else {
							String o = new DecimalFormat(
							"##0").format(distance);
							shop.setDistance(o + "m");
						}
						// If a later field read throws, the catch below keeps the rows already
						// added to parsedShops and drops the rest of the page.
						parsedShops.add(shop);// 添加到临时集合
					} // for
				}
			} else { // dataStr为空
				isEmptyResponse = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_activity_coupon: // 返回
			finish();
			break;
		// Reloads the starting category through loadCategory, which hides every banner; this does
		// not check isSwitchingCategory.
		case R.id.allDataTv: { // 全部分类
			categoryMode = 2;
			loadCategory(initialPid);
		}
		break;
		// pageIndex is reset before the sort method, because each sort method calls loadData at
		// once.
		case R.id.tv_distance_item_coupon_top: // 距离
			pageIndex = 1;
			sortByDistance();
			break;
		case R.id.tv_sales_item_coupon_top: { // 销量
			pageIndex = 1;
			sortBySales();
		}
		break;
		case R.id.tv_new_item_coupon_top: { // 上新
			pageIndex = 1;
			sortByNew();
		}
		break;
		// Restarts as a fresh load of page 1, so the next parse clears shops.
		case R.id.btn_retry_error_view: {
			isRetrying = true;
			isLoadingMore = false;
			pageIndex = 1;
			loadData();
		}
		break;
		case R.id.add_more_btn: {// 加载更多
			// On the last page pageIndex stays where it is, so with totalPage 3 and pageIndex 3
			// another tap requests page 3 again with isLoadingMore set.
			if (pageIndex < totalPage) {
				pageIndex++;
			}
			isLoadingMore = true;
			loadData();
		}
		break;
		case R.id.zhouBianYouIv: { // 周边游
			// Once one icon tap is accepted, isSwitchingCategory makes the other icon taps do
			// nothing; categoryMode is 1 only for this icon and 2 for the others.
			if (!isSwitchingCategory) {
				isSwitchingCategory = true;
				categoryMode = 1;
				loadCategory(CATEGORY_NEARBY);
				// The banner is shown after loadCategory, because loadCategory first hides all
				// four.
				nearbyBanner.setVisibility(View.VISIBLE);
			}
		}
		break;
		case R.id.nongJiaLeIv: { // 农家乐
			if (!isSwitchingCategory) {
				isSwitchingCategory = true;
				categoryMode = 2;
				loadCategory(CATEGORY_FARM);
				farmBanner.setVisibility(View.VISIBLE);
			}
		}
		break;
		case R.id.bendiyouIv: { // 本地游
			if (!isSwitchingCategory) {
				isSwitchingCategory = true;
				categoryMode = 2;
				loadCategory(CATEGORY_LOCAL);
				localBanner.setVisibility(View.VISIBLE);
			}
		}
		break;
		case R.id.hotelIv: { // 周边住
			if (!isSwitchingCategory) {
				isSwitchingCategory = true;
				categoryMode = 2;
				loadCategory(CATEGORY_HOTEL);
				hotelBanner.setVisibility(View.VISIBLE);
			}
		}
		break;
		default:
			break;
		}
	}
	boolean isSwitchingCategory = false;
	/**
	 * Hides all banners, swaps pid, goes back to page 1 and reloads; sortType and isLoadingMore
	 * keep their current values.
	 */
	private void loadCategory(String pid) {
		hideBanners();
		this.pid = pid;
		pageIndex = 1;
		loadData();
	}
	private void hideBanners() {
		nearbyBanner.setVisibility(View.GONE);
		farmBanner.setVisibility(View.GONE);
		localBanner.setVisibility(View.GONE);
		hotelBanner.setVisibility(View.GONE);
	}
	/**
	 * Opens ShopToProductActivity with the shop's id and name as the "id" and "name" extras.
	 */
	private void openShopDetail(ProductInfo shop) {
		Intent
		intent = new Intent(this, ShopToProductActivity.class);
		intent.putExtra("id", shop.getId());
		intent.putExtra("name", shop.getName());
		this.startActivity(intent);
	}
	/**
	 * Highlights the new tab and hides the other underlines with INVISIBLE, so the header keeps
	 * its width. loadingBar shows for a fixed 500 ms on the main thread, whenever the request
	 * finishes.
	 */
	private void sortByNew() {
		newTab.setTextColor(selectedColor);
		newLine.setVisibility(View.VISIBLE);
		distanceTab.setTextColor(unselectedColor);
		distanceLine.setVisibility(View.INVISIBLE);
		salesTab.setTextColor(unselectedColor);
		salesLine.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}
		}, 500);
		sortType = "3";
		loadData();
	}
	/**
	 * Same steps as sortByNew, with the sales tab highlighted and sortType "2".
	 */
	private void sortBySales() {
		salesTab.setTextColor(selectedColor);
		salesLine.setVisibility(View.VISIBLE);
		distanceTab.setTextColor(unselectedColor);
		distanceLine.setVisibility(View.INVISIBLE);
		newTab.setTextColor(unselectedColor);
		newLine.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}
		}, 500);
		sortType = "2";
		loadData();
	}
	/**
	 * Same steps as sortByNew, with the distance tab highlighted and sortType "1".
	 */
	private void sortByDistance() {
		distanceTab.setTextColor(selectedColor);
		distanceLine.setVisibility(View.VISIBLE);
		salesTab.setTextColor(unselectedColor);
		salesLine.setVisibility(View.INVISIBLE);
		newTab.setTextColor(unselectedColor);
		newLine.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}
		}, 500);
		sortType = "1";
		loadData();
	}
}
