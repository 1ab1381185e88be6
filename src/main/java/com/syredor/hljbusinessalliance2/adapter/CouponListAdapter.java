package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon list built on the item_coupon layout. Its shop-only views (rating, address, location,
 * average price, tuan marker, no-booking icon) are hidden on every bind.
 */
public class CouponListAdapter extends BaseAdapter {
    private List<Coupon> coupons = new ArrayList<Coupon>();
    private LayoutInflater inflater;

    public int getCount() {
        return this.coupons.size();
    }

    public Object getItem(int paramInt) {
        return getItemAt(paramInt);
    }

    public Coupon getItemAt(int paramInt) {
        return this.coupons.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // findViewById runs only when a row is first inflated. Recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = inflater
                    .inflate(R.layout.item_coupon, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_coupon_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_shop);
            holder.praiseNum = (TextView) convertView.findViewById(R.id.tv_praise_num);
            holder.nowPrice = (TextView) convertView.findViewById(R.id.tv_coupon_nowprice);
            holder.avgPrice = (TextView) convertView.findViewById(R.id.tv_shop_avgprice);
            holder.location = (TextView) convertView.findViewById(R.id.tv_shop_location);
            holder.address = (TextView) convertView.findViewById(R.id.tv_shop_address);
            holder.type = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.tuan = (TextView) convertView.findViewById(R.id.tv_tuan);
            holder.noBookingIcon = (ImageView) convertView.findViewById(R.id.iv_nobooking);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        Coupon coupon = coupons.get(position);
        holder.name.setText(coupon.getTitle());
        // Visibility is set on every bind. Any later code that shows one of these views for some
        // coupons must also hide it for the others, or recycled rows keep the previous row's
        // state.
        holder.ratingBar.setVisibility(View.GONE);
        // A buy count of 12 shows "12人购买".
        holder.praiseNum.setText(coupon.getBoughtTimes() + "人购买");
        holder.nowPrice.setText("￥" + String.valueOf(coupon.getPrice()));
        holder.type.setText(coupon.getType());
        holder.address.setVisibility(View.GONE);
        holder.location.setVisibility(View.GONE);
        holder.tuan.setVisibility(View.GONE);
        holder.noBookingIcon.setVisibility(View.GONE);
        holder.avgPrice.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(coupon.getImageUrl(), holder.icon);
        return convertView;
    }

    /**
     * The given list replaces the field's initial empty list and is kept by reference. A null list
     * makes getCount throw.
     */
    public CouponListAdapter(Context paramContext, List<Coupon> paramList) {
        this.coupons = paramList;

        this.inflater = LayoutInflater.from(paramContext);
    }

    class CouponViewHolder {

        ImageView icon;
        TextView name;
        RatingBar ratingBar;// 评论星级
        TextView praiseNum;
        TextView nowPrice;
        TextView avgPrice;
        TextView location;
        TextView tuan;
        TextView address;
        TextView type;
        ImageView noBookingIcon;

        CouponViewHolder() {
        }
    }
}
