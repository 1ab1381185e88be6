/*
 * Editor-action handler for the search box: any action, whatever its id or key event, submits the
 * search and reports the event as consumed.
 */
package com.syredor.hljbusinessalliance2;

import android.view.KeyEvent;
import android.widget.TextView;

//Inheritance
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	//Outer Reference
	final NearbyFragment fragment;

	//Constructor
	SearchEditorActionListener(NearbyFragment a)
	{
		fragment = a;
	}
	
	//On Editor Action
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		fragment.submitSearch();
		return true;
	}
}
