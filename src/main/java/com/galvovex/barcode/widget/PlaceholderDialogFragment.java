/*
 * Dialog fragment on the base title-less style whose lifecycle hooks only pass through to the
 * superclass, so it inflates no content layout of its own, and its click handler does nothing.
 */
package com.galvovex.barcode.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PlaceholderDialogFragment extends BaseDialogFragment implements
		View.OnClickListener {

	/**
	 * No code in this class assigns these view fields.
	 */
	LinearLayout topContainer;
	LinearLayout bottomContainer;
	ProgressBar progressBar;
	TextView statusText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}

}
