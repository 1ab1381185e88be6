/*
 * Loads the banner's activity list in the background and shows it in the activity's
 * pull-to-refresh list. onPreExecute shows the loading bar, doInBackground posts the banner id and
 * hands the raw response to parseBanners, and onPostExecute builds the adapter from
 * activity.banners. It then adds a header image loaded from picUrl and hides the bar, so the bar
 * stays visible for the whole request.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.syredor.hljbusinessalliance2.adapter.BannerDetailAdapter;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载本月优惠活动
 */
class BannerActLoadTask extends AsyncTask<Void, Void, Void> {
	final BannerActActivity activity;

	BannerActLoadTask(BannerActActivity bannerActActivity) {
		this.activity = bannerActActivity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("id", activity.bannerId);
		paramsMap.put("client", "android");
		String urlStr = "http://api.bizportal.example/activity/activity_list";
		// The response string goes to parseBanners on the worker thread; the list is only touched
		// afterwards, in onPostExecute on the UI thread.
		String dataStr = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, urlStr, activity));
		activity.parseBanners(dataStr);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showBannerActList(result);
	}

	protected void showBannerActList(Void data) {
		activity.titleText.setText("本月优惠活动");
		activity.adapter = new BannerDetailAdapter(activity, activity.banners);
		View headView = LayoutInflater.from(activity).inflate(R.layout.item_banner_act_title,
				null);
		ImageView imageView=(ImageView) headView.findViewById(R.id.iv_act_title);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activity.picUrl, imageView);
		// The header is added before setAdapter because older ListView versions reject
		// addHeaderView once an adapter is set.
		activity.bannerList.getRefreshableView().addHeaderView(headView);
		activity.bannerList.setAdapter(activity.adapter);
		activity.loadingBar.setVisibility(View.GONE);
	}
}
