package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

class MessageRefreshListener implements OnClickListener
{
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity messageactivity)
    {
        super();
        activity = messageactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.errorView.setVisibility(View.GONE);
        activity.loadMessages();
    }
}
