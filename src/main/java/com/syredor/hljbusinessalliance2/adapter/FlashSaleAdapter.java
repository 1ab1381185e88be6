/*
 * Lists flash-sale goods with name, distance, picture and price, and has two display modes. Mode 1
 * shows a price prefixed "抢购价：" and chosen by member level. Any other mode shows the VIP price
 * with a ￥ sign and hides catchTv. The picture loads through ImageLoader with a default-image
 * option and a FlashSaleImageListener.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

public class FlashSaleAdapter extends BaseListAdapter<Recommend> {

	private Context context;
	private int mode;
	
	public FlashSaleAdapter(Context context, List<Recommend> items,int mode) {
		super(context, R.layout.qianggou_list_item);
		setList(items);
		this.context = context;
		this.mode = mode;
	}

	public void setItems(List<Recommend> ite) {
		setList(ite);
		notifyDataSetChanged();
	}

	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.nameTv, R.id.distanceTv, R.id.pictureIv,R.id.descTv,R.id.priceTv,R.id.catchTv };
	}

	@Override
	protected void bindView(int position, Recommend item) {
		findTextView(0).setText(item.getGoodsName());
		findTextView(1).setText(item.getDistance());
		// descTv repeats the goods name. No separate description is read.
		findTextView(3).setText(item.getGoodsName());
		
		TextView catchTv = findTextView(5);
		if(mode == 1){
			TextView priceTv = findTextView(4);
			// Prices starting with "." get a leading zero
			if("5".equals(ApplicationData.memberLevel)){
				// The length check keeps charAt(0) from failing on an empty price string.
				if (item.getHfSalesPrice().length() > 0
						&& ".".equals(String.valueOf(item.getHfSalesPrice().charAt(0)))) {
					priceTv.setText("抢购价："+"￥0" + item.getHfSalesPrice());
				} else {
					priceTv.setText("抢购价："+item.getHfSalesPrice());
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
			findTextView(4).setText("￥"+item.getVipPrice());
			// GONE removes catchTv from the layout, unlike INVISIBLE.
			catchTv.setVisibility(View.GONE);
		}
		
		
		ImageView img = findImageView(2);
		ImageLoader.getInstance().displayImage(
				item.getImageUrl(), img, ApplicationData.imageOptionsWithDefault, new FlashSaleImageListener(this));
	}

	
}
