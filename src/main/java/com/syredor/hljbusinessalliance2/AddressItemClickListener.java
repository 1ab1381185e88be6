/*
 * Handles taps on SendAddressActivity's address list and branches on the activity's flag. When
 * flag is not 2, a tap marks that address as the selected one. When flag is 2, a tap either shows
 * a toast or asks the activity to open its set-default dialog.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class AddressItemClickListener
    implements AdapterView.OnItemClickListener
{
    final SendAddressActivity activity;

    AddressItemClickListener(SendAddressActivity sendaddressactivity)
    {
        activity = sendaddressactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Outside flag 2 a tap only changes local state; this path opens no dialog and sends no
        // request.
        if(activity.flag != 2)
        {
            // mark the tapped address as selected, all others as not
            for(int j = 0; j < activity.addresses.size(); j++)
            {
                if(j == i)
                {
                    activity.addresses.get(j).setDefaultFlag("1");
                    // The tapped address's id is stored in activity.errorMessage, which is the
                    // only place this listener records the selection.
                    activity.errorMessage = activity.addresses.get(j).getId();
                } else
                {
                    activity.addresses.get(j).setDefaultFlag("0");
                }
            }
            // The whole list is handed back to the adapter so every row redraws with its new flag;
            // for example, tapping row 2 of 3 leaves the flags as "0", "0", "1".
            activity.addressAdapter.setItems(activity.addresses);
            return;
        }
        // In flag 2 mode, an address already flagged "1" gets only a toast; any other address goes
        // to the activity's dialog with the tapped index.
        if("1".equals(activity.addresses.get(i).getDefaultFlag()))
        {
            ToastUtil.show("\u6B64\u5730\u5740\u5DF2\u7ECF\u8BBE\u7F6E\u4E3A\u9ED8\u8BA4\u5730\u5740");
        } else
        {
            activity.showSetDefaultDialog(i);
        }
    }
}
