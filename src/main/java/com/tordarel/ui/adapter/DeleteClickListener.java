/*
 * Click handler for a login-account row's delete icon: it posts a message with what 2 and the row
 * index under "delIndex" to the owning adapter's handler.
 */
package com.tordarel.ui.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {

	private final int position;
	final LoginAccountAdapter owner;

	DeleteClickListener(LoginAccountAdapter adapter, int i) {
		owner = adapter;
		position = i;
	}

	public void onClick(View view) {
		Message event = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("delIndex", position);
		event.setData(bundle);
		event.what = 2;
		owner.handler.sendMessage(event);
		
	}
}
