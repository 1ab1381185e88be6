/*
 * Stores boolean flags in the private shared preferences file "cmbarcode", reopening it from the
 * stored context on every call. setFirstRun writes the "firstrun" key and isFirstRun reads it back
 * inverted, so a fresh install with no key reports a first run.
 */
package com.syderix.scanner.sdk.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences implements VCardConstants{

    private Context context;
    private String prefsName;

    public AppPreferences(Context c) {
    	 prefsName = "cmbarcode";
        context = c;
    }

    public void setFirstRun(Boolean value) {
        saveBoolean("firstrun", value);
    }

    public boolean isFirstRun() {
    	// A missing key reads as false, so this returns true until setFirstRun(true) has been
    	// saved, and false afterwards.
    	return !getBoolean2("firstrun");
    }
   
    
    public void saveBoolean(String key, boolean d) {
        SharedPreferences settings = context.getSharedPreferences(prefsName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, d);
        // commit writes synchronously, so a read made right after this returns sees the new value.
        editor.commit();
    }
    
    private void removeKey(String key){
    	 SharedPreferences settings = context.getSharedPreferences(prefsName,
                 Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.remove(key);
        editor.commit();
    }
    
    public Boolean getBoolean2(String key) {
        SharedPreferences settings = context.getSharedPreferences(prefsName,
                        Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }
    
}
