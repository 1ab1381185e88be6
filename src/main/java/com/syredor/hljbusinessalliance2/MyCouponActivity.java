/*
 * Shows the user's coupons in a pull-to-refresh list with paging. loadFirstPage and loadNextPage
 * set page and start the refresh or load-more task. parseCoupons turns a server response into
 * newCoupons and decrypts each code by its declared type. It then appends coupons stored locally
 * in the "cdkey" preferences. couponData is the list the adapter shows.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syredor.hljbusinessalliance2.bean.CouponBean;
import com.syredor.hljbusinessalliance2.common.DesUtils;
import com.syredor.hljbusinessalliance2.common.LogUtils;
import com.syredor.hljbusinessalliance2.common.RsaUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的卡金页面
 *
 */
public class MyCouponActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private Button retryBtn;
    PullToRefreshListView couponList;
    com.syredor.hljbusinessalliance2.adapter.MyCouponAdapter adapter;
    ProgressBar progressBar;
    View errorLayout;
    View loadingFooter;
    private View detailsFooter;

    //展示的卡金数据
    List<CouponBean> couponData = new ArrayList<CouponBean>();
    //刷新或加载出来的新卡金
    List<CouponBean> newCoupons = new ArrayList<CouponBean>();
    private String status;
    private String message;
    private String cdKeyTemp = "";
    private String validityTemp = "";
    int totalNum;
    boolean isEmpty;
    boolean isLoading = false;
    boolean isRefreshing = false;

    /**
     * The page counter is 1-based. loadFirstPage resets it and loadNextPage increments it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        bindViews();
        bindListeners();
        loadFirstPage();
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        backLayout = (RelativeLayout) findViewById(R.id.rl_coupon_back);
        couponList = (PullToRefreshListView) findViewById(R.id.lv_my_coupon);
        // Both footers are added before setAdapter, which ListView required on releases before API
        // 19. The loading footer starts hidden.
        loadingFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        loadingFooter.setVisibility(View.GONE);
        couponList.getRefreshableView().addFooterView(loadingFooter);
        detailsFooter = LayoutInflater.from(MyCouponActivity.this).inflate(R.layout.coupon_details_foot, null);
        couponList.getRefreshableView().addFooterView(detailsFooter);
        errorLayout = findViewById(R.id.v_error_fragment_activity_my_coupon);
        retryBtn = (Button) errorLayout.findViewById(R.id.btn_retry_error_view);
        // The adapter gets the couponData list itself, so what it shows follows changes made to
        // that list.
        adapter = new com.syredor.hljbusinessalliance2.adapter.MyCouponAdapter(this, couponData);
        couponList.setAdapter(adapter);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new MyCouponBackClickListener(this));
        couponList.setOnItemClickListener(new MyCouponItemClickListener(this));
        couponList.setOnRefreshListener(new MyCouponRefreshListener(this));
        couponList.setOnScrollListener(new CouponScrollListener(this));
        retryBtn.setOnClickListener(new MyCouponRetryClickListener(this));
    }

    final void loadFirstPage(){
        page = 1;
        new CouponRefreshTask(this,this,errorLayout).loadIfConnected();
    }

    /**
     * An empty result only sets isEmpty. newCoupons is cleared only when status is "true". A
     * JSONException mid-array leaves the coupons parsed so far in newCoupons.
     */
    final void parseCoupons(String result){
        try {
            if(!TextUtils.isEmpty(result)){
                isEmpty = false;
                LogUtils.e("GetCoupon",result);
                JSONObject jsonObj = new JSONObject(result);
                status = jsonObj.getString("status");//区分当前页面获取与未获取数据
                message = jsonObj.getString("message");
                JSONArray jsonArray = jsonObj.getJSONArray("data");//卡金数组
                int resultSize = jsonArray.length();
                if("true".equals(status)){//status等于true是已获取到数据
                    newCoupons.clear();
                    for(int i = 0; i < resultSize; i++){
                        JSONObject jsonCoupon = jsonArray.getJSONObject(i);
                        String codeType;
                        CouponBean coupon = new CouponBean();
                        LogUtils.log("code", ":" + (jsonCoupon.getString("code")) + ":");
                        codeType = jsonCoupon.getString("code_type");
                        // A code_type other than "rsa" or "des" leaves the coupon's code unset,
                        // but the coupon is still added.
                        if("rsa".equals(codeType)){
                            coupon.setCode(RsaUtils.decrypt(jsonCoupon.getString("code")));
                        }else if("des".equals(codeType)){
                            coupon.setCode(DesUtils.decrypt(jsonCoupon.getString("code"), "DES_KEY_PLACEHOLDER"));
                        }
                        coupon.setExpireTime(jsonCoupon.getString("validity"));
                        coupon.setTitle(jsonCoupon.getString("title"));
                        coupon.setGoodsPic(jsonCoupon.getString("goods_pic"));
                        newCoupons.add(coupon);
                    }
                    // totalNum is read from the nested "page" object, only on a successful status.
                    totalNum = jsonObj.getJSONObject("page").getInt("totalNum");
                }
            }else{
                isEmpty = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The local coupons are appended on every call, whatever the server returned, including
        // empty or failing responses.
        SharedPreferences sharedPreferences = getSharedPreferences("cdkey", Context.MODE_PRIVATE);
        String cdkey = sharedPreferences.getString("cdkey", "");
        String validity = sharedPreferences.getString("validity", "");

        if(!"".equals(cdkey) && !"".equals(validity)){
            // cdkey and validity are parallel comma-separated lists: "A,B" with "x,y" gives two
            // coupons, A/x and B/y. If the counts differ, no local coupon is added.
            String [] arrcdkey = cdkey.split(",");
            String [] arrvalidity = validity.split(",");
            if(arrcdkey.length == arrvalidity.length){
                for(int j = 0; j < arrcdkey.length; j++){
                    CouponBean coupon = new CouponBean();
                    coupon.setCode(arrcdkey[j]);
                    coupon.setStatus("1");//status为1表示本地保存的卡金
                    coupon.setTitle("kfc");
                    coupon.setExpireTime(arrvalidity[j]);
                    newCoupons.add(coupon);
                }
            }
        }
    }
    /**
     * page is advanced before the task starts, so the task sees the new page number.
     */
    final void loadNextPage(){
        page++;
        new CouponLoadMoreTask(this,this,errorLayout).loadIfConnected();
    }

}
