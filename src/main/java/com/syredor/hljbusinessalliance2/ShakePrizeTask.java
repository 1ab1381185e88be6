/*
 * Fetches a shake award for ShakeActivity and shows it. doInBackground posts only a client field,
 * storing the status in awardCode and the message in awardMessage. For code "1" it also fills a
 * new AwardBean from the data object. showResult then shows the award panel, the no-award panel
 * or, on failure, the error view.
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

class ShakePrizeTask extends BaseAsyncTask {

	final ShakeActivity activity;

	ShakePrizeTask(ShakeActivity activity, Context context, View errorView) {
		super(context, errorView);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("client", "android");
		String s = HttpUtil.readResponse(HttpUtil.postForm(map, "http://api.prize.example/yaoyao/prize", activity));
		try {
			if (!TextUtils.isEmpty(s)) {
				// awarded marks failure here. It is cleared on every non-empty reply and set true
				// on an empty reply or any JSONException, such as a missing key.
				activity.awarded = false;
				JSONObject json = new JSONObject(s);
				activity.awardCode = json.getString("status");
				activity.awardMessage = json.getString("message");
				Log.i("shake", s);
				if ("1".equals(activity.awardCode)) {
					AwardBean award = new AwardBean();
					// award is assigned before its fields are read, so a missing key below leaves
					// a partly filled bean with awarded true.
					activity.award = award;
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
				activity.awarded = true;
			}
		} catch (JSONException e) {
			activity.awarded = true;
			e.printStackTrace();
		}
		return null;
	}

	protected void showResult(Void result) {
		// On failure only the error view appears: no sound plays and locked stays as it was.
		if (activity.awarded) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			if ("1".equals(activity.awardCode)) {
				activity.awardLayout.setVisibility(View.VISIBLE);
				activity.awardNameView.setText(activity.award.getTitle());
				activity.awardDescView.setText(activity.award.getDescription());
				activity.awardPriceView.setText(activity.award.getPrice());
				ImageLoader.getInstance().displayImage(activity.award.getPicUrl(), activity.awardImage);
			} else {
				activity.noAwardLayout.setVisibility(View.VISIBLE);
				activity.noAwardView.setText(activity.awardMessage);
			}
			// Both outcomes play sound key 1 at normal speed and set locked, which the two dismiss
			// listeners clear again.
			activity.soundPool.play(activity.soundMap.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
			activity.locked = true;
		}
	}
}
