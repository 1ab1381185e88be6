/*
 * Shows the user's coupons as rows with title, expiry date and coupon code. The row layout is
 * inflated once per recycled view, and its three text views are kept in a holder attached as the
 * view tag. The constructor's list replaces the empty default and is read directly for count and
 * lookup. Positions double as item ids.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    /**
     * The constructor always overwrites this empty default, so a null argument leaves the field
     * null as well.
     */
    private List<CouponBean> items = new ArrayList<CouponBean>();
    private LayoutInflater inflater;

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int paramInt) {
        return getItemAt(paramInt);
    }

    public CouponBean getItemAt(int paramInt) {
        return this.items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CouponBean item = this.items.get(position);
        MyCouponViewHolder holder;
        // Recycled rows reuse the tagged holder. All three fields are set on every bind, so no
        // earlier coupon's text remains.
        if (convertView == null) {
            holder = new MyCouponViewHolder();
            convertView = inflater.inflate(R.layout.item_my_coupon, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_coupon_detail_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_coupon_detail_time);
            holder.code = (TextView) convertView.findViewById(R.id.tv_coupon_detail_code);
            convertView.setTag(holder);

        } else {
            holder = (MyCouponViewHolder) convertView.getTag();
        }
        holder.title.setText(item.getTitle());
        // The expiry date and code are concatenated unformatted after their labels, so a null
        // value appears as the text "null".
        holder.time.setText("有效期至：" + item.getExpiryDate());
        holder.code.setText("优惠码：" + item.getCouponCode());
        return convertView;
    }

    public MyCouponAdapter(Context paramContext, List<CouponBean> paramList) {
        this.items = paramList;
        this.inflater = LayoutInflater.from(paramContext);
    }
    static class MyCouponViewHolder {
        TextView title;
        TextView time;
        TextView code;

    }
}
