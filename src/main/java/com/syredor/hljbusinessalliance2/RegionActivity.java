/*
 * Region picker that reuses the category layout: a left list, filled here with eight blank
 * Category entries through RegionLeftAdapter, and a right list. Taps on the background, on left
 * rows and on right rows each go to a separate listener class that holds this activity.
 * rightAdapter is left unassigned in this class.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syredor.hljbusinessalliance2.adapter.CategoryRightAdapter;
import com.syredor.hljbusinessalliance2.adapter.RegionLeftAdapter;
import com.syredor.hljbusinessalliance2.bean.Category;

import java.util.ArrayList;

public class RegionActivity extends BaseActivity {

	/** 背景View */
	private FrameLayout motherView;

	/** 左侧列表 */
	private ListView leftList;
	/** 右侧列表 */
	ListView rightList;

	RegionLeftAdapter leftAdapter;
	CategoryRightAdapter rightAdapter;

	ArrayList<Category> regions;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_category);
		
		// Views are bound before listeners and adapters, since both dereference the list fields.
		bindViews();
		bindListeners();

		loadLeftCategories();
	}

	/** 用8个空条目填充左侧列表 */
	private void loadLeftCategories() {

		regions = new ArrayList<Category>();

		for (int i = 0; i < 8; i++) {
			Category category2 = new Category();
			regions.add(category2);
		}

		// The adapter receives the same list object that is kept in regions, so changes to regions
		// show up in the left list after the adapter is notified.
		leftAdapter = new RegionLeftAdapter(this, regions);
		leftList.setAdapter(leftAdapter);
	}

	private void bindListeners() {
		motherView.setOnClickListener(new RegionFinishListener(this));
		leftList.setOnItemClickListener(new RegionItemClickListener(this));
		rightList.setOnItemClickListener(new RegionEmptyItemClickListener(this));
	}

	private void bindViews() {
		motherView = (FrameLayout) findViewById(R.id.fr_mother_view);
		leftList = (ListView) findViewById(R.id.lv_cate_left);
		rightList = (ListView) findViewById(R.id.lv_cate_right);

	}
}
