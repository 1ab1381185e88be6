/*
 * Builds the XML body for a ClientUpdate request. SoftName, SoftVersion, DeviceID, Ua and Os come
 * from AppConfig, and the upper-case device key from DeviceIdHelper is escaped and sent as
 * CheckSum. A null map yields an empty string instead of a document, and the Node overload returns
 * null.
 */
package com.project.core.http.entity;

import android.content.Context;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.DeviceIdHelper;
import com.galvovex.barcode.util.NetworkUtils;

import java.util.Map;

public class UpdateSerializable implements SerializableEntityInterface {

	/**
	 * Stored at construction and read on every build for the device ID and device key lookups, so
	 * it must remain valid while this serializer is used.
	 */
	Context context;

	public UpdateSerializable(Context context) {
		this.context = context;

	}

	@Override
	public String getSerializableString(Map<String, String> params) {
		if (params == null)
			return "";
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<InterCMP name=\"ClientUpdate\" version=\"1.0\">")
				.append("<SoftName>").append(AppConfig.getSupportNumber()).append("</SoftName>")
				.append("<SoftVersion>").append(AppConfig.getClientVersion()).append("</SoftVersion>")
				.append("<DeviceID>").append(AppConfig.getDeviceId(context)).append("</DeviceID>")
				.append("<Ua>").append(AppConfig.getDeviceModel()).append("</Ua>")
				.append("<Os>").append(AppConfig.getOsVersion()).append("</Os>")
				.append("<CheckSum>")
				.append(NetworkUtils.escape(DeviceIdHelper.getUpperCaseDeviceKey(context)))
				.append("</CheckSum>").append("</InterCMP>");
		return sb.toString();
	}

	@Override
	public String getSerializableString(Node node) {
		return null;
	}

}
