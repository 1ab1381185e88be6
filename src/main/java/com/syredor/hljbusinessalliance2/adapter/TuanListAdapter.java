/*
 * List adapter over TuanItem records that recycles item_tuan rows with a TuanViewHolder. The
 * constructor replaces a null list with an empty one, so getCount returns 0 instead of failing.
 * getView only looks up the row's views and sets itemView to GONE; it writes no item data into
 * them.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.TuanItem;

import java.util.ArrayList;

public class TuanListAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		// Delegates to getItemAt, so an index outside 0 to getCount()-1 throws from the list.
		return getItemAt(position);
	}

	private ArrayList<TuanItem> items;
	private LayoutInflater inflater;

	public TuanListAdapter(Context context, ArrayList<TuanItem> items) {
		// The given list is kept by reference, so outside changes show after notifyDataSetChanged.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<TuanItem>();
		}

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public TuanItem getItemAt(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TuanViewHolder holder = null;
		// Views are looked up only when a row is first inflated; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new TuanViewHolder();
			convertView = inflater.inflate(R.layout.item_tuan, null);

			holder.itemView = (LinearLayout) convertView.findViewById(R.id.item_view);
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic_item_tuan);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name_item_tuan);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_distance_item_tuan);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_desc_item_tuan);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price_item_tuan);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_mktprice_item_tuan);
			holder.sales = (TextView) convertView.findViewById(R.id.tv_sales_item_tuan);

			convertView.setTag(holder);
		} else {
			holder = (TuanViewHolder) convertView.getTag();
		}

		// Hides itemView for every position, recycled or new.
		holder.itemView.setVisibility(View.GONE);
		return convertView;
	}

	class TuanViewHolder {
		private ImageView picture;
		private TextView name;
		private TextView distance;
		private TextView desc;
		private TextView price;
		private TextView marketPrice;
		private TextView sales;
		private LinearLayout itemView;
	}

}
