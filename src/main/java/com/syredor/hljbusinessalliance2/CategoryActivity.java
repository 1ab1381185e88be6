/*
 * Shows a two-list category screen. The left list is filled with eight placeholder Category items
 * through CategoryLeftAdapter. Taps on the background, on left rows and on right rows go to
 * separate listener classes that receive this activity. onCreate finds the views before binding
 * listeners and creating the adapter, since both use the list fields.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syredor.hljbusinessalliance2.adapter.CategoryLeftAdapter;
import com.syredor.hljbusinessalliance2.bean.Category;

import java.util.ArrayList;

public class CategoryActivity extends BaseActivity {
	
	private FrameLayout motherLayout;
	
	private ListView leftListView;
	ListView rightListView;
	CategoryLeftAdapter leftAdapter;
	com.syredor.hljbusinessalliance2.adapter.CategoryRightAdapter rightAdapter;
	
	private ArrayList<Category> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because Android throws if
		// it is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_category);
		
		initViews();
		bindListeners();
		initCategories();
	}

	/**
	 * Eight empty Category items serve as the left list's rows. No adapter is set on the right
	 * list here.
	 */
	private void initCategories() {
		categories = new ArrayList<Category>();
		for (int i = 0; i < 8; i++) {
			Category cate = new Category();
			categories.add(cate);
		}
		leftAdapter = new CategoryLeftAdapter(this, categories);
		leftListView.setAdapter(leftAdapter);
	}

	private void bindListeners() {
		motherLayout.setOnClickListener(new CategoryBackListener(this));
		leftListView.setOnItemClickListener(new CategoryItemClickListener(this));
		rightListView.setOnItemClickListener(new CategoryNoopItemListener(this));
	}

	private void initViews() {
		motherLayout = (FrameLayout) findViewById(R.id.fr_mother_view);
		leftListView = (ListView) findViewById(R.id.lv_cate_left);
		rightListView = (ListView) findViewById(R.id.lv_cate_right);
	}
}
