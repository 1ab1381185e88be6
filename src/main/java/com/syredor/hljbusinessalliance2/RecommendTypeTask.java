/*
 * Queries the service type of a product for Recomend_Second_Activity and relabels its three
 * caption views to match. doInBackground signs a request from the product id, the shop's area code
 * and the fixed type "good", then passes the reply to parseReplyResult. showLabels runs
 * afterwards: it hides the progress bar and sets oneBefore, twoBefore and threeBefore from
 * activity.replyId.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

class RecommendTypeTask extends BaseAsyncTask {

	final Recomend_Second_Activity activity;

	RecommendTypeTask(Recomend_Second_Activity activity, Context context,
			View requestingView) {
		super(context, requestingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> rqParams = new HashMap<String, String>();
		rqParams.put("auth", ApplicationData.appAccount);
		rqParams.put("id", activity.productInfo.getId());
		rqParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		// The type sent here must be the same "good" literal that goes into the digest below, or
		// the signature no longer matches what was sent.
		rqParams.put("type", "good");
		// signature over the request parameters
		String key = SignUtil.digest(ApplicationData.appAccount
				+ activity.productInfo.getId() + "good"
				+ ApplicationData.shopInfo.getAreaCode() + ApplicationData.appUser);
		// Here the digest is taken before the value goes into the map. Its field order is account,
		// id, type, area code, then appUser, which differs from the order in which the values are
		// added.
		rqParams.put("key", key);
		String reqUrl = HttpUtil.buildUrl(rqParams,
				"http://wap.shop.example/shopwap/QueryType", activity);
		String recommStr = HttpUtil.fetchText(reqUrl);
		System.out.println(recommStr + "zzzzzzzzzzzzzz");
		activity.parseReplyResult(recommStr);
		// The return value comes from BaseAsyncTask's own doInBackground; showLabels never reads
		// it.
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showLabels(result);
	}

	protected void showLabels(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		System.out.println(activity.replyId + "这就是解析的那么");
		// replyId is compared case-insensitively. "10" gives taste, service, environment; "12" and
		// "15" give service, quality, environment. Every other value, including null or an unknown
		// id, gets service, hygiene, environment.
		if ("0".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("卫生");
			activity.threeBefore.setText("环境");
		} else if ("10".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("口味");
			activity.twoBefore.setText("服务");
			activity.threeBefore.setText("环境");
		} else if ("11".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("卫生");
			activity.threeBefore.setText("环境");
		} else if ("12".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("质量");
			activity.threeBefore.setText("环境");
		} else if ("13".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("卫生");
			activity.threeBefore.setText("环境");
		} else if ("14".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("卫生");
			activity.threeBefore.setText("环境");
		} else if ("15".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("质量");
			activity.threeBefore.setText("环境");
		} else if ("16".equalsIgnoreCase(activity.replyId)) {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("卫生");
			activity.threeBefore.setText("环境");
		} else {
			activity.oneBefore.setText("服务");
			activity.twoBefore.setText("卫生");
			activity.threeBefore.setText("环境");
		}
	}

}
