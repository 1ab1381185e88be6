/*
 * Search screen with three swipeable pages: hot keywords, past searches and read history. Each
 * page has a matching tab label, and selectTab darkens the label of the current page. onCreate
 * fills the fixed hot keyword list and opens the "history" preferences, then builds the views and
 * binds listeners, and initViews depends on that order. A search trims the input, GBK-encodes it
 * into searchKeyword, records the raw text in history and starts SearchTask with an emptied
 * recommends list. History is kept in memory while the screen lives, saved as a colon-joined
 * string in onDestroy, and split back by loadHistory on the next start.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.PagerViewAdapter;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class SearchMainActivity extends BaseActivity {
	protected int state;

	private TextView hotTab;
	private TextView readTab;
	private TextView searchTab;
	/**
	 * Starts at -1, which matches no tab, so the first selectTab(0) from onCreate always applies
	 * its colours.
	 */
	private int selectedTab = -1; // 已选中的标签菜单

	ViewPager viewPager; // viewpager
	private ArrayList<View> pageViews;// tab页面列表

	private Button changeHotButton;// 换热门关键字按钮
	private Button readHistoryButton;// 清除历史记录按钮

	private ListView historyList; // 搜索历史列表
	private ListView hotList; // 热门关键字列表

	RelativeLayout resultLayout;
	AutoCompleteTextView searchInput;
	ArrayList<Recommend> recommends = new ArrayList<Recommend>();

	ArrayList<String> hotKeywords = new ArrayList<String>(); // 热门关键字列表
	ArrayList<String> searchHistory = new ArrayList<String>(); // 本地保存的搜索历史，即用户每次持久化过关键字后保存到本地，下次打开应用会装载这个数据

	ArrayAdapter<String> hotAdapter;
	ArrayAdapter<String> historyAdapter;

	ProgressBar loadingBar;
	InputMethodManager inputMethodManager;
	private SharedPreferences historyPrefs;

	String searchKeyword;
	private Button searchButton;
	Button clearSearchButton;

	/**
	 * Inflates the three pager pages and stores their lists and buttons in fields. The order of
	 * the returned list fixes the pager positions: 0 is hot keywords, 1 is search history and 2 is
	 * read history, the same indexes selectTab colours. Those fields stay null until this runs.
	 */
	private ArrayList<View> createPageViews() {
		ArrayList<View> views = new ArrayList<View>();
		LayoutInflater li = getLayoutInflater();
		View hotV = li.inflate(R.layout.view_hot_serch, null);
		hotList = (ListView) hotV.findViewById(R.id.listView); // 热门关键字列表
		changeHotButton = (Button) hotV.findViewById(R.id.bt_change); // 换热门关键字按钮

		View searchHistoryV = li.inflate(R.layout.view_least_serch, null);
		historyList = (ListView) searchHistoryV.findViewById(R.id.listView); // 搜索历史列表
		clearSearchButton = (Button) searchHistoryV.findViewById(R.id.bt_clearHistory);

		View readHistoryV = li.inflate(R.layout.view_leat_read, null);
		readHistoryButton = (Button) readHistoryV.findViewById(R.id.bt_clearHistory);

		// 将三个页面存入view的集合中，之后交给adapter显示
		views.add(hotV);
		views.add(searchHistoryV);
		views.add(readHistoryV);
		return views;
	}

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		resultLayout = (RelativeLayout) findViewById(R.id.rl_result);
		hotTab = (TextView) findViewById(R.id.tv_hot);
		searchTab = (TextView) findViewById(R.id.tv_lestserch);
		readTab = (TextView) findViewById(R.id.tv_lestread);

		searchInput = (AutoCompleteTextView) findViewById(R.id.et_serch);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Pages are built first because the adapter setup below and loadHistory use hotList,
		// historyList and clearSearchButton from them.
		pageViews = createPageViews();
		// The adapter wraps hotKeywords itself, so the keywords added in onCreate before initViews
		// appear without a notify call.
		hotAdapter = new ArrayAdapter<String>(this, R.layout.list_item_serch, R.id.tv, hotKeywords);
		hotList.setAdapter(hotAdapter);
		loadHistory();
		PagerViewAdapter pagerViewAdapter = new PagerViewAdapter(pageViews);
		viewPager.setAdapter(pagerViewAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchMainEditorActionListener(this));
		searchButton = (Button) findViewById(R.id.bt_search);
		searchButton.setOnClickListener(new SearchMainSearchClickListener(this));

	}

	/**
	 * 调用搜索功能
	 */
	final void search() {
		String keyword = searchInput.getText().toString().trim();
		byte[] bytes;
		try {
			bytes = keyword.getBytes("GBK");
			// The GBK bytes go through ByteEncoder and the result is kept for SearchTask. If
			// either step throws, the exception is only printed, searchKeyword keeps its value
			// from an earlier search, and the search still runs.
			searchKeyword = ByteEncoder.encode(bytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		addToHistory(keyword);
		// Emptied before the task starts so results from an earlier search are not mixed in.
		recommends.clear();
		new SearchTask(SearchMainActivity.this).execute();
	}

	/**
	 * 添加到历史记录中
	 * 
	 * @param keyword
	 */
	private void addToHistory(String keyword) {
		// Duplicates are skipped, so repeating a search neither moves nor re-adds the keyword. New
		// keywords go to the end of the list.
		if (!searchHistory.contains(keyword)) {
			searchHistory.add(keyword);

			// historyAdapter wraps searchHistory directly, so a notify is enough to show the new
			// item. The clear button is revealed in case the history was empty before.
			historyAdapter.notifyDataSetChanged();
			if (!clearSearchButton.isShown()) {
				clearSearchButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 加载搜搜历史记录
	 */
	private void loadHistory() {
		// Needs historyPrefs, which onCreate sets before initViews calls this. A stored value such
		// as "保险:公交:" splits into two entries, because split drops the trailing empty piece. An
		// empty or absent value leaves the history empty.
		String historyStr = historyPrefs.getString("history", "");
		if (!"".equals(historyStr)) {
			String[] hs = historyStr.split(":");
			for (int i = 0; i < hs.length; i++) {
				searchHistory.add(hs[i]);
			}

		}
		historyAdapter = new ArrayAdapter<String>(this, R.layout.list_item_serch, R.id.tv, searchHistory);
		historyList.setAdapter(historyAdapter);
		// The clear button is visible only when at least one saved keyword was loaded.
		if (searchHistory.size() > 0) {
			clearSearchButton.setVisibility(View.VISIBLE);
		} else {
			clearSearchButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the label at index to solid black and the other two to translucent black (#55000000 in
	 * ARGB form). Repeating the current index does nothing. An index outside 0 to 2 is still
	 * recorded but changes no colour.
	 */
	void selectTab(int index) {
		if (selectedTab != index) {
			selectedTab = index;

			switch (index) {
			case 0:
				hotTab.setTextColor(Color.BLACK);
				searchTab.setTextColor(Color.parseColor("#55000000"));
				readTab.setTextColor(Color.parseColor("#55000000"));
				break;
			case 1:
				searchTab.setTextColor(Color.BLACK);
				hotTab.setTextColor(Color.parseColor("#55000000"));
				readTab.setTextColor(Color.parseColor("#55000000"));
				break;
			case 2:
				readTab.setTextColor(Color.BLACK);
				searchTab.setTextColor(Color.parseColor("#55000000"));
				hotTab.setTextColor(Color.parseColor("#55000000"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_serch);

		// Opened before initViews because loadHistory reads from it there.
		historyPrefs = getSharedPreferences("history", MODE_PRIVATE);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The hot keywords are a fixed set added here, before initViews builds the adapter around
		// the list.
		hotKeywords.add("保险");
		hotKeywords.add("公交");
		hotKeywords.add("黄页信息");
		hotKeywords.add("航旅纵横");
		hotKeywords.add("钱库");

		// initViews must come before bindListeners, which attaches listeners to the views
		// initViews finds.
		initViews();
		selectTab(0);
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each keyword is followed by a colon, so ["保险","公交"] becomes "保险:公交:". clear() removes
		// every key in this preferences file before the single "history" value is written, and
		// commit writes synchronously.
		StringBuilder sb = new StringBuilder();
		Iterator<String> it = searchHistory.iterator();
		while (it.hasNext()) {
			sb.append(it.next());
			sb.append(":");
		}
		Editor e = historyPrefs.edit();
		e.clear();
		e.putString("history", sb.toString());
		e.commit();
	}

	/**
	 * Called after initViews, since every view used here is found or inflated there.
	 */
	private void bindListeners() {
		hotList.setOnItemClickListener(new HotWordItemClickListener(this));
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));

		resultLayout.setOnClickListener(new HideEmptyHintListener(this));

		hotTab.setOnClickListener(new TabZeroClickListener(this));
		searchTab.setOnClickListener(new TabOneClickListener(this));
		readTab.setOnClickListener(new TabTwoClickListener(this));

		changeHotButton.setOnClickListener(new ShuffleHotWordsListener(this));
		clearSearchButton.setOnClickListener(new ClearHistoryListener(this));

	}
}
