/*
 * Shows a list of coupons using the view-holder pattern. A row layout is inflated only when no
 * recycled view is offered, and its child views are cached in a CouponHolder stored as the view's
 * tag. Each bind starts an asynchronous image load whose CouponImageListener resizes the icon once
 * the bitmap arrives, then fills the text according to the coupon type.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Coupon;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	/**
	 * Used as given, with no null check, so a null list fails on the first getCount.
	 */
	private List<Coupon> coupons;
	private LayoutInflater inflater;
	/**
	 * Package-visible so CouponImageListener can convert dp to pixels.
	 */
	Context context;
	public CouponAdapter(Context context, List<Coupon> coupons) {
		super();
		this.coupons = coupons;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	public Coupon getCoupon(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponHolder holder;
		if (convertView == null) {
			holder = new CouponHolder();
			// Inflated with no parent, so the layout root's own layout parameters are not applied.
			convertView = inflater.inflate(R.layout.item_coupons_new, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_pic_item_coupon_new);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_name_item_coupon_new);
			holder.desc = (TextView) convertView
					.findViewById(R.id.tv_desc_item_coupon_new);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price_item_coupon_new);
			holder.distance = (TextView) convertView
					.findViewById(R.id.tv_distance_item_coupon_new);
			holder.credits = (TextView) convertView.findViewById(R.id.tv_credits_item_coupon_new);
			holder.vipPrice = (TextView) convertView.findViewById(R.id.tv_vip_price_item_coupon_new);
			convertView.setTag(holder);
		} else {
			holder = (CouponHolder) convertView.getTag();
		}

		Coupon coupon = coupons.get(position);
		// The listener gets this row's holder, so the resize lands on the icon it was bound with.
		ImageLoader.getInstance().displayImage(coupon.getImageUrl(), holder.icon,
				ApplicationData.imageOptionsWithDefault, new CouponImageListener(this, holder));

		holder.name.setText(coupon.getTitle());
		holder.desc.setText(coupon.getDescription());
		holder.distance.setText(coupon.getDistance());
		// Both branches set price, vipPrice and the credits visibility, because a recycled row
		// would otherwise keep another coupon's values. "Credit" coupons show only a points price;
		// all other types show the discount price, the member price and a credits alternative.
		if("Credit".equals(coupon.getType())){
			holder.price.setText(coupon.getPrice() + "积分");
			holder.vipPrice.setText("");
			holder.credits.setVisibility(View.GONE);
		}else{
			holder.price.setText("限时折扣价：" + coupon.getPrice());
			holder.vipPrice.setText("会员价:" + coupon.getVipPrice());
			holder.credits.setVisibility(View.VISIBLE);
			holder.credits.setText("或兑换积分价:" + coupon.getCredits());
		}
		return convertView;
	}

	/**
	 * Cached child views of one inflated row, reached through the row's tag.
	 */
	class CouponHolder {
		ImageView icon;
		TextView name;
		TextView desc;
		TextView price;
		TextView distance;
		TextView credits;
		TextView vipPrice;
	}
}
