/*
 * Renders each Daily record as a row in one of two column layouts chosen once at construction.
 * Type 1 shows the product name and use date; type 2 adds the use amount in a third column.
 * ObjectListAdapter supplies the item list and getItem. getView inflates
 * aafounderitem_list_daysummary only when no recycled view is passed, caches the child views in a
 * holder stored as the view's tag, and then toggles which of the two content blocks is visible.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.Daily;

import java.util.List;

public class DailySummaryAdapter extends ObjectListAdapter<Daily> {

	/**
	 * Values accepted for the constructor's type argument; getView compares the stored type
	 * against them to pick a block.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;

	private final LayoutInflater inflater;
	private int type;

	public DailySummaryAdapter(Context context, List items, int type) {
		super(context, items);
		inflater = LayoutInflater.from(context);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Daily item = getItem(position);

		// getItem yields null for a position past the end of the list, so no row view is built.
		if (item == null) {
			convertView = null;
		} else {
			DailyViewHolder holder = null;

			// A null convertView means there is no recycled row, so the row is inflated and its
			// child views are cached in the tag; later binds then skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.aafounderitem_list_daysummary, null);
				holder = new DailyViewHolder();
				holder.contentOne = (LinearLayout) convertView.findViewById(R.id.summary_content_one);
				holder.contentTwo = (LinearLayout) convertView.findViewById(R.id.summary_content_two);
				holder.typeOneColumnOne = (TextView) convertView.findViewById(R.id.type_one_column_one);
				holder.typeOneColumnTwo = (TextView) convertView.findViewById(R.id.type_one_column_two);
				holder.typeTwoColumnOne = (TextView) convertView.findViewById(R.id.type_two_column_one);
				holder.typeTwoColumnTwo = (TextView) convertView.findViewById(R.id.type_two_column_two);
				holder.typeTwoColumnThree = (TextView) convertView.findViewById(R.id.type_two_column_three);
				convertView.setTag(holder);
			} else {
				holder = (DailyViewHolder) convertView.getTag();
			}

			// Both blocks are set on every bind because a recycled view keeps the visibility from
			// its previous use. A type other than 1 or 2 leaves the row as it was inflated or last
			// bound.
			if (TYPE_ONE == type) {
				holder.contentOne.setVisibility(View.VISIBLE);
				holder.contentTwo.setVisibility(View.GONE);
				holder.typeOneColumnOne.setText(item.getProductName());
				holder.typeOneColumnTwo.setText(item.getUse_Date());
			} else if (TYPE_TWO == type) {
				holder.contentOne.setVisibility(View.GONE);
				holder.contentTwo.setVisibility(View.VISIBLE);
				holder.typeTwoColumnOne.setText(item.getProductName());
				holder.typeTwoColumnTwo.setText(item.getUse_Date());
				holder.typeTwoColumnThree.setText(item.getUse_Amt());
			}
		}

		return convertView;
	}

	private class DailyViewHolder {

		LinearLayout contentOne;
		LinearLayout contentTwo;

		private TextView typeOneColumnOne;
		private TextView typeOneColumnTwo;

		private TextView typeTwoColumnOne;
		private TextView typeTwoColumnTwo;
		private TextView typeTwoColumnThree;

	}

}
