package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.OrderInfo2;

import java.util.ArrayList;

/** The rows of common.PagedListController's order list (title, price, quantity and picture). */
public class OrderInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<OrderInfo2> items;

	public OrderInfoAdapter(Context context, ArrayList<OrderInfo2> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_info, null);
		}
		OrderInfo2 order = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(order.getTitle());
		((TextView) convertView.findViewById(R.id.tv_price)).setText("总价：" + order.getPrice());
		((TextView) convertView.findViewById(R.id.tv_num)).setText("数量：" + order.getBuyNum());
		ImageLoader.getInstance().displayImage(order.getImage(), (ImageView) convertView.findViewById(R.id.picture));
		return convertView;
	}
}
