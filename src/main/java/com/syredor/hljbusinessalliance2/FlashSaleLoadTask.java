package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class FlashSaleLoadTask extends AsyncTask<Void, Void, Void> {

	final FlashSaleMerchantListActivity activity;

	FlashSaleLoadTask(FlashSaleMerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		requestParams.put("pid", activity.categoryId);

		StringBuilder keyBuilder = new StringBuilder(String.valueOf(ApplicationData.appAccount));
		keyBuilder.append(ApplicationData.shopInfo.getAreaCode());
		keyBuilder.append(activity.categoryId);
		keyBuilder.append(ApplicationData.appUser);
		String keyStr = keyBuilder.toString();
		String sign = SignUtil.digest(keyStr);
		requestParams.put("key", sign);

		String stringData = HttpUtil.readResponse(HttpUtil
				.postForm(requestParams,
						"http://wap.merchant-service.example/cylmwap/GetProductList",
						activity));

		activity.parseGoods(stringData);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshProductList(result);
	}

	protected void refreshProductList(Void value) {
		activity.goodsList.clear();
		activity.goodsList.addAll(activity.loadedGoods);
		activity.goodsAdapter.notifyDataSetChanged();
		activity.pullListView.onRefreshComplete();
	}

}
