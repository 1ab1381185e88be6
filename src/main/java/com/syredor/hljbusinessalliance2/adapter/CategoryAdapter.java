/*
 * Feeds a list view with one text row per LoginInfo entry, showing its name and coloring it by its
 * selected flag. The caller's list is kept by reference, so changes to it show after the view is
 * notified; a null list becomes an empty one.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.LoginInfo;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<LoginInfo> categories;
	private View itemView;
	/**
	 * Text color for a row whose entry reports isSelected(); inactiveColor is used for every other
	 * row.
	 */
	private int activeColor = 0xffdb6633;
	private int inactiveColor = 0xff808080;

	public CategoryAdapter(Context context, ArrayList<LoginInfo> categories) {
		if (categories != null)
			this.categories = categories;
		else
			this.categories = new ArrayList<LoginInfo>();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	public LoginInfo getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A new row is inflated on every call and convertView is not used, so each row reflects
		// only the current entry.
		itemView = inflater.inflate(R.layout.item_morecategory, null);
		TextView textView = (TextView) itemView
				.findViewById(R.id.tv_name);
		LoginInfo category = categories.get(position);
		textView.setText(category.getName());
		if (category.isSelected())
			textView.setTextColor(activeColor);
		else
			textView.setTextColor(inactiveColor);
		return itemView;
	}

}
