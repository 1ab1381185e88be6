/*
 * Lists recommended products with name, average price, shop phone, shop address and a picture,
 * reusing rows through a RecommendHolder tag. Names cycle through four colours by position. Each
 * bind starts an image load whose RecommendImageListener sizes the picture when it arrives. A null
 * list becomes an empty one.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {
	/**
	 * Opaque ARGB values; getView picks one by position modulo 4.
	 */
	private int[] colors = { 0xffffa408, 0xff0598ed, 0xfff70727, 0xff2b8b9e };
	private List<ProductInfo> recommends;
	/**
	 * Package-visible so RecommendImageListener can convert dp to pixels.
	 */
	Context context;
	private LayoutInflater inflater;

	public RecommendAdapter(Context context, List<ProductInfo> recommends) {
		super();
		if (recommends != null) {
			this.recommends = recommends;
		} else {
			this.recommends = new ArrayList<ProductInfo>();
		}
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecommend(position);
	}

	public ProductInfo getRecommend(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendHolder holder;
		if (convertView == null) {
			holder = new RecommendHolder();
			convertView = inflater.inflate(R.layout.item_homepage, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_pic_item_homepage);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_name_item_homepage);
			holder.money = (TextView) convertView
					.findViewById(R.id.tv_money_item_homepage);
			holder.phone = (TextView) convertView
					.findViewById(R.id.tv_phone_item_homepage);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_address_item_homepage);
			convertView.setTag(holder);
		} else {
			holder = (RecommendHolder) convertView.getTag();
		}

		ProductInfo recommend = recommends.get(position);
		holder.name.setText(recommend.getName());
		// Positions 0, 4 and 8 share the first colour, positions 1, 5 and 9 share the second, and
		// so on.
		holder.name.setTextColor(colors[position % 4]);
		holder.money.setText("人均：" + recommend.getPrice());
		holder.phone.setText("电话：" + recommend.getShopPhone());
		holder.address.setText(recommend.getShopAdr());
		// Logs the image URL for every bound row.
		Log.i("getRecommend","" + recommend.getPic());
		// The listener keeps this row's holder and resizes its icon after the load.
		ImageLoader.getInstance().displayImage(recommend.getPic(),
				holder.icon, ApplicationData.imageOptionsWithDefault, new RecommendImageListener(this, holder));
		return convertView;
	}

	class RecommendHolder {
		ImageView icon;
		TextView name;
		TextView money;
		TextView phone;
		TextView address;
	}
}
