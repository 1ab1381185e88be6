/*
 * Shows one nearby shop's name, address and phone, read from the Serializable "shop" extra. It
 * also wires the back, phone and address rows to their own listeners, each built on this activity.
 * When the address is blank, or no usable phone is found, placeholder text is shown instead.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.NearbyShopBean;

public class NearbyShopDetailsActivity extends Activity {

    /**
     * 商户地址
     */
    private RelativeLayout addressLayout;
    /**
     * 商户电话
     */
    private RelativeLayout phoneLayout;
    /** 
     * 返回键
     */
    private RelativeLayout backLayout;
    /** 
     * 商户地址
     */
    private TextView addressText;
    /** 
     * 商户电话
     */
    TextView phoneText;
    /** 
     * 商户名称
     */
    private TextView nameText;
    /** 
     * 商户对象
     */
    NearbyShopBean shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_shop_details);
        // The shop extra must be present, since initViews calls shop.getName() and would throw on
        // null.
        shop = (NearbyShopBean) getIntent().getSerializableExtra("shop");
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new ShopDetailsBackListener(this));
        phoneLayout.setOnClickListener(new ShopCallListener(this));
        addressLayout.setOnClickListener(new ShopRouteListener(this));
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_nearby_shop_details);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address_activity_nearby_shop_details);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_activity_nearby_shop_details);
        addressText = (TextView) findViewById(R.id.tv_address_activity_nearby_shop_details);
        phoneText = (TextView) findViewById(R.id.tv_phone_activity_nearby_shop_details);
        nameText = (TextView) findViewById(R.id.tv_name_activity_nearby_shop_details);
        nameText.setText(shop.getName());
        // An empty address shows a placeholder. Otherwise the city name is prefixed to the address.
        if(TextUtils.isEmpty(shop.getAddress())){
            addressText.setText("暂无商家详细地址(点击可查看地图位置)");
        } else {
            // The city name and address are joined with no separator, so city "A" and address "B
            // Road" show "AB Road".
            addressText.setText(shop.getCityName() + shop.getAddress());
        }
        // The phone is the telephone field. When it holds several numbers, only the first
        // is shown, so "a;b" shows "a".
        String ph = shop.getTelephone();
        if (!TextUtils.isEmpty(ph)) {
            String phone;
            if (ph.contains(";")) {
                String[] array = ph.split(";");
                phone = array[0];
                phoneText.setText(phone);
            } else if(ph.contains("|")){
                String[] array = ph.split("\\|");
                if(!TextUtils.isEmpty(array[0])){
                    phone = array[0];
                    phoneText.setText(phone);
                }else{
                    phoneText.setText("暂无商家电话");
                }
                
            } else{
                phoneText.setText(ph);
            }
        } else if(!TextUtils.isEmpty(shop.getMobile())){
            phoneText.setText(shop.getMobile());
        }else{
            phoneText.setText("暂无商家电话");
        }
    }
}
