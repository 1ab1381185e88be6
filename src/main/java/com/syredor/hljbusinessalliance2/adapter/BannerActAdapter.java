/*
 * Feeds a list of Range entries into an AdapterView, one row per entry, with the start price on
 * the left and the end price on the right. Rows are recycled through a view holder kept in the
 * row's tag, so inflation and view lookups happen only for new rows. The list is kept by
 * reference, so a caller that changes it must call notifyDataSetChanged before the view shows the
 * change.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Range;

import java.util.List;

public class BannerActAdapter extends BaseAdapter {

	private List<Range> items;
	private LayoutInflater inflater;

	public BannerActAdapter(Context c, List<Range> items) {
		this.items = items;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// items must be non-null; the constructor stores it without checking or copying it.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getBanner(position);
	}
	
	public Range getBanner(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerViewHolder holder;
		if (convertView == null) {
			holder = new BannerViewHolder();
			convertView = inflater.inflate(R.layout.item_banner_act, null);
			holder.nameLeft = (TextView) convertView.findViewById(R.id.tv_banner_act_name_left);
			holder.nameRight  = (TextView) convertView.findViewById(R.id.tv_banner_act_name_right);
			convertView.setTag(holder);
		} else {
			holder = (BannerViewHolder) convertView.getTag();
		}
		
		// Every entry must have non-null getStart() and getEnd(), or binding throws.
		Range entity = items.get(position);
		holder.nameLeft.setText(entity.getStart().getPrice());
		holder.nameRight.setText(entity.getEnd().getPrice());
		
		return convertView;
	}
	
	class BannerViewHolder {
		LinearLayout layoutLeft;
		LinearLayout layoutRight;
		ImageView imageLeft;
		ImageView imageRight;
		TextView nameLeft;
		TextView nameRight;
		TextView subTitleLeft;
		TextView subTitleRight;
		
	}

}
