/*
 * Lists plain strings in the aafounderlist_area_info row layout, one per tv_area_name text view.
 * The list can be swapped with setValues. release drops the inflater and list, after which
 * getCount returns 0.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private StringViewHolder holder = null;
	private LayoutInflater inflater;
	private List<String> values;

	public StringListAdapter(Context context, List<String> values) {
		this.inflater = LayoutInflater.from(context);
		this.values = values;
	}

	@Override
	public int getCount() {
		return values != null ? values.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Neither this method nor getValue checks bounds; List.get throws for a position outside
		// the list.
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new StringViewHolder();
			convertView = inflater.inflate(R.layout.aafounderlist_area_info, null);
			holder.areaName = (TextView) convertView.findViewById(R.id.tv_area_name);

			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}

		// A position outside the list leaves a recycled row's old text, and a new row keeps the
		// layout's default text.
		if (this.values != null && position < values.size() && position >= 0) {
			holder.areaName.setText(this.values.get(position));
		}

		return convertView;
	}
	
	public List<String> getValues() {
		return values;
	}

	/**
	 * This does not notify observers; call notifyDataSetChanged for the new list to show.
	 */
	public void setValues(List<String> values) {
		this.values = values;
	}
	
	public String getValue(int position) {
		return this.values.get(position);
	}
	
	/**
	 * 释放资源
	 */
	public void release() {
		inflater = null;
		values = null;
	}
	
	public final class StringViewHolder {
		public TextView areaName;
	}

}
