/*
 * Shows the result of a payment passed in the "Status" intent extra, with a success or failure
 * icon, and wires the back and to-order views to separate listener objects.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TradeStatusActivity extends BaseActivity {

    private TextView titleText;
    private TextView statusText;
    private ImageView iconImage;
    private TextView introText;
    private RelativeLayout backLayout;
    private String status;
    private TextView toOrderText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_trade_status);
        status = this.getIntent().getStringExtra("Status");
        initViews();
        bindListeners();
        // showStatus runs after initViews because it writes into the views that initViews looks
        // up.
        showStatus();
    }

    private void showStatus() {
        statusText.setText(status+"!");
        // Only an exact match with the success text gets the success icon. Any other status,
        // including different wording, shows the failure icon, and the shown text always ends with
        // "!".
        if(status.equals("支付成功")){
        	iconImage.setImageResource(R.drawable.trade_success);
        }else{
        	iconImage.setImageResource(R.drawable.trade_fail);
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_status_title);
        statusText = (TextView) findViewById(R.id.tv_trade_context);
        iconImage = (ImageView) findViewById(R.id.iv_trade_icon);
        introText = (TextView) findViewById(R.id.tv_trade_intro);
        backLayout = (RelativeLayout) findViewById(R.id.rl_status_back);
        toOrderText = (TextView) findViewById(R.id.tv_to_order);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new TradeStatusCloseClickListener(this));
        toOrderText.setOnClickListener(new TradeStatusCouponClickListener(this));
    }

}
