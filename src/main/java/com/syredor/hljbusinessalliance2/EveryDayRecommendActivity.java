/*
 * A daily recommendation screen. initViews runs first because initData needs listView. initData
 * fills the list with ten identical sample RecommendItem entries, which are stored as ProductInfo,
 * adds a header row and sets the adapter. loadRecommend then starts RecommendDelayTask with this
 * activity.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.syredor.hljbusinessalliance2.adapter.RecommendAdapter;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.RecommendItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类功能描述（此类的作用）：每日推荐页面
 * 
 */

public class EveryDayRecommendActivity extends BaseActivity{
	
	PullToRefreshListView listView;
	ProgressBar  loadingBar;
	private RecommendAdapter adapter;
	private List<ProductInfo> items;
	
	/**
	 * 
	 * 功能： 创建并初始化Activity
	 * 
	 * 备注：
	 * 
     * 
     */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_recommend);
        initViews();
        initData();
        loadRecommend();
	}
	
	private void loadRecommend() {
		new RecommendDelayTask(this).execute(new Void[0]);
	}

	// 填充示例推荐数据并添加列表头部
	private void initData() {
		items = new ArrayList<ProductInfo>();
		// Creates ten separate item objects that all carry the same fixed sample values.
		for (int i=0; i<10; i++) {
			RecommendItem item = new RecommendItem();
			item.setName("示例钟点房");
			item.setGrade("3.3");
			item.setSales("1000");
			item.setPrice("160");
			item.setTag("大保健");
			item.setArea("望京");
			item.setDistance("500M");
			items.add(item);
		}
		adapter = new RecommendAdapter(this, items);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.item_recommend_ll_recommend, null);
		// The header is added to the inner ListView before setAdapter. On older Android versions,
		// adding a header after setAdapter is not allowed.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setAdapter(adapter);
	}

	/**
	 * 
	 * 功能：绑定布局中的组件
	 * 
	 * 备注：将布局中的组件绑定相应的ID
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_activity_recommend);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
	}
	
}
