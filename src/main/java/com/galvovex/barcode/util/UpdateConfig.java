/*
 * Holds constants and mutable static flags for the app update download, plus the key that
 * AppState.encryptAes uses.
 */
package com.galvovex.barcode.util;

import android.os.Environment;

import java.io.File;

public class UpdateConfig {
    // 24-byte key placeholder; supply the real key value
    public static final byte[] aesKey = new byte[24];
    public static boolean downloadPaused = false;
    public static boolean forceUpdate = false;
    public static final String KEY_DOWNLOAD_PRE = "downloadPre";
    public static final String KEY_DOWNLOAD_SIZE = "downloadSize";
    public static final String KEY_TOTAL_SIZE = "totalSize";
    public static long lastUpdateTime;
    public static final long MAX_FILE_SIZE = 999999L;
    public static String newPackageName = "new_pagekage";
    public static int retryCount = 0;
    /**
     * The state codes run in order from 1 to 6: idle, checking, downloading, paused, done, failed.
     */
    public static final int STATE_CHECKING = 2;
    public static final int STATE_DONE = 5;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_FAILED = 6;
    public static final int STATE_IDLE = 1;
    public static final int STATE_PAUSED = 4;
    public static boolean updating = false;
    /**
     * Both paths are computed once, when the class is first loaded, from the external storage
     * directory at that moment.
     */
    public static String updateDir = (Environment.getExternalStorageDirectory() + File.separator + "peom" + File.separator + "update" + File.separator);
    public static String updateApkPath = (updateDir + File.separator + "updatesoftware.apk");
}
