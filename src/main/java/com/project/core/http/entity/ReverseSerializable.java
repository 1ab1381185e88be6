/*
 * Builds the XML body for a clientReversal request. TransactionID, CheckSum and OrgTID come from
 * the parameter map, each passed through NetworkUtils.escape. The client version, user ID,
 * platform and device ID come from AppConfig, using the stored Context. A null map yields an empty
 * string instead of a document, and the Node overload returns null.
 */
package com.project.core.http.entity;

import android.content.Context;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.NetworkUtils;

import java.util.Map;

public class ReverseSerializable implements SerializableEntityInterface {

    Context context;

    public ReverseSerializable(Context context) {
        this.context = context;

    }

    @Override
    public String getSerializableString(Map<String, String> params) {
        // A map that lacks one of the three keys still builds a document, because Map.get returns
        // null for a missing key and that null is handed to NetworkUtils.escape.
        if (params == null)
            return "";
        StringBuilder sb = new StringBuilder();
        // Emits TransactionID, SoftVersion, UserID, CheckType, CheckSum, DeviceID and OrgTID in
        // this fixed order, with no whitespace between tags.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<InterCMP name=\"clientReversal\" version=\"1.0\">")
                .append("<TransactionID>")
                .append(NetworkUtils.escape(params.get("TransactionID")))
                .append("</TransactionID>")
                .append("<SoftVersion>")
                .append(AppConfig.getClientVersion())
                .append("</SoftVersion>")
                .append("<UserID>").append(AppConfig.getUserId(context)).append("</UserID>")
                .append("<CheckType>").append(AppConfig.platform).append("</CheckType>")
                .append("<CheckSum>")
                .append(NetworkUtils.escape(params.get("CheckSum")))
                .append("</CheckSum>")
                .append("<DeviceID>")
                .append(AppConfig.getDeviceId(context))
                .append("</DeviceID>")
                .append("<OrgTID>")
                .append(NetworkUtils.escape(params.get("OrgTID")))
                .append("</OrgTID>")
                .append("</InterCMP>");
        return sb.toString();
    }

    @Override
    public String getSerializableString(Node node) {
        return null;
    }

}
