/*
 * Shows the activity list behind a banner. loadBanners reads the "id" and "pic" extras into fields
 * and starts BannerActLoadTask. parseBanners turns data.activity_list into Coupon objects when
 * status is "1". The back icon closes the screen, and pull-to-refresh is switched off so the list
 * does not offer a refresh gesture.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.BannerDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerActActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;

    PullToRefreshListView bannerList;

    TextView titleText;

    ProgressBar loadingBar;

    BannerDetailAdapter adapter;

    /**
     * Stays null until a reply with status "1" is parsed. Each such reply creates a fresh list
     * that replaces the earlier one.
     */
    List<com.syredor.hljbusinessalliance2.bean.Coupon> banners;

    String bannerId;

    String picUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        initViews();
        bindListeners();
        loadBanners();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_icon);
        bannerList = (PullToRefreshListView) findViewById(R.id.lv_banner_activities);
        bannerList.setPullToRefreshEnabled(false);
        titleText = (TextView) findViewById(R.id.tv_act_name);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);

    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    private void loadBanners() {
        // Both extras are stored in fields before the task is created. Missing extras leave them
        // null.
        bannerId = getIntent().getStringExtra("id");
        picUrl = getIntent().getStringExtra("pic");
        new BannerActLoadTask(BannerActActivity.this).execute();
    }
    protected void parseBanners(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                String status = json.getString("status");
                // Any other status, or an empty reply, leaves banners as it was.
                if ("1".equals(status)) {
                    // The new list is assigned before the loop, so if an item lacks a key, the
                    // items parsed before it stay in banners and the exception is logged.
                    banners = new ArrayList<com.syredor.hljbusinessalliance2.bean.Coupon>();
                    JSONObject data = json.getJSONObject("data");
                    JSONArray array = data.getJSONArray("activity_list");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = array.getJSONObject(i);
                        com.syredor.hljbusinessalliance2.bean.Coupon banner = new com.syredor.hljbusinessalliance2.bean.Coupon();
                        // The activity's "id" is stored as the goods id, and "sort" and
                        // "content_ids" are kept as strings.
                        banner.setGoodsId(obj.getString("id"));
                        banner.setTitle(obj.getString("title"));
                        banner.setCreateTime(obj.getString("create_time"));
                        banner.setContentIds(obj.getString("content_ids"));
                        banner.setSort(obj.getString("sort"));
                        banners.add(banner);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_icon:
                this.finish();
                break;

            default:
                break;
        }
    }
}
