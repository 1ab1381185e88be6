/*
 * Loads one page of nearby shops for BuySendActivity's list. onPreExecute uses isLoadMore to
 * decide whether the list stays visible while loading. The background step posts the request for
 * activity.pageIndex and hands the response to activity.parseShops, which fills nearbyShopList,
 * noData and totalPage. onLoadMoreResult merges the page into shopList, updates the adapter and
 * the visibility of the "more" button and sort bar, then clears isLoadMore and isSwitching.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 向列表添加更多商品的异步请求任务,用于将商品条目加载到列表中
 */
class LoadMoreProductsTask extends BaseAsyncTask {
	final BuySendActivity activity;

    LoadMoreProductsTask(BuySendActivity activity, Context context, View errorView) {
		super(context, errorView);
		this.activity = activity;
	}

	/**
	 * 任务开始前的操作
	 */
	@Override
	protected void onPreExecute() {
		// 如果是加载更多，列表保持显示
		if (activity.isLoadMore) {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			// A fresh load hides the list so the old items are not shown under the loading bar.
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected Void runInBackground(Void... params) {

		// 访问商品列表接口
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        paramsMap.put("pid", activity.category);
		paramsMap.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
		// Longitude and latitude ("dimensionality") are only sent when a location is known; they
		// are not part of the signature.
		if (ApplicationData.lastLocation != null) {
			paramsMap.put("longitude", ApplicationData.lastLocation
					.getLongitude() + "");
			paramsMap.put("dimensionality",
					ApplicationData.lastLocation.getLatitude() + "");
		}
		paramsMap.put("sortType", activity.sortType);
		paramsMap.put("page", String.valueOf(activity.pageIndex));
		paramsMap.put("pageNum", activity.pageSize);
		// The digest covers account, area code, category and sort type only; the page, page size
		// and region fields are not included in it.
		String signatureString = SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode() + activity.category
				+ activity.sortType + ApplicationData.appUser);
		paramsMap.put("key", signatureString);
		String result = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, "http://wap.alliance.example/cylmwap/GetShopListNew", activity));

		System.out.println("得到的数据：======" + result);
		// 解析出商品的列表的信息
		activity.parseShops(result);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadMoreResult(result);
	}

	protected void onLoadMoreResult(Void result) {
		// On noData, isLoadMore and isSwitching keep their values, because they are only reset at
		// the end of the else branch.
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			// 加载更多的时候添加数据
			activity.shopList.addAll(activity.nearbyShopList);
			// 如果不是加载更多，会基于列表头来定位，
			if (!activity.isLoadMore)
				activity.listView.setSelectionAfterHeaderView();
			// 如果是对原来的列表进行一个重新的刷新
			if (activity.isParsing)
				activity.shopList.clear();
			// The adapter is notified after shopList has changed, so the list shows the merged or
			// cleared data.
			activity.shopAdapter.notifyDataSetChanged();
			activity.loadingBar.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			if (activity.shopList.size() == 0) {
				activity.addMoreButton.setVisibility(View.GONE);
				activity.sortLayout.setVisibility(View.GONE);
			} else {
				activity.addMoreButton.setVisibility(View.VISIBLE);
				activity.sortLayout.setVisibility(View.VISIBLE);
				// The "more" button is hidden once the last page is loaded; for example, pageIndex
				// 3 with totalPage 3 hides it.
				if (activity.pageIndex == activity.totalPage)
					activity.addMoreButton.setVisibility(View.GONE);
				else
					activity.addMoreButton.setVisibility(View.VISIBLE);
			}
			// 标志变成false，代表一次加载结束
			activity.isLoadMore = false;
			activity.isSwitching = false;
		}

	}
}
