package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class SendAddressPayClickListener
    implements android.view.View.OnClickListener
{
    final SendAddressActivity activity;

    SendAddressPayClickListener(SendAddressActivity sendaddressactivity)
    {
        activity = sendaddressactivity;
    }

    @Override
    public void onClick(View view)
    {
        if(ApplicationData.userInfo != null)
        {
            if(activity.addressApi.shouldShow("PayServiceNEW"))
            {
                if(!activity.loaded)
                {
                    activity.loaded = true;
                    if(activity.errorMessage != null && !"".equals(activity.errorMessage))
                    {
                        activity.loadAddresses();
                    } else
                    {
                        ToastUtil.show("\u8BF7\u9009\u62E9\u6536\u8D27\u5730\u5740");
                        activity.loaded = false;
                    }
                }
            } else
            {
                ToastUtil.show(activity.addressApi.getMessage());
            }
        } else
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ToastUtil.show("\u8BF7\u60A8\u767B\u5F55");
        }
    }
}
