/*
 * Adds the comment rows that getView held back, from index 2 up to size, then hides the link that
 * was clicked. For example, size 5 adds rows 2, 3 and 4.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandCommentsListener implements View.OnClickListener {
	final GoodsAdapter adapter;

	ExpandCommentsListener(GoodsAdapter goodsadapter, int i,
			LinearLayout linearlayout, TextView textview) {
		this.adapter = goodsadapter;
		size = i;
		llComments = linearlayout;
		showMoreComments = textview;
	}

	private final int size;
	private final LinearLayout llComments;
	private final TextView showMoreComments;

	@Override
	public void onClick(View v) {
		for (int i = 2; i < size; i++) {
			adapter.addCommentView(i, llComments);
		}
		// Hiding the link keeps a second click from adding the same rows twice.
		showMoreComments.setVisibility(View.GONE);
	}
}
