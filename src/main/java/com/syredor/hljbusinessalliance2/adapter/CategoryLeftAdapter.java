package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Category;

import java.util.ArrayList;

/**
 * Category list that highlights one selected row.
 */
public class CategoryLeftAdapter extends BaseAdapter {

	private ArrayList<Category> items;
	private LayoutInflater inflater;

	/**
	 * Defaults to 0, so the first row starts highlighted.
	 */
	private int selectedPosition = 0;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * items must not be null, because getCount calls size() on it.
	 */
	public CategoryLeftAdapter(Context context, ArrayList<Category> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Category getItemAt(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the index. The caller must call notifyDataSetChanged for the highlight to move.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = inflater.inflate(R.layout.item_category1, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_cate_icon);
			holder.label = (TextView) convertView.findViewById(R.id.tv_cate_name);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_cate_left);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// Both branches set the background, so a recycled row never keeps the highlight of its
		// previous position.
		if (selectedPosition == position) {
			holder.container.setBackgroundResource(R.color.item_cate_focus);
		} else {
			holder.container.setBackgroundResource(R.color.text_white);
		}

		return convertView;
	}

	class CategoryViewHolder {
		ImageView icon;
		TextView label;
		ImageView arrow;
		RelativeLayout container;
	}

}
