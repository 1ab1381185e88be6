package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syredor.hljbusinessalliance2.adapter.CategoryAdapter3;
import com.syredor.hljbusinessalliance2.bean.Category2;

import java.util.ArrayList;

public class CategoryActivity extends BaseActivity {
	
	private FrameLayout motherLayout;
	
	private ListView leftListView;
	ListView rightListView;
	CategoryAdapter3 leftAdapter;
	com.syredor.hljbusinessalliance2.adapter.CategoryAdapter2 rightAdapter;
	
	private ArrayList<Category2> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_category);
		
		initViews();
		bindListeners();
		initCategories();
	}

	/**
	 * Eight empty Category2 items serve as the left list's rows. No adapter is set on the right
	 * list here.
	 */
	private void initCategories() {
		categories = new ArrayList<Category2>();
		for (int i = 0; i < 8; i++) {
			Category2 cate = new Category2();
			categories.add(cate);
		}
		leftAdapter = new CategoryAdapter3(this, categories);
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
