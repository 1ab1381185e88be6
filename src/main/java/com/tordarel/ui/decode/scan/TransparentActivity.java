/*
 * Shows a layout with one tap target; a click on that TextView finishes the activity, and clicks
 * from any other view that reach onClick are ignored.
 */
package com.tordarel.ui.decode.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordarel.ui.BaseActivity;
import com.syredor.hljbusinessalliance2.R;

/**
 * 透明的Activity，点击后关闭
 *
 */
public class TransparentActivity extends BaseActivity {

	private TextView TransparentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aafoundertransparent_mycapture);
		TransparentView=(TextView) findViewById(R.id.tranView);
		TransparentView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==TransparentView.getId()) {
			finish();
		}

	}
}
