/*
 * Abstract click listener that stores a row's view, position and container for subclasses, which
 * must implement onClick themselves.
 */
package com.tordarel.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class RowClickListener implements View.OnClickListener {	
	protected ViewGroup container = null;
	protected int position = 0;
	protected View view = null;  
	  
	public RowClickListener(View view, int position, ViewGroup container) {  
	    this.view = view;  
	    this.position = position;  
	    this.container = container;  
	}
}
