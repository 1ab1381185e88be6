package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. Keeps ApplicationData.getActivityStack() current, so that
 * MainActivity's exit can finish every open screen.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationData.getActivityStack().add(this);
	}

	@Override
	protected void onDestroy() {
		ApplicationData.getActivityStack().remove(this);
		super.onDestroy();
	}
}
