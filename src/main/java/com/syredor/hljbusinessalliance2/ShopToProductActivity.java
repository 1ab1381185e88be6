/*
 * Reads the category id, title, list type, flag and default address from the starting intent,
 * builds the list, and chooses the first request by type. The request parameters always hold
 * client=android and, unless the id equals the empty string, cid. parseProductResponse turns a
 * JSON reply into Recommend objects in newProducts. Each object carries a formatted distance from
 * ApplicationData.lastLocation, and onClick advances pageIndex for the next load.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.adapter.CouponsAdapter;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Product list opened from a category. With type 2 it uses paged loading through
 * OneHourProductLoadTask and a "more" footer. Otherwise it makes a single first-page load.
 */
public class ShopToProductActivity extends BaseActivity implements
		View.OnClickListener {
	protected String categoryId;
	private String title;
	int flag;
	int listType;
	boolean isEmptyResponse;
	private String responseStatus;
	private String responseMessage;
	private Button retryButton;
	ListView productListView;
	List<Recommend> products = new ArrayList<Recommend>();
	List<Recommend> newProducts = new ArrayList<Recommend>();
	ProgressBar loadingBar;
	CouponsAdapter productAdapter;
	int currentPage = 1;
	boolean isRefreshing = false;
	private TextView titleText;
	private RelativeLayout backLayout;
	/**
	 * Filled once in onCreate. A null category id is not equal to the empty string, so it is
	 * stored under cid as null.
	 */
	private Map<String, String> requestParams = new HashMap<String, String>();
	boolean isLoadMore = false;
	String pageSize = "20";
	int pageIndex = 1;
	int totalPage;
	View errorView;
	TextView addMoreText;
	private View emptyView;

	/**
	 * Replaced in onCreate by the intent extra, which is null when that extra is absent.
	 */
	ShopDetail defaultAddress = new ShopDetail();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon2);
		// listType defaults to 0 and flag to 2 when the extras are missing. Any type other than 2
		// takes the single-load path.
		listType = this.getIntent().getIntExtra("type", 0);
		categoryId = this.getIntent().getStringExtra("id");
		title = this.getIntent().getStringExtra("name");
		flag = this.getIntent().getIntExtra("flag", 2);
		defaultAddress = (ShopDetail) this.getIntent().getSerializableExtra(
				"defaultAddress");
		initViews();
		bindListeners();
		requestParams.put("client", "android");
		if (!"".equals(categoryId)) {
			requestParams.put("cid", categoryId);
		}
		if (listType == 2) {
			loadMore();
		} else {
			loadFirstPage();
		}
	}

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
		titleText.setText(title);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		productListView = (ListView) findViewById(R.id.lv_coupon_activity_coupon);
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
		View footer = View.inflate(this, R.layout.list_view_footer_add_more,
				null);
		addMoreText = (TextView) footer.findViewById(R.id.add_more_btn);
		addMoreText.setVisibility(View.GONE);
		// Only type 2 gets the footer. It is added as not selectable, so a tap on it does not
		// count as a product click. The add-more text inside starts hidden either way.
		if (listType == 2)
			productListView.addFooterView(footer, null, false);
		productAdapter = new CouponsAdapter(this, products);
		productListView.setAdapter(productAdapter);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		productListView
				.setOnItemClickListener(new ShopProductItemClickListener(this));
		retryButton.setOnClickListener(new ShopProductFilterListener(this));
		addMoreText.setOnClickListener(new ShopProductMoreListener(this));
	}

	final void loadFirstPage() {
		ShopProductLoadTask task = new ShopProductLoadTask(this, this,
				errorView);
		task.loadIfConnected();
	}

	/**
	 * Empty input only sets isEmptyResponse. totalPage is read only for type 2, and shop address
	 * and phone only for other types. getString throws on a missing key, and the catch then ends
	 * parsing, keeping the items read so far.
	 */
	protected void parseProductResponse(String result) {
		JSONObject jo;
		try {
			if (!TextUtils.isEmpty(result)) {
				isEmptyResponse = false;
				jo = new JSONObject(result);
				responseStatus = jo.getString("status");
				responseMessage = jo.getString("message");
				if (this.listType == 2) {
					totalPage = jo.getInt("totalPage");
				}
				if ("0".equals(responseStatus)) {
					// A load-more reply keeps the accumulated products and resets only the new
					// batch. A first-page reply clears both, so items from an earlier listing do
					// not remain.
					if (isLoadMore) {
						newProducts.clear();
					} else {
						products.clear();
						newProducts.clear();
					}
					JSONArray subject = jo.getJSONArray("data");
					final int count = subject.length();
					if (count > 0) {
						for (int i = 0; i < count; i++) {
							JSONObject productObj = subject.getJSONObject(i);

							String id = productObj.getString("goods_id");
							String productTitle = productObj
									.getString("goods_name");
							String url = productObj.getString("goods_show_pic");

							url = "http://" + url;

							String content = productObj.getString("goods_desc");
							String valueAdd = productObj
									.getString("price_score");
							String price = productObj.getString("goods_price");

							String date = productObj.getString("create_time");

							String longitude = productObj
									.getString("longitude");
							String latitude = productObj
									.getString("dimensionality");
							String seniorPrice = productObj
									.getString("senior_price");
							String seniorScorePrice = productObj
									.getString("senior_score_price");
							String vipPrice = productObj.getString("vip_price");
							String vipScorePrice = productObj
									.getString("vip_score_price");
							String ruleDesc = productObj.getString("buy_tips");
							String businessAddress = "";
							String businessPhone = "";
							if (this.listType != 2) {
								businessAddress = productObj
										.getString("shop_adr");
								businessPhone = productObj
										.getString("shop_phone");
							}

							LatLng latLng = new LatLng(
									Double.parseDouble(longitude),
									Double.parseDouble(latitude));
							// Distance is measured from the last known location to the item's
							// point. If lastLocation is null, the exception is caught and parsing
							// stops at the first item.
							double distance = DistanceUtil.getDistance(
									new LatLng(
											ApplicationData.lastLocation
													.getLatitude(),
											ApplicationData.lastLocation
													.getLongitude()), latLng);

							String distanceStr = "";
							// Above 1000 m the value is shown in kilometres with one decimal, so
							// 1534 m gives "1.5km". At 1000 m or less it is rounded to whole
							// metres, so 850.4 gives "850m" and exactly 1000 gives "1000m".
							if (distance > 1000) {
								String mDis = new DecimalFormat("##0.0")
										.format(distance / 1000);
								distanceStr = mDis + "km";
							} else {
								String mDis = new DecimalFormat("##0")
										.format(distance);
								distanceStr = mDis + "m";
							}

							Recommend recommend = new Recommend(id,
									productTitle, content, url, price,
									valueAdd, date, ruleDesc, businessAddress,
									businessPhone, distanceStr,
									latLng.latitude, latLng.longitude,
									seniorPrice, seniorScorePrice, vipPrice,
									vipScorePrice);

							// Type 2 items also need shopId and open_time. A missing key ends
							// parsing here, after the object is built but before it is added.
							if (this.listType == 2) {
								recommend.setShopId(productObj.getString("shopId"));
								recommend.setOpenTime(productObj.getString("open_time"));
							}
							newProducts.add(recommend);
						}
					}
				}
			} else
				isEmptyResponse = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case (R.id.rl_back_activity_coupon):
			finish();
			break;
		// pageIndex stops at totalPage. With pageIndex 3 and totalPage 3 it stays 3, yet
		// isLoadMore is still set and loadMore is called again.
		case (R.id.add_more_btn):
			if (pageIndex < totalPage) {
				pageIndex += 1;
			}
			isLoadMore = true;
			loadMore();
			break;
		}
	}

	/**
	 * Serves both the first type-2 load and later pages. The task is given the error view along
	 * with the activity.
	 */
	final void loadMore() {
		OneHourProductLoadTask task = new OneHourProductLoadTask(this, this,
				errorView);
		task.loadIfConnected();
	}
}
