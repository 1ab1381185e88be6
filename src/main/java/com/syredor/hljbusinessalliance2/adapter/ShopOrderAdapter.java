package com.syredor.hljbusinessalliance2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.OrderBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Order rows with payment, status, phone, order and verification times, and a refund button whose
 * background and click handler follow the order status.
 */
public class ShopOrderAdapter extends BaseAdapter {
	
	private SimpleDateFormat dateFormat;
	private String orderTime;
	/**
	 * Verification times are read in the compact form and shown with seconds. Order creation times
	 * are shown only to the minute.
	 */
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	protected String title, subtitle;

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	private LayoutInflater inflater;
	private ArrayList<OrderBean> items;
	Context context;

	public ShopOrderAdapter(Context context, ArrayList<OrderBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	public OrderBean getOrder(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.item_shop_order_two, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.payMoney = (TextView) convertView
					.findViewById(R.id.tv_pay_money);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.refund = (TextView) convertView.findViewById(R.id.tv_refund);
			holder.createTime = (TextView) convertView.findViewById(R.id.tv_createtime);
			
			holder.codeStatus = (TextView) convertView.findViewById(R.id.tv_codeStatus);
			holder.verifyChannel = (TextView) convertView.findViewById(R.id.tv_verifychannel);
			holder.verifyDate = (TextView) convertView.findViewById(R.id.tv_verifydate);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderBean item = items.get(position);
		holder.name.setText(item.getName());
		holder.payMoney.setText("支付金额："+item.getPayMoney());
		holder.status.setText(item.getStatus());
		holder.phone.setText("手机号码："+item.getPhone());
		// The create time is expected as "yyyyMMddHHmmss" and shown as "yyyy-MM-dd HH:mm", so its
		// seconds are dropped.
		dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date date = dateFormat.parse(item.getCreateTime());
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			orderTime = dateFormat.format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		holder.createTime.setText("订单时间："+orderTime);
		
		holder.codeStatus.setText(item.getCodeStatus());
		holder.verifyChannel.setText("验码渠道："+item.getVerifyChannel());
		// An empty verify date, or one that fails to parse, shows the label with no value. Every
		// path sets the text, so a recycled row never shows an earlier order's date.
		if(!"".equals(item.getVerifyDate())){
			try {
				Date date = compactDateFormat.parse(item.getVerifyDate());
				String format = dateTimeFormat.format(date);
				holder.verifyDate.setText("验码时间："+format);
			} catch (ParseException e) {
				holder.verifyDate.setText("验码时间："+"");
			}
		}else{
			holder.verifyDate.setText("验码时间："+"");
		}

		// Only paid orders can be refunded
		if ("已付款".equals(item.getStatus())) {
			// A new listener is set on every bind, so a recycled row never keeps the refund target
			// of an earlier order.
			holder.refund.setBackgroundResource(R.drawable.shape_checkpicdetails);
			holder.refund.setOnClickListener(new RefundClickListener(this, item));
		} else {
			holder.refund
					.setBackgroundResource(R.drawable.shape_checkpicdetails1);
			holder.refund.setOnClickListener(new InvalidRefundClickListener(this));
		}
		return convertView;
	}

	class OrderViewHolder {
		TextView name;
		TextView payMoney;
		TextView status;
		TextView phone;
		TextView refund;
		TextView createTime;
		TextView codeStatus;
		TextView verifyChannel;
		TextView verifyDate;
	}
	
	
	
	/**
	 * Builds a fresh ShopOrderRefundTask on every call and passes the parameter through unchanged.
	 */
	protected void loadData(String param) {
		new ShopOrderRefundTask(this,param).execute();
	}
}
