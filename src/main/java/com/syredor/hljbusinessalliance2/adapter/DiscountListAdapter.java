/*
 * Binds Recommend items to zhekou_list_item rows through BaseListAdapter, where getViewIds lists
 * the row's views and bindView addresses them by index into that array. A leading zero is added to
 * any price that starts with a dot. The discount line picks the VIP or senior price by the global
 * member level.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

public class DiscountListAdapter extends BaseListAdapter<Recommend> {

	public DiscountListAdapter(Context context, List<Recommend> recommends) {
		super(context, R.layout.zhekou_list_item);
		setList(recommends);
	}

	public void updateData(List<Recommend> goods) {
		setList(goods);
		notifyDataSetChanged();
	}

	@Override
	protected int[] getViewIds() {
		// The array order sets the indexes used in bindView: for example, 4 is priceTv and 2 is
		// pictureIv. Reordering the array shifts every binding.
		return new int[] { R.id.nameTv, R.id.distanceTv, R.id.pictureIv, R.id.descTv, R.id.priceTv,R.id.salePriceTv,R.id.buyTv };
	}

	@Override
	protected void bindView(int p, Recommend item) { 
		findTextView(0).setText(item.getGoodsName());
		findTextView(1).setText(item.getAddress());
		findTextView(3).setText(item.getGoodsName());
		TextView tvPrice=findTextView(4);
		// A price such as ".5" becomes "￥0.5". An empty price is shown as just the sign.
		if (item.getPrice().length()>0&& ".".equals(""+item.getPrice().charAt(0))){
			
			tvPrice.setText("￥"+"0"+item.getPrice() );
		}else{
			tvPrice.setText("￥"+item.getPrice() );
			
		}
		TextView TvSalePrice=findTextView(5);
		// Member level "5" uses the VIP price and any other level uses the senior price. Only the
		// dot-prefixed case adds the ￥ sign.
		if("5".equals(ApplicationData.memberLevel)){
			if (item.getVipPrice().length()>0&& ".".equals(""+item.getVipPrice().charAt(0))){
				TvSalePrice.setText("折扣价：" + "￥"+"0"+item.getVipPrice() + "");
			}else{
				TvSalePrice.setText("折扣价：" + item.getVipPrice() + "");
			}
		}else{
			if (item.getSeniorPrice().length()>0&& ".".equals(""+item.getSeniorPrice().charAt(0))){
				TvSalePrice.setText("折扣价：" +"￥"+"0"+ item.getSeniorPrice() + "");
			}else{
				TvSalePrice.setText("折扣价：" + item.getSeniorPrice() + "");
			}
		}
		
		
		ImageLoader.getInstance().displayImage(item.getImageUrl(), findImageView(2), ApplicationData.imageOptionsWithDefault, new DiscountImageListener(DiscountListAdapter.this));
		findView(6);
	}
}
