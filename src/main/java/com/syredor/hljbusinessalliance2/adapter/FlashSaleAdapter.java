package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.b.d_2;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

/**
 * Flash-sale rows: mode 1 shows the rush-price label and the catch view; any other mode shows a
 * plain "￥" VIP price and hides the catch view.
 */
public class FlashSaleAdapter extends BaseListAdapter<Recommend> {

	private Context context;
	private int mode;
	
	public FlashSaleAdapter(Context context, List<Recommend> items,int mode) {
		super(context, R.layout.qianggou_list_item);
		addItems(items);
		this.context = context;
		this.mode = mode;
	}

	public void setItems(List<Recommend> ite) {
		addItems(ite);
		notifyDataSetChanged();
	}

	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.nameTv, R.id.distanceTv, R.id.pictureIv,R.id.descTv,R.id.priceTv,R.id.catchTv };
	}

	@Override
	protected void bindView(int position, Recommend item) {
		getTextView(0).setText(item.getName());
		getTextView(1).setText(item.getDistance());
		getTextView(3).setText(item.getName());
		
		TextView catchTv = getTextView(5);
		// In mode 1 the price comes from the sale price on channel "5" and from the VIP price on
		// every other channel.
		if(mode == 1){
			TextView priceTv = getTextView(4);
			// Prices starting with "." get a leading zero
			if("5".equals(ApplicationData.channelType)){
				// The price must be non-null; an empty price shows as is, and ".5" shows as
				// "抢购价：￥0.5".
				if (item.getSalePrice().length() > 0
						&& ".".equals(String.valueOf(item.getSalePrice().charAt(0)))) {
					priceTv.setText("抢购价："+"￥0" + item.getSalePrice());
				} else {
					priceTv.setText("抢购价："+item.getSalePrice());
				}
			}else{
				if (item.getVipPrice().length() > 0
						&& ".".equals(String.valueOf(item.getVipPrice().charAt(0)))) {
					priceTv.setText("抢购价："+"￥0" + item.getVipPrice());
				} else {
					priceTv.setText("抢购价："+item.getVipPrice());
				}
			}
		}else{
			getTextView(4).setText("￥"+item.getVipPrice());
			catchTv.setVisibility(View.GONE);
		}
		
		
		ImageView img = getImageView(2);
		d_2.a().a(
				item.getImage(), img, ApplicationData.imageOptionsWithDefault, new FlashSaleImageListener(this));
	}

	
}
