/*
 * Runs the credits activity's sort that matches its current sortType: 1 distance, 2 sales, 3
 * newest. Any other value leaves the list as it is.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CreditsTabClickListener implements View.OnClickListener {
	final CreditsActivity activity;

	CreditsTabClickListener(CreditsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (this.activity.sortType) {
		case 1:
			this.activity.sortByDistance();
			break;
		case 2:
			this.activity.sortBySales();
			break;
		case 3:
			this.activity.sortByNew();
		}

	}
}
