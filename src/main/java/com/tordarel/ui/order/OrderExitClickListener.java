/*
 * On click, dismisses the activity's dialog before finishing, so the dialog is not left attached
 * to a closing window.
 */
package com.tordarel.ui.order;

import android.view.View;

class OrderExitClickListener implements View.OnClickListener
{
  final OrderActivity activity;

  OrderExitClickListener(OrderActivity a)
  {
    this.activity = a;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.dismissDialog();
    this.activity.finish();
  }
}
