/*
 * Finishes MapActivity when the attached view is clicked, with no animation and no result.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

class MapCloseListener implements OnClickListener
{
    final MapActivity activity;

    MapCloseListener(MapActivity mapactivity)
    {
        super();
        activity = mapactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
