/*
 * Shows cursor rows as order-history entries, each a single text line read from the cursor's
 * "mMsg" column. The constructor resolves that column index once and moves the cursor to its first
 * row. bindView reads the column for every row, and release closes the cursor and drops the
 * references held here.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

public class OrderHistoryCursorAdapter extends CursorAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Defaults to column 1 until initCursor looks it up; getColumnIndex returns -1 if "mMsg" is
	 * absent.
	 */
	private int messageColumn = 1;

	public OrderHistoryCursorAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);

		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		
		this.initCursor(c);
	}

	private void initCursor(Cursor cursor) {
		if (!cursor.isClosed()) {
			messageColumn = cursor.getColumnIndex("mMsg");
			cursor.moveToFirst();
		}
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView actionView = (TextView) view.findViewById(R.id.tv_action_name);

		String actionName = cursor.getString(messageColumn);
		actionView.setText(actionName);
	}
	

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		View view = inflater.inflate(R.layout.aafounderwidget_order_history, null);

		return view;
	}

	public void release() {
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		
		// mCursor is the base CursorAdapter's field; nulling it leaves the adapter with no cursor.
		mCursor = null;

		if (inflater != null) {
			inflater = null;
		}
		
		if (context != null) {
			context = null;
		}

	}

	final static class OrderViewHolder {

		public TextView actionNameView;
		public TextView secondaryView;

	}
}
