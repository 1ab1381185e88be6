/*
 * Holds process-wide session and client values in static fields and derives hashes and ciphertext
 * from them. refreshTimestamps seeds the session time and both transaction ids together, either
 * directly or lazily from a getter that finds zero stored. getDeviceHash reads the session time,
 * so whichever runs first fixes the hash's input, and the hash stays cached until
 * setCachedDeviceKey replaces it. Emptiness checks and hashing go through NetworkUtils, and
 * encryption uses the key in UpdateConfig.
 */
package com.galvovex.barcode.util;

import android.content.Context;
import android.util.Base64;

import com.galvovex.barcode.config.AppConfig;
import com.security.crypto.CryptoUtils;

import java.util.Calendar;

public class AppState {

    /**
     * All three time-based values come from one clock reading. For a reading of 12345 ms, the
     * validate id becomes 123450 and the reverse id 1234, since the integer division truncates.
     */
    public static void refreshTimestamps() {
        sessionStartTime = Calendar.getInstance().getTimeInMillis();
        validateTransactionId = 10 * sessionStartTime;
        reverseTransactionId = sessionStartTime / 10;
    }
    private static String accountName = "";
    private static String userId = "";
    private static String apiVersion = "2";
    private static String clientType = "";
    private static String deviceModel = "";
    private static String osVersion = "";
    private static String channelCode = "";
    private static String cachedDeviceKey = "";
    private static String pushToken = "";
    private static long sessionStartTime = 0;
    private static String appVersion = "";
    private static String serverUrl = "";
    private static long validateTransactionId = 0;
    private static long reverseTransactionId = 0;
    private static String cachedSignature = "";

    public static String getPushToken() {
        return pushToken;
    }

    public static void setPushToken(String token) {
        pushToken = token;
    }

    public static long getReverseTransactionId() {
        return reverseTransactionId;
    }

    public static void setReverseTransactionId(long id) {
        reverseTransactionId = id;
    }

    /**
     * Zero counts as unset, so the first call stamps the current time. Later calls return that
     * same value until refreshTimestamps runs.
     */
    public static long getSessionStartTime() {
        if (sessionStartTime == 0) {
            sessionStartTime = Calendar.getInstance().getTimeInMillis();
        }
        return sessionStartTime;
    }

    /**
     * A stored zero counts as unset. Refreshing here also resets sessionStartTime and
     * reverseTransactionId, not just validateTransactionId.
     */
    public static long getValidateTransactionId() {
        if (validateTransactionId == 0) {
            refreshTimestamps();
        }
        return validateTransactionId;
    }

    public static void setValidateTransactionId(long id) {
        validateTransactionId = id;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static String getChannelCode() {
        return channelCode;
    }

    public static void setChannelCode(String code) {
        channelCode = code;
    }

    public static String getDeviceModel() {
        return deviceModel;
    }

    public static void setDeviceModel(String model) {
        deviceModel = model;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static void setOsVersion(String version) {
        osVersion = version;
    }

    public static String getAccountName() {
        return accountName;
    }

    /**
     * When the new name is empty by NetworkUtils.isEmpty, the user id, OS version, channel code
     * and cached signature are cleared with it. Other fields, including the cached device key,
     * keep their values.
     */
    public static void setAccountNameAndReset(String name) {
        accountName = name;
        if (NetworkUtils.isEmpty(accountName)) {
            userId = "";
            osVersion = "";
            channelCode = "";
            cachedSignature = "";
        }
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Encrypts the string's bytes, taken in the platform default charset, with
     * UpdateConfig.aesKey. It then Base64-encodes them with flag 0, which is Base64.DEFAULT and so
     * wraps the output with line breaks.
     */
    public static String encryptAes(String data) {
        return new String(Base64.encode(CryptoUtils.encrypt(UpdateConfig.aesKey, data.getBytes()), 0));
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    public static void setApiVersion(String version) {
        apiVersion = version;
    }

    public static String getBuildAppVersion() {
        return AppConfig.getClientVersion();
    }

    public static String getRuntimeAppVersion() {
        return AppConfig.getClientVersion();
    }

    public static String getClientType() {
        return clientType;
    }

    public static void setClientType(String type) {
        clientType = type;
    }

    /**
     * String.valueOf turns a null key into the text null before the fixed suffix is appended and
     * the result hashed.
     */
    public static String hashWebKey(String key) {
        return NetworkUtils.hash(new StringBuilder(String.valueOf(key)).append("WebAndClient").toString());
    }

    public static String getDeviceHash(Context context) {
        // The key joins the session start time, device id and client version. Reading the session
        // time here also initializes it if it was still zero.
        if (NetworkUtils.isEmpty(cachedDeviceKey)) {
            cachedDeviceKey = NetworkUtils.hash(new StringBuilder(String.valueOf(getSessionStartTime())).append(AppConfig.getDeviceId(context)).append(getBuildAppVersion()).toString());
        }
        return cachedDeviceKey;
    }

    public static String hashOrEmpty(String value) {
        if (NetworkUtils.isEmpty(value)) {
            return "";
        }
        return NetworkUtils.hash(value);
    }

    public static void setCachedDeviceKey(String key) {
        cachedDeviceKey = key;
    }
}
