/*
 * Shows a list of Coupon objects as rows of item_banner_detail, each filled with title, scope,
 * type and price text. The list passed to the constructor is kept as given and read on every
 * getCount, getItem and getView call, so positions index straight into it. getView inflates a row
 * once and caches its child views in a holder stored as the view's tag, then rebinds that holder
 * whenever the row is reused.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Coupon;

import java.util.List;

public class BannerDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Coupon> items;

	@Override
	public Object getItem(int position) {
		// Delegates to getDetail, so callers get the Coupon at that position; an index outside the
		// list throws from List.get.
		return getDetail(position);
	}

	public BannerDetailAdapter(Context context, List<Coupon> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Coupon getDetail(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerDetailViewHolder holder = null;
		if (convertView == null) {
			holder = new BannerDetailViewHolder();
			convertView = inflater.inflate(R.layout.item_banner_detail, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_coupon_title);
			holder.scope = (TextView) convertView.findViewById(R.id.tv_coupon_scope);
			holder.type = (TextView) convertView.findViewById(R.id.tv_coupon_type);
			holder.price = (TextView) convertView.findViewById(R.id.tv_coupon_price);
			holder.exchange = (LinearLayout) convertView.findViewById(R.id.ll_coupon_exchange);
			convertView.setTag(holder);
		} else {
			holder = (BannerDetailViewHolder) convertView.getTag();
		}
		Coupon coupon = items.get(position);
		holder.title.setText(coupon.getTitle());
		holder.scope.setText(coupon.getScope());
		holder.type.setText(coupon.getType());
		holder.price.setText(coupon.getPrice());
		return convertView;
	}

	class BannerDetailViewHolder {
		TextView title;
		TextView scope;
		TextView type;
		TextView price;
		LinearLayout exchange;
	}
}
