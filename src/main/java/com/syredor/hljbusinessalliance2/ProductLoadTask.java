/*
 * Loads everything the product detail screen shows, using three signed requests in a row on a
 * background thread: product info, its comments, then other products from the same shop. Each
 * reply goes to a parse method on the activity. showProductInfo then builds the list adapter from
 * the activity's product, comments and recommends. onPreExecute hides the list and clears comments
 * first so an earlier load's comments are not kept.
 */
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

class ProductLoadTask extends BaseAsyncTask {

	private String encodedShopId;
	final BuySendDetailActivity activity;

	ProductLoadTask(BuySendDetailActivity activity, Context mcontext,
			View loadingView) {
		super(mcontext, loadingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.detailListView.setVisibility(View.INVISIBLE);
		activity.bottomLayout.setVisibility(View.INVISIBLE);
		activity.comments.clear();
	}

	@Override
	protected void onPostExecute(Void result) {
		showProductInfo(result);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Map<String,String> paramMapProduct = new HashMap<String, String>();
		paramMapProduct.put("auth", ApplicationData.appAccount);
		paramMapProduct.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		paramMapProduct.put("id", activity.productId);
		paramMapProduct.put("shopId", activity.shopId);
		// The product key signs account, area code, product id and appUser; shopId is sent but is
		// not part of the digest.
		paramMapProduct.put("key",
				SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
						+ activity.productId + ApplicationData.appUser));
		String reultDataProduct = HttpUtil.readResponse(HttpUtil.postForm(paramMapProduct,"http://api.example/cylmwap/GetProductInfo",activity));
		activity.parseProduct(reultDataProduct);
		Map<String,String> paramMapComment = new HashMap<String, String>();
		paramMapComment.put("auth", ApplicationData.appAccount);
		paramMapComment.put("goodId", activity.productId);
		paramMapComment.put("key",
				SignUtil.digest(ApplicationData.appAccount + activity.productId + ApplicationData.appUser));
		String reultDataComment = HttpUtil.readResponse(HttpUtil.postForm(paramMapComment,"http://api.example/cylmwap/GetComment",activity));
		activity.parseComments(reultDataComment);
		Map<String,String> paramMapRecommend = new HashMap<String, String>();
		paramMapRecommend.put("auth", ApplicationData.appAccount);
		paramMapRecommend.put("filter", "shopId");
		try {
			// The shop id is encoded as GBK bytes through ByteEncoder and used for both the value
			// field and the signature. If this throws, encodedShopId keeps its previous value,
			// which is null on the first run.
			encodedShopId = ByteEncoder.encode(activity.shopId.getBytes("GBK"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		paramMapRecommend.put("value", encodedShopId);
		// Coordinates are added only when a last location is known, with latitude sent as
		// dimensionality; they are not in the digest.
		if(ApplicationData.lastLocation != null){
			paramMapRecommend.put("longitude", ApplicationData.lastLocation.getLongitude()+"");
			paramMapRecommend.put("dimensionality", ApplicationData.lastLocation.getLatitude()+"");
		}
		paramMapRecommend.put("key",
				SignUtil.digest(ApplicationData.appAccount + "shopId"
						+ encodedShopId + ApplicationData.appUser));
		String reultDataRecommend = HttpUtil.readResponse(HttpUtil.postForm(paramMapRecommend,"http://api.example/cylmwap/SearchProduct",activity));
		activity.parseRecommends(reultDataRecommend);
		return super.doInBackground(params);
	}
	
	protected void showProductInfo(Void result) {
		// When isEmptyResponse is true, only the error view is shown, while the list stays hidden
		// and the loading bar stays visible.
		if (activity.isEmptyResponse) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			// A product with a null or empty id counts as not found: a toast is shown and the
			// screen closes.
			if(activity.product != null && activity.product.getId() != null && !"".equals(activity.product.getId())){
				activity.adapter = new CouponDetailAdapter(activity, activity.product,
					activity.comments, activity.recommends, activity.shopId);
			activity.detailListView.setAdapter(activity.adapter);
			activity.loadingBar.setVisibility(View.GONE);
			activity.detailListView.setVisibility(View.VISIBLE);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			// For listType 1 with a signed-in user, loadDetail runs right after the adapter is
			// set.
			if(activity.listType == 1 && ApplicationData.userInfo != null ){
				activity.loadDetail();
			}
			} else {
				ToastUtil.show("抱歉，没有查找到对应产品");
				activity.finish();
			}
			
		}
	}
}
