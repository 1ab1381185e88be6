/*
 * Title-less progress dialog inflated from a layout that shows an optional message and reports its
 * dismissal to one listener. The message is read once in onViewCreated, so setMessage must be
 * called before the view is created to take effect. onDismiss forwards to the DismissListener
 * after the base dismissal. A click routed to onClick dismisses the dialog.
 */
package com.galvovex.barcode.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

public class ProgressDialogFragment extends BaseDialogFragment implements
		View.OnClickListener {
	private TextView progressText;

	private String message;
	private DismissListener dismissListener;

	public TextView getProgressText() {
		return progressText;
	}

	public void setProgressText(TextView progressText) {
		this.progressText = progressText;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public DismissListener getDismissListener() {
		return dismissListener;
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after the base onCreate, so the MyDialog theme replaces the
		// CustomDialogFragment theme set there.
		setStyle(STYLE_NO_TITLE, R.style.MyDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aafoundercusdialog_load_baseactivity,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressText = (TextView) view.findViewById(R.id.progress_text);
		// With a null or empty message, the text view keeps the visibility given in the layout.
		if (!TextUtils.isEmpty(message)) {
			progressText.setVisibility(View.VISIBLE);
			progressText.setText(message);
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	public interface DismissListener {
		public void onDismissed();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The listener runs after the base dismissal has been processed, and is skipped when none
		// is set.
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismissed();
		}
	}
}
