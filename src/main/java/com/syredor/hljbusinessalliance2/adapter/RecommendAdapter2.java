/*
 * Lists Recommend entries with a name line and the distance to the last known location. The
 * distance is computed lazily, only when an entry has no distance text and
 * ApplicationData.lastLocation is set. In that case the Baidu map DistanceUtil measures it, the
 * value is formatted and the text is stored back on the entity, so later binds reuse it.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Recommend;

import java.text.DecimalFormat;
import java.util.List;

public class RecommendAdapter2 extends BaseAdapter {

	List<Recommend> items;
	private LayoutInflater inflater;
	private Context context;

	public RecommendAdapter2(Context c, List<Recommend> items) {

		this.items = items;
		inflater = LayoutInflater.from(c);
		this.context = c;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecommend(position);
	}

	public Recommend getRecommend(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		if (convertView == null) {
			holder = new RecommendViewHolder();
			convertView = inflater.inflate(R.layout.item_other_shop, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name_item_coupon_new);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.tv_distance_item_coupon_new);
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}

		Recommend entity = items.get(position);
		// The name line shows getGoodsId() as text; the concatenation makes a null show as "null".
		holder.nameText.setText(entity.getGoodsId() + "");
		String distanceStr = "";
		// An entity whose distance is already set is never recomputed, even if the location
		// changes later. With no location yet, the existing, possibly empty, distance is shown.
		if (TextUtils.isEmpty(entity.getDistance())
				&& ApplicationData.lastLocation != null) {
			LatLng startNode = new LatLng(entity.getLatitude(),
					entity.getLongitude());
			LatLng endNode = new LatLng(ApplicationData.lastLocation.getLatitude(),
					ApplicationData.lastLocation.getLongitude());
			// distanceD is in metres, as the units appended below assume.
			double distanceD = DistanceUtil.getDistance(endNode, startNode);
			// Above 1000 m the value is shown in km with one decimal, so 2345.0 becomes "2.3km".
			// Up to and including 1000 m it is shown in whole metres, so 850.6 becomes "851m" and
			// 1000.0 becomes "1000m".
			if (distanceD > 1000) {
				DecimalFormat df = new DecimalFormat("##0.0");
				String kmDes = df.format((distanceD / 1000));
				distanceStr = kmDes + "km";
			} else {
				DecimalFormat df = new DecimalFormat("##0");
				String kmDes = df.format((distanceD));
				distanceStr = kmDes + "m";
			}
			entity.setDistance(distanceStr);
		}
		holder.distanceText.setText(entity.getDistance());
		return convertView;
	}

	class RecommendViewHolder {
		TextView nameText;
		TextView distanceText;
	}
}
