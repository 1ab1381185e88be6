/*
 * Fetches comments for the details activity's goods. onPreExecute shows the loading bar.
 * runInBackground posts a signed request and hands the raw response to the activity's
 * parseComments. showComments then reads the activity's dataEmpty flag to choose between the error
 * layout and the refreshed list.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

class GetCommentTask extends BaseAsyncTask {
	final CouponDetailsActivity activity;
	private String text;

	GetCommentTask(CouponDetailsActivity activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		this.showComments(result);
	}

	@Override
	protected void onPreExecute() {
		this.activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("goodId", this.activity.goodsId);
		// The key is a digest of appAccount, goodsId and appUser in this order.
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + this.activity.goodsId + ApplicationData.appUser));
		String response = HttpUtil.readResponse(
				HttpUtil.postForm(requestParams, "http://wap.mall.example/mallwap/GetComment", this.activity));
		// Parsing runs on the background thread. The activity's state it sets is read later in
		// showComments on the UI thread.
		this.activity.parseComments(response);
		return super.runInBackground(params);
	}

	protected void showComments(Void result) {
		// When the data is empty, only the error layout is shown. The loading bar is not hidden on
		// this path.
		if (this.activity.dataEmpty) {
			this.activity.errorLayout.setVisibility(View.VISIBLE);
		} else {
			this.activity.specAdapter.notifyDataSetChanged();
			this.activity.loadingBar.setVisibility(View.GONE);
			this.activity.goodsListView.setVisibility(View.VISIBLE);
		}

	}
}
