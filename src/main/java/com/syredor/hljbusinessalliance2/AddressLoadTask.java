/*
 * Loads the user's addresses for SendAddressActivity in three steps. onPreExecute clears the
 * shared address list and shows only the loading bar. runInBackground posts a signed form request
 * and passes the raw reply to the activity's parseAddressList. showAddressList then reads the
 * noData, status and addresses fields that parsing filled in to decide which views to show, so
 * parseAddressList is where those fields must be set.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class AddressLoadTask extends BaseAsyncTask
{
    final SendAddressActivity activity;

    AddressLoadTask(SendAddressActivity sendaddressactivity, Context context, View view)
    {
        super(context, view);
        activity = sendaddressactivity;
    }

    @Override
    protected void onPostExecute(Void obj)
    {
        showAddressList(obj);
    }

    @Override
    protected void onPreExecute()
    {
        // Clearing first means a reload never appends to old rows; the list is refilled only
        // through parseAddressList.
        activity.addresses.clear();
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.addressList.setVisibility(View.GONE);
        activity.buyNowButton.setVisibility(View.GONE);
        // Both branches hide messageView; flag 2 uses emptyLayout and other modes use
        // emptyMessageView, which matches the split in showAddressList.
        if(activity.flag == 2)
        {
            activity.messageView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
        } else
        {
            activity.messageView.setVisibility(View.GONE);
            activity.emptyMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Void runInBackground(Void... avoid)
    {
        Map<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("auth", ApplicationData.appAccount);
        hashmap.put("userId", ApplicationData.userInfo.getUserId());
        hashmap.put("flag", String.valueOf(activity.flag));
        hashmap.put("isChecked", "0");
        hashmap.put("sessionId", ApplicationData.userInfo.getSessionId());
        // The key is a digest of appAccount, userId, sessionId and appUser joined in that order,
        // so changing the order or any of these values changes the signature.
        hashmap.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append(ApplicationData.userInfo.getUserId()).append(ApplicationData.userInfo.getSessionId()).append(ApplicationData.appUser).toString()));
        // Whatever readResponse returns, including an empty result, is passed to parseAddressList
        // without a check.
        String s = HttpUtil.readResponse(HttpUtil.postForm(hashmap, "http://wap.alliance.example/cylmwap/GetUserAddress", activity));
        System.out.println((new StringBuilder("\u5730\u5740\u5217\u8868\uFF1A======")).append(s).toString());
        activity.parseAddressList(s);
        return null;
    }

    protected void showAddressList(Void void1)
    {
        // noData takes priority: only errorView is made visible, and this path does not hide the
        // loading bar.
        if(activity.noData)
        {
            activity.errorView.setVisibility(View.VISIBLE);
        } else if("0".equals(activity.status))
        {
            activity.loadingBar.setVisibility(View.GONE);
            activity.addressList.setVisibility(View.VISIBLE);
            activity.addressAdapter.setItems(activity.addresses);
            // The adapter receives the list before the size check, so an empty result also clears
            // rows shown earlier.
            if(activity.addresses != null && activity.addresses.size() != 0)
            {
                // With rows present, flag 2 shows messageView and other modes show buyNowButton;
                // with no rows, the matching empty view appears instead.
                if(activity.flag == 2)
                {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.messageView.setVisibility(View.VISIBLE);
                } else
                {
                    activity.emptyMessageView.setVisibility(View.GONE);
                    activity.buyNowButton.setVisibility(View.VISIBLE);
                }
            } else if(activity.flag == 2)
            {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else
            {
                activity.emptyMessageView.setVisibility(View.VISIBLE);
                activity.buyNowButton.setVisibility(View.GONE);
                activity.messageView.setVisibility(View.GONE);
            }
        } else if("-11".equals(activity.status) && SendAddressActivity.isVisible)
        {
            LoginPromptDialog dialog = new LoginPromptDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
