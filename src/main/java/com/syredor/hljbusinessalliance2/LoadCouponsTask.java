/*
 * Loads a shop's goods for the coupon list. onPreExecute shows the loading bar and hides the list.
 * runInBackground fetches the shop info by shopId and stores its goods list as the activity's
 * coupons. showCoupons then binds them on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.CouponListAdapter;
import com.syredor.hljbusinessalliance2.api.ShopGoodsApi;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.LogUtils;

class LoadCouponsTask extends BaseAsyncTask {
	final CouponListActivity activity;

	LoadCouponsTask(CouponListActivity activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		this.showCoupons(result);
	}

	@Override
	protected void onPreExecute() {
		this.activity.loadingBar.setVisibility(View.VISIBLE);
		this.activity.listView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params) {
		this.activity.shopInfo = ShopGoodsApi.fetchShopGoods(this.activity.shopId, this.activity);
		this.activity.coupons = this.activity.shopInfo.getGoodsList();
		return super.runInBackground(params);
	}

	protected void showCoupons(Void result) {
		LogUtils.e("loadAnim", "loadAnim");
		// A new adapter is built on every load rather than updating the old one. This also ends
		// any pull-to-refresh still in progress.
		this.activity.couponAdapter = new CouponListAdapter(this.activity, this.activity.coupons);
		this.activity.listView.setAdapter(this.activity.couponAdapter);
		this.activity.loadingBar.setVisibility(View.GONE);
		this.activity.listView.setVisibility(View.VISIBLE);
		this.activity.listView.onRefreshComplete();
	}
}
