/*
 * Finishes MessageActivity when the attached view is clicked; nothing else is done and no result
 * is set.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

class MessageCloseListener implements OnClickListener
{
    final MessageActivity activity;

    MessageCloseListener(MessageActivity messageactivity)
    {
        super();
        activity = messageactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
