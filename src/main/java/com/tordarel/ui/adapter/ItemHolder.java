/*
 * Holds references to a row's title text, icon image and root view.
 */
package com.tordarel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
	TextView titleView;
	ImageView iconView;
	View rootView;
}
