package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

class MessageDetailsBackListener implements OnClickListener
{
    final MessageDetailsActivity activity;

    MessageDetailsBackListener(MessageDetailsActivity messagedetailsactivity)
    {
        super();
        activity = messagedetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
