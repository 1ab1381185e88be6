/*
 * Lists the recommendations passed in the Intent, with a header of three tabs: distance, sales and
 * newest. A tab click highlights its own label and underline and greys the other two. It then
 * shows progressBar and posts a runnable for 500 ms later. Finally it shuffles the list the
 * adapter holds and notifies the adapter, so the on-screen order changes at random rather than by
 * any sort key. Back finishes the activity, while item clicks and retry go to separate listener
 * classes.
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

import com.syredor.hljbusinessalliance2.adapter.RecommendCouponAdapter;
import com.syredor.hljbusinessalliance2.bean.Recommend;

import java.util.ArrayList;
import java.util.Collections;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {
	private static final int TAB_NEW = 3;
	private static final int TAB_SALES = 2;
	private static final int TAB_DISTANCE = 1;
	private RelativeLayout backLayout;
	private TextView titleText;
	private ListView listView;
	private View headerView;
	private LinearLayout distanceTab;
	private LinearLayout salesTab;
	private LinearLayout newTab;
	private TextView distanceText;
	private TextView salesText;
	private TextView newText;
	private View distanceLine;
	private View salesLine;
	private View newLine;
	private View errorView;
	private Button retryButton;
	ProgressBar progressBar;
	protected String category;
	int pageIndex;
	private View footerView;
	RecommendCouponAdapter adapter;
	private String title;
	/**
	 * onCreate replaces this list with the Intent's "recommends" list before bindViews gives it to
	 * the adapter, so the adapter and the activity share one list object.
	 */
	private ArrayList<Recommend> recommends = new ArrayList<Recommend>();
	/**
	 * Opaque ARGB colours: the first is for the selected tab's text, the second for the other
	 * tabs.
	 */
	private int selectedColor = 0xFFEF4237;
	private int unselectedColor = 0xFF7F7F7F;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon2);
		// Both extras must be read before bindViews, which sets the title text and builds the
		// adapter from the list.
		recommends = this.getIntent().getParcelableArrayListExtra("recommends");
		title = getIntent().getStringExtra("title");
		bindViews();
		setListeners();
	}

	private void bindViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
		listView = (ListView) findViewById(R.id.lv_coupon_activity_coupon);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.item_coupon_top, null);
		footerView=	LayoutInflater.from(this).inflate(R.layout.listview_footer,null);
		footerView.setVisibility(View.GONE);
		distanceTab = (LinearLayout) headerView
				.findViewById(R.id.ll_distance_item_coupon_top);
		salesTab = (LinearLayout) headerView
				.findViewById(R.id.ll_sales_item_coupon_top);
		newTab = (LinearLayout) headerView
				.findViewById(R.id.ll_new_item_coupon_top);
		distanceText = (TextView) headerView
				.findViewById(R.id.tv_distance_item_coupon_top);
		salesText = (TextView) headerView
				.findViewById(R.id.tv_sales_item_coupon_top);
		newText = (TextView) headerView
				.findViewById(R.id.tv_new_item_coupon_top);
		distanceLine = headerView
				.findViewById(R.id.v_distance_item_coupon_top);
		salesLine = headerView.findViewById(R.id.v_sales_item_coupon_top);
		newLine = headerView.findViewById(R.id.v_new_item_coupon_top);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		titleText.setText(title);
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView
				.findViewById(R.id.btn_retry_error_view);
		adapter = new RecommendCouponAdapter(RecommendActivity.this, recommends);
		listView.setAdapter(adapter);
		// The data is already in memory, so the progress bar starts hidden.
		progressBar.setVisibility(View.GONE);
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		distanceTab.setOnClickListener(this);
		salesTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
		retryButton.setOnClickListener(new TabClickListener(this));
	}

	@Override
	public void onClick(View view) {
		// Only the back layout and the three tabs are handled here; any other id is ignored.
		switch (view.getId()) {
		case R.id.rl_back_activity_coupon:
			finish();
			break;
		case R.id.ll_distance_item_coupon_top:
			sortByDistance();
			break;
		case R.id.ll_sales_item_coupon_top:
			sortBySales();
			break;
		case R.id.ll_new_item_coupon_top:
			sortByNew();
			break;
		default:
			break;
		}
	}

	/**
	 * 最近
	 */
	final void sortByNew() {
		newText.setTextColor(selectedColor);
		newLine.setVisibility(View.VISIBLE);

		distanceText.setTextColor(unselectedColor);
		distanceLine.setVisibility(View.INVISIBLE);

		salesText.setTextColor(unselectedColor);
		salesLine.setVisibility(View.INVISIBLE);
		
		progressBar.setVisibility(View.VISIBLE);
		// The Handler is created in a click callback on the main thread, so the runnable runs on
		// the main looper after 500 ms.
		new Handler().postDelayed(new HidePanelRunnable(this), 500);
		// The shuffle works in place on the list the adapter shares, so notifyDataSetChanged is
		// enough to redraw it.
		Collections.shuffle(recommends);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 销量
	 */
	final void sortBySales() {
		salesText.setTextColor(selectedColor);
		salesLine.setVisibility(View.VISIBLE);

		distanceText.setTextColor(unselectedColor);
		distanceLine.setVisibility(View.INVISIBLE);

		newText.setTextColor(unselectedColor);
		newLine.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new HideBannerRunnable(this), 500);
		Collections.shuffle(recommends);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 距离
	 */
	final void sortByDistance() {

		distanceText.setTextColor(selectedColor);
		distanceLine.setVisibility(View.VISIBLE);

		salesText.setTextColor(unselectedColor);
		salesLine.setVisibility(View.INVISIBLE);

		newText.setTextColor(unselectedColor);
		newLine.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new HideTipRunnable(this), 500);
		Collections.shuffle(recommends);
		adapter.notifyDataSetChanged();
	}
}
