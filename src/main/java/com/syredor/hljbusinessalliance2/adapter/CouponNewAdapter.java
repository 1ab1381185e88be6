/*
 * Binds a list of Coupon beans to list rows and caches each row's child views in a holder stored
 * as the view tag. Each row's picture loads asynchronously through the shared ImageLoader, using
 * the default display options and a ShopImageLoadListener. The text fields switch between a
 * credit-priced and a cash-priced layout depending on the coupon's type. The constructor's list is
 * held as given and read directly, so a caller that changes it must call notifyDataSetChanged for
 * the rows to follow.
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

public class CouponNewAdapter extends BaseAdapter {
    /**
     * Count and lookups read this list directly, so it must be non-null once the constructor has
     * run.
     */
    private List<Coupon> coupons;
    private LayoutInflater inflater;
    Context context;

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
        CouponNewViewHolder holder;
        // New rows are inflated with a null parent, and their views are looked up once. Recycled
        // rows reuse the holder from the tag, so every field below is reset on each bind to avoid
        // showing an earlier coupon's values.
        if (convertView == null) {
            holder = new CouponNewViewHolder();
            convertView = inflater
                    .inflate(R.layout.item_coupons_new, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pic_item_coupon_new);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name_item_coupon_new);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc_item_coupon_new);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price_item_coupon_new);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_distance_item_coupon_new);
            holder.credits = (TextView) convertView.findViewById(R.id.tv_credits_item_coupon_new);
            holder.vipPrice = (TextView) convertView.findViewById(R.id.tv_vip_price_item_coupon_new);
            convertView.setTag(holder);
        } else {
            holder = (CouponNewViewHolder) convertView.getTag();
        }
        Coupon coupon = coupons.get(position);
        ImageLoader.getInstance().displayImage(coupon.getImageUrl(), holder.image, ApplicationData.imageOptionsWithDefault, new ShopImageLoadListener(this, holder));
        holder.name.setText(coupon.getTitle());
        holder.desc.setText(coupon.getDescription());
        holder.distance.setText(coupon.getDistance());
        // Comparing with the constant first sends a null type to the cash branch without throwing.
        // For example, a price of 50 shows "50积分" for a credit coupon; otherwise it shows "￥50"
        // together with the VIP price and the credit alternative.
        if("Credit".equals(coupon.getType()))//积分换券
        {
            holder.price.setText(coupon.getPrice() + "积分");
            holder.vipPrice.setText("");
            holder.credits.setVisibility(View.GONE);
        }else
        {
            holder.price.setText("￥" + coupon.getPrice());
            holder.vipPrice.setText("会员价:" + coupon.getVipPrice());
            holder.credits.setText("或兑换积分价:" + coupon.getCredits());
            // Visibility is restored here because a recycled row may have been hidden by the
            // credit branch.
            holder.credits.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    class CouponNewViewHolder {
        ImageView image;
        TextView name;
        TextView desc;
        TextView price;
        TextView distance;
        TextView credits;
        TextView vipPrice;
    }

    public CouponNewAdapter(Context paramContext, List<Coupon> paramList) {
        this.coupons = paramList;

        this.inflater = LayoutInflater.from(paramContext);
        this.context = paramContext;
    }
}
