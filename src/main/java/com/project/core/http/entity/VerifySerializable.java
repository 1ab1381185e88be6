/*
 * Builds the clientVerify XML request as one string, taking transaction, checksum, operation,
 * content and apply amount and password values from the caller's map, and user, device, version
 * and platform values from AppConfig. Only the map overload produces output; the Node overload
 * returns null.
 */
package com.project.core.http.entity;

import android.content.Context;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.NetworkUtils;

import java.util.Map;

public class VerifySerializable implements SerializableEntityInterface {

	Context context;

	public VerifySerializable(Context context) {
		this.context = context;
	}

	@Override
	public String getSerializableString(Map<String, String> map) {
		// A null map yields an empty string rather than a partial document.
		if (null == map) {
			return "";
		}

		String s = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		s += "<InterCMP name=\"clientVerify\" version=\"1.0\">";
		s += "<TransactionID>";
		s += NetworkUtils.escape(map.get("TransactionID"));
		s += "</TransactionID>";

		s += "<SoftVersion>";
		// AppConfig values are appended without escape, while every map value goes through
		// NetworkUtils.escape.
		s += AppConfig.getClientVersion();
		s += "</SoftVersion>";

		s += "<UserID>";
		s += AppConfig.getUserId(this.context);
		s += "</UserID>";

		s += "<CheckSum>";
		s += NetworkUtils.escape(map.get("CheckSum"));
		s += "</CheckSum>";

		s += "<DeviceID>";
		s += AppConfig.getDeviceId(this.context);
		s += "</DeviceID>";

		s += "<OperateType>";
		s += NetworkUtils.escape(map.get("OperateType"));
		s += "</OperateType>";

		s += "<ContentType>";
		s += NetworkUtils.escape(map.get("ContentType"));

		s += "</ContentType>";

		s += "<Content>";
		s += NetworkUtils.escape(map.get("Content"));
		s += "</Content>";

		s += "<CheckType>";
		s += AppConfig.platform;
		s += "</CheckType>";

		// ApplyAmount and ApplyPassword are nested inside ExtContent rather than placed at the top
		// level.
		s += "<ExtContent>";
		s += "<ApplyAmount>";
		s += NetworkUtils.escape(map.get("ApplyAmount"));
		s += "</ApplyAmount>";
		s += "<ApplyPassword>";
		s += NetworkUtils.escape(map.get("ApplyPassword"));
		s += "</ApplyPassword>";
		s += "</ExtContent>";

		s += "</InterCMP>";

		return s;
	}

	@Override
	public String getSerializableString(Node node) {
		return null;
	}

}
