/*
 * Fills a grid with PurchaseEntity cells showing a picture, a name, a struck-through old price and
 * a new price. getView inflates a cell only when none is recycled, wires its views once in
 * bindViews and stores the holder in the tag. It then always calls bindItem to write the current
 * entity. Per-cell setup therefore belongs in bindViews and per-item data in bindItem.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.PurchaseEntity;

import java.util.List;

public class PurchaseGridAdapter extends BaseAdapter {

	private List<PurchaseEntity> items;
	private Context context;

	public PurchaseGridAdapter(Context c, List<PurchaseEntity> items) {
		this.context = c;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPurchase(position);
	}

	public PurchaseEntity getPurchase(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.purchase_gridview_item, null);
			holder = new GridItemViewHolder();
			bindViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GridItemViewHolder) convertView.getTag();
		}
		bindItem(holder, getPurchase(position));
		return convertView;
	}

	/** 初始化item组件 **/
	private void bindViews(GridItemViewHolder holder, View convertView) {
		holder.image = (ImageView) convertView
				.findViewById(R.id.purchase_gridview_item_imageview_pic);
		holder.nameText = (TextView) convertView
				.findViewById(R.id.purchase_gridview_item_Textview_name);

		holder.oldPriceText = (TextView) convertView
				.findViewById(R.id.purchase_gridview_item_Textview_oldPrice);
		// The strike-through is set once per inflated cell; it stays on that TextView's paint when
		// the cell is recycled, so bindItem does not repeat it.
		holder.oldPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		holder.newPriceText = (TextView) convertView
				.findViewById(R.id.purchase_gridview_item_Textview_newPrice);
	}

	/** 绑定item **/
	private void bindItem(GridItemViewHolder holder, PurchaseEntity entity) {
		// Only a null image URL changes the picture here, to the launcher icon; a non-null URL
		// leaves the image view as it was.
		if (entity.getImgUrl() == null) {
			holder.image.setImageResource(R.drawable.ic_launcher);
		}
		// A null name or price is shown as placeholder text rather than left blank. Both prices
		// get the same suffix character appended, so a new price of "9.9" shows as "9.9" followed
		// by that character.
		if (entity.getName() != null) {
			holder.nameText.setText(entity.getName());
		} else {
			holder.nameText.setText("NUll");
		}

		if (entity.getNewPrice() != null) {
			holder.newPriceText.setText(entity.getNewPrice()
					+ "\u052a");
		} else {
			holder.newPriceText.setText("NUll\u052a");
		}
		if (entity.getOldPrice() != null) {
			holder.oldPriceText.setText(entity.getOldPrice()
					+ "\u052a");
		} else {
			holder.oldPriceText.setText("Null \u052a");
		}

	}

	class GridItemViewHolder {

		ImageView image;
		TextView nameText;

		TextView oldPriceText;
		TextView newPriceText;

	}

}
