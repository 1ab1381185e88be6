/*
 * Shows a pull-to-refresh list of flash-sale goods under a header that holds countdown fields and
 * three sort tabs. onCreate reads the "pid" and "title" extras, builds the views, wires the
 * listeners, seeds requestParams and calls loadGoods, which hands the network work to
 * FlashSaleMerchantListTask. parseGoods turns a JSON reply into Coupon objects in loadedGoods, but
 * the adapter is bound to goodsList, so parsed items reach the screen only once they are in
 * goodsList. The default tab resets paging and requests again, while the distance and new tabs
 * only reorder the list already shown, behind a short progress bar.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.adapter.CouponAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 限时抢购列表
 */
public class FlashSaleMerchantListActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout backLayout;
    private TextView titleText;
    PullToRefreshListView pullListView;
    private View headerView;
    private LinearLayout defaultSortLayout;
    private LinearLayout distanceSortLayout;
    private LinearLayout newSortLayout;
    private TextView defaultLabel;
    private TextView distanceLabel;
    private TextView newLabel;
    private View defaultIndicator;
    private View distanceIndicator;
    private View newIndicator;
    /**
     * Opaque ARGB colours: the first is applied to the active tab's label and the second to the
     * two inactive labels.
     */
    private int colorSelected = 0xffef4237;
    private int colorUnselected = 0xff7f7f7f;
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_NEW = 2;
    private static final int TYPE_DISTANCE = 3;
    private TextView countdownEnd;
    private TextView countdownHour;
    private TextView countdownMinute;
    private TextView countdownSecond;
    CouponAdapter goodsAdapter;
    private String title;
    protected String categoryId;
    View errorLayout;
    private Button retryButton;
    private View footerView;
    ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // A missing extra leaves categoryId null, and null is not equal to "", so the check below
        // still puts a "cid" entry, with a null value.
        categoryId = getIntent().getStringExtra("pid");
        title = getIntent().getStringExtra("title");

        initViews();
        bindListeners();

        // Seeds the same base parameters that resetParams rebuilds, so the first load and a
        // default-sort reload start from identical params.
        requestParams.put("client", "android");
        if (!"".equals(categoryId)) {
            requestParams.put("cid", categoryId);
        }
        currentPage = 1;
        loadGoods();
    }

    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);

        titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
        titleText.setText(title);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
        pullListView = (PullToRefreshListView) findViewById(R.id.lv_coupon_activity_coupon);

        errorLayout = findViewById(R.id.layout_error);
        retryButton = (Button) errorLayout
                .findViewById(R.id.btn_retry_error_view);

        // The header is inflated without a parent, so it takes no layout params from the list
        // until addHeaderView attaches it.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.item_flashsale_top, null);
        
        countdownEnd = (TextView) headerView.findViewById(R.id.particulars_textview_time_end);
		countdownHour = (TextView) headerView.findViewById(R.id.particulars_textview_time_hour);
		countdownMinute = (TextView) headerView.findViewById(R.id.particulars_textview_time_minute);
		countdownSecond = (TextView) headerView.findViewById(R.id.particulars_textview_time_second);
        // 排序栏（item_coupon_top）在头部布局内
        defaultSortLayout = (LinearLayout) headerView.findViewById(R.id.ll_sales_item_coupon_top);
        distanceSortLayout = (LinearLayout) headerView.findViewById(R.id.ll_distance_item_coupon_top);
        newSortLayout = (LinearLayout) headerView.findViewById(R.id.ll_new_item_coupon_top);
        defaultLabel = (TextView) headerView.findViewById(R.id.tv_sales_item_coupon_top);
        distanceLabel = (TextView) headerView.findViewById(R.id.tv_distance_item_coupon_top);
        newLabel = (TextView) headerView.findViewById(R.id.tv_new_item_coupon_top);
        defaultIndicator = headerView.findViewById(R.id.v_sales_item_coupon_top);
        distanceIndicator = headerView.findViewById(R.id.v_distance_item_coupon_top);
        newIndicator = headerView.findViewById(R.id.v_new_item_coupon_top);
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);

        // Header and footer are added before setAdapter, which older ListView versions require;
        // the adapter is then wrapped so the header occupies position 0.
        ListView lv = pullListView.getRefreshableView();
        lv.addHeaderView(headerView);
        lv.addFooterView(footerView);
        // The adapter holds goodsList itself, and the list exists here because field initializers
        // run before onCreate.
        goodsAdapter = new CouponAdapter(this, goodsList);
        pullListView.setAdapter(goodsAdapter);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        defaultSortLayout.setOnClickListener(this);
        distanceSortLayout.setOnClickListener(this);
        newSortLayout.setOnClickListener(this);

        pullListView
                .setOnItemClickListener(new FlashSaleItemClickListener(this));

        pullListView.setOnRefreshListener(new FlashSaleRefreshListener(this));

        retryButton.setOnClickListener(new FlashSaleTabListener(this));
    }

    /**
     * Runs FlashSaleLoadTask, a separate path from loadGoods, which goes through the
     * connectivity-checking FlashSaleMerchantListTask.
     */
    protected void loadGoodsAsync() {
        new FlashSaleLoadTask(this).execute();

    }

    /**
     * errorLayout is passed to the task so the task has the error view that belongs to this
     * screen.
     */
    final void loadGoods() {
        new FlashSaleMerchantListTask(this, this, errorLayout).loadIfConnected();
    }

    boolean noData;

    /**
     * An empty or null string only sets noData and leaves loadedGoods untouched. A non-"0" status
     * also leaves it untouched. Any exception, such as a missing key, is caught and printed, and
     * items added before it stay in loadedGoods.
     */
    protected void parseGoods(String dataJsonStr) {
        try {
            if (!TextUtils.isEmpty(dataJsonStr)) {
                Log.i("dataJsonStr", categoryId + ":" + dataJsonStr);
                noData = false;
                JSONObject response = new JSONObject(dataJsonStr);
                String status = response.getString("status");
                String message = response.getString("message");

                // "data" is read before the status check, so a reply without a data array throws
                // here and nothing is cleared.
                JSONArray array = response.getJSONArray("data");
                int length = array.length();
                if ("0".equals(status)) {

                    // Each successful reply replaces the buffer rather than appending to it.
                    loadedGoods.clear();

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        Coupon coupon = new Coupon();
                        coupon.setGoodsId(jsonObject.getString("goods_id"));
                        coupon.setTitle(jsonObject.getString("goods_name"));
                        coupon.setDescription(jsonObject.getString("goods_desc"));
                        coupon.setImageUrl("http://"
                                + jsonObject.getString("goods_show_pic"));
                        coupon.setPrice(jsonObject.getString("goods_price"));
                        coupon.setCredits(jsonObject.getString("price_score"));
                        coupon.setSeniorPrice(jsonObject.getString("senior_price"));
                        coupon.setSeniorScorePrice(jsonObject.getString("senior_score_price"));
                        coupon.setVipPrice(jsonObject.getString("vip_price"));
                        coupon.setVipScorePrice(jsonObject.getString("vip_score_price"));

                        // The LatLng takes the "longitude" field as its first argument and
                        // "dimensionality" as its second, and the coupon's latitude and longitude
                        // are copied from the LatLng's fields in that order.
                        LatLng latlng = new LatLng(Double
                                .parseDouble(jsonObject.getString("longitude")),
                                Double.parseDouble(jsonObject
                                        .getString("dimensionality")));
                        coupon.setLatitude(latlng.latitude);
                        coupon.setLongitude(latlng.longitude);
                        // Straight-line distance in metres from the last stored location. If
                        // ApplicationData.lastLocation is null, the exception ends the loop and is
                        // caught below.
                        double distance = DistanceUtil.getDistance(
                                new LatLng(ApplicationData.lastLocation.getLatitude(),
                                        ApplicationData.lastLocation.getLongitude()), latlng);
                        // Above 1 km the value is shown in kilometres with one decimal, otherwise
                        // in whole metres. For example, 1534.6 m gives "1.5km", 850.4 m gives
                        // "850m", and exactly 1000 m stays "1000m".
                        if (distance > 1000) {
                            DecimalFormat df = new DecimalFormat("##0.0");// 格式化小数
                            String num = df.format(distance / 1000);// 返回的是String类型
                            coupon.setDistance(num + "km");
                        } else {
                            DecimalFormat df = new DecimalFormat("##0");// 格式化小数
                            String num = df.format(distance);// 返回的是String类型
                            coupon.setDistance(num + "m");

                        }
                        // Every item from this reply gets the fixed type "Cash", whatever the JSON
                        // holds.
                        coupon.setType("Cash");
                        loadedGoods.add(coupon);
                    }

                }
            } else {
                noData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * goodsList is what the adapter renders, and loadedGoods is the per-reply buffer that
     * parseGoods fills.
     */
    List<Coupon> goodsList = new ArrayList<Coupon>();
    List<Coupon> loadedGoods = new ArrayList<Coupon>();

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rl_back_activity_coupon:
                finish();
                break;
            case R.id.ll_sales_item_coupon_top:
                sortByDefault();
                break;
            case R.id.ll_distance_item_coupon_top:
                sortByDistance();
                break;
            case R.id.ll_new_item_coupon_top:
                sortByNew();
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the default tab, dims the other two and reloads page 1 with the base params.
     */
    final void sortByDefault() {
        defaultLabel.setTextColor(colorSelected);
        defaultIndicator.setVisibility(View.VISIBLE);
        distanceLabel.setTextColor(colorUnselected);
        distanceIndicator.setVisibility(View.INVISIBLE);
        newLabel.setTextColor(colorUnselected);
        newIndicator.setVisibility(View.INVISIBLE);
        // Reset comes first, so the reload cannot carry a page number or extra keys from earlier
        // requests.
        resetParams();
        loadGoods();
    }

    /**
     * Despite the tab, no request is made and nothing is sorted by date: the shown list is
     * shuffled into a random order.
     */
    final void sortByNew() {
        newLabel.setTextColor(colorSelected);
        newIndicator.setVisibility(View.VISIBLE);
        distanceLabel.setTextColor(colorUnselected);
        distanceIndicator.setVisibility(View.INVISIBLE);
        defaultLabel.setTextColor(colorUnselected);
        defaultIndicator.setVisibility(View.INVISIBLE);

        // The bar is shown now and a runnable is posted on this thread's Handler to run 500 ms
        // later, which gives the instant reshuffle a brief loading look.
        loadingBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new FlashSaleHideProgressRunnable(this), 500);
        Collections.shuffle(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Works like sortByNew, a random shuffle behind a 500 ms bar; the distance strings on the
     * coupons are not used for ordering.
     */
    final void sortByDistance() {
        distanceLabel.setTextColor(colorSelected);
        distanceIndicator.setVisibility(View.VISIBLE);
        defaultLabel.setTextColor(colorUnselected);
        defaultIndicator.setVisibility(View.INVISIBLE);
        newLabel.setTextColor(colorUnselected);
        newIndicator.setVisibility(View.INVISIBLE);

        loadingBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new FlashSaleHideLoadingRunnable(this), 500);
        Collections.shuffle(goodsList);
        goodsAdapter.notifyDataSetChanged();
        
    }

    int currentPage;
    Map<String, String> requestParams = new HashMap<String, String>();
    /**
     * Cleared by resetParams, so a default-sort reload starts as a fresh load rather than a
     * pull-to-refresh.
     */
    boolean refreshing = false;
    int startPage = 1;

    /**
     * clear() removes any keys added since the last reset, then the two base entries are put back
     * under the same categoryId rule as onCreate.
     */
    private void resetParams() {
        currentPage = 1;
        requestParams.clear();
        requestParams.put("client", "android");
        if (!"".equals(categoryId)) {
            requestParams.put("cid", categoryId);
        }
        refreshing = false;
    }


}
