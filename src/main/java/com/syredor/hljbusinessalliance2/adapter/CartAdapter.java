/*
 * Binds shopping-cart rows for GouWuCheActivity: name, a price chosen by the global member level,
 * quantity, and minus and plus buttons that call back into the activity with the row position.
 * Only rows whose status is "3" get working buttons; other rows show an overlay view. The
 * minusView and plusView fields are overwritten on each bind and read by setControlsEnabled.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.GouWuCheActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CartAdapter extends BaseListAdapter<CartItem> {
	/**
	 * Hold the buttons of the row bound last, not of every row.
	 */
	ImageView minusView, plusView;
	private int state;
	GouWuCheActivity activity;

	public CartAdapter(GouWuCheActivity context, List<CartItem> data) {
		super(context, R.layout.gou_wu_che_list_item);
		this.activity = context;
		setList(data);
	}

	public void replaceItems(List<CartItem> data) {
		setList(data);
		notifyDataSetChanged();
	}

	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.nameTv, R.id.moneyTv, R.id.descIv, R.id.count,
				R.id.addIv, R.id.isOffLineRl };
	}

	@Override
	public void bindView(final int position, CartItem data) {
		findTextView(0).setText(data.getName());
		TextView tv_price = findTextView(1);
		String rvPriceMode = ApplicationData.memberLevel;
		// Level "-1", "0", empty or null uses the base price, while "3" and "5" use their own
		// level prices. Any other level sets no price text in this bind. A price starting with "."
		// gets a leading zero, so ".5" shows as "￥0.5".
		if ("-1".equals(rvPriceMode) || "0".equals(rvPriceMode)
				|| TextUtils.isEmpty(rvPriceMode)) {
			if (data.getPrice().length() > 0
					&& ".".equals(String.valueOf(data.getPrice().charAt(0)))) {
				tv_price.setText("￥0" + data.getPrice());
			} else {
				tv_price.setText("￥" + data.getPrice());
			}
		} else if ("3".equals(rvPriceMode)) {
			if (data.getLevel3Price().length() > 0
					&& ".".equals(String.valueOf(data.getLevel3Price().charAt(0)))) {
				tv_price.setText("￥0" + data.getLevel3Price());
			} else {
				tv_price.setText("￥" + data.getLevel3Price());
			}
		} else if ("5".equals(rvPriceMode)) {
			if (data.getLevel5Price().length() > 0
					&& ".".equals(String.valueOf(data.getLevel5Price().charAt(0)))) {
				tv_price.setText("￥0" + data.getLevel5Price());
			} else {
				tv_price.setText("￥" + data.getLevel5Price());
			}
		}

		findTextView(3).setText(data.getGoodsNum() + "");
		minusView = findImageView(2);
		plusView = findImageView(4);
		// Status "3" hides the isOffLineRl view and attaches listeners that capture this position.
		// Any other status shows that view and detaches only the plus listener.
		if ("3".equals(data.getStatus())) {
			findView(5).setVisibility(View.GONE);
			minusView.setOnClickListener(new CartMinusListener(this, position));
			plusView.setOnClickListener(new CartPlusListener(this, position));
		} else {
			findView(5).setVisibility(View.VISIBLE);
			plusView.setOnClickListener(null);
		}
	}

	/**
	 * State 1 makes the last-bound row's buttons unclickable, and any other value restores them.
	 * bindView must have run at least once first, since both fields start null.
	 */
	public void setControlsEnabled(int state) {
		if (state == 1) {
			minusView.setClickable(false);
			plusView.setClickable(false);
		} else {
			minusView.setClickable(true);
			plusView.setClickable(true);
		}
	}

}
