/*
 * Fetches one order's details for MyOrderDetailActivity off the main thread and then shows them,
 * with all state kept in the activity's fields. onPreExecute empties both detail lists and shows
 * the spinner. doInBackground posts a signed request and hands the raw reply to the activity's
 * parseDetail. onPostExecute shows the error view when noData is set. Otherwise it copies
 * detailsCopy into details, binds a new adapter, fixes the list height and calls fillViews.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.adapter.OrderDetailAdapter;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

/**
 * 获取订单详情
 * 
 */
class OrderDetailLoadTask extends AsyncTask<Void, Void, Void> {

	final MyOrderDetailActivity activity;

	OrderDetailLoadTask(MyOrderDetailActivity paramMyOrderDetailActivity) {
		this.activity = paramMyOrderDetailActivity;
	}

	protected Void loadDetail(Void[] paramArrayOfVoid) {
		Map<String, String> parmas = new HashMap<String, String>();
		parmas.put("auth", ApplicationData.appAccount);
		parmas.put("orderId", this.activity.orderId);
		// The key digests account id, order id and appUser joined in that order, so reordering
		// them changes the signature.
		parmas.put("key", SignUtil
				.digest(new StringBuilder(String.valueOf(ApplicationData.appAccount)).append(
						this.activity.orderId).append(ApplicationData.appUser)
						.toString()));
		String localInputStream = HttpUtil.postForm(parmas,
				"http://wap.alliance.example/mobile/GetUserOrderInfo",
				this.activity);
		String dataStrs = HttpUtil.readResponse(localInputStream);
		Log.i("dataStrs", dataStrs);
		// parseDetail is called on the worker thread here, before onPostExecute reads noData and
		// detailsCopy.
		activity.parseDetail(dataStrs);
		return null;
	}

	protected void onPreExecute() {
		// Both lists are emptied up front so a retry never shows rows from an earlier attempt.
		this.activity.details.clear();
		this.activity.detailsCopy.clear();
		this.activity.errorView.setVisibility(View.GONE);
		this.activity.progressBar.setVisibility(View.VISIBLE);
	}

	protected void showDetail(Void paramVoid) {
		this.activity.progressBar.setVisibility(View.GONE);
		// loaded is set by a retry click; here it hides the error view once and is reset, so the
		// next load starts clean.
		if (this.activity.loaded) {
			this.activity.errorView.setVisibility(View.GONE);
		}
		this.activity.loaded = false;
		if (this.activity.noData) {
			this.activity.errorView.setVisibility(View.VISIBLE);
		} else {
			this.activity.details.clear();
			this.activity.details.addAll(this.activity.detailsCopy);
			this.activity.detailAdapter = new OrderDetailAdapter(
					this.activity, this.activity.details);
			this.activity.detailList.setAdapter(this.activity.detailAdapter);
			if (this.activity.detailAdapter != null) {
				// 按所有列表项的高度设置列表高度
				int totalHeight = 0;
				// measure(0, 0) measures each freshly built row unconstrained, so every row
				// reports its natural height.
				for (int i = 0; i < this.activity.detailAdapter.getCount(); i++) {
					View listItem = this.activity.detailAdapter.getView(i,
							null, this.activity.detailList);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = this.activity.detailList
						.getLayoutParams();
				// Adds one divider per row, e.g. three 60 px rows with 1 px dividers give 180 + 3
				// = 183 px.
				params.height = totalHeight
						+ this.activity.detailList.getDividerHeight()
						* this.activity.detailAdapter.getCount();
				this.activity.detailList.setLayoutParams(params);
			}
			this.activity.detailAdapter.notifyDataSetChanged();
			// fillViews runs only after the list is bound, and only when data arrived.
			this.activity.fillViews();
		}
	}

	protected Void doInBackground(Void[] paramArrayOfVoid) {
		return loadDetail(paramArrayOfVoid);
	}

	protected void onPostExecute(Void paramVoid) {
		showDetail(paramVoid);
	}
}
