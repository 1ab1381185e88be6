/*
 * Lists TerminalBean entries by their terminal value in the aafounderlist_area_info row layout.
 * The terminal list can be replaced, appended to or cleared, and none of these calls notify
 * observers, so the caller must call notifyDataSetChanged afterwards. release drops the inflater
 * and list, after which getCount reports 0.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.TerminalBean;

import java.util.ArrayList;
import java.util.List;

public class TerminalAdapter extends BaseAdapter {

	private TerminalViewHolder holder = null;
	private LayoutInflater inflater;
	private List<TerminalBean> terminals;

	public TerminalAdapter(Context context, List<TerminalBean> terminals) {
		this.inflater = LayoutInflater.from(context);
		this.terminals = terminals;
	}

	@Override
	public int getCount() {
		return terminals != null ? terminals.size() : 0;
	}

	/**
	 * When no list is held, a new ArrayList is created before appending, so the adapter then owns
	 * a list separate from the caller's.
	 */
	public void addTerminals(List<TerminalBean> terminals) {
		if (this.terminals != null) {
			this.terminals.addAll(terminals);
		} else {
			this.terminals = new ArrayList<TerminalBean>();
			this.terminals.addAll(terminals);
		}
	}

	/**
	 * Clearing a held list also empties the list the caller passed in, since that list is kept by
	 * reference.
	 */
	public void clear() {
		if (this.terminals != null) {
			this.terminals.clear();
		} else {
			this.terminals = new ArrayList<TerminalBean>();
		}
	}

	@Override
	public Object getItem(int position) {
		return terminals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new TerminalViewHolder();
			convertView = inflater.inflate(R.layout.aafounderlist_area_info, null);
			holder.areaName = (TextView) convertView.findViewById(R.id.tv_area_name);

			convertView.setTag(holder);
		} else {
			holder = (TerminalViewHolder) convertView.getTag();
		}

		// Positions outside the list are skipped, leaving the recycled view's previous text.
		if (this.terminals != null && position < terminals.size() && position >= 0) {
			holder.areaName.setText(this.terminals.get(position).getTerminalValue());
		}

		return convertView;
	}

	public List<TerminalBean> getTerminals() {
		return terminals;
	}

	public void setTerminals(List<TerminalBean> terminals) {
		this.terminals = terminals;
	}

	public TerminalBean getTerminal(int position) {
		return this.terminals.get(position);
	}

	/**
	 * 释放资源
	 */
	public void release() {
		inflater = null;
		terminals = null;
	}

	public final class TerminalViewHolder {
		public TextView areaName;
	}

}
