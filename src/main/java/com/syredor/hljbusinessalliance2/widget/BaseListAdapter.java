package com.syredor.hljbusinessalliance2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器基类：每行用同一个布局，子类在 getViewIds 里列出行内控件的 id，
 * bindView 里按这些 id 的下标取控件（findTextView / findImageView / findView）。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private LayoutInflater inflater;
	private int layoutId;
	private List<T> list;
	// 当前正在绑定的那一行的控件，顺序与 getViewIds 相同
	private View[] rowViews;

	public BaseListAdapter(Context context, int layoutId) {
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	/**
	 * 换成给定的列表（保存的是同一个对象，不复制）。
	 */
	public void setList(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
			int[] ids = getViewIds();
			View[] views = new View[ids.length];
			for (int i = 0; i < ids.length; i++) {
				views[i] = convertView.findViewById(ids[i]);
			}
			convertView.setTag(views);
		}
		rowViews = (View[]) convertView.getTag();
		bindView(position, getItem(position));
		return convertView;
	}

	public View findView(int index) {
		return rowViews[index];
	}

	public TextView findTextView(int index) {
		return (TextView) rowViews[index];
	}

	public ImageView findImageView(int index) {
		return (ImageView) rowViews[index];
	}

	/**
	 * 行内控件的 id，bindView 里用它们的下标取控件。
	 */
	protected abstract int[] getViewIds();

	protected abstract void bindView(int position, T item);
}
