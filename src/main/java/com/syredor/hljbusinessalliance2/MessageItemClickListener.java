package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity messageactivity)
    {
        super();
        activity = messageactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra("message", activity.messages.get(position));
        activity.startActivity(intent);
    }
}
