/*
 * Loads one page of shops for a category and merges it into the activity's list. onPreExecute
 * shows the loading bar, hiding the list only for a fresh load. runInBackground posts a signed
 * form with area, region, optional location, sort and page values and passes the reply to
 * activity.parseShops. showShopList then reads noData, fetchedShops, hasMoreData and totalPage to
 * update the adapter, the more button and the sort bar. loadingMore and clickLocked are cleared
 * only at the end of a load that returned data.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class ConpenShopListTask extends BaseAsyncTask {
	final ConpenSecondActivity activity;

	ConpenShopListTask(ConpenSecondActivity activity, Context context,
			View barView) {
		super(context, barView);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showShopList(result);
	}

	@Override
	protected void onPreExecute() {
		if (activity.loadingMore) {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected Void runInBackground(Void... params) {
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("auth", ApplicationData.appAccount);
		urlParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		urlParams.put("pid", activity.categoryId);
		urlParams.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
		// Location is optional: without a last fix the longitude and dimensionality fields are
		// left out, and latitude is sent under the name dimensionality.
		if (ApplicationData.lastLocation != null) {
			urlParams.put("longitude", ApplicationData.lastLocation
					.getLongitude() + "");
			urlParams.put("dimensionality",
					ApplicationData.lastLocation.getLatitude() + "");
		}
		urlParams.put("sortType", activity.sortType);
		urlParams.put("page", String.valueOf(activity.pageNo));
		urlParams.put("pageNum", activity.pageSize);
		// request signature over the main parameters
		StringBuilder sb = new StringBuilder();
		// The signature covers only account, area code, category, sort type and appUser; region,
		// location and paging values are not in it.
		sb.append(ApplicationData.appAccount)
				.append(ApplicationData.shopInfo.getAreaCode())
				.append(activity.categoryId).append(activity.sortType)
				.append(ApplicationData.appUser);
		urlParams.put("key", SignUtil.digest(sb.toString()));
		String json = HttpUtil
				.readResponse(HttpUtil
						.postForm(urlParams,
								"http://wap.alliance.example/cylmwap/GetShopListNew",
								activity));
		System.out.println("得到的数据：======" + json);
		activity.parseShops(json);
		return null;
	}

	protected void showShopList(Void result) {
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.shops.addAll(activity.fetchedShops);
			if (!activity.loadingMore) {
				// Only a fresh load jumps back to the first row; a page appended by loading more
				// keeps the scroll position.
				activity.listView.setSelectionAfterHeaderView();
			}
			if(activity.hasMoreData){
				activity.shops.clear();
			}
			activity.shopAdapter.notifyDataSetChanged();
			activity.loadingBar.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			if(activity.shops.size()==0){
				activity.addMoreBtn.setVisibility(View.GONE);
				activity.sortLayout.setVisibility(View.GONE);
			}else{
				activity.addMoreBtn.setVisibility(View.VISIBLE);
				activity.sortLayout.setVisibility(View.VISIBLE);
				// The more button stays only while pages remain, e.g. pageNo 2 of totalPage 3
				// keeps it and pageNo 3 of 3 hides it.
				if(activity.pageNo == activity.totalPage){
					activity.addMoreBtn.setVisibility(View.GONE);
				}else{
					activity.addMoreBtn.setVisibility(View.VISIBLE);
				}
			}
			activity.loadingMore = false;
			activity.clickLocked = false;
		}
	}
}
