/*
 * Feeds a list of OrderItem rows to an Android list view using the view-holder pattern. getView
 * inflates item_home_rec only when no recycled view is supplied. On that first inflate it caches
 * the child views in a SellerViewHolder stored as the view's tag, and on every call it refills
 * picture, name and the "entered" label.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.OrderItem;

import java.util.List;

public class SellerAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		// Delegates to getSeller, which reads the list directly, so an out-of-range position
		// throws from List.get.
		return getSeller(position);
	}

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list by reference, so getCount and getView always read its current
	 * contents.
	 */
	private List<OrderItem> items;
	private Context context;

	public SellerAdapter(Context context, List<OrderItem> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public OrderItem getSeller(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the row id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SellerViewHolder holder;
		if (convertView == null) {
			holder = new SellerViewHolder();
			// A null parent means layout parameters from the parent are not applied to the
			// inflated row.
			convertView = inflater.inflate(R.layout.item_home_rec, null);
			holder.item = (LinearLayout) convertView
					.findViewById(R.id.item_seller);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.iv_seller_pic);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_seller_name);
			holder.entered = (TextView) convertView
					.findViewById(R.id.tv_seller_entered);
			convertView.setTag(holder);
		} else {
			holder = (SellerViewHolder) convertView.getTag();
		}
		OrderItem item = items.get(position);
		ImageLoader.getInstance().displayImage(item.getImageUrl(),
				holder.picture, ApplicationData.imageOptions);
		holder.name.setText(item.getName());
		// The "entered" label appears only for items not yet entered. GONE also frees its space.
		if(item.isEntered()){
			holder.entered.setVisibility(View.GONE);
		}else{
			holder.entered.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class SellerViewHolder {
		ImageView picture;
		TextView name;
		LinearLayout item;
		TextView entered;
	}
}
