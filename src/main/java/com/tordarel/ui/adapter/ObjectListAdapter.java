/*
 * Base adapter for typed lists that holds the item list and context, reports the list's size, and
 * returns items by position, leaving only getView to subclasses. setItems and clear notify
 * observers so the list redraws; addItems does not.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {

	protected List<T> items = null;

	protected Context context = null;
	
	// 事件监听
	public OnItemViewListener listener;

	/**
	 * Private, so subclasses must supply a context and list through the public constructor.
	 */
	@SuppressWarnings("unused")
	private ObjectListAdapter() {

	}

	public ObjectListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	public List<T> getItems() {
		return items;
	}
	
	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	public void clear() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
	}
	
	public void addItems(List<T> items) {
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	@Override
	public T getItem(int position) {
		// An out-of-range position gives null instead of throwing: with three items, position 3
		// returns null.
		return (items != null && items.size() > position) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void setListener(OnItemViewListener listener) {
		this.listener = listener;
	}

	public final OnItemViewListener getListener() {
		return listener;
	}

}
