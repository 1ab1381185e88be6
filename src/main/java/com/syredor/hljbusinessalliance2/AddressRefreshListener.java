/*
 * Click handler that delegates to SendAddressActivity.refreshAddresses and keeps no state of its
 * own.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class AddressRefreshListener
    implements android.view.View.OnClickListener
{
    final SendAddressActivity activity;

    AddressRefreshListener(SendAddressActivity sendaddressactivity)
    {
        activity = sendaddressactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.refreshAddresses();
    }
}
