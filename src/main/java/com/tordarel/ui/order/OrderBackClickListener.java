/*
 * Closes the order activity by finishing it when the view it is attached to is clicked.
 */
package com.tordarel.ui.order;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener
{
  final OrderActivity activity;

  OrderBackClickListener(OrderActivity a)
  {
    this.activity = a;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
