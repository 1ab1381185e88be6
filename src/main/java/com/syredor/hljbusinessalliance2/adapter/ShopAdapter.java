/*
 * Lists shop entries held as OrderInfo objects, showing name, star rating, review count, starting
 * price, coupon type, address and location. Rows are reused through a ShopHolder kept in the
 * view's tag.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.OrderInfo;

import java.util.List;

public class ShopAdapter extends BaseAdapter {
	/**
	 * Has no null check, so a null list fails on the first getCount.
	 */
	private List<OrderInfo> shops;
	private LayoutInflater inflater;
	
	public ShopAdapter(Context context, List<OrderInfo> shops) {
		super();
		this.shops = shops;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return getShop(position);
	}

	public OrderInfo getShop(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopHolder holder;
		if (convertView == null) {
			holder = new ShopHolder();
			// Inflated without a parent; all view lookups happen only here, and recycled rows
			// reuse them through the tag.
			convertView = inflater.inflate(R.layout.item_shops, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_coupon_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_coupon_name);
			holder.tuan = (TextView) convertView.findViewById(R.id.tv_tuan);
			holder.rating = (RatingBar) convertView.findViewById(R.id.rb_shop);
			holder.praiseCount = (TextView) convertView
					.findViewById(R.id.tv_praise_num);
			holder.avgPrice = (TextView) convertView
					.findViewById(R.id.tv_shop_avgprice);
			holder.couponType = (TextView) convertView
					.findViewById(R.id.tv_coupon_type);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_shop_address);
			holder.location = (TextView) convertView
					.findViewById(R.id.tv_shop_location);
			convertView.setTag(holder);
		} else {
			holder = (ShopHolder) convertView.getTag();
		}

		OrderInfo shop = shops.get(position);
		holder.name.setText(shop.getName());
		// The rating string must parse as a float, such as "4.5". A non-numeric string throws
		// NumberFormatException and null throws NullPointerException, and neither is caught here.
		holder.rating.setRating(Float.parseFloat(shop.getRating()));
		// Suffixes are appended directly: a praise count of 12 shows "12人评价", and an average price
		// of 30 shows "30起".
		holder.praiseCount.setText(shop.getPraiseCount() + "人评价");
		holder.avgPrice.setText(shop.getAvgPrice() + "起");
		holder.couponType.setText(shop.getCouponType());
		holder.address.setText(shop.getAddress());
		holder.location.setText(shop.getLocation());
		return convertView;
	}

	/**
	 * Cached child views of one row, reached through the view's tag.
	 */
	class ShopHolder {
		ImageView icon;
		TextView name;
		TextView tuan;
		TextView praiseCount;
		TextView avgPrice;
		TextView couponType;
		TextView address;
		TextView location;
		RatingBar rating;
	}
}
