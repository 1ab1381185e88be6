/*
 * Renders the user's orders as rows with prices, points, status, creation time and two action
 * buttons, refund and resend code. Each row's buttons get a listener chosen from the order's
 * state: eligible orders start MyOrderRefundTask or ResendCodeTask through requestRefund and
 * requestResend, and the others only show a toast. The activity drives a shared resend countdown
 * through setCountdown, which every resend-enabled row reads on its next redraw. The listeners
 * reach back into resendCounting and activity, and refundButton records which row's button was
 * last clicked for refund.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.MyOrderActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyOrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Order> orders;
	private SimpleDateFormat dateFormat;
	private String formattedTime;

	protected String refundMessage;
	protected String refundStatus;
	protected String resendMessage;
	protected String resendStatus;

	/**
	 * Set by RefundClickListener to the clicked row's button just before the refund request
	 * starts, so the most recent click decides which view this field holds.
	 */
	TextView refundButton; // 退款按钮

	/**
	 * Read by every resend-enabled row in getView and by MyOrderResendListener, which ignores
	 * clicks while it is true.
	 */
	boolean resendCounting; // 补发码倒计时
	private int countdownSeconds; // 补发码倒计时秒数
	MyOrderActivity activity;

	public MyOrderAdapter(MyOrderActivity activity, ArrayList<Order> orders) {
		inflater = LayoutInflater.from(activity);
		this.orders = orders;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	public Order getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	/**
	 * Only stores the values; rows show them the next time getView runs, so the caller must
	 * refresh the list after each change for the countdown to appear.
	 */
	public void setCountdown(boolean resendCounting, int countdownSeconds) {
		this.resendCounting = resendCounting;
		this.countdownSeconds = countdownSeconds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_order_two, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.totalPriceView = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.tv_score);
			holder.totalScoreView = (TextView) convertView
					.findViewById(R.id.tv_total_score);
			holder.refundView = (TextView) convertView
					.findViewById(R.id.tv_refund);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.tv_order_createtime);
			holder.codeStatusView = (TextView) convertView
					.findViewById(R.id.tv_order_codestatus);
			holder.resendView = (TextView) convertView
					.findViewById(R.id.tv_order_rerendcode);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Order order = orders.get(position);
		holder.nameView.setText(order.getName());
		// A price such as ".5" gets a leading zero and shows "单价：0.5"; the length check keeps
		// charAt from failing on an empty string.
		if (order.getPrice().length() > 0 && '.'==order.getPrice().charAt(0)){
			holder.priceView.setText("单价：" + "0"+ order.getPrice());
		}else {
			holder.priceView.setText("单价：" + order.getPrice());
		}
		if (order.getTotalPrice().length()>0 && '.'==order.getTotalPrice().charAt(0)){
			holder.totalPriceView.setText("总价：" + "0"+ order.getTotalPrice());
		}else {
			holder.totalPriceView.setText("总价：" + order.getTotalPrice());
		}
		holder.statusView.setText(order.getStatus());
		holder.scoreView.setText("积分价：" + order.getScore());
		holder.totalScoreView.setText("总积分：" + order.getTotalScore());

		// Creation time arrives as a compact yyyyMMddHHmmss string and is shown as yyyy-MM-dd
		// HH:mm, dropping the seconds; a new formatter is built for each row.
		dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date date = dateFormat.parse(order.getCreateTime());
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			formattedTime = dateFormat.format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		holder.createTimeView.setText("订单时间：" + formattedTime);

		holder.codeStatusView.setText(order.getCodeStatus());

		// 订单已付款且可退款时启用申请退款按钮，否则点击只给出提示
		if ("已付款".equals(order.getStatus()) && "-1".equals(order.getRefundFlag())) {
			holder.refundView.setBackgroundResource(R.drawable.shape_checkpicdetails);
			// The listener captures this order's id and this row's view; because a recycled row
			// gets a fresh listener on every bind, it never acts for the order it showed before.
			holder.refundView.setOnClickListener(new RefundClickListener(order
					.getOrderId(), holder.refundView));
		} else {
			holder.refundView.setBackgroundResource(R.drawable.shape_checkpicdetails1);
			holder.refundView.setOnClickListener(new MyOrderNoRefundListener(this));
		}
		// 订单状态为已发码时启用补发码按钮
		if ("已发码".equals(order.getCodeStatus())) {
			holder.resendView.setBackgroundResource(R.drawable.shape_checkpicdetails);
			// While the countdown runs, every code-issued row shows the same remaining seconds:
			// setCountdown(true, 30) makes each read "30秒" with the inactive background.
			if (resendCounting) {
				holder.resendView.setText(countdownSeconds + "秒");
				holder.resendView.setBackgroundResource(R.drawable.shape_checkpicdetails1);
			} else {
				holder.resendView.setText("补发码");
				holder.resendView.setBackgroundResource(R.drawable.shape_checkpicdetails);
			}
			// The listener is attached even during the countdown; it checks resendCounting itself
			// and does nothing while it is true.
			holder.resendView.setOnClickListener(new MyOrderResendListener(this, order));
		} else {
			// Rows without an issued code always get the plain label, so a recycled row that last
			// showed the countdown is reset here.
			holder.resendView.setText("补发码");
			holder.resendView.setBackgroundResource(R.drawable.shape_checkpicdetails1);
			holder.resendView.setOnClickListener(new MyOrderNoResendListener(this));
		}

		return convertView;
	}

	/**
	 * Starts a refund request for the given order through MyOrderRefundTask; RefundClickListener
	 * calls it right after setting refundButton.
	 */
	protected void requestRefund(String orderId) {
		new MyOrderRefundTask(this, orderId).execute();
	}

	protected void requestResend(String orderId) {
		new ResendCodeTask(this, orderId).execute();
	}

	class ViewHolder {
		TextView nameView;
		TextView priceView;
		TextView totalPriceView;
		TextView statusView;
		TextView scoreView;
		TextView totalScoreView;
		TextView refundView;
		TextView createTimeView;
		TextView codeStatusView;
		TextView resendView;
	}

	class RefundClickListener implements OnClickListener {
		private String orderId;
		private TextView button;

		public RefundClickListener(String orderId, TextView button) {
			this.orderId = orderId;
			this.button = button;
		}

		@Override
		public void onClick(View v) {
			// Recording the button first makes the field point at this row when the request
			// begins.
			refundButton = button;
			requestRefund(orderId);
		}
	}
}
