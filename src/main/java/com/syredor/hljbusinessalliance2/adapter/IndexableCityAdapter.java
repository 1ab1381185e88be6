/*
 * Lists ShopDetail entries by community name, with a letter header above each group, and acts as a
 * SectionIndexer. Each section number is the character code of an item's first sort letter. A row
 * shows its header only when it is the first row with that section, so items must already be
 * sorted by sort letter for each letter to form one group. setItems swaps in a whole new list and
 * refreshes the view.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;

import java.util.ArrayList;

public class IndexableCityAdapter extends BaseAdapter implements
		SectionIndexer {
	private ArrayList<ShopDetail> items;
	private Context context;

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int paramInt) {
		return getItemAt(paramInt);
	}

	public ShopDetail getItemAt(int paramInt) {
		return this.items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopDetail shop = this.items.get(position);
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.indexable_listview_item, null);
			
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		// 如果是当前分类的第一个出现，则显示索引
		if (position == this.getPositionForSection(this
				.getSectionForPosition(position))) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(shop.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		holder.title.setText(this.items.get(position).getCommunityName());
		return convertView;
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan returns the first index whose uppercased first sort letter equals the
		// section code, or -1 if none matches. Every sort letter string must be non-empty, because
		// charAt(0) throws otherwise.
		for (int i = 0; i < getCount(); i++) {
			String sortStr =items.get(i).getSortLetters().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	public int getSectionForPosition(int position) {
		// The section is the raw character code of the first sort letter; for example, "C" gives
		// 67.
		return (int) items.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String sectionLetterOf(String str) {
		// Trims the string, takes its first character and uppercases it. Anything outside A–Z,
		// such as a digit, becomes "#". A string that is empty after trimming throws from
		// substring.
		String sectionLetter = str.trim().substring(0, 1).toUpperCase();
		return sectionLetter.matches("[A-Z]") ? sectionLetter : "#";
	}

	public Object[] getSections() {
		return null;
	}

	public void setItems(ArrayList<ShopDetail> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public IndexableCityAdapter(Context paramContext,
			ArrayList<ShopDetail> paramArrayList) {
		this.context = paramContext;
		this.items = paramArrayList;
	}

	static final class CityViewHolder {
		TextView title;
		TextView catalog;
	}

}
