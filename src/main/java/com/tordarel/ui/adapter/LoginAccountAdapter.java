/*
 * Lists saved login accounts; each row shows the user name beside a delete icon. Both the name and
 * the icon get listeners created on each bind with the row's position. The delete listener posts
 * through this adapter's handler, so the Handler passed in receives the resulting messages.
 */
package com.tordarel.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordarel.ui.startup.model.LoginUser;
import com.syredor.hljbusinessalliance2.R;

import java.util.ArrayList;

public class LoginAccountAdapter extends BaseAdapter {

	private ArrayList<LoginUser> accounts = new ArrayList<LoginUser>();

	private Activity activity = null;
	/**
	 * Package-visible so DeleteClickListener can send messages through it.
	 */
	Handler handler;
	
	public LoginAccountAdapter(Activity activity, Handler handler, ArrayList<LoginUser> accounts) {
		this.activity = activity;
		this.handler = handler;
		
		// The caller's list is kept by reference, not copied; the loop only logs each user name.
		this.accounts = accounts;
		for (int i = 0; i < accounts.size(); i++) {
			Log.d("打印结果\t", "账户:"+accounts.get(i).getUserName());
		}
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {

		ItemHolder holder = null;
		if (convertView == null) {
			holder = new ItemHolder();
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			convertView = inflater.inflate(R.layout.aafounderitem_list_loginactivity, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_delImage);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		holder.titleView.setText(accounts.get(position).getUserName());
		// Listeners are replaced on every bind so a recycled row never carries the position of the
		// item it showed before.
		holder.titleView.setOnClickListener(new ItemClickListener(this, position));
		holder.iconView.setOnClickListener(new DeleteClickListener(this, position));

		return convertView;
	}


}
