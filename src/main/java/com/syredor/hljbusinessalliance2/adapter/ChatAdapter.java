/*
 * Shows a list of chat messages, each as a left or right bubble chosen by ChatMessage.isLeft.
 * getItemViewType and getViewTypeCount tell the list there are two layouts, so a recycled view
 * handed to getView comes from a message on the same side and its ChatViewHolder fits. Each row
 * shows the message time, reformatted from a compact timestamp, and the sender name joined to the
 * content.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

	/**
	 * Must match the number of MessageType values, because getItemViewType returns 0 or 1 and the
	 * list requires each type to be below this count.
	 */
	private static final int VIEW_TYPE_COUNT = 2;

	public interface MessageType {
		int TYPE_LEFT = 0;
		int TYPE_RIGHT = 1;
	}

	/**
	 * Shared scratch value that each getView call overwrites, so it holds only the last parsed
	 * time.
	 */
	private Date date;
	private SimpleDateFormat timeParser = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private List<ChatMessage> messages;
	private LayoutInflater inflater;

	public ChatAdapter(Context context, List<ChatMessage> messages) {
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage msg = messages.get(position);
		return msg.isLeft() ? MessageType.TYPE_LEFT : MessageType.TYPE_RIGHT;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMessage message = messages.get(position);
		boolean isLeft = message.isLeft();
		View view;
		ChatViewHolder holder;
		if (convertView == null) {
			if (isLeft) {
				view = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
			} else {
				view = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}
			
			holder = new ChatViewHolder();
			holder.timeView = (TextView) view.findViewById(R.id.tv_sendtime);
			holder.contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
			holder.isLeft = isLeft;

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChatViewHolder) convertView.getTag();
		}

		try {
			// getTime is turned into a string and parsed as yyyyMMddHHmmss. Any failure, including
			// a null or malformed time, leaves the time view empty instead of throwing.
			date = timeParser.parse(message.getTime() + "");
			String timeStr = "" + timeFormatter.format(date);
			holder.timeView.setText(timeStr);
		} catch (Exception e) {
			holder.timeView.setText("");
		}
		// The name is prepended to the content with no separator.
		holder.contentView.setText("" + message.getName() +message.getContent());

		return view;
	}

	static class ChatViewHolder {
		public TextView timeView;
		public TextView contentView;
		public boolean isLeft = true;
	}
}
