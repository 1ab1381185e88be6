/*
 * Lists Stat records with the product name and use time in the first content block of the
 * aafounderitem_list_daystatsummary layout. ObjectListAdapter supplies the item list and a getItem
 * that returns null past the list's end. Each inflated row caches its three child views in a
 * holder set as its tag.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.Stat;

import java.util.List;

public class StatSummaryAdapter extends ObjectListAdapter<Stat> {

	private final LayoutInflater inflater;
	private int mode;
	
	public StatSummaryAdapter(Context context, List items) {
		super(context, items);
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Stat item = getItem(position);
		
		// No row view is built for a position that has no item.
		if (item == null) {
			convertView = null;
		} else {
			StatViewHolder holder = null;
			
			// Inflated only when no recycled view is passed; the holder then lets later binds skip
			// findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.aafounderitem_list_daystatsummary, null);
				holder = new StatViewHolder();
				
				holder.contentOne = (LinearLayout) convertView.findViewById(R.id.summary_content_one);
				holder.productName = (TextView) convertView.findViewById(R.id.type_one_column_one);
				holder.useTime = (TextView) convertView.findViewById(R.id.type_one_column_two);
				
				convertView.setTag(holder);
			} else {
				holder = (StatViewHolder) convertView.getTag();
			}
			
			holder.contentOne.setVisibility(View.VISIBLE);
			holder.productName.setText(item.getProductName());
			holder.useTime.setText(item.getUse_Time());
		}
		
		return convertView;
	}
	
	private class StatViewHolder {
		
		LinearLayout contentOne;
		private TextView productName;
		private TextView useTime;
		
	}

}
