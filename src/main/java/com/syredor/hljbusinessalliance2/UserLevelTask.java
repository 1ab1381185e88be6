/*
 * Fetches the user's member level from an XML service and stores it. doInBackground posts the XML
 * built by activity.buildMobileNumXml and wraps the trimmed reply in a stream for
 * activity.parseXmlResponse. saveUserLevel then reads the level back from activity.smsCode. It
 * copies the level to ApplicationData.memberLevel and persists it under "equitLevel".
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.HttpUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class UserLevelTask extends AsyncTask<Void, Void, Void> {

    final LoginActivity activity;

    UserLevelTask(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        String url = "http://203.0.113.10:3088/WirelessCity/HshVip!service.do";
        String xmlRequest = activity.buildMobileNumXml();
        String dataStr = HttpUtil.readResponse(HttpUtil.postXml(url, xmlRequest));
        System.out.println("获取用户等级返回的数据：" + dataStr);
        // getBytes without an argument encodes with the platform default charset, and that is what
        // the parser receives.
        InputStream inStream = new ByteArrayInputStream(dataStr.trim().getBytes());
        Log.i("dataStr----", dataStr);
        activity.parseXmlResponse(inStream);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        saveUserLevel(aVoid);
    }

    protected void saveUserLevel(Void aVoid) {
        System.out.println("用户等级：" + activity.smsCode);
        ApplicationData.memberLevel = activity.smsCode;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equitLevel", Context.MODE_PRIVATE);
        // The preference file and the key inside it share the name "equitLevel"; commit writes
        // synchronously on the UI thread.
        sharedPreferences.edit().putString("equitLevel", activity.smsCode).commit();
    }
}
