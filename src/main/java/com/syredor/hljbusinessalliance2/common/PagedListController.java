/*
 * Holds the views and data of a paged order list and drives its loading. init attaches the footer
 * and adapter, starts a first-page refresh and binds listeners. refresh and loadMore set pageIndex
 * and launch a task; the task calls parseResponse in its background step, then updates the views
 * from the fields parseResponse set. The tasks and this class share state through package-private
 * fields. items backs the adapter and newItems holds the latest parsed page. loading, refreshing
 * and noMoreData track progress.
 */
package com.syredor.hljbusinessalliance2.common;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.adapter.OrderInfoAdapter;
import com.syredor.hljbusinessalliance2.bean.CouponOrder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  PagedListController {
//控件和数据 列表都在这里
	//页数
	int pageIndex = 1;
	//总数
	int totalNum;
	boolean refreshing;
	Activity activity;
	AnimationDrawable loadingAnimation;
	ImageView loadingImage;
	//每次读网络数据，读到的数据
	ArrayList<CouponOrder> newItems = new ArrayList<CouponOrder>();
	//列表显示的数据
	ArrayList<CouponOrder> items = new ArrayList<CouponOrder>();
	//加载状态
	boolean loading=false;
	PullToRefreshListView listView;
	//数据返回状态
	String resultStatus;//数据返回的状态 判断返回结果的
	String message;//后台返回的提示信息
	String orderStatus;
	//是否有更多数据
	boolean noMoreData;
	//添加footerView
	View emptyView;
	View footerView;
	//通过adapter在这里
	OrderInfoAdapter adapter;
	//模式1下拉刷新 2 加载更多
	int mode;
	private Button retryButton;
		
	/**
	 * emptyView must contain the retry button used in bindListeners, and loadingImage's drawable
	 * must be an AnimationDrawable for the cast below.
	 */
	public PagedListController(PullToRefreshListView listView, String orderStatus, ImageView loadingImage, Activity activity,View emptyView) {
		super();
		this.listView = listView;
		this.orderStatus=orderStatus;
		this.activity = activity;
		this.loadingImage = loadingImage;
		this.emptyView=emptyView;
		retryButton = (Button) emptyView.findViewById(R.id.btn_retry_error_view);
		footerView=LayoutInflater.from(activity).inflate(R.layout.listview_footer,null);
		loadingAnimation=(AnimationDrawable) loadingImage.getDrawable();
		footerView.setVisibility(View.GONE);
		adapter = new OrderInfoAdapter(activity, items);
	}
	public void init(){
		ListView listView1=listView.getRefreshableView();
		//把加载更多换到最下面
		listView1.addFooterView(footerView);
		//用listvivw的方法 绑定adapter
		listView.setAdapter(adapter);
		//读取第一页的数据
		refresh();
		bindListeners();
	}

	final void refresh() {//刷新链接
		mode = 1;
		// Resetting to 1 means the next loadMore asks for page 2.
		pageIndex = 1;//刷新 第一页
		new OrderRefreshTask(this, activity,emptyView).loadIfConnected();
	}

    /**
     * 点击了加载更多
     */
	protected void loadMore() {
		mode = 2;
		// The page number advances before the task is built, so the request sends the new number.
		// After refresh loads page 1, the first loadMore sends 2 and the next sends 3.
		pageIndex=pageIndex+1;
		new LoadMoreTask(this, activity,emptyView).loadIfConnected();
	}

	//解析数据
	final void parseResponse(String s) {
		try {
			// A null or empty reply sets noMoreData, which both tasks show as the empty view. Any
			// non-empty reply clears it first.
			if (! TextUtils.isEmpty(s)){
				noMoreData=false;
				LogUtils.log("order", "" + s + "dataJsonStr");
				JSONObject jsonObject = new JSONObject(s);
				resultStatus = jsonObject.getString("status");
				message = jsonObject.getString("message");
				// Items and totalNum are read only when status is the string "true". Otherwise
				// newItems keeps the previous page, which the tasks never use because they check
				// the same status.
				if("true".equals(resultStatus)) {
					JSONArray data = jsonObject.getJSONArray("data");
					JSONObject pageObject = jsonObject.getJSONObject("page");
					totalNum = pageObject.getInt("totalNum");
                int length = data.length();
                // newItems is cleared only after status, message and page have parsed, so a reply
                // with an empty data array leaves newItems empty.
                newItems.clear();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject object = data.getJSONObject(i);
                        String title = object.getString("title");
                        String order_no = object.getString("order_no");
                        String price = object.getString("price");
                        String buy_num = object.getString("buy_num");
                        String order_pic = object.getString("order_pic");
						String status=object.getString("status");
						CouponOrder orderinfo=new CouponOrder();
						orderinfo.setTitle(title);
						orderinfo.setOrderId(order_no);
						orderinfo.setPrice(price);
						orderinfo.setBuyNum(buy_num);
						orderinfo.setImage(order_pic);
						orderinfo.setOrderStatus(status);
						newItems.add(orderinfo);
					}
				}
				}
			}else{
                noMoreData=true;
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1监听
	 */
	private void bindListeners() {
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		retryButton.setOnClickListener(new RetryClickListener(this));
	}

}
