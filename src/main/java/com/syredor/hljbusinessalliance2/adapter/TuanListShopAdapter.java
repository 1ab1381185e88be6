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

import java.util.ArrayList;

/**
 * Shop rows built from OrderInfo: name, rating, review count, starting price, coupon type, address
 * and location.
 */
public class TuanListShopAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getShop(position);
	}

	private LayoutInflater inflater;
	private ArrayList<OrderInfo> items;

	public TuanListShopAdapter(Context context, ArrayList<OrderInfo> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public OrderInfo getShop(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		// Views are inflated once and their children are kept in the holder set as the tag.
		// Recycled rows reuse it.
		if (convertView == null) {
			holder = new ShopViewHolder();
			convertView = inflater.inflate(R.layout.item_shops, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_coupon_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_coupon_name);
			holder.tuan = (TextView) convertView.findViewById(R.id.tv_tuan);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rb_shop);
			holder.praiseNum = (TextView) convertView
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
			holder = (ShopViewHolder) convertView.getTag();
		}
		OrderInfo item = items.get(position);
		holder.name.setText(item.getName());
		// The rating must be a number string such as "4.5". An empty string throws
		// NumberFormatException and null throws NullPointerException.
		holder.ratingBar.setRating(Float.parseFloat(item.getRating()));
		// For example, 12 reviews show "12人评价" and an average price of 35 shows "35起".
		holder.praiseNum.setText(String.valueOf(item.getPraiseCount()) + "人评价");
		holder.avgPrice.setText(String.valueOf(item.getAvgPrice()) + "起");
		holder.couponType.setText(item.getCouponType());
		holder.address.setText(item.getAddress());
		holder.location.setText(item.getLocation());

		return convertView;
	}

	class ShopViewHolder {
		ImageView icon;
		TextView name;
		TextView tuan;
		RatingBar ratingBar;
		TextView praiseNum;
		TextView avgPrice;
		TextView couponType;
		TextView address;
		TextView location;
	}
}
