/*
 * When a row of AreaActivity's area list is tapped, it stores that area's first value as
 * ApplicationData.sessionKey and sets a province label. It then refreshes the list and closes the
 * activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

    final AreaActivity activity;

    AreaItemClickListener(AreaActivity areaActivity) {
        activity = areaActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ApplicationData.sessionKey = activity.areas.get(position).getFirst();
        // Row 0 gets the bare label; any other row appends "-" and its second value, so a row
        // whose second value is "X" gives "北京-X".
        if (position == 0) {
            ApplicationData.province = "北京";
        } else {
            ApplicationData.province = "北京-" + activity.areas.get(position).getSecond();
        }
        activity.areaAdapter.notifyDataSetChanged();
        activity.finish();
    }
}
