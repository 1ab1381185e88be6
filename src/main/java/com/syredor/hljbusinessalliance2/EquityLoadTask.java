package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class EquityLoadTask extends AsyncTask<Void, Void, Void> {

	final EquityActivity activity;

	EquityLoadTask(EquityActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);

	}

	@Override
	protected Void doInBackground(Void... params) {
		String requestUrl = "http://203.0.113.10:3088/WirelessCity/HshVip!service.do";
		InputStream isCheck = HttpUtil.postXml(requestUrl,
				activity.buildRequestXml());
		if (isCheck != null) {
			activity.hasLoaded = false;
			String dataStr = HttpUtil.readResponse(isCheck);
			if (dataStr == null || "".equals(dataStr)) {
				activity.hasLoaded = true;
			} else {
				ByteArrayInputStream stream = new ByteArrayInputStream(dataStr.trim()
						.getBytes());
				Log.i("dataStr", dataStr);
				activity.parseLevels(stream);
			}
		} else {
			activity.hasLoaded = true;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (activity.hasLoaded) {
			activity.loadingBar.setVisibility(View.GONE);
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			activity.adapter.resetSelection();
			if ("000000".equals(activity.lastLevel)) {
				activity.showLevel();
			} else {
				ToastUtil.show(activity.pendingLevel);
			}
		}

	}

}
