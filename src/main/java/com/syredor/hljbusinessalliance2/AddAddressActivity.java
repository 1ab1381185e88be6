/*
 * Form for adding, editing or deleting an address, driven by intent extras. "type" 1 switches to
 * edit mode (title, delete row, action "update"). "isActive" 1 shows a free-text city field; any
 * other value shows a community picker instead. submit checks the fields in order, then
 * requestSave encodes the text and starts AddAddressTask. The delete row starts DeleteAddressTask
 * instead. Both tasks get this activity and the error layout. parseResponse fills status and
 * isEmptyResponse from a JSON reply.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.PhoneValidator;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;

    private TextView titleText;

    private TextView saveText;

    private EditText contactEdit;

    private EditText phoneEdit;

    private EditText cityEdit;

    private EditText addressEdit;

    private TextView deleteText;

    private LinearLayout deleteLayout;

    private LinearLayout communityLayout;

    ProgressBar loadingBar;

    private TextView communityText;

    private LinearLayout cityLayout;

    private Button retryButton;

    LinearLayout dataLayout;

    View errorLayout;

    /**
     * Address from the "address" extra, used to prefill the form. It is null when the extra is
     * absent, which leaves addressId at "0".
     */
    com.syredor.hljbusinessalliance2.bean.ShopDetail address;

    private com.syredor.hljbusinessalliance2.bean.ShopDetail selectedAddress;

    /**
     * 1 selects edit mode; when the extra is missing, getIntExtra returns 0, meaning add.
     */
    int type;

    /**
     * Operation name: "add", "update" or "del". initViews, the delete click and requestSave each
     * assign it.
     */
    String action = "add";

    String addressId = "0";

    /**
     * contactName, phone, city and detailAddress hold the raw text read by submit. requestSave
     * then overwrites contactName, city and detailAddress with their encoded form.
     */
    String contactName;

    String phone;

    String city;

    String detailAddress;

    /**
     * 1 means city mode, anything else community mode; it defaults to 1 when the extra is missing.
     */
    int isActive;

    /**
     * Filled either from the prefilled address or later by setCommunity.
     */
    String communityId;

    String communityName;

    boolean isEmptyResponse;

    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_activity);
        type = getIntent().getIntExtra("type", 0);
        isActive = getIntent().getIntExtra("isActive", 1);
        address = (com.syredor.hljbusinessalliance2.bean.ShopDetail) getIntent().getSerializableExtra("address");
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        errorLayout = findViewById(R.id.layout_error);
        retryButton = (Button) errorLayout.findViewById(R.id.btn_retry_error_view);
        titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
        saveText = (TextView) findViewById(R.id.saveTv);
        contactEdit = (EditText) findViewById(R.id.contactPersonEt);
        phoneEdit = (EditText) findViewById(R.id.phoneEt);
        cityEdit = (EditText) findViewById(R.id.cityEt);
        addressEdit = (EditText) findViewById(R.id.addressEt);
        dataLayout = (LinearLayout) findViewById(R.id.dataLl);
        deleteText = (TextView) findViewById(R.id.deleteTv);
        deleteLayout = (LinearLayout) findViewById(R.id.deletLl);
        communityLayout = (LinearLayout) findViewById(R.id.communityLl);
        communityText = (TextView) findViewById(R.id.communityTv);
        cityLayout = (LinearLayout) findViewById(R.id.cityLl);
        // Only type 1 changes the screen; every other value keeps the add title, a hidden delete
        // row and action "add".
        if (type == 1) {
            titleText.setText("修改地址");
            deleteLayout.setVisibility(View.VISIBLE);
            action = "update";
        }

        // Exactly one of the two location rows stays visible, matching the field that submit
        // validates.
        if (isActive == 1) {
            communityLayout.setVisibility(View.GONE);
        } else {
            cityLayout.setVisibility(View.GONE);
        }
        if (address != null) {
            addressId = address.getId();
            contactEdit.setText(address.getUserName());
            phoneEdit.setText(address.getMobile());
            // Prefill follows the same split: the area goes into the city field, or the community
            // id and name go into the picker row.
            if (isActive == 1) {
                cityEdit.setText(address.getArea());
            } else {
                communityId = address.getCommunityId();
                communityName = address.getCommunityName();
                communityText.setText(address.getCommunityName());
            }

            addressEdit.setText(address.getAddress());
        }
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        saveText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        retryButton.setOnClickListener(new AddAddressClickListener(this));

        communityText.setOnClickListener(new AddressCityListener(this));
    }

    /**
     * Copies the chosen community's id and name into the form. It reads from its argument
     * directly, so a null community throws a NullPointerException.
     */
    public void setCommunity(com.syredor.hljbusinessalliance2.bean.ShopDetail community) {
        this.selectedAddress = community;
        this.communityId = selectedAddress.getCommunityId();
        this.communityName = selectedAddress.getCommunityName();
        communityText.setText(selectedAddress.getCommunityName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and requestCode is not checked. Any child activity that
        // returns OK delivers its "community" extra here.
        if (resultCode == RESULT_OK) {
            setCommunity((com.syredor.hljbusinessalliance2.bean.ShopDetail) data.getSerializableExtra("community"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_activity_coupon:
                finish();
                break;
            case R.id.saveTv:
                submit();
                break;
            case R.id.deleteTv:
                // action becomes "del" before the delete task starts and is not reset here;
                // requestSave sets it back to "add" or "update" before a save.
                action = "del";
                requestDelete();
                break;
        }
    }

    /**
     * Validation stops at the first failing check and shows a toast. For example, an empty contact
     * name toasts and returns before the phone is looked at, and requestSave runs only when every
     * check passes.
     */
    final void submit() {
        contactName = contactEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        city = cityEdit.getText().toString(); // 所在城市
        detailAddress = addressEdit.getText().toString();

        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.show("联系人不能为空");
            return;
        }

        // An empty phone is rejected before PhoneValidator is asked, so the validator only sees
        // non-empty text.
        if (TextUtils.isEmpty(phone) || !PhoneValidator.isMobileNumber(phone)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        if (isActive == 1) {
            if (TextUtils.isEmpty(city)) {
                ToastUtil.show("所在城市不能为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(communityName)) {
                ToastUtil.show("请选择所在小区");
                return;
            }
        }

        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.show("详细地址不能为空");
            return;
        }
        requestSave();

    }

    private void requestSave() {
        // Resets action after a possible earlier "del", so a save always sends "update" in edit
        // mode and "add" otherwise.
        action = type == 1 ? "update" : "add";
        // text fields are sent as encoded GBK bytes
        try {
            contactName = ByteEncoder.encode(contactName.getBytes("GBK"));
            if (isActive == 1) {
                city = ByteEncoder.encode(city.getBytes("GBK"));
            } else {
                // The community name is read again from communityText rather than from the field.
                // Repeated saves therefore encode the displayed name, not text that was already
                // encoded.
                communityName = ByteEncoder.encode(communityText.getText().toString().getBytes("GBK"));
            }
            detailAddress = ByteEncoder.encode(detailAddress.getBytes("GBK"));
        } catch (Exception e) {
            // An encoding failure is only logged. The task still starts with whatever fields were
            // encoded before the exception.
            e.printStackTrace();
        }
        new AddAddressTask(this, this, errorLayout).loadIfConnected();

    }

    /**
     * "message" and "data" are fetched but not kept. If either key is missing, the JSONException
     * is caught and logged, and status keeps the value already assigned.
     */
    protected void parseResponse(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                isEmptyResponse = false;
                JSONObject json = new JSONObject(response);
                status = json.getString("status");
                json.getString("message");
                json.getJSONArray("data");
            } else {
                // A null or empty reply sets the flag and leaves status at its previous value.
                isEmptyResponse = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestDelete() {
        new DeleteAddressTask(this, this, errorLayout).loadIfConnected();
    }
}
