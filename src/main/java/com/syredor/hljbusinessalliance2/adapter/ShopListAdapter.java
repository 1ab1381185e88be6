/*
 * Shows ProductInfo entries as shop rows with picture, name, phone, average price, address and
 * distance. getView reuses recycled rows through a ShopItemViewHolder kept in the view's tag. It
 * creates a ShopListImageListener per bind, holding that holder, so that when the picture finishes
 * loading the listener can resize the ImageView to the bitmap's proportions. The list is held by
 * reference and read live by getCount and getView.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getShopItem(position);
	}

	private LayoutInflater inflater;
	private List<ProductInfo> items;
	/**
	 * Package-visible because ShopListImageListener reads it to convert dp sizes.
	 */
	Context context;

	public ShopListAdapter(Context context, List<ProductInfo> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public ProductInfo getShopItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so it changes when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShopItemViewHolder holder;
		if (convertView == null) {
			holder = new ShopItemViewHolder();
			// Inflating without a parent leaves the row's root layout parameters unset until it is
			// attached.
			convertView = inflater.inflate(R.layout.shop_item_layout, null);
			
			holder.picture = (ImageView) convertView
					.findViewById(R.id.iv_pic_item_coupon_new);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_name_item_coupon_new);
			holder.desc = (TextView) convertView
					.findViewById(R.id.tv_desc_item_coupon_new);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_price_item_coupon_new);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_adrress);
			holder.distance = (TextView) convertView
					.findViewById(R.id.tv_distance_item_coupon_new);

			convertView.setTag(holder);
		} else {
			holder = (ShopItemViewHolder) convertView.getTag();
		}
		ProductInfo item = items.get(position);
		
		// The listener gets this row's holder, so the resize on completion targets the ImageView
		// that was bound here.
		ImageLoader
				.getInstance()
				.displayImage(item.getPic(), holder.picture,
						ApplicationData.imageOptionsWithDefault,
						new ShopListImageListener(this, holder));
		// String concatenation turns a null name, phone, price, address or distance into the text
		// "null". Distance is never computed here, unlike in RecommendCouponAdapter.
		holder.name.setText(item.getName()+"");
		// The phone and price get fixed labels, "电话：" and "人均：". A null value shows as "null"
		// after the label.
		holder.desc.setText("电话："+item.getShopPhone());
		holder.price.setText("人均："+item.getPrice());
		holder.address.setText(item.getShopAdr() + "");
		holder.distance.setText(item.getDistance() + "");

		return convertView;
	}
	
	class ShopItemViewHolder {
		ImageView picture;
		TextView name;
		TextView desc;
		TextView price;
		TextView address;
		TextView distance;
	}
}
