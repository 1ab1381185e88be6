/*
 * Callback for an event on a row, carrying the views involved, an event code and an object.
 */
package com.tordarel.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemViewListener {

	void onItemEvent(View target, int event, View itemView, ViewGroup parent, Object obj);
	
}
