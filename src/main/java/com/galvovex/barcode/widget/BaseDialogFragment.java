/*
 * Base dialog fragment whose onCreate gives every subclass a title-less dialog window styled with
 * the CustomDialogFragment theme, unless the subclass sets another style afterwards.
 */
package com.galvovex.barcode.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.syredor.hljbusinessalliance2.R;

public class BaseDialogFragment extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.CustomDialogFragment);
	}

}
