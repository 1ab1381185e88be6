/*
 * Lists CityBean regions in letter groups for a SectionIndexer list, where a section is the
 * character code of an item's sort letter. getView asks getSectionForPosition for the row's code
 * and getPositionForSection for the first row with that code. It shows the letter header only when
 * the two positions match, so items should be sorted by sort letter to get one header per group.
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
import com.syredor.hljbusinessalliance2.bean.CityBean;

import java.util.ArrayList;

public class IndexableListAdapter extends BaseAdapter implements SectionIndexer {

	private ArrayList<CityBean> items;
	private Context context;

	public IndexableListAdapter(Context context, ArrayList<CityBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	public void setItems(ArrayList<CityBean> items){
		this.items = items;
		// Replaces the backing list and notifies the view so the rows are rebuilt from the new
		// list.
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public CityBean getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the code of the first character, e.g. sort letters "B" give 66; sort letters
		// must be non-empty.
		return items.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top that returns the first index whose upper-cased first sort
		// letter equals the section, or -1 when none does.
		for (int i = 0; i < this.getCount(); i++) {
			if (items.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexViewHolder holder = null;
		CityBean item = items.get(position);
		if (convertView == null) {
			holder = new IndexViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.indexable_listview_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (IndexViewHolder) convertView.getTag();
		}

		// 获取该原数据中的索引字母值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首次出现的位置，则该出现头部信息
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(item.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		TextView title = holder.title;
		title.setText(items.get(position).getRegionName());
		return convertView;
	}

	// 提取英文的首字母，非英文字母用#代替。
	private String formatSection(String sortStr) {
		// The trimmed input must be non-empty or substring throws; e.g. " beijing" gives "B" and
		// "2nd" gives "#".
		String sign = sortStr.trim().substring(0, 1).toUpperCase();
		if (sign.matches("[A-Z]")) {
			return sign;
		} else {
			return "#";
		}
	}

	static final class IndexViewHolder {
		TextView title;
		TextView catalog;
	}
}
