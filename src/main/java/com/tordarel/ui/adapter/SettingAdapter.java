/*
 * Lists integer setting values as text rows and reports a tap on a row to the Handler given at
 * construction. Each bind attaches a listener to the row's content layout that calls sendSelection
 * with that row's position. sendSelection posts a message with what 1 and the position under
 * "selIndex".
 */
package com.tordarel.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends android.widget.BaseAdapter {

	private List<Integer> items = new ArrayList<Integer>();
	private Activity activity = null;
	private final Handler handler;
	
	
	public SettingAdapter(Activity activity,Handler handler,List<Integer> items) {
		this.activity = activity;
		this.handler = handler;
		
		// The list is held by reference; the loop only logs each value.
		this.items = items;
		for (int i = 0; i < items.size(); i++) {
			Log.d("打印适配器数据", ""+String.valueOf(items.get(i)));
		}
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ItemHolder holder = null;
		if (convertView == null) {
			holder = new ItemHolder();
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			convertView = inflater.inflate(R.layout.aafounderitem_settingactivity, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.item_setting_text);
			holder.rootView = convertView.findViewById(R.id.content_layout_id);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		// String.valueOf turns the Integer into text, so a null entry shows as "null".
		holder.titleView.setText("" + String.valueOf(items.get(position)));
		// A new listener on each bind keeps a recycled row tied to its current position, which the
		// anonymous class captures through the final parameter.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSelection(position);
			}
		});

		return convertView;
		
	}

	private void sendSelection(int position) {
		Message event = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("selIndex", position);
		event.setData(bundle);
		event.what = 1;
		handler.sendMessage(event);
	}
	
}
