/*
 * Collects device and display details once, when constructed, into public fields: platform level,
 * URL-encoded maker and model, screen size, device id and SIM serial. It also holds an in-memory
 * session key and secret pair and an x/y offset pair, none of which is saved beyond this object.
 */
package com.syderix.scanner.sdk.core.common.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.URLEncoder;

public class BarcodeApplication extends Application{

    public String screenSize;
    public String deviceId;
    public String simSerial;
    public String deviceName;
    public String manufacturerModel;
    public String platform;
    
    public int screenWidth;
    public int screenHeight;
    public String sdkName;
    public String defaultCodeType;
    public String extraInfo;

    //user session
    private String sessionKey;
    private String sessionSecret;
    
    // offsets
    private int offsetX = 0;
    private int offsetY = 0;
    public Context appContext;
    public static String sdkCachedName;
   
    /**
     * Defaults are set first, and then initDeviceInfo fills the remaining fields from the given
     * context.
     */
    public BarcodeApplication(Context aContext){
        super();      
        sdkName = "cmccbarcode_sdk";
        extraInfo = "";
        defaultCodeType = "01";
        appContext = aContext;
        initDeviceInfo(appContext);
    }
    
    public String getSessionKey(){
    	return sessionKey;
    }
    
    public String getSessionSecret(){
    	return sessionSecret;
    }

    public void setSessionKey(String aValue){
    	sessionKey = aValue;
    }
    
    public void setSessionSecret(String aValue){
    	sessionSecret = aValue;
    }
    
    /**
     * The session counts as valid only when both values are set. Setting just one, or calling
     * clearSession, leaves it invalid.
     */
    public boolean isSessionValid(){
    	return (getSessionKey() != null && getSessionSecret() != null);
    }
    
    public void clearSession(){
    	sessionKey = null;
    	sessionSecret = null;
    }
    
    public void setOffsetX(int value) {
        this.offsetX = value;
    }


    public void setOffsetY(int value) {
        this.offsetY = value;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void initDeviceInfo(Context context) {
        // Build.VERSION.SDK is the API level as a string, so level 8 gives "android_8".
        platform = "android_" + Build.VERSION.SDK;
        try {
            // Maker "maker" and model "phone 1" encode to "maker_phone+1", because URLEncoder
            // turns spaces into '+'. If encoding fails, the value falls back to "android".
            manufacturerModel = URLEncoder.encode(Build.MANUFACTURER + "_"
                    + Build.MODEL, "utf-8");
        } catch (Exception e) {
            manufacturerModel = "android";
            e.printStackTrace();
        }
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // A 720 by 1280 pixel display gives "720_1280".
        screenSize = String.valueOf(screenWidth) + "_" + String.valueOf(screenHeight);

        //補充機器id
        deviceId = CommonUtils.getDeviceId(context);
        simSerial = CommonUtils.getSimSerial(context);
    }
}
