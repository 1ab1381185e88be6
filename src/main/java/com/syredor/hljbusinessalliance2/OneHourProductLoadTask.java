package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class OneHourProductLoadTask extends BaseAsyncTask {
	final ShopToProductActivity activity;

	OneHourProductLoadTask(ShopToProductActivity activity, Context context,
			View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showProductList(result);
	}

	@Override
	protected void onPreExecute() {
		activity.addMoreText.setVisibility(View.GONE);
		if (activity.isLoadMore) {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.productListView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.productListView.setVisibility(View.GONE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("auth", ApplicationData.appAccount);
		data.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		if (ApplicationData.lastLocation != null) {
			data.put("longitude", ApplicationData.lastLocation.getLongitude() + "");
			data.put("dimensionality", ApplicationData.lastLocation.getLatitude() + "");
		}
		data.put("communityId", activity.defaultAddress.getCommunityId());
		data.put("page", String.valueOf(activity.pageIndex));
		data.put("pageNum", activity.pageSize);

		String key = ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode()
				+ ApplicationData.appUser;

		key = SignUtil.digest(key);
		data.put("key", key);

		String url = "http://wap.alliance.example/cylmwap/GetOneHourProductList";
		String response = HttpUtil.readResponse(HttpUtil.postForm(data, url, activity));

		System.out.println("一小时数据" + response);
		activity.parseProductResponse(response);
		return null;
	}

	protected void showProductList(Void body) {
		if (activity.isEmptyResponse) {
			activity.loadingBar.setVisibility(View.GONE);
			if (activity.isLoadMore) {
				activity.pageIndex--;
			}
			activity.isLoadMore = false;
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.products.addAll(activity.newProducts);
			if (!activity.isLoadMore) {
				activity.productListView.setSelectionAfterHeaderView();
			}
			activity.productAdapter.notifyDataSetChanged();
			activity.loadingBar.setVisibility(View.GONE);
			activity.productListView.setVisibility(View.VISIBLE);
			if (activity.products.size() == 0) {
				activity.addMoreText.setVisibility(View.GONE);
			} else {
				activity.addMoreText.setVisibility(View.VISIBLE);
				if (activity.pageIndex == activity.totalPage) {
					activity.addMoreText.setVisibility(View.GONE);
				} else {
					activity.addMoreText.setVisibility(View.VISIBLE);
				}
			}
			activity.isLoadMore = false;
		}
	}
}
