/*
 * Lists shop quota entries from XmlValidateObject items, each row showing a shop name decoded from
 * the item's summary and the item's overage count. Rows follow the ObjectListAdapter pattern, with
 * a holder cached in each view's tag to avoid repeated view lookups.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.barcode.util.Logger;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.XmlValidateObject;

import java.util.List;

/**
 * 额度显示列表适配器
 */
public class ShopOverageAdapter extends ObjectListAdapter<XmlValidateObject> {

	private final LayoutInflater inflater;

	public ShopOverageAdapter(Context context, List<XmlValidateObject> items) {
		super(context, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		XmlValidateObject item = getItem(position);
		// getItem returns null past the end of the list; the error is logged and no row view is
		// built.
		if (item == null) {
			Logger.e("The item is null.");
			convertView = null;
		} else {
			OverageViewHolder holder = null;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.aafounderobject_item_layout, null);
				holder = new OverageViewHolder();

				holder.shopName = (TextView) convertView.findViewById(R.id.shop_name_tv);
				holder.count = (TextView) convertView.findViewById(R.id.count_tv);
				holder.detailIcon = (ImageView) convertView.findViewById(R.id.detail_iv);

				convertView.setTag(holder);
			} else {
				holder = (OverageViewHolder) convertView.getTag();
			}

			// the summary holds the Base64-encoded shop name
			byte[] bytes = Base64.decode(item.mSummary, Base64.DEFAULT);

			// An empty summary leaves the name empty; otherwise the decoded bytes become a String
			// in the platform's default charset.
			String shopName = "";
			if (!item.mSummary.equals("")) {
				shopName = new String(bytes);
			}

			holder.shopName.setText(TextUtils.isEmpty(shopName) ? "" : shopName);
			// TextUtils.isEmpty treats null as empty, so a null count shows as blank text.
			holder.count.setText(TextUtils.isEmpty(item.mOverageCount) ? "" : item.mOverageCount);
		}

		return convertView;
	}

	final static class OverageViewHolder {

		public TextView shopName;
		public TextView count;
		public ImageView detailIcon;

	}

}
