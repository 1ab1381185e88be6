/*
 * Repeats the last kind of load when the retry button in the empty view is pressed, choosing by
 * the controller's mode; any other mode does nothing.
 */
package com.syredor.hljbusinessalliance2.common;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
final PagedListController controller;

RetryClickListener(PagedListController controller) {
    this.controller = controller;
}

@Override
public void onClick(View v) {
    switch (controller.mode) {
        case 1://刷新档
            controller.refresh();
            break;
        case 2://加载更多档
            // loadMore increments pageIndex again, so this decrement makes it reload the same
            // page.
            controller.pageIndex--;
            controller.loadMore();
            break;
    }
}}
