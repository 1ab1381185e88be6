/*
 * Credit-level screen. Only the back layout is looked up after the layout is set, and its clicks
 * go to CreditsBackClickListener, which gets this activity.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 我的信用等级
 *
 */
public class MyCreditsActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private ImageView ivLevel1;
    private ImageView ivLevel2;
    private ImageView ivLevel3;
    private ImageView ivLevel4;
    private View creditsLayout;
    private Button exchangeBtn;
    private RelativeLayout titleLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credits1);
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        backLayout = (RelativeLayout)findViewById(R.id.rl_back_activity_my_credits);
    }

    /**
     * Only the back layout gets a listener here. It is the single view bound by bindViews, so
     * bindViews must run first.
     */
    private void bindListeners(){
        backLayout.setOnClickListener(new CreditsBackClickListener(this));
    }
}
