/*
 * Binds ProductInfo items to travel_hotel_list_item rows through BaseListAdapter, setting the name
 * text and loading the picture with the image loader. HotelImageListener resizes the picture once
 * it loads and reads the context field kept here.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

public class HotelListAdapter extends BaseListAdapter<ProductInfo> {

	Context context;

	public HotelListAdapter(Context context, List<ProductInfo> products) {
		super(context, R.layout.travel_hotel_list_item);
		this.context = context;
		setList(products);
	}

	public void updateData(List<ProductInfo> products) {
		setList(products);
		notifyDataSetChanged();
	}

	@Override
	protected int[] getViewIds() {
		// Index 0 is the picture and index 1 the description, matching findImageView(0) and
		// findTextView(1) in bindView.
		return new int[] { R.id.picture, R.id.desc };
	}

	@Override
	protected void bindView(int p, ProductInfo item) {
		findTextView(1).setText(item.getName());
		ImageLoader.getInstance().displayImage(item.getPic(),
				findImageView(0), ApplicationData.imageOptionsWithDefault,
				new HotelImageListener(HotelListAdapter.this));
	}

}
