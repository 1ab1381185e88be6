/*
 * Dialog in the dialogs style whose confirm button opens RefundLoginActivity and then closes the
 * dialog. Its layout is inflated in onCreate, so the views exist only once the dialog is first
 * shown.
 */
package com.syredor.hljbusinessalliance2.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.RefundLoginActivity;

/**
 * 
 * 登录提示框
 * 
 * 
 */
public class LoginPromptDialog extends Dialog {

	/**
	 * Kept to inflate the layout and to start the login activity from the button.
	 */
	private Context context;

	public LoginPromptDialog(Context context) {
		super(context, R.style.dialogs);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With a null context no layout is set and no listener is attached.
		if (this.context != null) {
			setupViews();
		}
	}

	public void setupViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.confige_dilog, null);
		setContentView(view);
		TextView title_text = (TextView) view.findViewById(R.id.con_title);
		Button btn_sure = (Button) view.findViewById(R.id.con_sure);
		btn_sure.setText("");//赋空值
		btn_sure.setOnClickListener(new ConfirmClickListener());
	}

	/**
	 * Confirm Button 监听
	 */
	private class ConfirmClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Matches on the view id, so the listener acts only when it is attached to the confirm
			// button.
			switch (v.getId()) {
			case R.id.con_sure:
				Intent intent = new Intent(context, RefundLoginActivity.class);
				context.startActivity(intent);
				dismiss();
				break;
			}
		}
	}
}
