/*
 * Lists shops near the last known location, under three sort tabs in a list header. If
 * ApplicationData has no cached location, onCreate shows the progress bar and sends REQUEST_CODE
 * to NearbyHandler after 100 ms instead of loading. Otherwise it copies the location, sets
 * locationReady and loads through NearbyDataTask. The back button, the three tabs, scrolling,
 * pull-to-refresh and the retry button each get their own listener object built on this activity.
 * Through it they can reach the list fields, page and the search settings.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.syredor.hljbusinessalliance2.adapter.NearbyShopAdapter;
import com.syredor.hljbusinessalliance2.bean.NearbyShopBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 附近
 */
public class NearbyActivity extends BaseActivity {

    /**
     * Message code sent to the handler when no location is cached at start.
     */
    private static final int REQUEST_CODE = 99;

    /**
     * True once location holds a value. In this class it is set only in the cached-location branch
     * of onCreate.
     */
    boolean locationReady;
    BDLocation location;

    /**
     * 附近标题
     */
    private TextView titleText;
    /**
     * 返回按钮
     */
    private RelativeLayout backLayout;

    /**
     * 附近商家列表数据
     */
    ArrayList<NearbyShopBean> shops = new ArrayList<NearbyShopBean>();
    /**
     * 所有数据
     */
    ArrayList<NearbyShopBean> allShops = new ArrayList<NearbyShopBean>();
    /**
     * 商家列表View
     */
    PullToRefreshListView listView;
    /**
     * listView对应的Adapter
     */
    NearbyShopAdapter shopAdapter;
    protected boolean sorted;

    int page = 1;
    String keywords;
    /**
     * 接口访问需要的信息
     */
    String searchFunction = "getPoiFromXY";
    String searchType = "POI";
    String pageSize = "10";
    String radius = "5000";

    /**
     * 头部
     */
    private View headerView;
    /**
     * 头部里面的分类选择按钮
     */
    private LinearLayout distanceLayout;
    private LinearLayout salesLayout;
    private LinearLayout newLayout;
    /**
     * 头部里面的分类选择的文字
     */
    private TextView distanceText;
    private TextView salesText;
    private TextView newText;
    /**
     * 头部里面的分类选择的线条
     */
    private View distanceIndicator;
    private View salesIndicator;
    private View newIndicator;
    /**
     * 用于请求网络的进度条
     */
    ProgressBar progressBar;
    boolean hasMore;

    private int selectedColor = 0xffef4237;
    private int normalColor = 0xff7f7f7f;
    /**
     * 错误页面
     */
    private View errorView;

    /**
     * 错误处重试
     */
    private Button retryButton;
    /**
     * 加载更多时候的进度条
     */
    View footerView;
    /**
     * loadingMore and refreshing are not set in this class. The scroll and refresh listeners built
     * on it can reach them.
     */
    boolean loadingMore;
    boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        this.keywords = getIntent().getStringExtra("keywords");
        initViews();
        bindListeners();
        // The handler field already exists here, since field initializers run in the constructor
        // before onCreate.
        if (ApplicationData.lastLocation == null) {
            handler.sendEmptyMessageDelayed(REQUEST_CODE, 100);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            location = ApplicationData.lastLocation;
            locationReady = true;
            loadShops();
        }
    }

    /**
     * 加载数据
     */
    final void loadShops() {
        // Each call builds a new NearbyDataTask, passing this activity twice along with the error
        // view.
        new NearbyDataTask(this, this, errorView).loadIfConnected();
    }

    /**
     * 为各个VIEW添加监听器
     */
    private void bindListeners() {
        backLayout.setOnClickListener(new NearbyBackListener(this));
        distanceLayout.setOnClickListener(new NearbyEmptyRetryListener(this));
        newLayout.setOnClickListener(new NearbyRetryListener(this));
        salesLayout.setOnClickListener(new NearbyReloadListener(this));
        listView.setOnScrollListener(new NearbyScrollListener(this));
        listView.setOnRefreshListener(new NearbyRefreshListener(this));
        retryButton.setOnClickListener(new NearbyLoadMoreListener(this));
    }

    /**
     * 选中“最新”分类，延迟一秒后刷新列表
     */
    final void showDistanceSort() {
        newText.setTextColor(selectedColor);
        newIndicator.setVisibility(View.VISIBLE);
        distanceText.setTextColor(normalColor);
        distanceIndicator.setVisibility(View.INVISIBLE);
        salesText.setTextColor(normalColor);
        salesIndicator.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new NearbyShuffleRunnable(this), 1000);
    }

    /**
     * 选中“销量”分类，延迟一秒后刷新列表
     */
    final void showSalesSort() {
        salesText.setTextColor(selectedColor);
        salesIndicator.setVisibility(View.VISIBLE);
        distanceText.setTextColor(normalColor);
        distanceIndicator.setVisibility(View.INVISIBLE);
        newText.setTextColor(normalColor);
        newIndicator.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new NearbyShuffleRunnableB(this), 1000);
    }

    /**
     * 选中“距离”分类，延迟一秒后刷新列表
     */
    final void showNewSort() {
        distanceText.setTextColor(selectedColor);
        distanceIndicator.setVisibility(View.VISIBLE);
        salesText.setTextColor(normalColor);
        salesIndicator.setVisibility(View.INVISIBLE);
        newText.setTextColor(normalColor);
        newIndicator.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new NearbyShuffleRunnableC(this), 1000);
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        titleText = (TextView) findViewById(R.id.tv_back_activity_nearby);
        // keywords comes from the intent extra read just before initViews is called, so it must be
        // set before this call.
        titleText.setText(keywords);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_nearby);
        listView = (PullToRefreshListView) findViewById(R.id.lv_activity_nearby);

        // 分类的头部
        headerView = LayoutInflater.from(this).inflate(R.layout.item_nearby_top, null);
        // Tags
        distanceLayout = (LinearLayout) headerView.findViewById(R.id.ll_distance_item_coupon_top);
        salesLayout = (LinearLayout) headerView.findViewById(R.id.ll_sales_item_coupon_top);
        newLayout = (LinearLayout) headerView.findViewById(R.id.ll_new_item_coupon_top);
        distanceText = (TextView) headerView.findViewById(R.id.tv_distance_item_coupon_top);
        salesText = (TextView) headerView.findViewById(R.id.tv_sales_item_coupon_top);
        newText = (TextView) headerView.findViewById(R.id.tv_new_item_coupon_top);
        distanceIndicator = headerView.findViewById(R.id.v_distance_item_coupon_top);
        salesIndicator = headerView.findViewById(R.id.v_sales_item_coupon_top);
        newIndicator = headerView.findViewById(R.id.v_new_item_coupon_top);

        // 错误页面
        errorView = findViewById(R.id.v_error_activity_nearby);
        retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);

        // footer view
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        footerView.setVisibility(View.GONE);
        // 添加
        ListView actualListView = listView.getRefreshableView();
        // The header and footer go in before setAdapter, because older ListView versions reject
        // addHeaderView and addFooterView afterwards. The header also takes a position in the
        // inner list, which shifts item positions.
        actualListView.addHeaderView(headerView);
        actualListView.addFooterView(footerView);
        // The adapter wraps the shops list, not allShops.
        shopAdapter = new NearbyShopAdapter(this, shops);
        listView.setAdapter(shopAdapter);

        // 上拉刷新禁用
        listView.setPullToRefreshEnabled(false);
    }

    /**
     * Receives the REQUEST_CODE message sent from onCreate when no location is cached.
     */
    private Handler handler = new NearbyHandler(this);

    /**
     * onResume and onPause only call the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
