package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Recommend;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Coupon rows with price, member price, points price and a distance worked out from the last known
 * location.
 */
public class RecommendCouponAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getRecommend(position);
	}

	private LayoutInflater inflater;
	List<Recommend> items;
	Context context;

	public RecommendCouponAdapter(Context context, List<Recommend> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Recommend getRecommend(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		// Views are inflated once and their children are kept in the holder stored as the tag, so
		// recycled rows skip the lookups.
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.item_coupons_new, null);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.iv_pic_item_coupon_new);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_name_item_coupon_new);
			holder.desc = (TextView) convertView
					.findViewById(R.id.tv_desc_item_coupon_new);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_price_item_coupon_new);
			holder.distance = (TextView) convertView
					.findViewById(R.id.tv_distance_item_coupon_new);
			holder.credits = (TextView) convertView
					.findViewById(R.id.tv_credits_item_coupon_new);
			holder.vipPrice = (TextView) convertView
					.findViewById(R.id.tv_vip_price_item_coupon_new);

			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		Recommend item = items.get(position);
		ImageLoader
				.getInstance()
				.displayImage(item.getImageUrl(), holder.picture,
						ApplicationData.imageOptionsWithDefault,
						new RecommendCouponImageListener(this, holder));
		holder.name.setText(item.getGoodsName());
		holder.desc.setText(item.getDescription());
		// Price, member price and credits must be non-null. A leading "." gets a zero, so ".5"
		// shows as "￥0.5", "会员价:0.5" or "或兑换积分价:0.5".
		if (item.getPrice().length() > 0
				&& ".".equals(String.valueOf(item.getPrice().charAt(0)))) {
			holder.price.setText("￥0" + item.getPrice());
		} else {
			holder.price.setText("￥" + item.getPrice());
		}
		if (item.getVipPrice().length() > 0
				&& ".".equals(String.valueOf(item.getVipPrice().charAt(0)))) {
			holder.vipPrice.setText("会员价:0" + item.getVipPrice());
		} else {
			holder.vipPrice.setText("会员价:" + item.getVipPrice());
		}
		if (item.getCredits().length() > 0
				&& ".".equals(String.valueOf(item.getCredits().charAt(0)))) {
			holder.credits.setText("或兑换积分价:0" + item.getCredits());
		} else {
			holder.credits.setText("或兑换积分价:" + item.getCredits());
		}

		
		// Compute and cache the distance from the last known location
		if (TextUtils.isEmpty(item.getDistance())
				&& ApplicationData.lastLocation != null) {
			LatLng loc = new LatLng(item.getLatitude(), item.getLongitude());
			double distance = DistanceUtil.getDistance(new LatLng(
					ApplicationData.lastLocation.getLatitude(),
					ApplicationData.lastLocation.getLongitude()), loc);
			String distanceStr;
			// Above 1000 metres the distance is shown in km with one decimal (1534 gives "1.5km").
			// Otherwise it is whole metres (850.4 gives "850m", exactly 1000 gives "1000m").
			if (distance > 1000) {
				distanceStr = new DecimalFormat("##0.0").format(distance / 1000);
				distanceStr += "km";
			} else {
				distanceStr = new DecimalFormat("##0").format(distance);
				distanceStr += "m";
			}
			// Once stored on the item, later binds skip the calculation even if the location has
			// moved. With no location yet, the label shows whatever distance the item already
			// holds.
			item.setDistance(distanceStr);
		}
		
		holder.distance.setText(item.getDistance());

		return convertView;
	}

	class CouponViewHolder {
		ImageView picture;
		TextView name;
		TextView desc;
		TextView price;
		TextView distance;
		TextView credits;
		TextView vipPrice;
	}
}
