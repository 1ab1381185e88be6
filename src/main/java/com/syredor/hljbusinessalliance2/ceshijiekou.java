/*
 * Shows the coupon layout and at once starts FetchNoticeTask, passing itself as both activity and
 * context and the error layout as the task's view.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.View;

public class ceshijiekou extends BaseActivity {
	private View errorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		// initViews must run before loadData, because the task is built with errorLayout.
		initViews();
		loadData();
	}

	private void initViews() {
		errorLayout = findViewById(R.id.layout_error);
	}

	private void loadData() {
		FetchNoticeTask task = new FetchNoticeTask(this, this,
				errorLayout);
		task.loadIfConnected();
	}

}
