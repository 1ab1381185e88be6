/*
 * Builds the XML body for a heartbeat request: a declaration, then an InterCMP root named
 * webAndClientHeartbeat holding the user ID and platform from AppConfig and the device's unique ID
 * as CheckSum. A null map yields an empty string instead of a document, and the Node overload
 * returns null.
 */
package com.project.core.http.entity;

import android.content.Context;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.DeviceIdHelper;
import com.galvovex.barcode.util.NetworkUtils;

import java.util.Map;

public class HeartBeatSerializable implements SerializableEntityInterface {

    /**
     * Kept from construction; every build reads the user and device values through it, so it must
     * stay valid while this serializer is in use.
     */
    Context context;

    public HeartBeatSerializable(Context context) {
        this.context = context;

    }

    @Override
    public String getSerializableString(Map<String, String> params) {
        if (params == null)
            return "";
        StringBuilder sb = new StringBuilder();
        // Tags are appended in a fixed order with no whitespace between them, so the whole body is
        // one line.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<InterCMP name=\"webAndClientHeartbeat\" version=\"1.0\">")
                .append("<UserID>").append(AppConfig.getUserId(context)).append("</UserID>")
                .append("<CheckType>").append(AppConfig.platform).append("</CheckType>")
                .append("<CheckSum>")
                .append(NetworkUtils.escape(DeviceIdHelper.getUniqueId(context)))
                .append("</CheckSum>")
                .append("</InterCMP>");
        return sb.toString();
    }

    @Override
    public String getSerializableString(Node node) {
        return null;
    }

}
