/*
 * Shows the user's shake prize history as a pull-to-refresh list of Coupon items. onCreate finds
 * the views, binds the back, refresh and retry listeners and starts the first load. loadRecords
 * and loadMore hand the work to ShakeRecordLoadTask and ShakeRecordMoreTask. parseRecords fills
 * newRecords and the page totals from a response; records is a separate list that it does not
 * touch.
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

import com.syredor.hljbusinessalliance2.adapter.CouponNewAdapter;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Class : ShakeRecordActivity 描述：摇奖历史记录
 */
public class ShakeRecordActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private TextView titleView;

	PullToRefreshListView recordList;

	List<Coupon> records = new ArrayList<Coupon>();
	List<Coupon> newRecords = new ArrayList<Coupon>();

	CouponNewAdapter recordAdapter;

	/**
	 * 当前获取页页码
	 */
	int pageNumber = 1;// 当前页码
	private int pageOffset = 0;

	int totalNum;
	private int totalPage;// 总页数

	boolean refreshing = false;
	boolean loadingMore = false;
	boolean noData;
	boolean hasMore = false;

	ProgressBar loadingBar;
	View errorView;

	private Button retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_record);
		initViews();
		bindListeners();
		// Loading starts after bindListeners, so the retry button already has its listener when
		// the first load runs.
		loadRecords();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_shake_record);
		titleView = (TextView) findViewById(R.id.tv_back_shake_record);
		recordList = (PullToRefreshListView) findViewById(R.id.lv_coupon_shake_record);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);

		titleView.setText("我的中奖记录");
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);

		ListView shakeList = recordList.getRefreshableView();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new ShakeRecordCloseListener(this));
		recordList.setOnRefreshListener(new ShakeRecordRefreshListener(this));
		retryButton.setOnClickListener(new ShakeRecordRetryListener(this));
	}

	/**
	 * 加载摇一摇中奖记录
	 */
	final void loadRecords() {
		new ShakeRecordLoadTask(this, this, errorView).execute();
	}

	/**
	 * 加载更多摇一摇中奖记录
	 */
	final void loadMore() {
		new ShakeRecordMoreTask(this, this, errorView).execute();
	}

	/**
	 * 解析摇奖记录数据
	 * 
	 * @param dataStr
	 */
	protected void parseRecords(String dataStr) {
		int len;
		try {
			// An empty or null response only sets noData; newRecords and the totals stay as they
			// were.
			if (!TextUtils.isEmpty(dataStr)) {
				noData = false;
				JSONObject dataJson = new JSONObject(dataStr);
				String status = dataJson.getString("status");
				dataJson.getString("message");
				JSONArray dataArr = dataJson.getJSONArray("data");
				len = dataArr.length();
				// Status "1" means success here. newRecords is cleared only then, so any other
				// status leaves its previous contents in place.
				if ("1".equals(status)) {
					newRecords.clear();
					JSONObject couponJson;
					for (int i = 0; i < len; i++) {
						couponJson = dataArr.getJSONObject(i);

						Coupon coupon = new Coupon();
						coupon.setGoodsId(couponJson.getString("goods_id"));
						coupon.setCode(couponJson.getString("code"));
						// couponJson is reassigned to the nested goodsInfo object, so the reads
						// below come from it, while goods_id and code came from the outer item.
						couponJson = couponJson.getJSONObject("goodsInfo");
						coupon.setTitle(couponJson.getString("goods_title"));
						coupon.setDescription(couponJson.getString("description"));
						coupon.setImageUrl(couponJson.getString("goods_pic_url"));
						coupon.setPrice(couponJson.getString("goods_price"));
						coupon.setCredits(couponJson.getString("credits"));

						newRecords.add(coupon);
					}

					// Page totals are read only after every item has parsed. If any key is
					// missing, the catch stops parsing, which leaves newRecords partly filled and
					// totalNum and totalPage from the last successful parse.
					JSONObject pageJson = dataJson.getJSONObject("page");
					totalNum = pageJson.getInt("totalNum");
					totalPage = pageJson.getInt("totalPage");
				}
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
