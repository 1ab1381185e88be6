/*
 * Opens TuanDetailsActivity from the adapter's context on any click, with no extras, so the screen
 * is not told which item was tapped.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.TuanDetailsActivity;

class TuanClickListener implements View.OnClickListener {


	final TuanAdapter adapter;

	TuanClickListener(TuanAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, TuanDetailsActivity.class);
		adapter.context.startActivity(intent);
	}

}
