/*
 * Searches the products of one shop and shows them in the product list. onPreExecute always clears
 * the lists and resets to page 1. doInBackground sends the GBK-encoded categoryId as the shopId
 * filter value and passes the reply to parseProductResponse. showResult then reads the
 * isEmptyResponse and newProducts values set there.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

class ShopProductLoadTask extends BaseAsyncTask {
	final ShopToProductActivity activity;

	ShopProductLoadTask(ShopToProductActivity activity, Context context,
			View layout) {
		super(context, layout);
		this.activity = activity;
	}

	private String encodedValue;

	protected void onPostExecute(Void retValue) {
		showResult(retValue);
	}

	@Override
	protected void onPreExecute() {
		activity.errorView.setVisibility(View.GONE);
		activity.products.clear();
		activity.newProducts.clear();
		activity.currentPage = 1;
		// During a user-started refresh the current list stays visible instead of being swapped
		// for the full-screen loading bar.
		if (activity.isRefreshing) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.productListView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.productListView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {

		Map<String, String> mapForm = new HashMap<String, String>();
		mapForm.put("auth", ApplicationData.appAccount);// 账户
		mapForm.put("filter", "shopId");// 过滤标识
		try {
			// If encoding throws, the exception is only printed and encodedValue keeps its earlier
			// value, which is then both sent and signed.
			encodedValue = ByteEncoder.encode(activity.categoryId
					.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}// 标识id
		mapForm.put("areaCode", ApplicationData.shopInfo.getAreaCode());// 地区
		mapForm.put("value", encodedValue);// 门店标识
		
		// 如果有GPS信息，传递经纬度
		 if (ApplicationData.lastLocation != null) {
			 // Coordinates are sent only when a last location exists, with longitude in longitude
			 // and latitude in dimensionality; they are not part of the signature.
			 mapForm.put("longitude", ApplicationData.lastLocation.getLongitude() +
			 "");
			 mapForm.put("dimensionality",
			 ApplicationData.lastLocation.getLatitude() + "");
			 }
		// The key is a digest of auth, the filter name, the encoded value and
		// ApplicationData.appUser; areaCode is not signed.
		String keyCode = ApplicationData.appAccount + "shopId"
				+ encodedValue + ApplicationData.appUser;
		String keyStr = SignUtil.digest(keyCode);
		mapForm.put("key", keyStr);

		// 获取Url
		String url = "http://wap.shop-service.example/cylmwap/SearchProduct";
		String resultStr = HttpUtil.postForm(mapForm, url, activity);
		resultStr = HttpUtil.readResponse(resultStr);
		System.out.println("得到的数据：======" + resultStr);
		activity.parseProductResponse(resultStr);
		return null;
	}

	protected void showResult(Void retValue) {
		if (activity.isEmptyResponse) {
			// On an empty response the loading bar and the list visibility are left unchanged
			// behind the error view.
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			activity.products.addAll(activity.newProducts);
			activity.productAdapter.notifyDataSetChanged();
			activity.productListView.setVisibility(View.VISIBLE);
		}
	}
}
