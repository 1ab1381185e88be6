package com.galvovex.barcode.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

/**
 * Message dialog with an optional title and one button (aafounderdialog_msg_1_button). The
 * setters may run before the view exists (DialogUtils calls them after commit), so the values
 * are stored and applied in onViewCreated. A null title hides the title, a null button label
 * shows dialog_ok, and a null listener makes the button just close the dialog.
 */
public class CustomDialog extends BaseDialogFragment implements View.OnClickListener {

	private String title;
	private String message;
	private String positiveText;
	private View.OnClickListener positiveListener;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aafounderdialog_msg_1_button, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView titleView = (TextView) view.findViewById(R.id.dialog_title_tv);
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		((TextView) view.findViewById(R.id.dialog_msg)).setText(message);
		TextView okButton = (TextView) view.findViewById(R.id.dialog_button_ok);
		okButton.setText(positiveText != null ? positiveText : getString(R.string.dialog_ok));
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (positiveListener != null) {
			positiveListener.onClick(v);
		} else {
			dismiss();
		}
	}
}
