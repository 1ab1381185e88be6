/*
 * Backs a list of area choices held as StringPair items, showing each pair's second value as the
 * label. The row whose first value equals ApplicationData.sessionKey is drawn with the selected
 * background and text color, and every other row with the normal ones. A null list becomes an
 * empty one, so getCount then returns zero.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.StringPair;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {

	
	private ArrayList<StringPair> areas;
	private LayoutInflater inflater;
	/**
	 * Opaque ARGB colors: the first is for the selected area and the second for all others.
	 */
	private int selectedTextColor = 0xff34baaf;
	private int normalTextColor = 0xff999999;
	
	private Context context;

	public AreaAdapter(Context context, ArrayList<StringPair> areas) {
		if (areas != null)
			this.areas = areas;
		else
			this.areas = new ArrayList<StringPair>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	public StringPair getArea(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getArea(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no styling carries
		// over from a recycled row.
		view = inflater.inflate(R.layout.item_area, null);
		TextView name = (TextView) view.findViewById(R.id.tv_name);

		StringPair pair = areas.get(position);
		name.setText(pair.getSecond());

		// sessionKey stays null until an area is chosen, so the pair's value is compared to it.
		if (pair.getFirst().equals(ApplicationData.sessionKey)) {
			name.setBackgroundResource(R.drawable.shape_area_click);
			name.setTextColor(selectedTextColor);
		} else {
			name.setBackgroundResource(R.drawable.shape_area_normal);
			name.setTextColor(normalTextColor);
			
		}
		
		return view;
	}
}
