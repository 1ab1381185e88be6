/*
 * Renders DayRunwaterSummaryBean records in the same two-block daily summary layout used for Daily
 * rows, choosing the block once at construction. TYPE_ONE shows the shop name and consumption
 * time; any other type adds the consumption money in a third column. ObjectListAdapter supplies
 * the list and a null-returning getItem. A holder stored as each view's tag caches the child views
 * across recycling.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.DayRunwaterSummaryBean;

import java.util.List;

public class RunwaterSummaryAdapter extends ObjectListAdapter<DayRunwaterSummaryBean>{

	/**
	 * Not final, so reassigning either value changes how every instance compares its type in
	 * getView.
	 */
	public static int TYPE_ONE = 0x002;
	public static int TYPE_TWO = 0x003;
	
	private final LayoutInflater inflater;
	private int type;
	
	public RunwaterSummaryAdapter(Context context, List items, int type) {
		super(context, items);
		
		inflater = LayoutInflater.from(context);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DayRunwaterSummaryBean item = getItem(position);
		
		// getItem yields null when the position lies past the end of the list, so no row view is
		// built.
		if (item == null) {
			convertView = null;
		} else {
			RunwaterViewHolder holder = null;
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.aafounderitem_list_daysummary, null);
				holder = new RunwaterViewHolder();
				
				holder.contentOne = (LinearLayout) convertView.findViewById(R.id.summary_content_one);
				holder.contentTwo = (LinearLayout) convertView.findViewById(R.id.summary_content_two);
				
				holder.typeOneColumnOne = (TextView) convertView.findViewById(R.id.type_one_column_one);
				holder.typeOneColumnTwo = (TextView) convertView.findViewById(R.id.type_one_column_two);
				
				holder.typeTwoColumnOne = (TextView) convertView.findViewById(R.id.type_two_column_one);
				holder.typeTwoColumnTwo = (TextView) convertView.findViewById(R.id.type_two_column_two);
				holder.typeTwoColumnThree = (TextView) convertView.findViewById(R.id.type_two_column_three);
				
				convertView.setTag(holder);
			} else {
				holder = (RunwaterViewHolder) convertView.getTag();
			}
			
			// Only TYPE_ONE is matched; a type of 0x003 or any other value falls through to the
			// three-column block. Both blocks' visibility is set each time because a recycled row
			// keeps whatever the last bind left.
			if (this.type == TYPE_ONE) {

				holder.contentOne.setVisibility(View.VISIBLE);
				holder.contentTwo.setVisibility(View.GONE);
				holder.typeOneColumnOne.setText(item.getShopName());
				holder.typeOneColumnTwo.setText(item.getConsumptionTime());
				
			} else {
				
				holder.contentOne.setVisibility(View.GONE);
				holder.contentTwo.setVisibility(View.VISIBLE);
				holder.typeTwoColumnOne.setText(item.getShopName());
				holder.typeTwoColumnTwo.setText(item.getConsumptionTime());
				holder.typeTwoColumnThree.setText(item.getConsumptionMoney());
			}
		}
		
		return convertView;
	}
	
	
	private class RunwaterViewHolder {
		
		private LinearLayout contentOne;
		private LinearLayout contentTwo;
		
		private TextView typeOneColumnOne;
		private TextView typeOneColumnTwo;
		
		private TextView typeTwoColumnOne;
		private TextView typeTwoColumnTwo;
		private TextView typeTwoColumnThree;
	}
}
