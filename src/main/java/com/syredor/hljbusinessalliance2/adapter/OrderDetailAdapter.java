/*
 * Shows ProductDetail entries as order-detail rows with quantity, credit, name, unit price, a
 * picture and a go button. Each bind fills the text from the entity's getters and attaches a
 * GoodClickListener for the row's entity. It then either starts an asynchronous load through the
 * shared ImageLoader or clears the picture. The package-visible context is what GoodClickListener
 * uses to start activities.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.ProductDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

	private List<ProductDetail> items =new ArrayList<ProductDetail>();
	Context context ;
	private LayoutInflater inflater;

	public OrderDetailAdapter(Context c, List<ProductDetail> items) {
		this.context = c;
		this.items = items;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}
	
	public ProductDetail getOrder(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailViewHolder holder;
		if (convertView == null) {
			holder = new OrderDetailViewHolder();
			convertView = inflater.inflate(R.layout.order_detail_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.order_detail_img);
			holder.priceText = (TextView) convertView.findViewById(R.id.order_detail_price);
			holder.nameText  = (TextView) convertView.findViewById(R.id.order_detail_name);
			holder.creditText  = (TextView) convertView.findViewById(R.id.order_detail_crider);
			holder.countText  = (TextView) convertView.findViewById(R.id.order_detail_count);
			holder.goButton = (TextView) convertView.findViewById(R.id.order_detail_go);
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
		}
		
		ProductDetail entity = items.get(position);
		// The labels map to getters as written: quantity from getCredits(), credit from
		// getShopAdr() and name from getBuyTips(). The name concatenation turns a null into the
		// text "null".
		holder.countText.setText("数量："+entity.getCredits());
		holder.creditText.setText("积分："+entity.getShopAdr());
		holder.nameText.setText(entity.getBuyTips()+"");
		// A price that starts with a dot gets a leading zero, so ".5" shows as the label followed
		// by "0.5" while "12.5" is shown unchanged. An empty price takes the else branch.
		if(entity.getPic().length()>0&&".".equals(entity.getPic().charAt(0)+"")){
			holder.priceText.setText("单价：0"+entity.getPic());

		}else{
			holder.priceText.setText("单价："+entity.getPic());
		}
		holder.goButton.setOnClickListener(new GoodClickListener(this, entity));
		
		// set image
		if(!"".equals(entity.getLatitude())){
			ImageLoader.getInstance().displayImage("http://"+entity.getLatitude(), holder.image, new OrderDetailImageLoadListener(this, holder));
		}else{
			// With no URL, any pending load for this recycled ImageView is cancelled and both
			// image and background are cleared. This keeps a late-finishing load, or the previous
			// row's picture, from showing on this row.
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
			holder.image.setBackgroundDrawable(null);
		}
		return convertView;
	}
	
	class OrderDetailViewHolder {
		ImageView image;
		TextView nameText;
		TextView countText;
		TextView priceText;
		TextView creditText;
		TextView goButton;
	}
}
