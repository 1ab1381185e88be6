/*
 * Fetches the next page of orders for a PagedListController and appends it to the shown list.
 * Before the request it shows the footer and sets loading. The background step posts the order
 * status and page number, then passes the reply text to parseResponse. handleResult then reads the
 * controller fields that parseResponse filled.
 */
package com.syredor.hljbusinessalliance2.common;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

class LoadMoreTask extends BaseAsyncTask {
	final PagedListController controller;
	LoadMoreTask(PagedListController controller, Context context, View view) {
		super(context, view);
        this.controller = controller;
	}

	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		controller.footerView.setVisibility(View.VISIBLE);
		controller.loading = true;
	}
    @Override
    protected Void runInBackground(Void... param) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", controller.orderStatus);
        // pageIndex was already advanced by loadMore, so this asks for the page after the last one
        // shown.
        map.put("page", controller.pageIndex + "");
        String dataJsonStr = HttpUtil.readResponse(HttpUtil.postForm(map, "http://api.vendor.example/coupon_m/myorder", controller.activity));
        controller.parseResponse(dataJsonStr);
        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
        controller.footerView.setVisibility(View.GONE);
        if (controller.noMoreData){
            controller.emptyView.setVisibility(View.VISIBLE);
        } else {
            if ("true".equals(controller.resultStatus)) {
                // This appends rather than clears, so the new rows follow those already listed.
                controller.items.addAll(controller.newItems);
                controller.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(controller.message);
            }
            controller.loading = false;
        }
    }
}
