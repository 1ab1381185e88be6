/*
 * Shows an indexed, searchable list for choosing either a city or a residential community, picked
 * by the "isCity" intent extra. A value of 0 loads city data through AreaListTask; any other value
 * loads communities through HousingListTask and retitles the screen. parseCities and parseAreas
 * turn JSON responses into CityBean or ShopDetail items, each given an uppercase sort letter from
 * the pinyin of its name, or "#" otherwise. Search text goes to filterCities or filterAreas, which
 * push the matching subset into the matching adapter.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.IndexableCityAdapter;
import com.syredor.hljbusinessalliance2.adapter.IndexedListAdapter;
import com.syredor.hljbusinessalliance2.bean.CityBean;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.common.AreaComparator;
import com.syredor.hljbusinessalliance2.common.CityComparator;
import com.syredor.hljbusinessalliance2.common.PinyinConverter;
import com.syredor.hljbusinessalliance2.widget.ClearEditText;
import com.syredor.hljbusinessalliance2.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class City_Choose_Activity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleText;
	private RelativeLayout layoutBack;
	View errorLayout;
	private Button retryButton;
	ProgressBar loadingBar;
	ListView cityListView;
	IndexedListAdapter cityAdapter;
	IndexableCityAdapter areaAdapter;
	/**
	 * Searched by filterCities and filled only by addHotCities; parseCities never adds to it.
	 */
	ArrayList<CityBean> hotCities = new ArrayList<CityBean>();
	/**
	 * Rebuilt by parseCities on a status "0" response, but filterCities does not read it.
	 */
	ArrayList<CityBean> cities = new ArrayList<CityBean>();
	private PinyinConverter pinyinConverter;
	private SideBar sideBar;
	private TextView indexTextView;
	private ClearEditText searchEditText;
	/**
	 * Set true only when a parse call receives empty or null data, and false before any non-empty
	 * response is parsed.
	 */
	boolean loadFailed;
	CityComparator cityComparator;
	AreaComparator areaComparator;
	private boolean isLoaded = false;
	/**
	 * 0 means city mode and any other value means community mode; it is set from the intent before
	 * initViews, which reads it for the title.
	 */
	int chooseMode;
	boolean searchActive = false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_choose);
		Intent data = this.getIntent();
		chooseMode = data.getIntExtra("isCity", 0);
		pinyinConverter = PinyinConverter.getInstance();
		cityComparator = new CityComparator();
		areaComparator = new AreaComparator();
		// initViews must run after chooseMode is set and before bindListeners, which attaches
		// listeners to the views it finds.
		initViews();
		bindListeners();
		if (chooseMode == 0) {
			loadCities();
		}else{
			loadAreas();
		}

	}

	private void initViews() {
		loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
		titleText = (TextView) findViewById(R.id.tv_back_activity_coupon);
		layoutBack = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		this.cityListView = (ListView) findViewById(R.id.lv_city);
		sideBar = (SideBar) findViewById(R.id.sb_index);
		indexTextView = (TextView) findViewById(R.id.tv_index);
		sideBar.setTextView(indexTextView);
		searchEditText = (ClearEditText) findViewById(R.id.ce_search);
		errorLayout = findViewById(R.id.layout_error);
		retryButton = (Button) errorLayout.findViewById(R.id.btn_retry_error_view);
		// The text is cleared before bindListeners adds the text watcher, so this does not trigger
		// a filter pass.
		searchEditText.setText("");
		if(chooseMode == 1){
			this.titleText.setText("小区选择");
		}
	}

	private void bindListeners() {
		this.searchEditText.addTextChangedListener(new CityTextWatcher(this));
		this.sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
		layoutBack.setOnClickListener(this);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		retryButton.setOnClickListener(new CityToggleClickListener(this));
	}

	/**
	 * Keeps each hot city whose name contains the text or whose pinyin starts with it; for
	 * example, "ha" matches only through a pinyin beginning with "ha", in that exact case. With
	 * empty or null text the list is hotCities itself, so the sort below reorders hotCities in
	 * place.
	 */
	final void filterCities(String text) {
		ArrayList<CityBean> filterList = new ArrayList<CityBean>();
		if (!TextUtils.isEmpty(text)) {
			filterList.clear();
			for (CityBean city : hotCities) {
				String name = city.getRegionName();
				if (name.indexOf(text.toString()) != -1
						|| pinyinConverter.getPinyin(name)
								.startsWith(text.toString())) {
					filterList.add(city);
				}
			}
		} else {
			filterList = hotCities;
		}
		Collections.sort(filterList, cityComparator);
		cityAdapter.setItems(filterList);
	}

	/**
	 * Uses only a substring test on the community name, with no pinyin match and no sort, so
	 * results keep the order of areas. Empty text hands areas itself to the adapter.
	 */
	final void filterAreas(String text) {
		ArrayList<ShopDetail> filterList = new ArrayList<ShopDetail>();
		if (!TextUtils.isEmpty(text)) {
			filterList.clear();
			for (ShopDetail city : areas) {
				String name = city.getCommunityName();
				if (name.indexOf(text.toString()) != -1) {
					filterList.add(city);
				}
			}
		} else {
			filterList = areas;
		}
		areaAdapter.setItems(filterList);
	}
	
	/**
	 * Holds the community list that parseAreas rebuilds and filterAreas searches.
	 */
	ArrayList<ShopDetail> areas = new ArrayList<ShopDetail>();
	
	private void loadSampleAreas(){
		loadingBar.setVisibility(View.GONE);
		ShopDetail area1 = new ShopDetail("123", "恒祥中山", "H");
		ShopDetail area2 = new ShopDetail("124", "远大泸州", "Y");
		ShopDetail area3 = new ShopDetail("125", "电塔街", "D");
		ShopDetail area4 = new ShopDetail("126", "东北农业大学", "D");
		ShopDetail area5 = new ShopDetail("127", "爱建", "A");
		areas.add(area1);
		areas.add(area2);
		areas.add(area3);
		areas.add(area4);
		areas.add(area5);
		Collections.sort(areas, areaComparator);
		areaAdapter = new IndexableCityAdapter(this,areas);
		cityListView.setAdapter(areaAdapter);
		areaAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Starts the community fetch through HousingListTask, passing this activity and the error
	 * layout.
	 */
	final void loadAreas(){
		HousingListTask listTask  = new HousingListTask(this,this,errorLayout);
		listTask.loadIfConnected();
	}
	
	/**
	 * Expects an object with "status", "message" and a "data" array. All three are read before
	 * anything changes, so a missing key throws into the catch and leaves areas as it was. Only
	 * status "0" clears and rebuilds areas; any other status keeps the old list.
	 */
	protected void parseAreas(String data){
		try {
			if (!TextUtils.isEmpty(data)) {
				this.loadFailed = false;
				JSONObject jsonObject = new JSONObject(data);
				String status = jsonObject.getString("status");
				// The value is unused; the call only requires the key to be present.
				jsonObject.getString("message");
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				int length = jsonArray.length();
				if ("0".equals(status)) {
					areas.clear();
					for (int i = 0; i < length; i++) {
						JSONObject temp111 = jsonArray.getJSONObject(i);
						ShopDetail cityBean = new ShopDetail();
						cityBean.setCommunityId(temp111.getString("id"));
						// 中文名称
						String cnname = new StringBuilder(temp111
								.getString("name")).toString();
						cityBean.setCommunityName(cnname);
						// 拼音首字母
						String inx_letter = pinyinConverter.getPinyin(cnname)
								.substring(0, 1).toUpperCase();
						System.out.print("转换" + inx_letter + "name");
						// Any first character outside A-Z, such as a digit, is filed under "#".
						if (inx_letter.matches("[A-Z]")) {
							cityBean.setSortLetters(inx_letter.toUpperCase());
						} else {
							cityBean.setSortLetters("#");
						}
						areas.add(cityBean);

					}
				}
			} else {
				// A parse exception does not reach this branch, so it leaves loadFailed false.
				this.loadFailed = true;
			}
		} catch (Exception e) {
		}
	}	
	
	/**
	 * Starts the city fetch through AreaListTask, passing this activity and the error layout.
	 */
	final void loadCities(){
		AreaListTask areaTask = new AreaListTask(this,this,this.errorLayout);
		areaTask.loadIfConnected();
	}
	
	/**
	 * Follows the same flow as parseAreas, but reads "areaCode", "regionId" and "regionName" for
	 * each entry and rebuilds cities.
	 */
	protected void parseCities(String data){
		try {
			if (!TextUtils.isEmpty(data)) {
				this.loadFailed = false;
				JSONObject jsonObject = new JSONObject(data);
				String status = jsonObject.getString("status");
				jsonObject.getString("message");
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				int length = jsonArray.length();
				if ("0".equals(status)) {
					cities.clear();
					for (int i = 0; i < length; i++) {
						JSONObject temp111 = jsonArray.getJSONObject(i);
						CityBean cityBean = new CityBean();
						cityBean.setAreaCode(temp111.getString("areaCode"));
						cityBean.setRegionId(temp111.getString("regionId"));
						// 中文名称
						String cnname = new StringBuilder(temp111
								.getString("regionName")).toString();
						cityBean.setRegionName(cnname);
						// 拼音首字母
						String inx_letter = pinyinConverter.getPinyin(cnname)
								.substring(0, 1).toUpperCase();
						System.out.print("转换" + inx_letter + "name");
						if (inx_letter.matches("[A-Z]")) {
							cityBean.setSortLetter(inx_letter.toUpperCase());
						} else {
							cityBean.setSortLetter("#");
						}
						cities.add(cityBean);

					}
				}
			} else {
				this.loadFailed = true;
			}
		} catch (Exception e) {
		}		
	}


	/**
	 * 黑龙江热门城市
	 */
	public void addHotCities() {
		// Each call appends all 13 entries again, so a second call duplicates every city in
		// hotCities.
		hotCities.add(new CityBean("0469", "热门", "", "双鸭山"));
		hotCities.add(new CityBean("0468", "热门", "", "鹤岗"));
		hotCities.add(new CityBean("0467", "热门", "", "鸡西"));
		hotCities.add(new CityBean("0464", "热门", "", "七台河"));
		hotCities.add(new CityBean("0459", "热门", "", "大庆"));
		hotCities.add(new CityBean("0458", "热门", "", "伊春"));
		hotCities.add(new CityBean("0457", "热门", "", "大兴安岭"));
		hotCities.add(new CityBean("0456", "热门", "", "黑河"));
		hotCities.add(new CityBean("0455", "热门", "", "绥化"));
		hotCities.add(new CityBean("0454", "热门", "", "佳木斯"));
		hotCities.add(new CityBean("0453", "热门", "", "牡丹江"));
		hotCities.add(new CityBean("0452", "热门", "", "齐齐哈尔"));
		hotCities.add(new CityBean("0451", "热门", "", "哈尔滨"));
	}

	@Override
	public void onClick(View v) {
		// Only the back bar is handled; it closes the screen without setting a result here.
		switch (v.getId()) {
		case R.id.rl_back_activity_coupon:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The picked community comes back to the caller as this activity's result.
	 */
	public static void startCityChoose(AddAddressActivity localActivity){
		// Passing isCity 1 puts the new screen in community mode. The caller receives the outcome
		// under request code 1.
		Intent intent = new Intent(localActivity, City_Choose_Activity.class);
		intent.putExtra("isCity", 1);
		localActivity.startActivityForResult(intent, 1);
	}

}
