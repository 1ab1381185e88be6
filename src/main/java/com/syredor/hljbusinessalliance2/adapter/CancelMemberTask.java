/*
 * Sends the cancel request off the UI thread and applies its result. onPreExecute marks the
 * adapter busy. doInBackground posts the XML from buildCancelXml and lets parseCancelResponse fill
 * the adapter's resultCode and resultMessage. onPostExecute clears the busy state, updates the
 * stored level and shows a toast.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class CancelMemberTask extends AsyncTask<Void, Object, Void> {
	private final String levelCode;
	final EquityAdapter host;
	CancelMemberTask(EquityAdapter host, String levelCode) {
		this.host = host;
		this.levelCode = levelCode;
	}

	@Override
	protected void onPreExecute() {
		host.loading = true;
		host.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		String cancelRequest = "http://203.0.113.10:3088/WirelessCity/HshVip!service.do";
		String xml = host.buildCancelXml(levelCode);
		InputStream content = HttpUtil.postXml(cancelRequest, xml);
		String dataStr = HttpUtil.readResponse(content);
		if (dataStr != null) {
			// Trimming drops leading whitespace, which SAX rejects before an XML declaration. A
			// null response skips parsing, so the result fields keep whatever they held before.
			InputStream is = new ByteArrayInputStream(dataStr.trim().getBytes());
			Log.i("dataStr",dataStr);
			host.parseCancelResponse(is);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		host.progressBar.setVisibility(View.GONE);
		host.loading = false;
		// Only an exact "000000" code sets memberLevel to "-1", the value selectedId also starts
		// with, and redraws the list.
		if ("000000".equals(host.resultCode)) {
			ApplicationData.memberLevel = "-1";
			host.resetSelection();
			host.activity.showLevel();
		}
		// The toast is shown whatever the code: the server message if there is one, otherwise a
		// network error.
		if (TextUtils.isEmpty(host.resultMessage)) {
			ToastUtil.show("网络出错，请检查网络...");
		} else {
			ToastUtil.show(host.resultMessage);
		}
	}
}
