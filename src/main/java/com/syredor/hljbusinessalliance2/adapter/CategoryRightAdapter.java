package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.LoginInfo;

import java.util.ArrayList;

public class CategoryRightAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<LoginInfo> items;

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public CategoryRightAdapter(Context context, ArrayList<LoginInfo> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public LoginInfo getCategory(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = inflater.inflate(R.layout.item_category2, null);
			holder.categoryName = (TextView) convertView.findViewById(R.id.tv_cate_name);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		holder.categoryName.setText("测试数据" + position);
		return convertView;
	}

	class CategoryViewHolder {
		TextView categoryName;
	}
}
