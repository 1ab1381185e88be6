/*
 * Builds each grid cell from scratch on every getView call and ignores convertView. Each cell gets
 * new views, a fixed placeholder picture and its own click listener, which opens the details
 * screen.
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
import com.syredor.hljbusinessalliance2.bean.TuanItem;

import java.util.ArrayList;

/**
 * Grid cells for TuanItem items. A null list becomes an empty one.
 */
public class TuanAdapter extends BaseAdapter {
	private ArrayList<TuanItem> tuans;
	private LayoutInflater inflater;
	Context context;

	public TuanAdapter(Context context, ArrayList<TuanItem> tuans) {
		super();
		if(tuans!=null){
			this.tuans = tuans;
			
		}else{
			this.tuans = new ArrayList<TuanItem>();
		}
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return tuans.size();
	}

	@Override
	public Object getItem(int position) {
		return getTuan(position);
	}

	public TuanItem getTuan(int position) {
		return tuans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating on every call costs a layout pass for each visible cell on every scroll, but
		// no state from an earlier item can carry over.
		View view = inflater.inflate(R.layout.item_tuandetails_gridview, null);
		
		TextView name = (TextView) view
				.findViewById(R.id.tv_name_item_tuandetails_gridview);
		TextView price = (TextView) view
				.findViewById(R.id.tv_price_item_tuandetails_gridview);
		TextView mktPrice = (TextView) view
				.findViewById(R.id.tv_mktprice_item_tuandetails_gridview);
		ImageView pic = (ImageView) view
				.findViewById(R.id.iv_pic_item_tuandetails_gridview);
		// setFlags overwrites the paint's whole flag set with only the strike-through bit, rather
		// than adding it.
		mktPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 给原价加删除线

		TuanItem tuan = tuans.get(position);
		name.setText(tuan.getName());
		price.setText(tuan.getPrice());
		mktPrice.setText(tuan.getMarketPrice());
		// Every item gets the same drawable; nothing from the TuanItem chooses the picture.
		pic.setImageResource(R.drawable.tuandetails_pic);
		
		// The listener is given no position, so every cell opens the same screen.
		view.setOnClickListener(new TuanClickListener(this));
		return view;
	}

}
