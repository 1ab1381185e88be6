/*
 * Reacts to the loading dialog being cancelled by calling cancelAll on the fragment's request
 * client, and skips the call when no client exists yet.
 */
package com.galvovex.barcode.widget;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final SummaryStatFragment fragment;

	CancelListener(SummaryStatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.requester != null) {
			fragment.requester.cancelAll();
		}
	}
}
