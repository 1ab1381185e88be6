/*
 * Click handler for the list footer's hint text, which forwards the tap to the fragment's loadMore
 * paging method.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {
	final SummaryStatFragment fragment;

	LoadMoreListener(SummaryStatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadMore();
	}
}
