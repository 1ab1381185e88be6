/*
 * Loads the products for the activity's category in one round. onPreExecute clears the list and
 * resets the page to 1. runInBackground posts a signed form and passes the reply to the activity's
 * parseGoods. onPostExecute then reads the activity's noData flag and loadedGoods to show either
 * the error layout or the filled list. All state lives on the activity, which this task reads and
 * writes directly.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class FlashSaleMerchantListTask extends BaseAsyncTask
{
	final FlashSaleMerchantListActivity activity;
	
	FlashSaleMerchantListTask(FlashSaleMerchantListActivity activity, Context context, View progressContainer)
	{
		super(context, progressContainer);
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(Void o)
	{
		showProducts(o);
	}

	@Override
	protected void onPreExecute()
	{
		// The list is cleared on the UI thread before the request, so each run replaces the
		// previous items instead of adding to them.
		activity.goodsList.clear();
		activity.startPage = 1;
		// During a pull-to-refresh the list stays visible and the loading bar stays hidden. A
		// first load hides the list and shows the bar instead.
		if (activity.refreshing)
		{
			activity.loadingBar.setVisibility(View.GONE);
			activity.pullListView.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.pullListView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected Void runInBackground(Void...params)
	{
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		requestParams.put("pid", activity.categoryId);
		// The key is a digest of account, area code, category id and appUser, concatenated in that
		// order.
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode() + activity.categoryId + ApplicationData.appUser));
		String url = HttpUtil.postForm(requestParams, "http://wap.portal.example/cylmwap/GetProductList", activity);
		String response = HttpUtil.readResponse(url);
		System.out.println("得到的数据：======" + response);
		// showProducts reads noData and loadedGoods afterwards, so parsing must set them before
		// this method returns.
		activity.parseGoods(response);
		return null;
	}

	protected void showProducts(Void result)
	{
		if (activity.noData)
		{
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			// onRefreshComplete is called only in refresh mode, and it ends the pull indicator in
			// both the error and success paths.
			if (activity.refreshing)
			{
				activity.pullListView.onRefreshComplete();
			}
		}
		else
		{
			activity.loadingBar.setVisibility(View.GONE);
			activity.goodsList.addAll(activity.loadedGoods);
			activity.goodsAdapter.notifyDataSetChanged();
			if (activity.refreshing)
			{
				activity.pullListView.onRefreshComplete();
			}
			activity.pullListView.setVisibility(View.VISIBLE);
		}
	}
}
