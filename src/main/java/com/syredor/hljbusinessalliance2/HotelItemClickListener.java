/*
 * Opens ShopToProductActivity for a tapped hotel row, passing type 1, the item's id and name, and
 * the activity's categoryMode as "flag".
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;

class HotelItemClickListener implements AdapterView.OnItemClickListener
{
	final TravelHotelActivity activity;
	
	HotelItemClickListener(TravelHotelActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rows are shifted by one against the adapter: position 1 maps to item 0, so the row at
		// position 0 is not an adapter item.
		ProductInfo item = activity.adapter.getItem(position - 1);
		Intent intent = new Intent(activity, ShopToProductActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("id", item.getId());
		intent.putExtra("name", item.getName());
		intent.putExtra("flag", activity.categoryMode);
		activity.startActivity(intent);
	}
}
