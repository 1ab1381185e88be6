/*
 * Submits a new or edited delivery address for AddAddressActivity and updates its screen from the
 * reply. onPreExecute hides the error and data layouts behind the loading bar. runInBackground
 * builds a signed form from the activity's fields, posts it and hands the reply to
 * activity.parseResponse. onPostExecute passes control to handleResult, which branches on
 * isEmptyResponse and status held on the activity. All results travel through activity fields,
 * since the task's own return value is always null.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class AddAddressTask extends BaseAsyncTask {
    /**
     * The screen whose input fields are read and whose layouts are toggled; every step of the task
     * goes through it.
     */
    final AddAddressActivity activity;

     AddAddressTask(AddAddressActivity activity, Context context, View contentView) {
        super(context, contentView);
         this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.dataLayout.setVisibility(View.GONE);

    }

    @Override
    protected Void runInBackground(Void... arg0) {

        Map<String,String> params = new HashMap<String, String>();

        params.put("auth", ApplicationData.appAccount);
        params.put("userId", ApplicationData.userInfo.getUserId());
        params.put("userName",activity.contactName);
        // only an update sends the id of the existing address
        if(activity.address!=null&&"update".equals(activity.action)){
            params.put("id", activity.address.getId());
        }else{
            params.put("id", "");
        }

        params.put("mobile",activity.phone);
        params.put("address",activity.detailAddress);
        params.put("method", activity.action);
        params.put("flag",String.valueOf(activity.isActive));
        params.put("isChecked", activity.addressId);
        // When isActive is 1 the area is the city alone; any other value sends the community name
        // plus communityId, so communityId is absent from the form in the first case.
        if(activity.isActive==1){
            params.put("area",activity.city);
        }else{
            params.put("area",activity.communityName);
            params.put("communityId",activity.communityId);
        }
        params.put("sessionId",ApplicationData.userInfo.getSessionId());

        // The key digests account, user id, action, session id and appUser joined in this order;
        // appUser is signed but never sent as a field, and reordering or changing any part changes
        // the key.
        String key = SignUtil.digest(ApplicationData.appAccount+ApplicationData.userInfo.getUserId()+activity.action
                +ApplicationData.userInfo.getSessionId()+ApplicationData.appUser);
        params.put("key",key);

        String dataStr = HttpUtil.readResponse(HttpUtil.postForm(params, "http://server.example/app/ChangeAddress",activity));

        System.out.println("得到的数据：======"+dataStr);
        // The raw reply goes to the activity; handleResult later reads only activity fields, not
        // this method's null return.
        activity.parseResponse(dataStr);

        return null;
    }

    @Override
    protected void onPostExecute(Void ret) {
        handleResult(ret);
    }

    protected void handleResult(Void ret) {
        
        // On an empty reply the error layout is shown, while the loading bar and the hidden data
        // layout stay as onPreExecute left them.
        if(activity.isEmptyResponse){
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        else{
            activity.loadingBar.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.VISIBLE);
            // Status "0" closes the screen after a toast; the success toast uses the add wording
            // only when type is 0, while the failure branch below uses the modify wording only
            // when type is 1.
            if("0".equals(activity.status)){
                if(activity.type==0){
                    ToastUtil.show("添加收货地址成功");
                }else {
                    ToastUtil.show("修改收货地址成功");
                }
                activity.finish();
            }else if("-11".equals(activity.status)){
                // Status "-11" shows a login prompt that neither the back key nor an outside touch
                // can dismiss, and the screen stays open.
                LoginPromptDialog dialog = new LoginPromptDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();

            }else{
                if(activity.type==1){
                    ToastUtil.show("修改收货地址失败");
                }else {
                    ToastUtil.show("添加收货地址失败");
                }

            }
        }
    }

}
