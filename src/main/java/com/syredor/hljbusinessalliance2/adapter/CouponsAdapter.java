/*
 * Binds Recommend entries to rows of item_coupons_new: an image loaded through the shared
 * ImageLoader, plus name, description, distance, price and member price. Rows are reused through a
 * holder kept in the view tag, so every shown field is rewritten on each getView call to keep a
 * previous row's data from showing. The context is also stored in a package-visible field next to
 * the inflater.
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
import com.syredor.hljbusinessalliance2.bean.Recommend;

import java.util.List;

public class CouponsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Recommend> recommends;
	Context context;

	@Override
	public Object getItem(int position) {
		return getRecommend(position);
	}

	public CouponsAdapter(Context context, List<Recommend> recommends) {
		this.recommends = recommends;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	public Recommend getRecommend(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CouponViewHolder holder = null;
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.item_coupons_new, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_pic_item_coupon_new);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name_item_coupon_new);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_desc_item_coupon_new);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price_item_coupon_new);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_distance_item_coupon_new);
			holder.credits = (TextView) convertView.findViewById(R.id.tv_credits_item_coupon_new);
			holder.vipPrice = (TextView) convertView.findViewById(R.id.tv_vip_price_item_coupon_new);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();

		}
		Recommend recommend = recommends.get(position);
		// The listener is given this adapter and the current holder, and the request uses the
		// shared default display options from ApplicationData.
		ImageLoader.getInstance().displayImage(recommend.getImageUrl(), 
				holder.image,
				ApplicationData.imageOptionsWithDefault, 
				new CouponsAdapterImageListener(CouponsAdapter.this, holder));
		holder.name.setText(recommend.getGoodsName());
		// Concatenating with an empty string turns the description into a String before it reaches
		// setText.
		holder.desc.setText(recommend.getDescription()+"");
		holder.distance.setText(recommend.getDistance());
		// A price with no leading digit gets a 0 added, so ".5" shows as "￥0.5" while "12.5" stays
		// "￥12.5". The length check keeps an empty price away from charAt(0), giving just "￥".
		// getPrice must not return null.
		if (recommend.getPrice().length() > 0 && ".".equals(recommend.getPrice().charAt(0) + "")) {
			holder.price.setText("￥0" + recommend.getPrice());
		} else {
			holder.price.setText("￥" + recommend.getPrice());
		}
		
		// Same rule for the member price under its label, so ".8" becomes "会员价:0.8".
		if (recommend.getVipPrice().length() > 0 && ".".equals(recommend.getVipPrice().charAt(0) + "")) {
			holder.vipPrice.setText("会员价:0" + recommend.getVipPrice());
		} else {
			holder.vipPrice.setText("会员价:" + recommend.getVipPrice());
		}
		return convertView;
	}

	class CouponViewHolder {
		ImageView image;
		TextView name;
		TextView desc;
		TextView price;
		TextView distance;
		TextView credits;
		TextView vipPrice;
	}

}
