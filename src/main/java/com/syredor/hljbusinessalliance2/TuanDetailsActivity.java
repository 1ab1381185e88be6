/*
 * Shows a coupon's detail page. The Coupon from the "Coupon" intent extra supplies the header
 * image and is placed in detailBean, which CouponDetailsAdapter lists below that header. onCreate
 * must read the coupon before initViews loads its image, and must put it in detailBean before
 * setupAdapter builds the adapter. Back, buy, pull-to-refresh and scroll events go to separate
 * listener classes that are given this activity.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.CouponDetailsAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.PageData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 团Activity-详情页
 */
public class TuanDetailsActivity extends BaseActivity {
	PullToRefreshListView listView; // listview
	private LinearLayout backLayout; // 返回
	LinearLayout buyNowLayout; // 立即购买
	private TextView
	priceText, // 现价
	marketPriceText, // 原价
	buyNowText; // 立即购买
	private CouponDetailsAdapter adapter; // Adapter
	Coupon coupon; // 优惠券
	private View headerView; // HeaderView
	private ImageView productImage; // 产品图片
	ProgressBar loadingBar; // 加载条
	private PageData detailBean = new PageData(); // 详情Bean

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tuandetails);
		// initViews calls coupon.getImageUrl(), so this extra must be present.
		coupon = (Coupon) this.getIntent().getSerializableExtra("Coupon");
		initViews();
		loadCoupon();
		setupAdapter();
		bindListeners();
	}

	/**
	 * 获取优惠券商品详情
	 */
	private void loadCoupon() {
		// The task starts before the coupon is stored, but detailBean gets the coupon on the next
		// line, before setupAdapter runs.
		new DelayedLoadTask(this, this, null).loadIfConnected();
		detailBean.setCoupon(coupon);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new CloseClickListener(this));
		listView.setOnRefreshListener(new PullToRefreshListener(this));
		buyNowText.setOnClickListener(new ExchangeClickListener(this));

		listView.setOnScrollListener(new TuanDetailsScrollListener(this));
	}

	private void setupAdapter() {
		adapter = new CouponDetailsAdapter(this, detailBean);
		// The header goes onto the inner ListView before setAdapter, the order older Android
		// versions require for header views.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setAdapter(adapter);
	}

	private void initViews() {
		listView = (PullToRefreshListView) this
				.findViewById(R.id.lv_activity_tuandetails);
		backLayout = (LinearLayout) this
				.findViewById(R.id.ll_back_activity_tuandetails);
		buyNowLayout = (LinearLayout) this
				.findViewById(R.id.ll_buynow_activity_tuandetails);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.item_tuandetails_top, null);
		productImage = (ImageView) headerView
				.findViewById(R.id.iv_pic_item_tuandetails_top);
		priceText = (TextView) this.findViewById(R.id.tv_price_activity_tuandetails);
		marketPriceText =
				(TextView) this.findViewById(R.id.tv_mktprice_activity_tuandetails);
		buyNowText =
				(TextView) this.findViewById(R.id.tv_buynow_activity_tuandetails);
		// 图片加载
		ImageLoader.getInstance().displayImage(coupon.getImageUrl(), productImage);
		// Strikes through the original price; setFlags replaces the paint's existing flags instead
		// of adding to them.
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 加载条
		loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
	}

	/**
	 * Starts a new RefreshDelayTask on each call.
	 */
	protected void loadDetails() {
		new RefreshDelayTask(this).execute();
	}
}
