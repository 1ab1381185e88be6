/*
 * Opens BuySendDetailActivity for the fragment's current active item.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class OpenBuySendDetailListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenBuySendDetailListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
         Intent intent = new Intent(fragment.getActivity(), BuySendDetailActivity.class);
        intent.putExtra("id",fragment.activeGoodId);
        intent.putExtra("activeId",fragment.activeId);
        // The extras pass activeGoodId as id, activeId, and a fixed type of 2; the fragment fields
        // are read at click time, not when the listener is created.
        intent.putExtra("type", 2);
        fragment.startActivity(intent);
    }
}
