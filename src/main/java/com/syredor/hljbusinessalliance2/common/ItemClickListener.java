/*
 * Turns a click on the pull-to-refresh list into the matching CouponOrder from the controller's
 * displayed items.
 */
package com.syredor.hljbusinessalliance2.common;

import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.CouponOrder;

class ItemClickListener implements AdapterView.OnItemClickListener {

final PagedListController controller;

ItemClickListener(PagedListController controller) {
    this.controller = controller;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
    // position 0 is the pull-to-refresh header
    if (position > 0 && position < controller.items.size() + 1) {
        // The range check excludes the header and any row past the last item, such as the footer.
        // With 3 items, positions 1 to 3 map to indexes 0 to 2.
        CouponOrder orderInfo = controller.items.get(position - 1);
    }
}
}
