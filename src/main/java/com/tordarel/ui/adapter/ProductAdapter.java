/*
 * Lists Product entries by name in the aafounderlist_area_info row layout, using its tv_area_name
 * text view. The product list can be replaced, appended to or cleared, and none of these calls
 * notify observers, so callers refresh the list view themselves. release drops the inflater and
 * list, after which getCount reports 0.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

	private ProductViewHolder holder = null;
	private LayoutInflater inflater;
	private List<Product> products;

	public ProductAdapter(Context context, List<Product> products) {
		this.inflater = LayoutInflater.from(context);
		this.products = products;
	}

	/**
	 * A null list is replaced by an empty one so later addProducts calls have a list to append to;
	 * a held list is emptied in place, which also empties the caller's list.
	 */
	public void clear() {
		if (products != null) {
			products.clear();
		} else {
			products = new ArrayList<Product>();
		}
	}

	@Override
	public int getCount() {
		return products != null ? products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getView, this has no bounds check: List.get throws for an index outside the list.
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addProducts(List<Product> products) {
		if (this.products != null) {
			this.products.addAll(products);
		} else {
			this.products = new ArrayList<Product>();
			this.products.addAll(products);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.aafounderlist_area_info, null);
			holder.areaName = (TextView) convertView.findViewById(R.id.tv_area_name);

			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		// A position outside the list leaves the recycled view's previous text in place.
		if (this.products != null && position < products.size() && position >= 0) {
			holder.areaName.setText(this.products.get(position).getProductName());
		}

		return convertView;
	}
	
	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}
	
	public Product getProduct(int position) {
		return this.products.get(position);
	}
	
	/**
	 * 释放资源
	 */
	public void release() {
		inflater = null;
		products = null;
	}
	
	public final class ProductViewHolder {
		public TextView areaName;
	}

}
