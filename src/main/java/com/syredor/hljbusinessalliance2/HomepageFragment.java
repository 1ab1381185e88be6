package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.adapter.ShopListAdapter;
import com.syredor.hljbusinessalliance2.bean.CityBean;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.bean.HomepageBanner;
import com.syredor.hljbusinessalliance2.common.DensityUtil;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.PermissionChecker;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：轮播图、分类入口、话费/电子券/积分、活动专区、猜你喜欢、推荐商户
 */
public class HomepageFragment extends ShakeBaseFragment {

	private View rootView;
	private View headerView;
	private View errorView;
	private TextView areaText;
	private TextView feeText;
	private TextView couponText;
	private TextView creditsText;

	PermissionChecker dataLoader;
	ProgressBar loadingBar;
	View phoneLayout;

	// 轮播图
	ViewPager bannerPager;
	View imageContainer;
	boolean bannerStopped;
	boolean bannerVisible;
	boolean autoPlay;
	long bannerIntervalMs = 3000;
	List<HomepageBanner> bannerList = new ArrayList<HomepageBanner>();
	List<HomepageBanner> parsedBannerList = new ArrayList<HomepageBanner>();
	private Handler carouselHandler = new CarouselHandler(this);

	// 活动专区
	View activeBannerView;
	ImageView activeBannerIv;
	String activeImagePath;
	String activeGoodId;
	String activeId;
	boolean bannerLoaded;

	// 猜你喜欢
	LinearLayout guessLayout;
	View guessText;
	List<Recommend> recommendations = new ArrayList<Recommend>();
	ArrayList<Recommend> recommendList = new ArrayList<Recommend>();
	boolean hasMoreRecommend;
	SharedPreferences prefs;

	// 推荐商户
	ListView listView;
	ShopListAdapter listAdapter;
	View addMoreBtn;
	List<ProductInfo> shopList = new ArrayList<ProductInfo>();
	List<ProductInfo> pendingShopList = new ArrayList<ProductInfo>();
	int pageNumber = 1;
	int totalPage;
	int pendingCount;
	boolean isRefresh;
	boolean hasListError;
	boolean loadFailed;
	boolean saveBanner;
	boolean isFirstLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 屏幕宽度（像素）
		ApplicationData.screenWidth = getResources().getDisplayMetrics().widthPixels;
		loadCurrentCity();
		rootView = inflater.inflate(R.layout.fragment_homepage, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dataLoader = new PermissionChecker(getActivity());
		initViews();
		setListeners();
		refreshData();
	}

	/** 当前城市：保存的城市，没有则默认哈尔滨 */
	private void loadCurrentCity() {
		SharedPreferences sp = getActivity().getSharedPreferences("currentcity",
				Context.MODE_PRIVATE);
		String city = sp.getString("city", "");
		if (!TextUtils.isEmpty(city)) {
			String[] values = city.split(";");
			ApplicationData.shopInfo = new CityBean(values[1], "",
					sp.getString("regionId", ""), values[0]);
		} else {
			ApplicationData.shopInfo = new CityBean("0451", "", "1", "哈尔滨");
		}
	}

	private void initViews() {
		areaText = (TextView) rootView.findViewById(R.id.tv_area_fragment_homepage);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
		errorView = rootView.findViewById(R.id.v_error_fragment_homepage);
		phoneLayout = rootView.findViewById(R.id.ll_phone_fragment_homepage);
		listView = (ListView) rootView.findViewById(R.id.lv_fragment_homepage);

		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_homepage_top, null);
		imageContainer = headerView.findViewById(R.id.vTop);
		bannerPager = (ViewPager) headerView
				.findViewById(R.id.vp_banner_item_homepage_top);
		feeText = (TextView) headerView
				.findViewById(R.id.tv_huafei_item_homepage_top);
		couponText = (TextView) headerView
				.findViewById(R.id.tv_youhuiquan_item_homepage_top);
		creditsText = (TextView) headerView
				.findViewById(R.id.tv_jifen_item_homepage_top);
		activeBannerView = headerView.findViewById(R.id.active_banner);
		activeBannerIv = (ImageView) headerView.findViewById(R.id.activeBannerIv);
		guessText = headerView.findViewById(R.id.tv_guess_item_homepage_top);
		guessLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_guess_item_homepage_top);

		View footerView = View.inflate(getActivity(),
				R.layout.list_view_footer_add_more, null);
		addMoreBtn = footerView.findViewById(R.id.add_more_btn);

		listView.addHeaderView(headerView);
		listView.addFooterView(footerView, null, false);
		listAdapter = new ShopListAdapter(getActivity(), shopList);
		listView.setAdapter(listAdapter);
	}

	private void setListeners() {
		areaText.setOnClickListener(new OpenCityChooseListener(this));
		rootView.findViewById(R.id.tv_search_fragment_homepage).setOnClickListener(
				new SearchClickListener(this));
		rootView.findViewById(R.id.tv_scan_fragment_homepage).setOnClickListener(
				new OpenScannerListener(this));
		rootView.findViewById(R.id.tv_message_fragment_homepage).setOnClickListener(new OpenMessageListener(this));
		rootView.findViewById(R.id.tv_call_fragment_homepage).setOnClickListener(
				new CallServiceClickListener(this));
		rootView.findViewById(R.id.tv_close_fragment_homepage).setOnClickListener(
				new HideViewClickListener(this));
		rootView.findViewById(R.id.btn_retry_error_view).setOnClickListener(
				new ResetPageClickListener(this));

		headerView.findViewById(R.id.tv_dining_item_homepage_top).setOnClickListener(
				new DiningCategoryClickListener(this));
		headerView.findViewById(R.id.tv_leisure_item_homepage_top).setOnClickListener(
				new LeisureCategoryClickListener(this));
		headerView.findViewById(R.id.tv_hotel_item_homepage_top).setOnClickListener(
				new HotelCategoryClickListener(this));
		headerView.findViewById(R.id.tv_buysend_item_homepage_top).setOnClickListener(
				new OpenBuySendListener(this));
		headerView.findViewById(R.id.tv_life_item_homepage_top).setOnClickListener(
				new OpenLifeServiceListener(this));
		headerView.findViewById(R.id.tv_redpacket_item_homepage_top).setOnClickListener(
				new OpenRedpacketListener(this));
		headerView.findViewById(R.id.tv_member_item_homepage_top).setOnClickListener(
				new OpenMemberListener(this));
		headerView.findViewById(R.id.tv_tuan_item_homepage_top).setOnClickListener(
				new OpenTuanListener(this));
		headerView.findViewById(R.id.tv_mycharge_item_homepage_top).setOnClickListener(
				new OpenUserChargeListener(this));
		headerView.findViewById(R.id.tv_mycoupon_item_homepage_top).setOnClickListener(
				new OpenUserCouponListener(this));
		headerView.findViewById(R.id.tv_mycredits_item_homepage_top).setOnClickListener(
				new OpenUserCreditsListener(this));
		activeBannerView.setOnClickListener(new OpenBuySendDetailListener(this));

		addMoreBtn.setOnClickListener(new NextPageClickListener(this));
		listView.setOnItemClickListener(new HomepageShopItemClickListener(this));
	}

	/** 重新加载首页全部数据 */
	void refreshData() {
		shopList.clear();
		listAdapter.notifyDataSetChanged();
		new LoadDataTask(this, getActivity(), errorView).loadIfConnected();
		new LoadBannerTask(this, getActivity(), errorView).loadIfConnected();
		new LoadRecommendTask(this, getActivity(), errorView).loadIfConnected();
		loadActive();
	}

	/** 加载推荐商户（当前页） */
	void loadActive() {
		new HomepageLoadShopListTask(this, getActivity(), errorView).loadIfConnected();
	}

	/** 刷新城市名和余额 */
	void refresh() {
		areaText.setText(ApplicationData.shopInfo.getRegionName());
		updateBalanceTexts();
	}

	/** 话费、电子券、积分 */
	void updateBalanceTexts() {
		feeText.setText(ApplicationData.feeBalance);
		couponText.setText(ApplicationData.couponBalance);
		creditsText.setText(ApplicationData.points);
	}

	/** 轮播图，在LoadDataTask的后台线程中执行 */
	void loadBanner() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("auth", ApplicationData.appAccount);
		params.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		String key = SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode() + ApplicationData.appUser);
		params.put("key", key);
		String dataStr = HttpUtil.readResponse(HttpUtil.postForm(params,
				"http://server.example/app/GetBannerList", getActivity()));
		parsedBannerList.clear();
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				JSONObject jsonObject = new JSONObject(dataStr);
				String status = jsonObject.getString("status");
				if ("0".equals(status)) {
					JSONArray array = jsonObject.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jo = array.getJSONObject(i);
						HomepageBanner banner = new HomepageBanner();
						// 图片地址不带http://
						banner.setImageUrl("http://" + jo.getString("imageUrl"));
						banner.setUrl(jo.getString("url"));
						parsedBannerList.add(banner);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 显示轮播图并开始自动播放 */
	void setupBanner() {
		bannerPager.setAdapter(new BannerPagerAdapter());
		if (bannerList.size() == 0) {
			imageContainer.setVisibility(View.GONE);
		} else {
			imageContainer.setVisibility(View.VISIBLE);
		}
		autoPlay = bannerList.size() > 1;
		startCarousel();
	}

	private void startCarousel() {
		carouselHandler.removeMessages(99);
		carouselHandler.sendEmptyMessageDelayed(99, bannerIntervalMs);
	}

	/** 活动专区 */
	void parseActiveBanner(String result) {
		bannerLoaded = false;
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				if ("0".equals(status)) {
					JSONObject data = jsonObject.getJSONObject("data");
					activeGoodId = data.getString("goods_id");
					activeId = data.getString("active_id");
					activeImagePath = data.getString("image_path");
					bannerLoaded = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 猜你喜欢 */
	void parseRecommend(String result) {
		hasMoreRecommend = false;
		recommendations.clear();
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				if ("0".equals(status)) {
					hasMoreRecommend = true;
					JSONArray array = jsonObject.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jo = array.getJSONObject(i);
						Recommend recommend = new Recommend();
						recommend.setGoodsId(jo.getString("goods_id"));
						recommend.setGoodsName(jo.getString("goods_name"));
						recommend.setDescription(jo.getString("goods_desc"));
						// 图片地址不带http://
						recommend.setImageUrl("http://" + jo.getString("goods_pic_url"));
						recommend.setPrice(jo.getString("goods_price"));
						recommend.setCredits(jo.getString("price_score"));
						recommendations.add(recommend);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		recommendList = new ArrayList<Recommend>(recommendations);
	}

	/** 猜你喜欢的一项：图片和名称，点击打开商品详情 */
	void addRecommendView(Recommend recommend, int index) {
		LinearLayout itemLayout = new LinearLayout(getActivity());
		itemLayout.setOrientation(LinearLayout.VERTICAL);

		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		itemLayout.addView(imageView, new LinearLayout.LayoutParams(
				DensityUtil.dip2px(getActivity(), 150), DensityUtil.dip2px(getActivity(), 100)));
		ImageLoader.getInstance().displayImage(recommend.getImageUrl(), imageView,
				ApplicationData.imageOptionsWithDefault,
				new ScaledImageLoadingListener(this, imageView));

		TextView nameText = new TextView(getActivity());
		nameText.setText(recommend.getGoodsName());
		nameText.setSingleLine(true);
		itemLayout.addView(nameText);

		TextView priceText = new TextView(getActivity());
		priceText.setText("￥" + recommend.getPrice());
		itemLayout.addView(priceText);

		itemLayout.setOnClickListener(new OpenCouponListener(this, recommend));
		guessLayout.addView(itemLayout, index);
	}

	/** 推荐商户 */
	void parseShops(String result) {
		pendingShopList.clear();
		try {
			if (!TextUtils.isEmpty(result)) {
				loadFailed = false;
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				totalPage = jsonObject.getInt("totalPage");
				JSONArray array = jsonObject.getJSONArray("data");
				if ("0".equals(status)) {
					hasListError = false;
					for (int i = 0; i < array.length(); i++) {
						JSONObject jo = array.getJSONObject(i);
						ProductInfo shop = new ProductInfo();
						shop.setId(jo.getString("shop_id"));
						shop.setName(jo.getString("shop_name"));
						// 图片地址不带http://
						shop.setPic("http://" + jo.getString("shop_logo"));
						shop.setShopAdr(jo.getString("shop_address"));
						shop.setDesc(jo.getString("shop_desc"));
						shop.setGrade(jo.getString("shop_grade"));
						shop.setShopPhone(jo.getString("shop_phone"));
						shop.setOpenTime(jo.getString("shop_opentime"));
						// 服务器的longitude字段是纬度，dimensionality是经度
						double latitude = Double.parseDouble(jo.getString("longitude"));
						double longitude = Double.parseDouble(jo.getString("dimensionality"));
						shop.setLatitude(Double.valueOf(latitude));
						shop.setLongitude(Double.valueOf(longitude));
						if (ApplicationData.lastLocation != null) {
							double dis = DistanceUtil.getDistance(new LatLng(
									ApplicationData.lastLocation.getLatitude(),
									ApplicationData.lastLocation.getLongitude()),
									new LatLng(latitude, longitude));
							if (dis > 1000) {
								DecimalFormat df = new DecimalFormat("##0.0");
								shop.setDistance(df.format(dis / 1000) + "km");
							} else {
								DecimalFormat df = new DecimalFormat("##0");
								shop.setDistance(df.format(dis) + "m");
							}
						} else {
							shop.setDistance("");
						}
						pendingShopList.add(shop);
					}
				} else {
					hasListError = true;
				}
			} else {
				loadFailed = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			hasListError = true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择城市
		if (requestCode == 24 && resultCode == Activity.RESULT_OK && data != null) {
			CityBean city = (CityBean) data.getSerializableExtra("city");
			if (city != null) {
				ApplicationData.shopInfo = city;
				refresh();
				pageNumber = 1;
				refreshData();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
		bannerStopped = false;
		bannerVisible = !isHidden();
		startCarousel();
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerStopped = true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		bannerVisible = !hidden;
		if (!hidden) {
			startCarousel();
		}
	}

	/** 轮播图适配器 */
	class BannerPagerAdapter extends PagerAdapter {
		final HomepageFragment fragment = HomepageFragment.this;
		final HomepageFragment activity = HomepageFragment.this;

		@Override
		public int getCount() {
			// 多于一张时循环播放
			return bannerList.size() > 1 ? Integer.MAX_VALUE : bannerList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int index = position % bannerList.size();
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(bannerList.get(index).getImageUrl(),
					imageView, ApplicationData.imageOptions,
					new ShopImageLoadingListener(this));
			imageView.setOnClickListener(new OpenShopIntroListener(this, index));
			container.addView(imageView);
			return imageView;
		}
	}
}
