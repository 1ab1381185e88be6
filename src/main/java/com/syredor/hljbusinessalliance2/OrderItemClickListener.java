/*
 * Handles taps on MyOrderActivity's order list, with behavior chosen by activity.nextPage. For any
 * value other than 2 it opens MyOrderDetailActivity with the tapped order's id. For 2 it starts
 * cancelOrder only when the order's status equals the text compared below; otherwise it shows a
 * toast.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Order;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    private final MyOrderActivity activity;

    OrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

                // Position 0 is ignored and other positions are shifted by one, so position 3
                // reads orders.get(2).
                if (position > 0) {
                    if (activity.nextPage != 2) {
                        Intent intent = new Intent(
                                activity.getApplicationContext(),
                                MyOrderDetailActivity.class);
                        intent.putExtra("orderId",
                                activity.orders.get(position - 1).getOrderId());
                        activity.startActivity(intent);
                    } else {
                        Order order = activity.orders.get(position - 1);
                        if ("未付款".equals(order.getStatus())) {
                            // refreshing acts as a guard so that repeated taps start only one
                            // cancelOrder; this listener never clears it.
                            if (!activity.refreshing) {
                                activity.refreshing = true;
                                activity.cancelOrder(order);
                            }
                        } else {
                            ToastUtil.show("该订单状态无法支付");
                        }
                    }

            }
    }
}
