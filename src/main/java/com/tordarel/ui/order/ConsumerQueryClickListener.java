/*
 * Forwards any click on the view it is attached to straight to the activity's loadMore method.
 */
package com.tordarel.ui.order;

import android.view.View;

class ConsumerQueryClickListener implements View.OnClickListener {
	final ConsumerQueryActivity activity;

	ConsumerQueryClickListener(ConsumerQueryActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		activity.loadMore();
	}
}
