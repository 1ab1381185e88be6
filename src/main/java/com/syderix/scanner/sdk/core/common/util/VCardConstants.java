/*
 * Holds shared string constants as implicitly public static final interface fields. Classes reach
 * them by qualifying the name, as CommonUtils.extractUrl does with SEPARATOR, or by implementing
 * the interface, as AppPreferences does.
 */
package com.syderix.scanner.sdk.core.common.util;

public interface VCardConstants {

    public static final String TAG_DIV = "DIV";
    public static final String TAG_URL = "URL";
    public static final String TAG_TXT = "TXT";
    public static final String TAG_TITLE = "TITLE";
    public static final String TAG_EMAIL = "EMAIL";
    public static final String TAG_ORG = "ORG";
    public static final String TAG_SUB = "SUB";
    public static final String TAG_ZIP = "ZIP";
    public static final String TAG_INTR="INTR";

    public static final String TAG_BLANK_B = "";
    public static final String TAG_BLANK_C = "";
    public static final String TAG_BLANK_E = "";
    public static final String TAG_BLANK_G = "";
    public static final String TAG_BLANK_I = "";
    public static final String TAG_BLANK_J = "";
    public static final String TAG_BLANK_K = "";
    public static final String TAG_BLANK_L = "";
    public static final String TAG_BLANK_M = "";
    public static final String TAG_BLANK_O = "";
    public static final String TAG_BLANK_P = "";
    public static final String TAG_BLANK_Q = "";
    public static final String BLANK_U = "";
    
    /**
     * extractUrl appends this separator when the content lacks a trailing one, then cuts from
     * "http" to the first separator. For example, "go http x" becomes "go http x;" and yields
     * "http x".
     */
    public static final String SEPARATOR = ";";
}
