/*
 * On a click in the left category list, marks that row as selected and replaces the right-hand
 * list with a fresh adapter.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.adapter.CategoryRightAdapter;
import com.syredor.hljbusinessalliance2.bean.LoginInfo;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.leftAdapter.setSelectedPosition(position);
        // notifyDataSetChanged follows the selection change so the left list redraws with the new
        // highlight.
        activity.leftAdapter.notifyDataSetChanged();
        // The right list always gets twelve newly created LoginInfo objects, whichever position
        // was clicked; the position only affects the left highlight.
        final ArrayList<LoginInfo> mData = new ArrayList<LoginInfo>();
        for (int i = 0; i < 12; i++) {
            LoginInfo loginInfo = new LoginInfo();
            mData.add(loginInfo);
        }
        activity.rightAdapter = new CategoryRightAdapter(activity, mData);
        activity.rightListView.setAdapter(activity.rightAdapter);
        activity.rightListView.setVisibility(View.VISIBLE);
    }

}
