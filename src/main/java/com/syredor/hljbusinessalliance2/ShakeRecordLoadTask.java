/*
 * Fetches a record list off the UI thread and applies it to the owning activity's shared fields
 * and views. When hasMore is set, onPreExecute clears the current records; otherwise it shows the
 * loading bar. doInBackground posts the form and hands the reply to the activity. showResult then
 * reads noData and newRecords to either show the error view or append records and rebind the list.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.adapter.CouponNewAdapter;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class ShakeRecordLoadTask extends BaseAsyncTask {

	ShakeRecordLoadTask(ShakeRecordActivity shakeRecordActivity,
			Context context, View layout) {
		super(context, layout);
		activity=shakeRecordActivity;
	}

	final ShakeRecordActivity activity;
	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> mapForm = new HashMap();
		mapForm.put("client", "android");
		String url = HttpUtil.readResponse(HttpUtil.postForm(mapForm,
				"http://api.prize-service.example/yaoyao/userprize",
				activity));
		// The response body, despite the variable name, goes to the activity for parsing before
		// onPostExecute runs.
		activity.parseRecords(url);

		return null;
	}

	@Override
	protected void onPreExecute() {
		if (activity.hasMore) {
			activity.records.clear();
			activity.recordAdapter.notifyDataSetChanged();
			activity.loadingBar.setVisibility(View.GONE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
		}

	}

	protected void showResult(Void result) {
		if (activity.hasMore) {
			activity.recordList.onRefreshComplete();
			// Clearing both flags ends this refresh, so the next run shows the loading bar instead
			// of emptying the list.
			activity.hasMore = false;
			activity.refreshing = false;
		}
		activity.loadingBar.setVisibility(View.GONE);
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.records.addAll(activity.newRecords);
			activity.recordAdapter = new CouponNewAdapter(activity,
					activity.records);
			activity.recordList.setAdapter(activity.recordAdapter);
			activity.recordList
					.setOnScrollListener(new ShakeRecordScrollListener(this));
		}
	}
}
