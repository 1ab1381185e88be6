/*
 * Opens an order layout with five clickable views, all using this activity as their click
 * listener. Only the mother frame reacts, and tapping it closes the screen.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout motherView;
    private TextView autoText;
    private TextView praiseText;
    private TextView distanceText;
    private TextView priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        this.motherView.setOnClickListener(this);
        this.autoText.setOnClickListener(this);
        this.praiseText.setOnClickListener(this);
        this.distanceText.setOnClickListener(this);
        this.priceText.setOnClickListener(this);
    }

    private void initViews() {
        this.motherView = (FrameLayout) findViewById(R.id.fr_mother_view);
        this.autoText = (TextView) findViewById(R.id.tv_order_auto);
        this.praiseText = (TextView) findViewById(R.id.tv_order_praise);
        this.distanceText = (TextView) findViewById(R.id.tv_order_distance);
        this.priceText = (TextView) findViewById(R.id.tv_my_order_price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_mother_view:
                this.finish();
                break;
            // Taps on the auto, praise, distance and price texts land here and do nothing.
            default:
                break;
        }
    }

}
