/*
 * Lists nearby shops as rows showing the name, the address, a comma-joined region line and a
 * distance string, each with a tappable map area. Rows reuse a ShopViewHolder stored in the view
 * tag. Every bind attaches a fresh ShopMapClickListener for that row's shop, which reads this
 * adapter's context to start the route screen.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.NearbyShopBean;

import java.util.ArrayList;

/**
 * 附近商家
 */
public class NearbyShopAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so that ShopMapClickListener can start activities with it.
	 */
	Context context;
	private ArrayList<NearbyShopBean> shops;
	private LayoutInflater inflater;
	
	
	
	public NearbyShopAdapter(Context c, ArrayList<NearbyShopBean> items) {
		this.shops = items;
		inflater = LayoutInflater.from(c);
		context = c;
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return getShop(position);
	}
	
	public NearbyShopBean getShop(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		if (convertView == null) {
			holder = new ShopViewHolder();
			convertView = inflater.inflate(R.layout.item_nearby, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_item_nearby);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_address_item_nearby);
			holder.provinceText = (TextView) convertView.findViewById(R.id.tv_province_item_nearby);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance_item_nearby);
			holder.mapLayout = (RelativeLayout) convertView.findViewById(R.id.rl_map_item_nearby);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		
		NearbyShopBean shop = shops.get(position);
		holder.nameText.setText(shop.getName());
		// A null or empty address shows a fixed placeholder message instead.
		if (TextUtils.isEmpty(shop.getAddress())) {
			holder.addressText.setText("暂无商家详细地址");
		} else {
			holder.addressText.setText(shop.getAddress());
		}
		// Province and city each carry their own trailing comma. For example, province "P", city
		// "C" and admin "A" give "P,C,A", while a missing admin name gives "P,C,".
		StringBuilder strBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(shop.getProvinceName())) {
			strBuilder.append(shop.getProvinceName()+",");
		}
		if (!TextUtils.isEmpty(shop.getCityName())) {
			strBuilder.append(shop.getCityName()+",");
		}
		if (!TextUtils.isEmpty(shop.getAdminName())) {
			strBuilder.append(shop.getAdminName());
		}
		
		holder.provinceText.setText(strBuilder);
		holder.distanceText.setText(shop.getDistance());
		// A new listener is set on every bind because a recycled row would otherwise keep the
		// listener, and so the shop, of the row it last showed.
		holder.mapLayout.setOnClickListener(new ShopMapClickListener(this, shop));
		return convertView;
	}
	
	class ShopViewHolder {
		TextView nameText;
		TextView addressText;
		TextView provinceText;
		TextView distanceText;
		RelativeLayout mapLayout;
	}
	
}
