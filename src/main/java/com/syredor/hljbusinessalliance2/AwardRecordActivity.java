/*
 * Lists the user's award records. onCreate reuses the coupon layout with its own title, wires the
 * back, item and retry listeners, then starts AwardRecordTask through requestRecords. The task
 * gets the error layout for its failure view. parseRecords turns a JSON reply into AwardRecord
 * objects and appends them to records, the same list given to AwardAdapter. It also stores status
 * and an empty-reply flag in fields.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.AwardAdapter;
import com.syredor.hljbusinessalliance2.bean.AwardRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardRecordActivity extends BaseActivity {
    private RelativeLayout backLayout;

    private TextView titleText;

    ListView recordList;

    ProgressBar loadingBar;

    View errorLayout;

    private Button retryButton;

    /**
     * This is the list instance passed to AwardAdapter. parseRecords appends to it without
     * clearing, so each parsed reply adds to the earlier entries.
     */
    List<AwardRecord> records = new ArrayList<AwardRecord>();

    AwardAdapter recordAdapter;

    String status;

    boolean isEmptyResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon2);
        initViews();
        bindListeners();
        requestRecords();
    }

    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
        titleText.setText("中奖纪录");
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
        recordList = (ListView) findViewById(R.id.lv_coupon_activity_coupon);
        errorLayout = findViewById(R.id.layout_error);
        retryButton = (Button) errorLayout
                .findViewById(R.id.btn_retry_error_view);
        recordAdapter = new AwardAdapter(this, records);
        recordList.setAdapter(recordAdapter);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new AwardRecordFinishListener(this));
        recordList.setOnItemClickListener(new AwardRecordItemClickListener(this));
        retryButton.setOnClickListener(new AwardRecordClickListener(this));
    }

    /**
     * Adds two fixed records, passes the list to the adapter, hides the progress bar and shows the
     * list.
     */
    private void loadSampleRecords() {
        AwardRecord sample = new AwardRecord("11", "5元现金", "20150813221933", "20150813221933", "ahdfuoahkjf", "asdhfkjah");
        AwardRecord sample2 = new AwardRecord("11", "5元现金", "20150813221933", "20150813221933", "ahdfuoahkjf", "asdhfkjah");
        records.add(sample);
        records.add(sample2);
        recordAdapter.replaceItems(records);
        loadingBar.setVisibility(View.GONE);
        recordList.setVisibility(View.VISIBLE);
    }

    final void requestRecords() {
        new AwardRecordTask(this, this, errorLayout).loadIfConnected();

    }

    /**
     * Entries are read only when status is "0". Each item needs six string keys, and a missing key
     * throws into the catch, so items parsed before it stay in records. For example, with three
     * items where the second lacks "qcode", only the first is kept.
     */
    final void parseRecords(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                isEmptyResponse = false;
                JSONObject json = new JSONObject(response);
                status = json.getString("status");
                json.getString("message");
                // The data array is fetched before status is checked. A reply without "data"
                // therefore throws even when its status is not "0", though status is already
                // stored.
                JSONArray array = json.getJSONArray("data");
                int length = array.length();

                if ("0".equals(status)) {
                    for (int i = 0; i < length; i++) {
                        JSONObject object = array.getJSONObject(i);
                        AwardRecord record = new AwardRecord();
                        record.setGoodsId(object.getString("goods_id"));
                        record.setGoodsName(object.getString("goods_name"));
                        record.setCreateTime(object.getString("create_time"));
                        record.setVerifyEndTime(object.getString("verify_end_time"));
                        record.setCode(object.getString("code"));
                        record.setQcode(object.getString("qcode"));
                        this.records.add(record);
                    }
                } else {
                    // A status other than "0" leaves records unchanged, with isEmptyResponse
                    // already cleared.
                    return;
                }
            } else {
                // A null or empty reply sets the flag and leaves status and records untouched.
                isEmptyResponse = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
