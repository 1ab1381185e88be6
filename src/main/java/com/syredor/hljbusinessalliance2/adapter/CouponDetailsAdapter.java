/*
 * Shows a single coupon detail row for one PageData: getCount is fixed at 1 and getItem returns
 * that PageData for any position. getView inflates a fresh row every time and fills title, price,
 * unit and description from the coupon. It also wires the coupon area, exchange and buy-now taps
 * to listeners that read this adapter's coupon and context fields.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.PageData;

public class CouponDetailsAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return coupon;
	}

	private LayoutInflater inflater;
	/**
	 * Package-private so the click listeners can read the coupon and context when tapped.
	 */
	PageData coupon;
	Context context;

	public CouponDetailsAdapter(Context context, PageData coupon) {
		this.coupon = coupon;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on each call.
		convertView = inflater.inflate(R.layout.item_tuandetails, null);
		TextView exchangeButton = (TextView) convertView.findViewById(R.id.tv_exchange_item_tuandetails);
		TextView buyNowButton = (TextView) convertView.findViewById(R.id.tv_buynow_item_tuandetails);
		TextView tv_useinfo_item_tuandetails = (TextView) convertView.findViewById(R.id.tv_useinfo_item_tuandetails);

		RelativeLayout rl_coupon_item_tuandetails = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_item_tuandetails);

		rl_coupon_item_tuandetails.setOnClickListener(new MyCouponClickListener(this));
		// Status "1" shows the exchange and buy-now buttons and hides the usage info. Any other
		// status, including null, does the reverse.
		if ("1".equals(coupon.getCoupon().getStatus())) {
			tv_useinfo_item_tuandetails.setVisibility(convertView.INVISIBLE);
			exchangeButton.setVisibility(convertView.VISIBLE);
			buyNowButton.setVisibility(convertView.VISIBLE);
		} else {
			tv_useinfo_item_tuandetails.setVisibility(convertView.VISIBLE);
			exchangeButton.setVisibility(convertView.GONE);
			buyNowButton.setVisibility(convertView.GONE);
		}

		exchangeButton.setOnClickListener(new ExchangeClickListener(this));
		buyNowButton.setOnClickListener(new CashClickListener(this));
		TextView tv_name_item_tuandetails = (TextView) convertView.findViewById(R.id.tv_name_item_tuandetails);
		tv_name_item_tuandetails.setText(coupon.getCoupon().getTitle());

		TextView tv_price_item_tuandetails = (TextView) convertView.findViewById(R.id.tv_price_item_tuandetails);
		tv_price_item_tuandetails.setText(coupon.getCoupon().getPrice());

		TextView tv_decs_symbol = (TextView) convertView.findViewById(R.id.tv_decs_symbol);
		// The coupon type must not be null here. Credit shows the points unit and Cash shows the
		// yuan unit; any other type leaves the symbol text as the layout sets it.
		if (coupon.getCoupon().getType().equals("Credit")) {
			tv_decs_symbol.setText("积分");
		} else if (coupon.getCoupon().getType().equals("Cash")) {
			tv_decs_symbol.setText("元");
		}
		TextView tv_decs_item_tuandetails = (TextView) convertView.findViewById(R.id.tv_decs_item_tuandetails);
		// Only style "255" sets the description; otherwise the layout's text stays.
		if ("255".equals(coupon.getCoupon().getStyle())) {

			tv_decs_item_tuandetails.setText(coupon.getCoupon().getDescription());
		}

		return convertView;
	}

}
