/*
 * Lists shops for a category, with an advert strip, a sort bar and paged loading. onCreate takes
 * the category from the "pid" extra, binds the views and sends every tap to onClick. It then
 * starts two loaders, each given this activity and errorView; parseAdverts fills adShops and
 * parseShops fills parsedShops from the JSON replies. The request state is shared through
 * categoryId, sortType, page, totalPage and loadingMore. A category switch resets page and
 * loadingMore, a sort tap resets page, and the footer button advances page.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.adapter.ShopListAdapter;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeServiceActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Sort codes are sent as strings, so SORT_DISTANCE becomes "1", which is also the default
	 * sortType.
	 */
	private static final int SORT_SALES = 2;
	private static final int SORT_DISTANCE = 1;
	private static final int SORT_NEW = 3;
	/**
	 * Category ids passed to switchCategory; each matches one icon in onClick and the background
	 * image shown under that icon.
	 */
	private static final String CATEGORY_CAR_REPAIR = "1613";
	private static final String CATEGORY_BEAUTY = "1616";
	private static final String CATEGORY_JIANGSHEN = "1618";
	private static final String CATEGORY_BEAUTIFUL_WOMAN = "1619";
	private static final String CATEGORY_WASH_CLOTHES = "1620";
	private static final String CATEGORY_MORE = "1617";
	
	private RelativeLayout backLayout;
	TextView addMoreButton;
	
	private ImageView carRepairIcon;
	private ImageView carRepairBg;
	private ImageView beautyIcon;
	private ImageView beautyBg;
	private ImageView jiangShenIcon;
	private ImageView jiangShenBg;
	private ImageView beautifulWomanIcon;
	private ImageView beautifulWomanBg;
	private ImageView washClothesIcon;
	private ImageView washClothesBg;
	private ImageView moreIcon;
	private ImageView moreBg;
	
	
	
	LinearLayout sortLayout;
	LinearLayout adLayout;
	
	ImageView adImage1;
	ImageView adImage2;
	ImageView adImage3;
	
	ListView dataList;
	ShopListAdapter shopAdapter;
	/**
	 * shops is the list the adapter shows, and parsedShops holds the rows from the latest parsed
	 * page. adShops holds the adverts from the last successful advert reply and is read by index
	 * for the three advert images.
	 */
	List<ProductInfo> shops = new ArrayList<ProductInfo>();
	List<ProductInfo> parsedShops = new ArrayList<ProductInfo>();
	List<ProductInfo> adShops = new ArrayList<ProductInfo>();

	View errorView;
	private Button retryButton;

	ProgressBar progressBar;
	private Map<String, String> requestParams = new HashMap<String, String>();

	/**
	 * Opaque ARGB text colours for the active and inactive sort labels.
	 */
	private int selectedColor = 0xffef4237;
	private int unselectedColor = 0xff7f7f7f;
	
	/**
	 * The original category from the intent, kept so the all-data link can return to it after
	 * other categories are chosen.
	 */
	String pid;
	protected int totalPage;
	protected String sortType = SORT_DISTANCE + "";
	protected String keyword;
	protected String categoryId;
	protected int page = 1;
	protected String pageSize = "20";
	boolean loadingMore;
	boolean hasNoData;
	private int lastSortType;
	boolean refreshing = false;
	boolean parsingData;
	
	//排序	
	 //显示
	private TextView distanceText;	
	private TextView salesText;
	private TextView newText;
	 //线
	private View distanceIndicator;
	private View salesIndicator;
	private View newIndicator;
	
	private TextView allDataView;
	
	/**
	 * While true, taps on any category icon return at once; each icon tap sets it before
	 * switching.
	 */
	boolean categoryLoading = false;
	


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.life_service_activity);
		categoryId = this.getIntent().getStringExtra("pid");
		pid = categoryId;
		// bindViews must run before the loaders start because it assigns errorView, which each
		// loader is given.
		bindViews();
		setClickListeners();
		loadAdverts();
		loadShops();
	}

	private void bindViews() {
		dataList = (ListView) findViewById(R.id.dataLv);
		errorView = findViewById(R.id.layout_error);
		// The retry button lives inside the error layout, so it is looked up on errorView rather
		// than on the activity.
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		
		
		carRepairIcon = (ImageView) findViewById(R.id.carRepairIv);
		beautyIcon = (ImageView) findViewById(R.id.chouWuMeiRongIv);
		jiangShenIcon = (ImageView) findViewById(R.id.jiangShenIv);
		beautifulWomanIcon = (ImageView) findViewById(R.id.piaoliangWomanIv);
		washClothesIcon = (ImageView) findViewById(R.id.washCloIv);
		moreIcon = (ImageView) findViewById(R.id.moreIv);
		
		carRepairBg = (ImageView) findViewById(R.id.bakgroundIv1);
		beautyBg = (ImageView) findViewById(R.id.bakgroundIv2);
		jiangShenBg = (ImageView) findViewById(R.id.bakgroundIv3);
		beautifulWomanBg = (ImageView) findViewById(R.id.bakgroundIv4);
		washClothesBg = (ImageView) findViewById(R.id.bakgroundIv5);
		moreBg = (ImageView) findViewById(R.id.bakgroundIv6);
		
		allDataView=(TextView)findViewById(R.id.allDataTv);
		
		// The sort bar and advert images come from a separate layout that becomes the list header,
		// so they scroll with the rows.
		View sortView = View.inflate(this, R.layout.life_service_list_top, null);
		sortLayout = (LinearLayout) sortView.findViewById(R.id.paiXuLl);
		adLayout = (LinearLayout) sortView.findViewById(R.id.adverLl);
		adImage1 = (ImageView) sortView.findViewById(R.id.adver1);
		adImage2 = (ImageView) sortView.findViewById(R.id.adver2);
		adImage3 = (ImageView) sortView.findViewById(R.id.adver3);
		

		
		distanceText = (TextView) sortView.findViewById(R.id.tv_distance_item_coupon_top);
		salesText = (TextView) sortView.findViewById(R.id.tv_sales_item_coupon_top);
		newText = (TextView) sortView.findViewById(R.id.tv_new_item_coupon_top);
		distanceIndicator = sortView.findViewById(R.id.v_distance_item_coupon_top);
		salesIndicator = sortView.findViewById(R.id.v_sales_item_coupon_top);
		newIndicator = sortView.findViewById(R.id.v_new_item_coupon_top);

		// With the header added, ListView positions count it first, so the first shop arrives as
		// position 1 in item-click callbacks; false keeps the header itself unselectable.
		dataList.addHeaderView(sortView, null, false);
		
		View addMoreView = View.inflate(this, R.layout.list_view_footer_add_more, null);
		addMoreButton = (TextView) addMoreView.findViewById(R.id.add_more_btn);

		// The footer holds the add-more button that drives paging in onClick.
		dataList.addFooterView(addMoreView, null, false);

		shopAdapter = new ShopListAdapter(this, shops);
		dataList.setAdapter(shopAdapter);

	}

	private void setClickListeners() {
		backLayout.setOnClickListener(this);
		
		carRepairIcon.setOnClickListener(this);
		beautyIcon.setOnClickListener(this);
		jiangShenIcon.setOnClickListener(this);
		beautifulWomanIcon.setOnClickListener(this);
		washClothesIcon.setOnClickListener(this);
		moreIcon.setOnClickListener(this);
		
		
		adImage1.setOnClickListener(this);
		adImage2.setOnClickListener(this);
		adImage3.setOnClickListener(this);
		distanceText.setOnClickListener(this);
		salesText.setOnClickListener(this);
		newText.setOnClickListener(this);
		
		
		retryButton.setOnClickListener(this);
		addMoreButton.setOnClickListener(this);
		
		allDataView.setOnClickListener(this);

		dataList.setOnItemClickListener(new LifeServiceItemClickListener(this));
	}

	private void loadAdverts() {
		ShopRecommendLoader recommendLoader = new ShopRecommendLoader(this, this, errorView);
		recommendLoader.loadIfConnected();
	}

	/**
	 * Replaces adShops only when status is "0"; any other status keeps the previous adverts. An
	 * empty reply sets hasNoData. A missing key or malformed JSON stops the loop and is only
	 * printed, which can leave adShops cleared or partly filled.
	 */
	protected void parseAdverts(String result) {
		try {

			ProductInfo shop;
			if (!TextUtils.isEmpty(result)) {
				hasNoData = false;
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				String message = jsonObject.getString("message");
				JSONArray listArray = jsonObject.getJSONArray("data");
				int resultCount = listArray.length();
				if ("0".equals(status)) {

					adShops.clear();
					for (int i = 0; i < resultCount; i++) {
						JSONObject jo = listArray.getJSONObject(i);

						shop = new ProductInfo();
						shop.setId(jo.getString("shop_id"));
						shop.setName(jo.getString("shop_name"));
						shop.setPic("http://" + jo.getString("shop_logo"));
						adShops.add(shop);
					}
				}

			} else {
				hasNoData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void loadShops() {
		ShopPageLoader pageLoader = new ShopPageLoader(this, this, errorView);
		pageLoader.loadIfConnected();
	}

	/**
	 * totalPage is taken from every non-empty reply, even one whose status is not "0". On status
	 * "0", a load-more reply clears only parsedShops and leaves shops as it is, while a fresh load
	 * clears both. Each row then gets its distance from the last known location.
	 */
	protected void parseShops(String result) {
		try {

			if (!TextUtils.isEmpty(result)) {
				hasNoData = false;
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				String message = jsonObject.getString("message");
				totalPage = jsonObject.getInt("totalPage");
				parsingData = true;
				JSONArray listArray = jsonObject.getJSONArray("data");
				parsingData = false;
				int resultCount = listArray.length();
				if ("0".equals(status)) {
					if (loadingMore) {
						parsedShops.clear();
					} else {
						shops.clear();
						parsedShops.clear();
					}
					for (int i = 0; i < resultCount; i++) {
						JSONObject jo = listArray.getJSONObject(i);

						ProductInfo shop = new ProductInfo();

						shop.setId(jo.getString("shop_id"));
						shop.setOpenTime(jo.getString("shop_opentime"));

						LatLng loDouble = new LatLng(Double.parseDouble(jo.getString("longitude")),
							Double.parseDouble(jo.getString("dimensionality")));
						shop.setLatitude(Double.valueOf(loDouble.latitude));// 纬度
						shop.setLongitude(Double.valueOf(loDouble.longitude));// 经度

						shop.setShopAdr(jo.getString("shop_address"));
						// 处理图片地址
						shop.setPic("http://" + jo.getString("shop_logo"));

						shop.setDesc(jo.getString("shop_desc"));
						shop.setGrade(jo.getString("shop_grade"));
						shop.setShopPhone(jo.getString("shop_phone"));
						shop.setName(jo.getString("shop_name"));

						// The distance is measured from ApplicationData.lastLocation, which is
						// read once per row.
						LatLng centerPoint = new LatLng(
								ApplicationData.lastLocation.getLatitude(),
								ApplicationData.lastLocation.getLongitude());

						double dis = DistanceUtil.getDistance(centerPoint,
								loDouble);

						shop.setDistanceValue(dis);

						String distance;
						// Above 1000 m the value is shown in km with one decimal, otherwise in
						// whole metres. For example, 2360 gives "2.4km", 850.6 gives "851m", and
						// exactly 1000 gives "1000m".
						if (dis > 1000) {

							DecimalFormat df = new DecimalFormat("##0.0");

							distance = df.format(dis / 1000);
							distance += "km";
						} else {
							DecimalFormat df = new DecimalFormat("##0");
							distance = df.format(dis);
							distance += "m";
						}
						shop.setDistance(distance);

						parsedShops.add(shop);
					}
				}

			} else {
				hasNoData = true;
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
			// Returns to the intent's category and hides every category background without showing
			// one.
			switchCategory(pid);
			
			break;
			
		case R.id.moreIv:	//全部
			if (categoryLoading) {
				return;
			}
			categoryLoading = true;	
			switchCategory(CATEGORY_MORE);
			// The background is shown after switchCategory, because switchCategory first hides all
			// six.
			moreBg.setVisibility(View.VISIBLE);
			break;

		case R.id.adver1:	//招商
			// Each advert image maps to the same index in adShops; taps made before enough adverts
			// have been parsed do nothing.
			if (adShops.size() >= 1) {
				ProductInfo shop1 = adShops.get(0);
				openShopDetail(shop1);	
			}
			break;
			
		case R.id.adver2:	
			if (adShops.size() >= 2) {
				ProductInfo shop2 = adShops.get(1);
				openShopDetail(shop2);	
			}
			break;
		case R.id.adver3:	
			if (adShops.size() >= 3) {
				ProductInfo shop3 = adShops.get(2);
				openShopDetail(shop3);	
			}
			break;
			
			
		// Every sort tab restarts from page 1 before reloading with the new sortType.
		case R.id.tv_distance_item_coupon_top:	//距离（排序）	
			page = 1;
			sortByDistance();
			break;
			
		case R.id.tv_sales_item_coupon_top:		//销量（排序）
			page = 1;
			sortBySales();
			break;
			
		case R.id.tv_new_item_coupon_top:	//最新（排序）	
			page = 1;
			sortByNew();
			break;
			
		case R.id.btn_retry_error_view:
			// Retry reloads adverts and shops as a fresh load, so parseShops clears shops rather
			// than keeping earlier pages.
			refreshing = true;
			loadingMore = false;
			loadAdverts();
			loadShops();
			break;
			
		case R.id.carRepairIv:	//汽车
			if (categoryLoading) {
				return;
			}
			categoryLoading = true;	
			switchCategory(CATEGORY_CAR_REPAIR);
			carRepairBg.setVisibility(View.VISIBLE);
			break;
			
		case R.id.chouWuMeiRongIv:
			if (categoryLoading) {
				return;
			}
			categoryLoading = true;	
			switchCategory(CATEGORY_BEAUTY);
			beautyBg.setVisibility(View.VISIBLE);
			break;
			
		case R.id.jiangShenIv:
			if (categoryLoading) {
				return;
			}
			categoryLoading = true;	
			switchCategory(CATEGORY_JIANGSHEN);
			jiangShenBg.setVisibility(View.VISIBLE);
			break;
			
		case R.id.piaoliangWomanIv:	//美女
			if (categoryLoading) {
				return;
			}
			categoryLoading = true;	
			switchCategory(CATEGORY_BEAUTIFUL_WOMAN);
			beautifulWomanBg.setVisibility(View.VISIBLE);
			break;
			
		case R.id.washCloIv:	//洗浆
			if (categoryLoading) {
				return;
			}
			categoryLoading = true;	
			switchCategory(CATEGORY_WASH_CLOTHES);
			washClothesBg.setVisibility(View.VISIBLE);
			break;
			
		case R.id.add_more_btn:
			// page never goes past totalPage, and the load only runs when a further page exists,
			// so a tap on the last page does nothing.
			if (page < totalPage) {
				page++;
				loadingMore = true;
				loadShops();
			}
			break;
		}
	}

	/**
	 * The parameter shadows the pid field, so categoryId takes whichever id was passed; the paging
	 * state is reset before both loaders start.
	 */
	private void switchCategory(String pid) {
		hideCategoryBackgrounds();
		this.categoryId = pid;
		page = 1;
		loadingMore = false;
		loadAdverts();
		loadShops();
	}

		
	
	/**
	 * Clears the highlight from all six category icons so that only the one set afterwards shows.
	 */
	private void hideCategoryBackgrounds() {
		carRepairBg.setVisibility(View.GONE);
		beautyBg.setVisibility(View.GONE);
		jiangShenBg.setVisibility(View.GONE);
		beautifulWomanBg.setVisibility(View.GONE);
		washClothesBg.setVisibility(View.GONE);
		moreBg.setVisibility(View.GONE);
	}

	private void openShopDetail(ProductInfo shop) {
		Intent intent;
		intent = new Intent(this, ShopToProductActivity.class);
		intent.putExtra("id", shop.getId());

		intent.putExtra("name", shop.getName());
		startActivity(intent);
	}

	/**
	 * Highlights its own tab and dims the other two, then shows the progress bar. It posts a
	 * runnable holding this activity to run after 500 ms, sets sortType to "3" and loads.
	 */
	private void sortByNew() {
		newText.setTextColor(selectedColor);
		newIndicator.setVisibility(View.VISIBLE);
		distanceText.setTextColor(unselectedColor);
		distanceIndicator.setVisibility(View.INVISIBLE);
		salesText.setTextColor(unselectedColor);
		salesIndicator.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new ShopListHideRunnable(this), 500);

		sortType = SORT_NEW + "";
		loadShops();
	}
	/**
	 * Same steps as sortByNew, with the sales tab and sortType "2".
	 */
	private void sortBySales() {
		salesText.setTextColor(selectedColor);
		salesIndicator.setVisibility(View.VISIBLE);
		distanceText.setTextColor(unselectedColor);
		distanceIndicator.setVisibility(View.INVISIBLE);
		newText.setTextColor(unselectedColor);
		newIndicator.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new ShopHideRunnable(this), 500);

		sortType = SORT_SALES + "";
		loadShops();
	}

	/**
	 * Same steps, with the distance tab and sortType "1", the default order.
	 */
	private void sortByDistance() {
		distanceText.setTextColor(selectedColor);
		distanceIndicator.setVisibility(View.VISIBLE);
		salesText.setTextColor(unselectedColor);
		salesIndicator.setVisibility(View.INVISIBLE);
		newText.setTextColor(unselectedColor);
		newIndicator.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new ShopHideDelayRunnable(this), 500);

		sortType = SORT_DISTANCE + "";
		loadShops();
	}

	
	/**
	 * Shows url in imageView with the app's default image options and a listener that gets this
	 * activity and the view.
	 */
	private void loadImage(String url, ImageView imageView) {

		ImageLoader.getInstance().displayImage(url, imageView, ApplicationData.imageOptionsWithDefault, new ShopImageLoadListener(this, imageView));

	}

	 /**
	  * Width is a third of (ApplicationData.screenWidth - 16), and height keeps a 270:156 ratio.
	  * For example, 736 gives 240 wide and 138 high after truncation.
	  */
	 private void setAdImageSize(ImageView interestImage) {

		interestImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_zhaoshang));
		// 根据手机屏幕设置图片大小
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ApplicationData.screenWidth - 16) / 3,
		(int) (((ApplicationData.screenWidth - 16) / 3) / 270f * 156));
		// Only the right margin is set, to 2 dp converted to pixels, which spaces the images in a
		// row.
		layoutParams.setMargins(DensityUtil.dip2px(this, 0), DensityUtil.dip2px(this, 0), DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 0));
		interestImage.setLayoutParams(layoutParams);

	}
}
