package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.widget.RelativeLayout;

public class MapActivity extends BaseActivity {

	private RelativeLayout mapLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		this.initViews();
		this.bindListeners();
	}

	private void initViews() {
		mapLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_my_credits);
	}

	private void bindListeners() {
		mapLayout.setOnClickListener(new MapCloseListener(this));
	}

}
