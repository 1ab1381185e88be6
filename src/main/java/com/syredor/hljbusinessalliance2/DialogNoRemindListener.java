package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

class DialogNoRemindListener implements View.OnClickListener {

	final DialogActivity activity;

	DialogNoRemindListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.showCheckBox.isChecked()) {
			activity.getSharedPreferences("flag", Context.MODE_PRIVATE).edit()
					.putString("flag", "true").commit();
		}
		activity.finish();
	}


}
