package com.tordarel.ui.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Posts a message with what = 1 and the row index under "selIndex" to the owner's handler. The
 * index is fixed when the row is bound.
 */
class ItemClickListener implements android.view.View.OnClickListener {

	private final int position;
	final LoginAccountAdapter owner;

	ItemClickListener(LoginAccountAdapter adapter, int i) {
		owner = adapter;
		position = i;
	}

	public void onClick(View view) {
		Message event = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("selIndex", position);
		event.setData(bundle);
		event.what = 1;
		owner.handler.sendMessage(event);
		
	}
}
