/*
 * Checks on a background thread whether the stored session is still logged in. On the main thread
 * it then opens the payment page in InnerBrowserActivity or shows a login prompt. doInBackground
 * stores the server's status and message on the activity, and onPostExecute branches on that
 * status. Before execute, it needs ApplicationData.userInfo plus the product detail and
 * goodsAdapter that LoadProductDetailTask sets up.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测登录状态，已登录时打开支付页面
 */
class LoginCheckPayTask extends AsyncTask<Void, Void, Void>
{
    final TravelDetailActivity activity;
    
    LoginCheckPayTask(TravelDetailActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    protected void onPreExecute()
    {
        activity.progressBar.setVisibility(View.VISIBLE);
    }
    /**
     * 在后台执行登录检测
     */
    protected Void doInBackground(Void... params)
    {
        String requestUrl="http://api.shop.example/wap/UserIsLoginNEW";
        String responseText;
        Map<String, String> paramsMap=new HashMap<String, String>();
        paramsMap.put("auth", ApplicationData.appAccount);
        paramsMap.put("userId", ApplicationData.userInfo.getUserId());
        paramsMap.put("sessionId",ApplicationData.userInfo.getSessionId());
        paramsMap.put("key",
            SignUtil.digest(ApplicationData.appAccount+ApplicationData.userInfo.getUserId()+ApplicationData.userInfo.getSessionId()+ApplicationData.appUser));
        String inputStream=HttpUtil.postForm(paramsMap, requestUrl, activity);
        responseText=HttpUtil.readResponse(inputStream);
        try
        {
            // On an empty reply or a JSON error the fields are left untouched, so statusText keeps
            // its value from any earlier run.
            if(!TextUtils.isEmpty(responseText))
            {
                JSONObject jsonObject=new JSONObject(responseText);
                activity.statusText=jsonObject.getString("status");
                activity.messageText=jsonObject.getString("message");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 在主线程根据登录状态打开支付页面或登录提示
     */
    @Override
    protected void onPostExecute(Void result)
    {
        activity.progressBar.setVisibility(View.GONE);
        // Status "0" opens payment, "-11" asks for login, and any other value only hides the
        // progress bar.
        if("0".equals(activity.statusText))
        {
            String requestUrl="http://api.shop.example/wap/PayServiceNEW";
            // The query carries auth, userId, goodId, mobile, buyNum, a fixed backUrl and
            // sessionId. The key digests those same values in that order plus appUser. buyNum
            // comes from the adapter's current quantity.
            requestUrl=requestUrl+"?auth="+ApplicationData.appAccount+"&userId="+ApplicationData.userInfo.getUserId()+"&goodId="+activity.productDetail.getId()+
                    "&mobile="+ApplicationData.userInfo.getMobile()+"&buyNum="+activity.goodsAdapter.getQuantity()+"&backUrl="+"http://www.baidu.com"+"&sessionId="
                    +ApplicationData.userInfo.getSessionId()+"&key="+SignUtil.digest(ApplicationData.appAccount+ApplicationData.userInfo.getUserId()+activity.productDetail.getId()+
                    ApplicationData.userInfo.getMobile()+activity.goodsAdapter.getQuantity()+"http://www.baidu.com"+ApplicationData.userInfo.getSessionId()+ApplicationData.appUser);
            Intent intent=new Intent(activity, InnerBrowserActivity.class);
            intent.putExtra("url", requestUrl);
            intent.putExtra("title", "支付");
            intent.putExtra("id", activity.productDetail.getId());
            activity.startActivity(intent);
        }
        else if("-11".equals(activity.statusText))
        {
            LoginPromptDialog loginPromptDialog=new LoginPromptDialog(activity);
            // The prompt ignores both outside taps and the back key.
            loginPromptDialog.setCanceledOnTouchOutside(false);
            loginPromptDialog.setCancelable(false);
            loginPromptDialog.show();
        }
    }
    
}
