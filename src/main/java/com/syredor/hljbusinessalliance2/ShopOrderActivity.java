/*
 * Shows the shop's orders in a pull-to-refresh list backed by the orders list. onCreate builds the
 * views and attaches listener objects for back, retry, scrolling, refresh and item clicks.
 * onResume then starts a ShopOrderLoadTask each time the screen comes to the foreground. Paging
 * state is held in currentPage, isLastPage, isLoadingMore and isFirstLoad.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syredor.hljbusinessalliance2.adapter.ShopOrderAdapter;
import com.syredor.hljbusinessalliance2.bean.OrderBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ShopOrderActivity extends BaseActivity {

	private RelativeLayout backLayout;
	PullToRefreshListView orderListView;
	/**
	 * The adapter is given this same instance in initViews. It has to be changed in place;
	 * assigning a new list would leave the adapter holding the old one.
	 */
	ArrayList<OrderBean> orders = new ArrayList<OrderBean>();
	private LayoutInflater inflater;
	private View errorView;
	ProgressBar loadingBar;
	private Button retryButton;
	View footerView;
	protected String statusFilter, searchKeyword;
	protected boolean refreshing;
	int currentPage = 1;
	boolean isLastPage, isLoadingMore, isFirstLoad;
	ShopOrderAdapter adapter;
	ArrayList<OrderBean> cachedOrders = new ArrayList<OrderBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoporder);
		inflater = LayoutInflater.from(this);
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new ShopOrderCloseListener(this));
		retryButton.setOnClickListener(new ShopOrderRetryListener(this));
		orderListView.setOnScrollListener(new OrderScrollListener(this));
		orderListView
				.setOnRefreshListener(new ShopOrderRefreshListener(this));
		orderListView.setOnItemClickListener(new ShopOrderItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means the orders are requested again after
		// returning from another screen. On first launch it runs right after onCreate.
		loadOrders();
	}

	final void loadOrders() {
		ShopOrderLoadTask task = new ShopOrderLoadTask(this);
		task.execute();
	}

	private void initViews() {
		orderListView = (PullToRefreshListView) findViewById(R.id.lv_order_activity_myorder);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_myorder);
		errorView = findViewById(R.id.v_error_activity_myorder);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
		
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		// The footer is inflated without a parent, hidden, and added before setAdapter.
		// Pull-to-refresh starts disabled.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);
		footerView.setVisibility(View.GONE);
		orderListView.getRefreshableView().addFooterView(footerView);
		orderListView.setPullToRefreshEnabled(false);
		adapter = new ShopOrderAdapter(ShopOrderActivity.this, orders);
		orderListView.setAdapter(adapter);
	}
}
