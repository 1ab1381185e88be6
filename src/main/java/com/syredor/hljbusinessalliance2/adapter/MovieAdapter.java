/*
 * Binds Coupon objects to movie rows, showing each title and its price followed by the yuan sign.
 * getView reuses recycled rows through a ViewHolder stored as the row's tag, so findViewById runs
 * only once per inflated row. The list passed in is held as is and must not be null, since
 * getCount calls size on it.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Coupon;

import java.util.List;

public class MovieAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Coupon> movies;

	public MovieAdapter(Context context, List<Coupon> coupons) {
		this.movies = coupons;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	public Coupon getMovie(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public Object getItem(int position) {
		return getMovie(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_movie, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_item_movie_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_item_movie_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_item_movie_price);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so only the text is bound again below.
			holder = (ViewHolder) convertView.getTag();
		}
		Coupon movie = movies.get(position);
		holder.nameView.setText(movie.getTitle());
		// The price is appended as is, so a price of 25 shows as "25元".
		holder.priceView.setText(new StringBuilder().append(movie.getPrice())
				.append("元").toString());
		return convertView;
	}

	class ViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView priceView;
	}

}
