package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.adapter.CouponDetailAdapter;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class CouponDetailsLoadProductTask extends BaseAsyncTask {
	final CouponDetailsActivity activity;
	private String encodedShopId;

	CouponDetailsLoadProductTask(CouponDetailsActivity activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		this.showProductDetails(result);
	}

	@Override
	protected void onPreExecute() {
		this.activity.loadingBar.setVisibility(View.VISIBLE);
		this.activity.goodsListView.setVisibility(View.INVISIBLE);
		this.activity.bottomLayout.setVisibility(View.INVISIBLE);
		this.activity.comments.clear();
	}

	@Override
	protected Void runInBackground(Void... params) {
		Map<String, String> productParams = new HashMap<String, String>();
		productParams.put("auth", ApplicationData.appAccount);
		productParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		productParams.put("id", this.activity.goodsId);
		productParams.put("shopId", this.activity.shopId);
		productParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
				+ this.activity.goodsId + ApplicationData.appUser));
		String productResponse = HttpUtil.readResponse(
				HttpUtil.postForm(productParams, "http://wap.mall.example/mallwap/GetProductInfo", this.activity));
		this.activity.parseProduct(productResponse);

		Map<String, String> commentParams = new HashMap<String, String>();
		commentParams.put("auth", ApplicationData.appAccount);
		commentParams.put("goodId", this.activity.goodsId);
		commentParams.put("key", SignUtil.digest(ApplicationData.appAccount + this.activity.goodsId + ApplicationData.appUser));
		String commentResponse = HttpUtil.readResponse(
				HttpUtil.postForm(commentParams, "http://wap.mall.example/mallwap/GetComment", this.activity));
		this.activity.parseComments(commentResponse);

		Map<String, String> searchParams = new HashMap<String, String>();
		searchParams.put("auth", ApplicationData.appAccount);
		searchParams.put("filter", "shopId");
		// The shop id is sent GBK-encoded as the filter value.
		try {
			this.encodedShopId = ByteEncoder.encode(this.activity.shopId.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		searchParams.put("value", this.encodedShopId);
		if (ApplicationData.lastLocation != null) {
			String longitude = String.valueOf(ApplicationData.lastLocation.getLongitude());
			searchParams.put("longitude", longitude);
			String latitude = String.valueOf(ApplicationData.lastLocation.getLatitude());
			searchParams.put("dimensionality", latitude);
		}

		searchParams.put("key", SignUtil.digest(ApplicationData.appAccount + "shopId" + this.encodedShopId
				+ ApplicationData.appUser));
		String searchResponse = HttpUtil.readResponse(
				HttpUtil.postForm(searchParams, "http://wap.mall.example/mallwap/SearchProduct", this.activity));
		this.activity.parseRecommends(searchResponse);
		return super.runInBackground(params);
	}

	protected void showProductDetails(Void result) {
		if(this.activity.dataEmpty){
			this.activity.errorLayout.setVisibility(View.VISIBLE);
		}else{
			this.activity.loadingBar.setVisibility(View.GONE);
			if (this.activity.product != null && this.activity.product.getId() != null
					&& !"".equals(this.activity.product.getId())) {
				this.activity.specAdapter = new CouponDetailAdapter(this.activity, this.activity.product, this.activity.comments,
						this.activity.recommends, this.activity.shopId, this.activity.type, this.activity.sendTime);
				this.activity.goodsListView.setAdapter(this.activity.specAdapter);
				this.activity.goodsListView.setVisibility(View.VISIBLE);
				this.activity.bottomLayout.setVisibility(View.VISIBLE);
				if (ApplicationData.userInfo != null) {
					this.activity.loadProduct();
				}
	
			} else {
				ToastUtil.show("抱歉，没有查找到对应产品");
				this.activity.finish();
			}
		}	
	}
}
