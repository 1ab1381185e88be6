/*
 * Shopping-cart screen for normal orders (type 1, the default) or one-hour delivery (type 0, which
 * changes the title and requires a delivery address). onResume calls loadCart every time and
 * clears submitting, and GouWuCheCartLoadTask fetches items that parseCart appends to cartItems,
 * the list behind CartAdapter. checkout joins the ids and quantities of items with status "3" into
 * comma-separated strings before submitOrder starts a login check. addItem and deleteOrUpdateItem
 * set action and addMode before GouWuCheCartChangeTask runs, and parseUpdateResponse records its
 * status.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.CartAdapter;
import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GouWuCheActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    View errorLayout;
    private Button retryButton;
    ProgressBar loadingBar;
    /**
     * Static and true from onCreate until onDestroy, so other code can tell whether this screen
     * currently exists.
     */
    static boolean isShowing = false;
    private TextView titleText;
    RelativeLayout dataLayout;

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    TextView moneyText;
    String selectedNums;
    private TextView sureText;
    String selectedIds = "";
    Dialog loadingDialog;
    ListView listView;
    TextView emptyText;
    RelativeLayout yixiaoshiLayout;
    TextView descText;
    int type;
    CartAdapter cartAdapter;
    List<CartItem> cartItems = new ArrayList<CartItem>();
    double totalPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.gou_wu_che_activity);
        isShowing = true;
        // A missing "type" extra means 1. Only 0 switches on the delivery title, address display
        // and the address requirement in checkout.
        type = getIntent().getIntExtra("type", 1);
        address = (ShopDetail) getIntent().getSerializableExtra("sendAddress");
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCart();
        // Because submitting is cleared on every resume, returning to this screen re-enables
        // checkout.
        submitting = false;
    }

    private void initViews() {
        dataLayout = (RelativeLayout) findViewById(R.id.dataRl);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
        errorLayout = findViewById(R.id.layout_error);
        retryButton = (Button) errorLayout
                .findViewById(R.id.btn_retry_error_view);
        titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
        nameText = (TextView) findViewById(R.id.nameTv);
        phoneText = (TextView) findViewById(R.id.phoneTv);
        addressText = (TextView) findViewById(R.id.addressTv);
        moneyText = (TextView) findViewById(R.id.moneyTv);
        listView = (ListView) findViewById(R.id.dataLv);
        emptyText = (TextView) findViewById(R.id.emptyTv);
        sureText = (TextView) findViewById(R.id.sureTv);
        yixiaoshiLayout = (RelativeLayout) findViewById(R.id.yixiaoshiRl);
        descText = (TextView) findViewById(R.id.desvTv);

        cartAdapter = new CartAdapter(this, cartItems);
        listView.setAdapter(cartAdapter);
        if (type == 0) {
            titleText.setText("一小时配送购物车");
        }

    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    /**
     * With no address the name, phone and address views keep their layout text. Area and address
     * are joined with no separator.
     */
    private void fillAddress() {
        if (address != null) {
            nameText.setText(address.getUserName());
            phoneText.setText(address.getMobile());
            addressText.setText(address.getArea() + address.getAddress());
        }
    }

    final void loadCart() {
        if (type == 0) {
            fillAddress();
        }
        new GouWuCheCartLoadTask(this, this, errorLayout).loadIfConnected();

    }

    String status;
    String updateStatus;
    String receiverName, receiverPhone;
    boolean loadFailed = false;

    /**
     * Only appends and never clears cartItems itself. Empty input sets loadFailed, a non-"0"
     * status adds nothing, and only JSONException is caught, so other runtime exceptions
     * propagate.
     */
    void parseCart(String data) {
        try {

            if (!TextUtils.isEmpty(data)) {
                loadFailed = false;
                Log.i("dataStr", data);
                JSONObject response = new JSONObject(data);
                status = response.getString("status");

                String message = response.getString("message");
                if ("0".equals(status)) {

                    JSONArray array = response.getJSONArray("data");
                    int length = array.length();
                    if ("0".equals(status)) {

                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            CartItem cartItem = new CartItem();
                            cartItem.setGoodsId(jsonObject.getString("goods_id"));
                            cartItem.setGoodsName(jsonObject.getString("goods_name"));
                            cartItem.setGoodsPrice(jsonObject.getString("goods_price"));
                            cartItem.setGoodsNum(jsonObject.getString("goods_num"));
                            cartItem.setSeniorPrice(jsonObject.getString("senior_price"));
                            cartItem.setVipPrice(jsonObject.getString("vip_price"));
                            cartItem.setStatus(jsonObject.getString("status"));

                            cartItems.add(cartItem);
                        }
                    }
                }
            } else {
                loadFailed = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_activity_coupon:
                finish();
                break;
            case R.id.sureTv:
                checkout();
                break;
            case R.id.btn_retry_error_view:
                loadCart();
                break;

            default:
                break;
        }
    }

    boolean submitting;

    /**
     * Example: statuses "1","3","3" with ids A,B,C and quantities 2,1,4. Index 0 is skipped; at
     * index 1 selectedIds is empty, so it becomes "B" and "1"; index 2 appends, giving "B,C" and
     * "1,4". Ids and quantities stay in the same order.
     */
    private void checkout() {
        selectedIds = "";
        selectedNums = "";
        if (cartItems != null && cartItems.size() > 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                if ("3".equals(cartItems.get(i).getStatus())) {
                    // Index 0 starts the strings directly. The empty-string test below covers the
                    // case where the first selected item sits later in the list.
                    if (i == 0) {
                        selectedIds = cartItems.get(i).getGoodsId();
                        selectedNums = cartItems.get(i).getGoodsNum();
                    } else {
                        if ("".equals(selectedIds)) {
                            selectedIds = cartItems.get(i).getGoodsId();
                            selectedNums = cartItems.get(i).getGoodsNum();
                        } else {
                            selectedIds += ("," + cartItems.get(i).getGoodsId());
                            selectedNums += ("," + cartItems.get(i).getGoodsNum());
                        }
                    }
                }
            }
        }
        // For one-hour delivery a missing address or address id only shows a toast and leaves
        // submitting unchanged.
        if (type == 0 && (address == null || address.getId() == null)) {
            ToastUtil.show("请添加收货地址");
        } else if (!submitting){
            // The flag is set before the empty check, so after the "nothing payable" toast further
            // taps are ignored until onResume clears it.
            submitting = true;
            if (selectedIds == null || "".equals(selectedIds)) {
                ToastUtil.show("暂没有可以支付的商品");
            } else {
                submitOrder();
            }
        }

    }

    String action;
    boolean addMode = false;

    /**
     * Sets the shared action and addMode fields before the change task starts, so the task sees an
     * increase rather than a decrease.
     */
    public void addItem(int position) {
        this.action = "update";
        addMode = true;
        submitItemChange(position);
    }

    /**
     * A quantity of exactly 1 turns a decrease into a deletion, and anything else stays an update.
     * A non-numeric goods_num throws NumberFormatException here.
     */
    public void deleteOrUpdateItem(int position) {
        if (Integer.parseInt(cartItems.get(position).getGoodsNum()) == 1) {
            this.action = "del";
        } else {
            this.action = "update";
        }
        addMode = false;
        submitItemChange(position);
    }

    String id;
    String orderId;

    private void submitItemChange(int position) {
        new GouWuCheCartChangeTask(this, this, errorLayout, position).loadIfConnected();
    }

    boolean updateFailed = false;

    /**
     * Only the status is kept; the message is read and discarded. updateFailed is set to true here
     * on empty input and is not reset in this class.
     */
    void parseUpdateResponse(String data) {
        try {

            if (!TextUtils.isEmpty(data)) {
                Log.i("dataStr", data);
                JSONObject response = new JSONObject(data);
                updateStatus = response.getString("status");

                String message = response.getString("message");
            } else {
                updateFailed = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ShopDetail address;

    /**
     * Order submission begins with UserLoginCheckTask, which takes only this activity.
     */
    protected void submitOrder() {
        new UserLoginCheckTask(this).execute();

    }

}
