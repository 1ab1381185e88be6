/*
 * Builds hex-encoded MD5 identifiers from the device id combined with various AppConfig values.
 * Each method returns an empty string if encoding or digest setup throws. Each method hashes a
 * different input, so the three results differ for the same device.
 */
package com.galvovex.barcode.util;

import android.content.Context;

import com.galvovex.barcode.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdHelper {
    public static String getDeviceHash(Context context) {
        String deviceInfo = new StringBuilder(String.valueOf(AppConfig.getDeviceId(context))).append(AppConfig.deviceSuffix).toString();
        String userId = AppConfig.getUserId(context);
        String hash = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Feeding the user id and then the device text yields the digest of their
            // concatenation. The user id uses the platform default charset, while the device text
            // is forced to UTF-8.
            md.update(userId.getBytes());
            md.update(deviceInfo.getBytes("UTF-8"));
            // The result is 32 lowercase hex characters, because bytesToHex lowercases its output.
            return HexUtils.bytesToHex(md.digest());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return hash;
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
            return hash;
        }
    }

    public static String getUniqueId(Context context) {
        String deviceCode = AppConfig.getDeviceId(context);
        String hash = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(deviceCode.getBytes("UTF-8"));
            return HexUtils.bytesToHex(md.digest());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return hash;
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
            return hash;
        }
    }

    public static String getUpperCaseDeviceKey(Context context) {
        // String.valueOf guards only the first piece, and the three values are joined without
        // separators before hashing.
        String username = new StringBuilder(String.valueOf(AppConfig.supportNumber)).append(AppConfig.getClientVersion()).append(AppConfig.getDeviceId(context)).toString();
        String hash = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(username.getBytes("UTF-8"));
            // Upper-casing makes this key differ in case from the lowercase output of the other
            // two methods.
            return HexUtils.bytesToHex(md.digest()).toUpperCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return hash;
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
            return hash;
        }
    }
}
