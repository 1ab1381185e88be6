/*
 * Supplies exactly one row, the item_null layout, so the fragment's pull-to-refresh list has one
 * row beneath its headers. getView inflates that layout anew on every call and ignores
 * convertView. The inflater comes from the fragment's hostActivity, which onCreateView sets.
 */
package com.syredor.hljbusinessalliance2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class PlaceholderAdapter extends BaseAdapter {

	final TuanFragment fragment;

	PlaceholderAdapter(TuanFragment fragment) {

		this.fragment=fragment;
	}


	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView = LayoutInflater.from(fragment.hostActivity)
				.inflate(R.layout.item_null, null);

		return rootView;
	}

}
