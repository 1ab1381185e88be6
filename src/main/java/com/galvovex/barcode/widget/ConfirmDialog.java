package com.galvovex.barcode.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

/**
 * Two-button message dialog (aafounderdialog_msg_2_button): CustomDialog plus a negative button.
 * A null label shows dialog_cancel; a null listener makes the button just close the dialog.
 */
public class ConfirmDialog extends CustomDialog {

	private String negativeText;
	private View.OnClickListener negativeListener;

	public void setNegativeButton(String text, View.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aafounderdialog_msg_2_button, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView cancelButton = (TextView) view.findViewById(R.id.dialog_button_cancel);
		cancelButton.setText(negativeText != null ? negativeText : getString(R.string.dialog_cancel));
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.dialog_button_cancel) {
			super.onClick(v);
		} else if (negativeListener != null) {
			negativeListener.onClick(v);
		} else {
			dismiss();
		}
	}
}
