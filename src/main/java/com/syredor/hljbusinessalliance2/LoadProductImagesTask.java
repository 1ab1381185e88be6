/*
 * Loads up to three recommended shops for the three advert images above BuySendActivity's list.
 * onPreExecute clears adShopList and puts the icon_zhaoshang placeholder on each image. The
 * background step then requests page 1 with three items from the shop list endpoint and hands the
 * response to activity.parseAds. showProductImages reads adShopList and noData to show or hide the
 * advert area and load each picture with ImageLoader.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载商品图片的异步请求任务,用于请求商品图片及其滚动数据
 */
class LoadProductImagesTask extends BaseAsyncTask {
	final BuySendActivity activity;

    LoadProductImagesTask(BuySendActivity activity, Context context, View errorView) {
		super(context, errorView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Clearing the list first means an empty parse result hides the advert area instead of
		// keeping old adverts.
		activity.adShopList.clear();
		activity.adverImage1.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.icon_zhaoshang));
		activity.adverImage2.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.icon_zhaoshang));
		activity.adverImage3.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.icon_zhaoshang));
		// When needRefresh is set, the list stays visible and no loading bar is shown.
		if (activity.needRefresh) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 加载商品图片及滚动条数据
	 */
	@Override
	protected Void runInBackground(Void... params) {
		// 访问商品图片资源接口
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        paramsMap.put("pid", activity.category);
		paramsMap.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
		if (ApplicationData.lastLocation != null) {
			paramsMap.put("longitude", ApplicationData.lastLocation
					.getLongitude() + "");
			paramsMap.put("dimensionality",
					ApplicationData.lastLocation.getLatitude() + "");
		}
		paramsMap.put("sortType", activity.sortType);
		// recommendFlag is "1" when activity.category == activity.pid holds and "2" otherwise.
		if (activity.category == activity.pid) {
			paramsMap.put("recommendFlag", "1");
		} else {
			paramsMap.put("recommendFlag", "2");
		}
		paramsMap.put("isRecommend", "1");
		paramsMap.put("page", "1");
		// The request asks for three items, one for each of adverImage1 to adverImage3.
		paramsMap.put("pageNum", "3");
		// The signature uses the same fields and order as LoadMoreProductsTask: account, area
		// code, category, sort type and appUser.
		String signatureString = SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode() + activity.category
				+ activity.sortType + ApplicationData.appUser);
		paramsMap.put("key", signatureString);
		String result = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, "http://wap.alliance.example/cylmwap/GetShopListNew", activity));

		System.out.println("得到的数据：======" + result);
		// 解析出商品的图片url等信息
		activity.parseAds(result);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showProductImages(result);
	}

	// 展示商品的图片
	protected void showProductImages(Void result) {
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			if (activity.adShopList.size() == 0) {
				activity.adverLayout.setVisibility(View.GONE);
			} else {
				activity.adverLayout.setVisibility(View.VISIBLE);
				// Item 0 goes to adverImage1, item 1 to adverImage2 and item 2 to adverImage3; any
				// later items are ignored. With two adverts, adverImage3 keeps the placeholder set
				// in onPreExecute.
				for (int i = 0; i < activity.adShopList.size(); i++) {
					if (i == 0) {
						// imageOptionsWithDefault is passed with no loading listener, so the image
						// loads asynchronously into the view.
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activity.adShopList.get(i).getPic(),
								activity.adverImage1,
								ApplicationData.imageOptionsWithDefault, null);
					} else if (i == 1) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activity.adShopList.get(i).getPic(),
								activity.adverImage2,
								ApplicationData.imageOptionsWithDefault, null);
					} else if (i == 2) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activity.adShopList.get(i).getPic(),
								activity.adverImage3,
								ApplicationData.imageOptionsWithDefault, null);
					}
				}
			}
		}
	}
}
