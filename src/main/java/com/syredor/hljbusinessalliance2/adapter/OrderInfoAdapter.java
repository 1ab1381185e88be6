package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.CouponOrder;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

/** The rows of common.PagedListController's order list (title, price, quantity and picture). */
public class OrderInfoAdapter extends BaseListAdapter<CouponOrder> {

	public OrderInfoAdapter(Context context, List<CouponOrder> items) {
		super(context, R.layout.item_order_info);
		setList(items);
	}

	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.tv_name, R.id.tv_price, R.id.tv_num, R.id.picture };
	}

	@Override
	protected void bindView(int position, CouponOrder order) {
		findTextView(0).setText(order.getTitle());
		findTextView(1).setText("总价：" + order.getPrice());
		findTextView(2).setText("数量：" + order.getBuyNum());
		ImageLoader.getInstance().displayImage(order.getImage(), findImageView(3));
	}
}
