/*
 * Shows a paged, pull-to-refresh list of orders under four category tabs and reloads the list when
 * a tab is chosen. onCreate finds the views, wires the listeners, starts the first load through
 * OrderListLoadTask and sets the static sLoaded flag, which onDestroy clears. A tab click is
 * ignored while loading is true. Otherwise it records the tab in nextPage, recolours the tabs,
 * sets loading and starts a new load. The scroll, refresh, item, back and retry listeners, the
 * load and pay tasks and the countdown handler are all built with this activity, so they can reach
 * fields such as orders, loading and refreshing.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Dialog;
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

import com.syredor.hljbusinessalliance2.adapter.MyOrderAdapter;
import com.syredor.hljbusinessalliance2.bean.Order;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的订单页面
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * </br>返回按钮</br>
     */
    private RelativeLayout backButton;
    /**
     * </br>错误页面</br>
     */
    View errorView;
    /**
     * </br>错误重试</br>
     */
    private Button retryButton;
    /**
     * </br>页面是否处于打开状态</br>
     */
    static boolean sLoaded = false;
    /**
     * Set to true by three of the four tab handlers just before they start a new load.
     */
    boolean needReload;
    boolean hasMore;
    /**
     * </br>加载更多时的进度条</br>
     */
    View footerView;
    /**
     * </br>订单列表</br>
     */
    PullToRefreshListView orderListView;
    ProgressBar progressBar;
    /**
     * </br>订单列表适配器</br>
     */
    MyOrderAdapter orderAdapter;
    /**
     * </br>布局类别选择的tab</br>
     */
    private LinearLayout topContainer;
    private TextView userTab;
    private TextView payTab;
    private TextView backTab;
    private TextView allTab;
    /**
     * </br>各tab下面的指示线</br>
     */
    private View userTabLine;
    private View payTabLine;
    private View backTabLine;
    private View allTabLine;
    /**
     * </br>保存订单信息的容器</br>
     */
    ArrayList<Order> orders = new ArrayList<Order>();
    int currentPage = 1;
    ArrayList<Order> allOrders = new ArrayList<Order>();
    protected String orderType;
    protected String orderStatus;
    private static final int defaultStatus = 0;
    /**
     * </br>当前选中的订单类别</br>
     */
    int nextPage = 1;
    protected String keyword;
    /**
     * </br>选择项颜色</br>
     */
    private int selectedColor = 0xffef4237;
    /**
     * </br>正常颜色</br>
     */
    private int normalColor = 0xff7f7f7f;
    /**
     * Set to true by a tab handler before its load starts. While it is true, further tab clicks
     * are dropped. onResume clears it together with refreshing.
     */
    boolean loading;
    boolean pageEnd;
    boolean refreshing = false;
    int countdown = 60;
    boolean firstLoad = true;
    /**
     * Replaced on each showConfirmDialog call, so only the latest dialog is kept here.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myorder);

        // initViews must run first, because bindListeners and loadOrders use the views it looks
        // up. Calling bindListeners earlier would throw a NullPointerException on the still-null
        // tab fields.
        initViews();
        bindListeners();
        loadOrders();
        sLoaded = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared each time the screen returns to the front, so a tab click is
        // accepted again even if an earlier load never reset loading.
        refreshing = false;
        loading = false;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so code that checks the static flag sees the screen as
        // closed.
        sLoaded = false;
        super.onDestroy();
    }

    private void bindListeners() {
        /**
         * </br>buttons </br>
         */
        userTab.setOnClickListener(this);
        payTab.setOnClickListener(this);
        backTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        backButton.setOnClickListener(new OrderBackClickListener(this));
        retryButton.setOnClickListener(new OrderRetryClickListener(this));
        /**
         * </br>list view </br>
         */
        orderListView.setOnScrollListener(new MyOrderScrollListener(this));

        orderListView.setOnRefreshListener(new OrderRefreshListener(this));

        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    /**
     * Each call builds and starts a new OrderListLoadTask. The loading flag only keeps tab clicks
     * from starting a second one.
     */
    final void loadOrders() {
        new OrderListLoadTask(this).execute();
    }

    /**
     * Hands the given order to a new PayOrderTask built on this activity.
     */
    protected void cancelOrder(Order order) {
        new PayOrderTask(this, order).execute();
    }

    /**
     * </br>通过findViewById找到页面上的button</br>
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        orderListView = (PullToRefreshListView) findViewById(R.id.lv_order_activity_myorder);

        backButton = (RelativeLayout) findViewById(R.id.rl_back_activity_myorder);
        // 错误页面
        errorView = findViewById(R.id.v_error_activity_myorder);
        // The retry button is looked up inside errorView, so the error layout must contain
        // btn_retry_error_view.
        retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);

        // footer view
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        footerView.setVisibility(View.GONE);
        ListView actualListView = orderListView.getRefreshableView();
        // The footer is added before setAdapter below. On older Android versions, calling
        // addFooterView after setAdapter throws, so this order must stay.
        actualListView.addFooterView(footerView);
        // 上拉刷新禁用
        orderListView.setPullToRefreshEnabled(false);
        // 设置adapter
        orderAdapter = new MyOrderAdapter(this, orders);
        orderListView.setAdapter(orderAdapter);

        topContainer = (LinearLayout) findViewById(R.id.ll_order_top_myorder);
        View topView = View.inflate(this, R.layout.choose_order_top, null);

        userTab = (TextView) topView.findViewById(R.id.tv_order_user_top);
        payTab = (TextView) topView.findViewById(R.id.tv_oder_pay_top);
        backTab = (TextView) topView.findViewById(R.id.tv_order_back_top);
        allTab = (TextView) topView.findViewById(R.id.tv_order_all_top);
        userTabLine = topView.findViewById(R.id.v_order_user_top);
        payTabLine = topView.findViewById(R.id.v_oder_pay_top);
        backTabLine = topView.findViewById(R.id.v_order_back_top);
        allTabLine = topView.findViewById(R.id.v_order_all_top);
        // The tab strip is inflated on its own and then placed in topContainer. All tab and line
        // fields point into topView.
        topContainer.addView(topView);
    }

    @Override
    /**
     * </br>点击事件</br>
     */
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.tv_order_user_top:
            // Dropping clicks while a load is running keeps a second tab from starting a parallel
            // load.
            if (!loading) {
                nextPage = 1;
                showUserOrders();
            }

            break;
        case R.id.tv_oder_pay_top:
            if (!loading) {
                nextPage = 2;
                showPayOrders();
            }

            break;
        case R.id.tv_order_back_top:
            if (!loading) {
                nextPage = 3;
                showBackOrders();
            }

            break;
        case R.id.tv_order_all_top:
            if (!loading) {
                nextPage = 0;
                showAllOrders();
            }

            break;

        default:
            break;
        }
    }

    /**
     * </br>点击用户tab执行的方法</br>
     */
    private void showUserOrders() {
        // Each show method gives its own tab selectedColor and a visible line, and gives the other
        // three normalColor and an INVISIBLE line. INVISIBLE hides the line but keeps its space in
        // the layout.
        userTab.setTextColor(selectedColor);
        userTabLine.setVisibility(View.VISIBLE);
        payTab.setTextColor(normalColor);
        payTabLine.setVisibility(View.INVISIBLE);
        backTab.setTextColor(normalColor);
        backTabLine.setVisibility(View.INVISIBLE);
        allTab.setTextColor(normalColor);
        allTabLine.setVisibility(View.INVISIBLE);
        needReload = true;
        loading = true;
        loadOrders();

    }

    /**
     * </br>点击支付tab执行的方法</br>
     */
    private void showPayOrders() {
        payTab.setTextColor(selectedColor);
        payTabLine.setVisibility(View.VISIBLE);
        userTab.setTextColor(normalColor);
        userTabLine.setVisibility(View.INVISIBLE);
        backTab.setTextColor(normalColor);
        backTabLine.setVisibility(View.INVISIBLE);
        allTab.setTextColor(normalColor);
        allTabLine.setVisibility(View.INVISIBLE);
        loading = true;
        loadOrders();
    }

    /**
     * </br>点击back类别tab执行的方法</br>
     */
    private void showBackOrders() {
        backTab.setTextColor(selectedColor);
        backTabLine.setVisibility(View.VISIBLE);
        userTab.setTextColor(normalColor);
        userTabLine.setVisibility(View.INVISIBLE);
        payTab.setTextColor(normalColor);
        payTabLine.setVisibility(View.INVISIBLE);
        allTab.setTextColor(normalColor);
        allTabLine.setVisibility(View.INVISIBLE);
        needReload = true;
        loading = true;
        loadOrders();
    }

    /**
     * </br>点击全部tab执行的方法</br>
     */
    private void showAllOrders() {
        allTab.setTextColor(selectedColor);
        allTabLine.setVisibility(View.VISIBLE);
        userTab.setTextColor(normalColor);
        userTabLine.setVisibility(View.INVISIBLE);
        payTab.setTextColor(normalColor);
        payTabLine.setVisibility(View.INVISIBLE);
        backTab.setTextColor(normalColor);
        backTabLine.setVisibility(View.INVISIBLE);
        needReload = true;
        loading = true;
        loadOrders();
    }

    public void delayRefresh() {
        // Sends an empty message with what 0 to OrderCountdownHandler one second later. Each call
        // queues one more message.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Built with the instance before onCreate runs, so delayRefresh can use it at any point in the
     * activity's life.
     */
    private Handler handler = new OrderCountdownHandler(this);

    public void showConfirmDialog() {
        View view = View.inflate(this, R.layout.alter_dialog, null);
        TextView sureTv = (TextView) view.findViewById(R.id.sureTv);
        sureTv.setOnClickListener(new DismissDialogClickListener(this));

        dialog = new Dialog(this, R.style.Theme_UMDialog);
        dialog.setContentView(view);
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
