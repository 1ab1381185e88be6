/*
 * Fetches a shake prize for ShakeFragment and shows it. doInBackground posts only a client field
 * and stores the reply's status and message on the fragment. For status "1" it also fills a new
 * AwardBean from the data object, and showResult then reveals either the prize panel or the
 * no-prize panel. Results travel through fragment fields, since the task always returns null.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.bean.AwardBean;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class ShakeFragmentPrizeTask extends BaseAsyncTask {

	final ShakeFragment fragment;

	ShakeFragmentPrizeTask(ShakeFragment fragment, Context context, View errorView) {
		super(context, errorView);
		this.fragment = fragment;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("client", "android");
		String s = HttpUtil.readResponse(HttpUtil.postForm(map, "http://api.prize.example/yaoyao/prize",
				fragment.getActivity()));
		try {
			// hasError is cleared on every non-empty reply. An empty reply or any JSONException,
			// including one from a missing key, sets it true.
			if (!TextUtils.isEmpty(s)) {
				fragment.hasError = false;
				JSONObject json = new JSONObject(s);
				fragment.status = json.getString("status");
				fragment.message = json.getString("message");
				Log.i("shake", s);
				if ("1".equals(fragment.status)) {
					AwardBean award = new AwardBean();
					// prize is assigned before its fields are read, so a missing key below leaves
					// a partly filled bean with hasError true.
					fragment.prize = award;
					JSONObject awardObject = json.getJSONObject("data");
					String id = awardObject.getString("goods_id");
					String title = awardObject.getString("goods_title");
					String description = awardObject.getString("description");
					String picUrl = awardObject.getString("goods_pic_url");
					String price = awardObject.getString("goods_price");
					award.setId(id);
					award.setTitle(title);
					award.setDescription(description);
					award.setPicUrl(picUrl);
					award.setPrice(price);
				}
			} else {
				fragment.hasError = true;
			}
		} catch (JSONException e) {
			fragment.hasError = true;
			e.printStackTrace();
		}
		return null;
	}

	protected void showResult(Void result) {
		// On error only the error view appears: no sound plays and canShake stays as it was.
		if (fragment.hasError) {
			fragment.errorView.setVisibility(View.VISIBLE);
		} else {
			if ("1".equals(fragment.status)) {
				fragment.prizeLayout.setVisibility(View.VISIBLE);
				fragment.prizeNameView.setText(fragment.prize.getTitle());
				fragment.prizeDescView.setText(fragment.prize.getDescription());
				fragment.prizePriceView.setText(fragment.prize.getPrice());
				ImageLoader.getInstance().displayImage(fragment.prize.getPicUrl(), fragment.prizeImageView);
			} else {
				fragment.noPrizeLayout.setVisibility(View.VISIBLE);
				fragment.noPrizeTextView.setText(fragment.message);
			}
			// Both outcomes play sound key 1 at normal speed and set canShake, which keeps
			// startShaking idle until a panel is clicked.
			fragment.soundPool.play(fragment.soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
			fragment.canShake = true;
		}
	}
}
