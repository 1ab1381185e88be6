/*
 * On click, sends a code validation request with request code 100, the activity's code content and
 * code type, and three empty strings.
 */
package com.tordarel.ui.order;

import android.view.View;

class OrderQueryClickListener implements View.OnClickListener
{
  final OrderActivity activity;

  OrderQueryClickListener(OrderActivity a)
  {
    this.activity = a;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.httpRequest.validateCode(100, this.activity.codeContent, this.activity.codeType, "", "", "");
  }
}
