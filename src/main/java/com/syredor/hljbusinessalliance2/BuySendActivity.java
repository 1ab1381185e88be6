/*
 * Shows shops of one category as a list with an ad strip, a row of category icons, three sort tabs
 * and a load-more footer, plus a one-hour delivery entry. onCreate reads the category id from the
 * intent, builds the list header and footer, then starts an ad task and a shop task. Each task is
 * given this activity and the shared error view. The parse methods turn the JSON replies into
 * ProductInfo lists: adShopList for the banners, and nearbyShopList with a distance measured from
 * ApplicationData.lastLocation. Clicks change category, sortType or pageIndex and start a new
 * load. The one-hour entry checks the area code and login, then runs an address check whose reply
 * parseUserAddress stores in userAddress.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.syredor.hljbusinessalliance2.adapter.ShopListAdapter;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.common.DensityUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuySendActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Category ids that switchCategory stores in category; each icon click maps to one of them and
	 * to one of the eight background highlights.
	 */
	private static final String SNACK_ID = "1810";		// 小吃
	private static final String AGRI_ID = "1811";		// 农副产品
	private static final String RUSSIAN_ID = "1812";	// 俄罗斯
	private static final String HOMETOWN_ID = "1813";	// 家乡
	private static final String PHONE_ID = "1814";		// 手机
	private static final String LIFE_ID = "1815";		// 生活
	private static final String ONE_HOUR_ID = "1816";	// 一小时
	private static final String MORE_ID = "1817";		// 更多
	/**
	 * Static, so it is shared by every instance: onCreate sets it, and any instance's onDestroy
	 * clears it, even while another instance is still alive.
	 */
	static boolean isActive = false;
	LinearLayout adverLayout;
	ImageView adverImage1;
	ImageView adverImage2;
	ImageView adverImage3;
	private TextView titleText;
	private ImageView backgroundImage1;
	private ImageView backgroundImage2;
	private ImageView backgroundImage3;
	private ImageView backgroundImage4;
	private ImageView backgroundImage5;
	private ImageView backgroundImage6;
	private ImageView backgroundImage7;
	private ImageView backgroundImage8;
	TextView addMoreButton;
	LinearLayout sortLayout;
	private TextView allDataText;
	/**
	 * Keeps the category id the activity was opened with, so the all-data tap can go back to it
	 * after category has been overwritten by an icon.
	 */
	String pid;
	ShopListAdapter shopAdapter;
	boolean noData;
	protected String category;
	int tabType;		// tabType 0：数据列表展示；2：一小时送到展示

	boolean isParsing;
	String status;
	protected int totalPage;
	protected String keyword;
	private RelativeLayout backLayout;
	ListView listView;
	View errorView;
	private Button retryButton;
	ProgressBar loadingBar;
	private TextView distanceTab;
	private TextView salesTab;
	private TextView newTab;
	private View distanceLine;
	private View salesLine;
	private View newLine;
	private ImageView snackIcon;
	private ImageView agriIcon;
	private ImageView russianIcon;
	private ImageView hometownIcon;
	private ImageView phoneIcon;
	private ImageView lifeIcon;
	private ImageView oneHourIcon;
	private ImageView moreIcon;
	private List<Recommend> recommendList = new ArrayList<Recommend>();
	private List<Recommend> recommendListBackup = new ArrayList<Recommend>();
	List<ProductInfo> shopList = new ArrayList<ProductInfo>();
	List<ProductInfo> nearbyShopList = new ArrayList<ProductInfo>();
	List<ProductInfo> adShopList = new ArrayList<ProductInfo>();
	/**
	 * needRefresh and isLoadMore are set before a shop load: a new sort or a retry sets
	 * needRefresh, while the footer button sets isLoadMore so parseShops keeps the rows already in
	 * shopList.
	 */
	boolean needRefresh = false;
	boolean isLoadMore = false;
	/**
	 * Sort codes: "1" distance, "2" sales, "3" newest, as set by the three sort methods; pageIndex
	 * starts at 1 and is reset to 1 by every sort tab, retry and category switch.
	 */
	protected String sortType = "1";
	protected int pageIndex = 1;
	protected String pageSize = "20";
	private Map<String, String> requestParams = new HashMap<String, String>();
	/**
	 * ARGB ints used for the selected and unselected sort-tab text; the high byte is fully opaque.
	 */
	private int selectedColor = 0xffEF4237;
	private int normalColor = 0xff7F7F7F;
	boolean isSwitching = false;
	/**
	 * Set to 1 only when the one-hour tap has to send the user to login, which stops onResume from
	 * finishing the activity on the return.
	 */
	int pendingLogin = 0;
	ShopDetail userAddress = new ShopDetail();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_send_activity);
		// A missing "pid" extra leaves both category and pid null, and openShop would then throw
		// on category.equals.
		category = getIntent().getStringExtra("pid");
		pid = category;
		// initViews must run first: bindListeners and both load tasks use the views and errorView
		// it looks up.
		initViews();
		bindListeners();
		loadAds();
		loadShops();
		isActive = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once the one-hour tab is chosen without a pending login, the activity closes on its next
		// resume, for example on return from the shop page or the address flow.
		if(tabType == 2 && pendingLogin == 0) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActive = false;
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
		listView = (ListView) findViewById(R.id.dataLv);
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		snackIcon = (ImageView) findViewById(R.id.lingshiIv);
		agriIcon = (ImageView) findViewById(R.id.nongfuchanpinIv);
		russianIcon = (ImageView) findViewById(R.id.eluosiIv);
		hometownIcon = (ImageView) findViewById(R.id.jiaxiangIv);
		phoneIcon = (ImageView) findViewById(R.id.phoneIv);
		lifeIcon = (ImageView) findViewById(R.id.lifeIv);
		oneHourIcon = (ImageView) findViewById(R.id.oneHourIv);
		moreIcon = (ImageView) findViewById(R.id.moreIv);
		backgroundImage1 = (ImageView) findViewById(R.id.bakgroundIv1);
		backgroundImage2 = (ImageView) findViewById(R.id.bakgroundIv2);
		backgroundImage3 = (ImageView) findViewById(R.id.bakgroundIv3);
		backgroundImage4 = (ImageView) findViewById(R.id.bakgroundIv4);
		backgroundImage5 = (ImageView) findViewById(R.id.bakgroundIv5);
		backgroundImage6 = (ImageView) findViewById(R.id.bakgroundIv6);
		backgroundImage7 = (ImageView) findViewById(R.id.bakgroundIv7);
		backgroundImage8 = (ImageView) findViewById(R.id.bakgroundIv8);
		allDataText = (TextView) findViewById(R.id.allDataTv);
		// The ad strip and sort tabs live in a list header, not in the activity layout, so they
		// scroll with the rows.
		View header = View.inflate(this, R.layout.buy_send_list_top, null);
		adverLayout = (LinearLayout) header.findViewById(R.id.adverLl);
		adverImage1 = (ImageView) header.findViewById(R.id.adver1);
		adverImage2 = (ImageView) header.findViewById(R.id.adver2);
		adverImage3 = (ImageView) header.findViewById(R.id.adver3);
		sortLayout = (LinearLayout) header.findViewById(R.id.paiXuLl);
		distanceTab = (TextView) header.findViewById(R.id.tv_distance_item_coupon_top);
		salesTab = (TextView) header.findViewById(R.id.tv_sales_item_coupon_top);
		newTab = (TextView) header.findViewById(R.id.tv_new_item_coupon_top);
		distanceLine = header.findViewById(R.id.v_distance_item_coupon_top);
		salesLine = header.findViewById(R.id.v_sales_item_coupon_top);
		newLine = header.findViewById(R.id.v_new_item_coupon_top);
		titleText.setText(getIntent().getStringExtra("title"));
		// The header and footer are added before setAdapter; on older Android versions
		// addHeaderView throws if an adapter is already set. The false flag makes them
		// unselectable.
		listView.addHeaderView(header, null, false);
		View footer = View.inflate(this, R.layout.list_view_footer_add_more, null);
		addMoreButton = (TextView) footer.findViewById(R.id.add_more_btn);
		listView.addFooterView(footer, null, false);
		// The adapter holds the same shopList instance that parseShops clears, so the list must be
		// refilled or notified after each parse.
		shopAdapter = new ShopListAdapter(this, shopList);
		listView.setAdapter(shopAdapter);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		snackIcon.setOnClickListener(this);
		agriIcon.setOnClickListener(this);
		russianIcon.setOnClickListener(this);
		hometownIcon.setOnClickListener(this);
		phoneIcon.setOnClickListener(this);
		lifeIcon.setOnClickListener(this);
		oneHourIcon.setOnClickListener(this);
		moreIcon.setOnClickListener(this);
		adverImage1.setOnClickListener(this);
		adverImage2.setOnClickListener(this);
		adverImage3.setOnClickListener(this);
		distanceTab.setOnClickListener(this);
		salesTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		addMoreButton.setOnClickListener(this);
		allDataText.setOnClickListener(this);
		listView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	private void loadAds() {
		new LoadProductImagesTask(this, this, errorView).loadIfConnected();
	}

	/**
	 * A null or empty reply only sets noData. A reply whose status is not "0" leaves adShopList
	 * unchanged, so the old banners stay. A missing key throws, is caught, and is only printed.
	 */
	protected void parseAds(String jsonStr) {
		try {
			if (!TextUtils.isEmpty(jsonStr)) {
				noData = false;
				JSONObject jsonObject = new JSONObject(jsonStr);
				String statusStr = jsonObject.getString("status");
				String message = jsonObject.getString("message");
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				int adsSize = jsonArray.length();
				if ("0".equals(statusStr)) {
					adShopList.clear();
					for(int index = 0; index < adsSize; index++) {
						JSONObject jObj = jsonArray.getJSONObject(index);
						ProductInfo ad = new ProductInfo();
						ad.setId(jObj.getString("shop_id"));
						ad.setName(jObj.getString("shop_name"));
						ad.setPic("http://" + jObj.getString("shop_logo"));
						adShopList.add(ad);
					}
				}
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadShops() {
		new LoadMoreProductsTask(this, this, errorView).loadIfConnected();
	}

	/**
	 * Same contract as parseAds for empty replies and errors, but here an error partway through
	 * the loop leaves nearbyShopList holding only the shops parsed before it.
	 */
	final void parseShops(String jsonString) {
		try {
			if (!TextUtils.isEmpty(jsonString)) {
				noData = false;
				JSONObject jsonObject = new JSONObject(jsonString);
				String statusCode = jsonObject.getString("status");
				String message = jsonObject.getString("message");
				totalPage = jsonObject.getInt("totalPage");
				// If "data" is absent, getJSONArray throws before the next line, so isParsing
				// stays true.
				isParsing = true;
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				isParsing = false;
				int shopSize = jsonArray.length();
				if ("0".equals(statusCode)) {
					// Load-more clears only the new-page list and keeps shopList, so earlier pages
					// remain; any other load clears both, so a page-1 reply replaces the list.
					if(isLoadMore) {
						nearbyShopList.clear();
					} else {
						shopList.clear();
						nearbyShopList.clear();
					}
					// The device position is read from ApplicationData.lastLocation for every page
					// parsed. The per-shop distance and its text are computed against it.
					LatLng myLocation = new LatLng(ApplicationData.lastLocation
							.getLatitude(), ApplicationData.lastLocation.getLongitude());	// 定位的坐标
					for(int index = 0; index < shopSize; index++) {
						JSONObject jObj = jsonArray.getJSONObject(index);
						ProductInfo productInfo = new ProductInfo();
						productInfo.setId(jObj.getString("shop_id"));
						productInfo.setOpenTime(jObj.getString("shop_opentime"));		// 营业时间
						// The shop point takes the "longitude" string as its first argument and
						// "dimensionality" as its second; a non-numeric value makes
						// Double.parseDouble throw and ends the page at this shop.
						LatLng centerLatLng = new LatLng(Double
								.parseDouble(jObj.getString("longitude")),
								Double.parseDouble(jObj
										.getString("dimensionality")));	// 商家的坐标
						productInfo.setLatitude(Double.valueOf(centerLatLng.latitude));
						productInfo.setLongitude(Double.valueOf(centerLatLng.longitude));
						productInfo.setShopAdr(jObj.getString("shop_address"));		// 地址
						productInfo.setPic("http://"
								+ jObj.getString("shop_logo"));		// 图标
						productInfo
								.setDesc(jObj.getString("shop_desc"));		// 描述
						productInfo.setGrade(jObj
								.getString("shop_grade"));		// 等级
						productInfo
								.setShopPhone(jObj.getString("shop_phone"));	// 电话
						productInfo.setName(jObj.getString("shop_name"));	// 店名
						// DistanceUtil.getDistance returns metres between the two points; the raw
						// value is kept for sorting and a display string is made below.
						double distance = DistanceUtil.getDistance(
								myLocation, centerLatLng);			// 计算距离
						productInfo.setDistanceValue(Double.valueOf(distance).doubleValue());
						// Above 1000 m the value is shown in km with one decimal: 2345 m gives
						// 2.345, then "2.3km". Exactly 1000 m stays in metres as "1000m", and
						// 1000.4 m gives "1.0km".
						if (distance > 1000) {						// 把距离换算为带一位小数点公里单位
							DecimalFormat decimalFormat = new DecimalFormat(
									"##0.0");
							String distanceStr = decimalFormat
									.format(distance / 1000);
							productInfo.setDistance(distanceStr + "km");
						} else {									// 把距离换算为整数米单位
							DecimalFormat decimalFormat = new DecimalFormat(
									"##0");
							String distanceStr = decimalFormat
									.format(distance);
							productInfo.setDistance(distanceStr + "m");
						}
						nearbyShopList.add(productInfo);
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
		case R.id.rl_back_activity_coupon:
			finish();
			break;
		case R.id.allDataTv:
			tabType = 0;
			// Goes back to the category the activity was opened with, reloading ads and shops as
			// tabType is 0.
			switchCategory(pid);
			break;
		case R.id.moreIv:
			// A tap is ignored while isSwitching is true; the same guard is on every category icon
			// except one-hour.
			if(!isSwitching) {
				isSwitching = true;
				tabType = 0;
				switchCategory(MORE_ID);
				backgroundImage8.setVisibility(ImageView.VISIBLE);
			}
			break;
		case R.id.lingshiIv:
			if(!isSwitching) {
				isSwitching = true;
				tabType = 0;
				switchCategory(SNACK_ID);
				backgroundImage1.setVisibility(ImageView.VISIBLE);
			}
			break;
		case R.id.nongfuchanpinIv:
			if(!isSwitching) {
				isSwitching = true;
				tabType = 0;
				switchCategory(AGRI_ID);
				backgroundImage2.setVisibility(ImageView.VISIBLE);
			}
			break;
		case R.id.eluosiIv:
			if(!isSwitching) {
				isSwitching = true;
				tabType = 0;
				switchCategory(RUSSIAN_ID);
				backgroundImage3.setVisibility(ImageView.VISIBLE);
			}
			break;
		case R.id.jiaxiangIv:
			if(!isSwitching) {
				isSwitching = true;
				tabType = 0;
				switchCategory(HOMETOWN_ID);
				backgroundImage4.setVisibility(ImageView.VISIBLE);
			}
			break;
		case R.id.phoneIv:
			if(!isSwitching) {
				isSwitching = true;
				tabType = 0;
				switchCategory(PHONE_ID);
				backgroundImage5.setVisibility(ImageView.VISIBLE);
			}
			break;
		case R.id.lifeIv:
			if(!isSwitching) {
				isSwitching = true;
				tabType = 0;
				switchCategory(LIFE_ID);
				backgroundImage6.setVisibility(ImageView.VISIBLE);
			}
			break;
		case R.id.oneHourIv:
			// tabType is set to 2 before switchCategory, so switchCategory hides the list and
			// skips loading.
			tabType = 2;
			switchCategory(ONE_HOUR_ID);
			backgroundImage7.setVisibility(ImageView.VISIBLE);
			// Only area code "0451" gets the one-hour service; other areas see a toast and just
			// the emptied screen.
			if(ApplicationData.shopInfo.getAreaCode().equals("0451")) {
				if(ApplicationData.userInfo == null) {
					// Without a logged-in user the address check is deferred; pendingLogin keeps
					// onResume from closing the screen on the return from login.
					pendingLogin = 1;
					startActivity(new Intent(this, LoginActivity.class));
				} else {
					loadOneHour();
				}
			} else {
				ToastUtil.show("此版块正在建设中...");
			}
			break;
		case R.id.adver1:
			// Each banner opens its shop only when the list has that many ads, so a tap on a
			// banner with no data does nothing.
			if (adShopList.size() >= 1) {
				openShop(adShopList.get(0));
			}
			break;
		case R.id.adver2:
			if (adShopList.size() >= 2) {
				openShop(adShopList.get(1));
			}
			break;
		case R.id.adver3:
			if (adShopList.size() >= 3) {
				openShop(adShopList.get(2));
			}
			break;
		case R.id.tv_distance_item_coupon_top:
			pageIndex = 1;
			sortByDistance();
			break;
		case R.id.tv_sales_item_coupon_top:
			pageIndex = 1;
			sortBySales();
			break;
		case R.id.tv_new_item_coupon_top:
			pageIndex = 1;
			sortByNew();
			break;
		case R.id.btn_retry_error_view:
			// The retry repeats whatever failed: page 1 of ads and shops on the list tab, or the
			// address check on the one-hour tab.
			if(tabType == 0) {
				pageIndex = 1;
				needRefresh = true;
				isLoadMore = false;
				loadAds();
				loadShops();
			} else {
				loadOneHour();
			}
			break;
		case R.id.add_more_btn:
			// pageIndex never passes totalPage; on the last page the same page is requested again
			// with isLoadMore set.
			if(pageIndex < totalPage) {
				pageIndex++;
			}
			isLoadMore = true;
			loadShops();
			break;
		default:
			break;
		}
	}

	/**
	 * Resets paging to page 1 and clears every highlight, so callers show their own highlight
	 * after this returns.
	 */
	private void switchCategory(String type) {
		hideCategoryIcons();
		category = type;
		pageIndex = 1;
		if(tabType == 2) {
			adverLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			adverLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			loadAds();
			loadShops();
		}
	}

	private void hideCategoryIcons() {
		backgroundImage1.setVisibility(ImageView.GONE);
		backgroundImage2.setVisibility(ImageView.GONE);
		backgroundImage3.setVisibility(ImageView.GONE);
		backgroundImage4.setVisibility(ImageView.GONE);
		backgroundImage5.setVisibility(ImageView.GONE);
		backgroundImage6.setVisibility(ImageView.GONE);
		backgroundImage7.setVisibility(ImageView.GONE);
		backgroundImage8.setVisibility(ImageView.GONE);
	}

	private void openShop(ProductInfo ad) {
		// The shop page receives the id and name of the chosen entry.
		Intent productIntent = new Intent(this, ShopToProductActivity.class);
		productIntent.putExtra("id", ad.getId());
		productIntent.putExtra("name", ad.getName());
		// Only shops opened while the one-hour category is active get type 2 in the intent.
		if (category.equals(ONE_HOUR_ID)) {
			productIntent.putExtra("type", 2);
		}
		startActivity(productIntent);
	}

	private void loadOneHour() {
		// The address check reports through this activity, and its JSON is expected to reach
		// parseUserAddress.
		new CheckSendAddressTask(this, this, errorView).loadIfConnected();
	}

	/**
	 * Only the first address in "data" is copied into userAddress. An empty array makes
	 * getJSONObject(0) throw, which is caught, so userAddress keeps its earlier values. status
	 * stays in the field for use after the call.
	 */
	protected void parseUserAddress(String result) {
		try {
			if (!TextUtils.isEmpty(result)) {
				noData = false;
				JSONObject jsonObj = new JSONObject(result);
				status = jsonObj.getString("status");
				String message = jsonObj.getString("message");
				JSONArray jsonArray = jsonObj.getJSONArray("data");
				int addressSize = jsonArray.length();
				if ("0".equals(status)) {
					JSONObject add = jsonArray.getJSONObject(0);
					userAddress.setId(add.getString("id"));
					userAddress.setUserId(add.getString("userId"));
					userAddress.setUserName(add.getString("userName"));
					userAddress.setMobile(add.getString("mobile"));
					userAddress.setArea(add.getString("area"));
					userAddress.setAddress(add.getString("address"));
					userAddress.setCommunityId(add.getString("communityId"));
				}
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Public hook that reruns the one-hour address check, the same request as the retry button on
	 * the one-hour tab.
	 */
	public void reload() {
		loadOneHour();
	}

	/**
	 * Each sort method highlights its own tab, dims the other two, sets sortType and reloads from
	 * the current pageIndex, which onClick has already reset to 1.
	 */
	private void sortByNew() {
		newTab.setTextColor(selectedColor);
		newLine.setVisibility(View.VISIBLE);
		distanceTab.setTextColor(normalColor);
		distanceLine.setVisibility(View.INVISIBLE);
		salesTab.setTextColor(normalColor);
		salesLine.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		// The spinner is hidden after a fixed 500 ms, whether or not the shop load has finished.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}
		}, 500);
		sortType = "3";
		needRefresh = true;
		loadShops();
	}

	private void sortBySales() {
		salesTab.setTextColor(selectedColor);
		salesLine.setVisibility(View.VISIBLE);
		distanceTab.setTextColor(normalColor);
		distanceLine.setVisibility(View.INVISIBLE);
		newTab.setTextColor(normalColor);
		newLine.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}
		}, 500);
		sortType = "2";
		needRefresh = true;
		loadShops();
	}

	private void sortByDistance() {
		distanceTab.setTextColor(selectedColor);
		distanceLine.setVisibility(View.VISIBLE);
		salesTab.setTextColor(normalColor);
		salesLine.setVisibility(View.INVISIBLE);
		newTab.setTextColor(normalColor);
		newLine.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility(View.GONE);
			}
		}, 500);
		sortType = "1";
		needRefresh = true;
		loadShops();
	}

	private void loadImage(String url, ImageView image) {
		// A failed download replaces the image with the placeholder styled by styleAdView; success
		// keeps the library's own rendering.
		ImageLoader.getInstance().displayImage(url, image, ApplicationData.imageOptionsWithDefault, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				styleAdView((ImageView) view);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {}
		});
	}

	private void styleAdView(ImageView image1Adver) {
		image1Adver.setImageDrawable(getResources().getDrawable(R.drawable.icon_zhaoshang));
		// Three banners share the width with 2 px gaps, and the height keeps a 156:270 ratio: a
		// screenWidth of 826 gives width (826-4)/3 = 274 and height (826-16)/3 = 270, then
		// 270/270*156 = 156.
		LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams((ApplicationData.screenWidth - 4) / 3, (int) ((ApplicationData.screenWidth - 16) / 3 / 270.0F * 156.0F));
		// Only a 2 dp right margin is set; dip2px of 0 gives the three zero margins.
		layoutParameter.setMargins(DensityUtil.dip2px(BuySendActivity.this, 0), DensityUtil.dip2px(BuySendActivity.this, 0), DensityUtil.dip2px(BuySendActivity.this, 2), DensityUtil.dip2px(BuySendActivity.this, 0));
		image1Adver.setLayoutParams(layoutParameter);
	}
}
