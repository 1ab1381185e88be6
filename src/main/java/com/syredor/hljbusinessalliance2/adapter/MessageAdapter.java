/*
 * Lists system messages as rows of title, content, type and time, reusing recycled rows through a
 * MessageHolder kept in the view's tag. A null list is swapped for an empty one, so the adapter
 * then reports zero rows instead of failing.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.SysMessage;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private ArrayList<SysMessage> messages;
	private LayoutInflater inflater;

	public MessageAdapter(Context context, ArrayList<SysMessage> messages) {
		super();
		if(messages!=null){
			this.messages = messages;
		}else{
			this.messages = new ArrayList<SysMessage>();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
	 */
	public SysMessage getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		// The four text views are looked up only on inflation, which saves the lookups on every
		// scroll. Recycled rows get them back from the tag.
		if (convertView == null) {
			holder = new MessageHolder();
			convertView = inflater.inflate(R.layout.item_message, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.message_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.message_content);
			holder.type = (TextView) convertView.findViewById(R.id.msg_type);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}

		// Every field is set on each bind, so no text from the previous message in a recycled row
		// remains.
		SysMessage message = messages.get(position);
		holder.title.setText(message.getTitle());
		holder.content.setText(message.getContent());
		holder.type.setText(message.getType());
		holder.time.setText(message.getTime());
		return convertView;
	}
	class MessageHolder {
		private TextView title;
		private TextView content;
		private TextView type;
		private TextView time;
	}
	
	
}
