/*
 * Sets up the search screen: onCreate sets the layout, binds views by id, calls setupListeners,
 * and then fills hotWordContainer with one inflated tag per hard-coded keyword. bindViews must run
 * before loadHotWordTags, because hotWordContainer is null until bound. setupListeners and onClick
 * have empty bodies, so this class attaches no tap handling.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 搜索的主页面
 */
public class SearchActivity extends Activity implements View.OnClickListener{
	private EditText searchInput;
	private TextView searchButton;
	private ListView historyList;
	private ListView resultList;
	private ViewPager hotWordPager;
	private LinearLayout hotWordContainer;
	
	private View historyLayout;
	private View resultLayout;
	
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		inflater = LayoutInflater.from(this);
		bindViews();
	    setupListeners();
	    
	    loadHotWordTags();
	}
    
	/**
	 * 加载热词标签
	 */
	private void loadHotWordTags(){
		// Every entry, including the first, becomes a tag in the same way; the array is rebuilt on
		// each call.
		String[] hotKeywords = {
				"热门搜索",
				"火锅",
				"自助餐",
				"西餐",
				"日韩料理",
				"蛋糕",
				"甜点",
				"烧烤",
				"烤鱼",
				"小吃",
				"钟点房",
				"电影",
				"KTV",
				"快捷酒店",
				"麻辣烫",
				"游乐场"
		};
		int size = hotKeywords.length;
		for(int i=0;i<size;i++){
			// Inflating with a null parent means the layout_ attributes on the item's root view
			// are not applied.
			View view = inflater.inflate(R.layout.item_search_table, null);
			TextView nameView = (TextView) view.findViewById(R.id.tv_search_table_name);
			nameView.setText(hotKeywords[i]);
			// Tags are only appended, so a second call would add a duplicate set.
			hotWordContainer.addView(view);
		}
	}
    
    /**
     * The casts depend on each id's view type in activity_search; a mismatch throws
     * ClassCastException during onCreate.
     */
    private void bindViews() {
		searchInput = (EditText) findViewById(R.id.et_search);
		searchButton = (TextView) findViewById(R.id.tv_search_button);
		historyList = (ListView) findViewById(R.id.lv_show_history);
		resultList = (ListView) findViewById(R.id.lv_show_result);
		hotWordPager = (ViewPager) findViewById(R.id.vp_hot_word);
		hotWordContainer = (LinearLayout) findViewById(R.id.ll_hot_word_page);
	}
    
	private void setupListeners() {
	}

	@Override
	public void onClick(View v) {
	}
}
