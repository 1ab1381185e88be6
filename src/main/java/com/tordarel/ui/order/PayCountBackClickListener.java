/*
 * Closes the payment activity by finishing it when the view it is attached to is clicked.
 */
package com.tordarel.ui.order;

import android.view.View;

class PayCountBackClickListener implements View.OnClickListener
{
  final PayCountActivity activity;

  PayCountBackClickListener(PayCountActivity a)
  {
    this.activity = a;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
