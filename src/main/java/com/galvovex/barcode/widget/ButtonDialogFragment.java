/*
 * A dialog fragment that inflates a two-button message layout, closes itself from its own click
 * callback, and offers a static dp-to-pixel conversion.
 */
package com.galvovex.barcode.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syredor.hljbusinessalliance2.R;

public class ButtonDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aafounderdialog_msg_2_button, container, false);
	}	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * Converts density-independent units to pixels, rounding to the nearest pixel by adding 0.5
	 * before the int cast: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
	 */
	public static int dpToPx(Context context, float value) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (value * scale + 0.5f);
	}
	
	public void addPositiveButton(String msg, View.OnClickListener listener) {
		
	}
	
	public void addNegativeButton(String msg, View.OnClickListener listener) {
		
	}
	
	public void showMessage(String msg) {
		
	}

	@Override
	public void onClick(View v) {
		// Any view that uses this fragment as its click listener closes the dialog, whatever the
		// view's id.
		dismiss();
		
	}

}
