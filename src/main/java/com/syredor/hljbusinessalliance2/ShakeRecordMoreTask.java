/*
 * Fetches a later page of shake records, sending the activity's pageNumber as frame, and appends
 * the parsed rows to the existing adapter. It runs after ShakeRecordScrollListener has already
 * raised pageNumber and set refreshing.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class ShakeRecordMoreTask extends BaseAsyncTask {

	final ShakeRecordActivity activity;

	ShakeRecordMoreTask(ShakeRecordActivity shakeRecordActivity,
			Context context, View layout) {
		super(context, layout);
		activity = shakeRecordActivity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}
	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> mapForm = new HashMap();
		mapForm.put("client", "android");
		mapForm.put("frame", activity.pageNumber + "");
		String url = HttpUtil
				.readResponse(HttpUtil.postForm(mapForm,
						"http://api.prize-service.example/yaoyao/userprize",
						activity));
		activity.parseRecords(url);
		return null;
	}

	protected void showResult(Void result) {
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
			// Undoes the scroll listener's increment so the same page is asked for next time;
			// clearing refreshing lets paging start again.
			activity.pageNumber--;
			activity.refreshing = false;
		} else {
			// Rows go into the shared records list, so the adapter built by ShakeRecordLoadTask
			// only needs a change notice.
			activity.records.addAll(activity.newRecords);
			activity.recordAdapter.notifyDataSetChanged();
			activity.refreshing = false;
		}
	}
}
