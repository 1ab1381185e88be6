/*
 * Fetches one coupon's details for OrderCouponActivity and fills its views. The request carries
 * the activity's orderId and a fixed client value, and the reply goes to parseCouponResult in the
 * background. showResult then reads isEmpty, status, coupon and message from the activity and
 * chooses between the error view, the coupon fields or a toast of the server message.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class CouponDetailTask extends BaseAsyncTask {

	final OrderCouponActivity activity;

	CouponDetailTask(OrderCouponActivity activity, Context context,
			View requestingView) {
		super(context, requestingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... param) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("order_no", activity.orderId);
		requestParams.put("client", "android");
		String url = HttpUtil.buildUrl(requestParams,
				"http://api.coupon.example/coupon_m/coupon_detail", activity);
		String responseStr = HttpUtil.fetchText(url);
		activity.parseCouponResult(responseStr);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	protected void showResult(Void result) {
		// The progress bar is hidden on every outcome, before one of the three branches runs.
		activity.progressBar.setVisibility(View.GONE);
		if (activity.isEmpty) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else if ("true".equals(activity.status)) {
			activity.nameView.setText(activity.coupon.getTitle());
			activity.codeView.setText("优惠码：" + activity.coupon.getCouponCode());
			activity.expiryView.setText("有效期至：" + activity.coupon.getExpiryDate());
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activity.coupon.getImageUrl(), activity.picView,
					ApplicationData.imageOptionsWithDefault);
		} else {
			// Any other status shows the server's message as a toast.
			ToastUtil.show(activity.message);
		}
	}

}
