/*
 * Builds a fixed two-level catalogue in memory and shows it as a series of inflated rows inside
 * one LinearLayout, one row per top-level group. onCreate sets the layout, looks up the views,
 * registers the back listener, fills the shared categories list, and then renders it. The
 * categories list is written by buildCategoryData and read by addCategoryViews, so the build step
 * has to run first. Each row gets a CategoryAdapter over that group's own list of LoginInfo
 * entries. Tapping the back container finishes the activity.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.CategoryAdapter;
import com.syredor.hljbusinessalliance2.bean.Category;
import com.syredor.hljbusinessalliance2.bean.LoginInfo;
import com.syredor.hljbusinessalliance2.widget.MyGridView;

import java.util.ArrayList;

/**
 * The activity is its own click listener, and setListeners registers it on the back container
 * only.
 */
public class MoreCategoryAcitvity extends BaseActivity implements View.OnClickListener {
	/**
	 * Parent that receives one inflated row per category. It is null until findViews runs.
	 */
	private LinearLayout llContainer;
	private LinearLayout llBack;
	/**
	 * Reassigned on every loop pass, so once addCategoryViews returns it refers only to the last
	 * category's row.
	 */
	private View itemView;
	/**
	 * Initialised at construction, so addCategoryViews never sees null. It is filled in display
	 * order, with the group built first at index 0.
	 */
	private ArrayList<Category> categories = new ArrayList<Category>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before findViews, because findViewById searches the content set here and
		// would return null earlier.
		this.setContentView(R.layout.activity_morecategory);

		// Runs before setListeners and addCategoryViews, because both dereference llBack or
		// llContainer.
		findViews();
		// buildCategoryData must run before addCategoryViews: with an empty list the loop adds
		// nothing and the screen shows no rows.
		setListeners();

		// 生成全部分类数据
		buildCategoryData();

		// 显示分类
		addCategoryViews();
	}

	/**
	 * Appends one row per category in list order. With the eight groups built below, the container
	 * gets eight children, and child i shows categories.get(i).
	 */
	private void addCategoryViews() {
		for (int i = 0; i < categories.size(); i++) {
			Category category = categories.get(i);
			
			// 加载单条的View
			itemView = this.getLayoutInflater().inflate(R.layout.gridview_morecategory, null);

			// The inflate call above passes a null root, so the row's own root layout attributes
			// have no parent to apply to until addView gives it the container's default params.
			// These lookups search only the fresh row, so each row gets its own views even though
			// the ids repeat across rows.
			ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic_gridview_morecategory);
			TextView tvName = (TextView) itemView.findViewById(R.id.tv_name_gridview_morecategory);
			// The cast throws ClassCastException if the view with this id in the row layout is of
			// another type.
			MyGridView gridView = (MyGridView) itemView.findViewById(R.id.gv_gridview_morecategory);
			
			// 设置分类的图片与文字
			ivPic.setImageResource(R.drawable.food);
			// Every row gets the same drawable; only the text and the grid contents differ between
			// categories.
			tvName.setText(category.getName());
			
			// 设置单个分类的详细数据
			CategoryAdapter categoryAdapter = new CategoryAdapter(this, category.getItems());
			// Each grid's adapter is built over its own category's item list, with the activity as
			// context. addView then appends after earlier rows, so the on-screen order follows the
			// categories order.
			gridView.setAdapter(categoryAdapter);

			// 添加到总的View中
			llContainer.addView(itemView);
		}
	}

	/**
	 * Appends eight groups, and nothing clears the list, so a second call would duplicate every
	 * row. Each item code is the group number followed by a two-digit position starting at 01. For
	 * example, group "3" holds codes 301 to 320, 20 items, and each list keeps its creation order.
	 */
	private void buildCategoryData() {
		// 美食分类
		LoginInfo loginInfo1 = new LoginInfo("101", "全部", false);		
		// The third argument is true only for 105, 108 and 115 in this group, and for 304, 309 and
		// 402 in later groups. The flags are stored in the LoginInfo objects exactly as given
		// here.
		LoginInfo loginInfo2 = new LoginInfo("102", "火锅", false);
		LoginInfo loginInfo3 = new LoginInfo("103", "自助餐", false);
		LoginInfo loginInfo4 = new LoginInfo("104", "西餐", false);
		LoginInfo loginInfo5 = new LoginInfo("105", "烧烤/烤串", true);
		LoginInfo loginInfo6 = new LoginInfo("106", "麻辣烫", false);
		LoginInfo loginInfo7 = new LoginInfo("107", "日韩料理", false);
		LoginInfo loginInfo8 = new LoginInfo("108", "观赛餐厅", true);
		LoginInfo loginInfo9 = new LoginInfo("109", "蛋糕甜点", false);
		LoginInfo loginInfo10 = new LoginInfo("110", "烤肉香锅烤鱼", false);
		LoginInfo loginInfo11 = new LoginInfo("111", "川湘菜", false);
		LoginInfo loginInfo12 = new LoginInfo("112", "江浙菜", false);
		LoginInfo loginInfo13 = new LoginInfo("113", "粤菜", false);
		LoginInfo loginInfo14 = new LoginInfo("114", "西北/东北菜", false);
		LoginInfo loginInfo15 = new LoginInfo("115", "京菜/鲁菜", true);
		LoginInfo loginInfo16 = new LoginInfo("116", "云贵菜", false);
		LoginInfo loginInfo17 = new LoginInfo("117", "清真菜", false);
		LoginInfo loginInfo18 = new LoginInfo("118", "东南亚菜", false);
		LoginInfo loginInfo19 = new LoginInfo("119", "台湾菜", false);
		LoginInfo loginInfo20 = new LoginInfo("120", "海鲜", false);
		LoginInfo loginInfo21 = new LoginInfo("121", "小吃快餐", false);
		LoginInfo loginInfo22 = new LoginInfo("122", "特色菜", false);
		LoginInfo loginInfo23 = new LoginInfo("123", "汤/粥/炖菜", false);
		LoginInfo loginInfo24 = new LoginInfo("124", "咖啡酒吧茶馆", false);
		LoginInfo loginInfo25 = new LoginInfo("125", "新疆菜", false);
		LoginInfo loginInfo26 = new LoginInfo("126", "聚餐宴请", false);
		LoginInfo loginInfo27 = new LoginInfo("127", "其他美食", false);

		// Receives all 27 entries of the first group, in code order 101 to 127, which is the order
		// the adapter is handed.
		ArrayList<LoginInfo> listMeishi = new ArrayList<LoginInfo>();
		listMeishi.add(loginInfo1);
		listMeishi.add(loginInfo2);
		listMeishi.add(loginInfo3);
		listMeishi.add(loginInfo4);
		listMeishi.add(loginInfo5);
		listMeishi.add(loginInfo6);
		listMeishi.add(loginInfo7);
		listMeishi.add(loginInfo8);
		listMeishi.add(loginInfo9);
		listMeishi.add(loginInfo10);
		listMeishi.add(loginInfo11);
		listMeishi.add(loginInfo12);
		listMeishi.add(loginInfo13);
		listMeishi.add(loginInfo14);
		listMeishi.add(loginInfo15);
		listMeishi.add(loginInfo16);
		listMeishi.add(loginInfo17);
		listMeishi.add(loginInfo18);
		listMeishi.add(loginInfo19);
		listMeishi.add(loginInfo20);
		listMeishi.add(loginInfo21);
		listMeishi.add(loginInfo22);
		listMeishi.add(loginInfo23);
		listMeishi.add(loginInfo24);
		listMeishi.add(loginInfo25);
		listMeishi.add(loginInfo26);
		listMeishi.add(loginInfo27);

		// Every category here gets an empty first argument and a second argument from "1" to "8"
		// that matches the hundreds digit of its item codes.
		Category categoryMeishi = new Category("", "1", "美食", listMeishi);

		// The order of categories.add calls decides row position: this group is the top row.
		categories.add(categoryMeishi);
		
		// 第二类：酒店
		LoginInfo loginInfo28 = new LoginInfo("201", "全部", false);		
		// The second group has 10 entries, codes 201 to 210, all flagged false.
		LoginInfo loginInfo29 = new LoginInfo("202", "经济型酒店", false);
		LoginInfo loginInfo30 = new LoginInfo("203", "钟点房", false);
		LoginInfo loginInfo31 = new LoginInfo("204", "豪华酒店", false);
		LoginInfo loginInfo32 = new LoginInfo("205", "主题酒店", false);
		LoginInfo loginInfo33 = new LoginInfo("206", "公寓式酒店", false);
		LoginInfo loginInfo34 = new LoginInfo("207", "度假酒店", false);
		LoginInfo loginInfo35 = new LoginInfo("208", "青年旅社", false);
		LoginInfo loginInfo36 = new LoginInfo("209", "客栈", false);
		LoginInfo loginInfo37 = new LoginInfo("210", "温泉酒店", false);

		ArrayList<LoginInfo> listJiudian = new ArrayList<LoginInfo>();
		listJiudian.add(loginInfo28);
		listJiudian.add(loginInfo29);
		listJiudian.add(loginInfo30);
		listJiudian.add(loginInfo31);
		listJiudian.add(loginInfo32);
		listJiudian.add(loginInfo33);
		listJiudian.add(loginInfo34);
		listJiudian.add(loginInfo35);
		listJiudian.add(loginInfo36);
		listJiudian.add(loginInfo37);

		Category categoryJiudian = new Category("", "2", "酒店", listJiudian);

		categories.add(categoryJiudian);
		
		// 第三类：休闲娱乐
		LoginInfo loginInfo38 = new LoginInfo("301", "全部", false);		
		// The third group has 20 entries, codes 301 to 320.
		LoginInfo loginInfo39 = new LoginInfo("302", "电影", false);
		LoginInfo loginInfo40 = new LoginInfo("303", "KTV", false);
		LoginInfo loginInfo41 = new LoginInfo("304", "亲子游玩", true);
		LoginInfo loginInfo42 = new LoginInfo("305", "温泉", false);
		LoginInfo loginInfo43 = new LoginInfo("306", "洗浴/汗蒸", false);
		LoginInfo loginInfo44 = new LoginInfo("307", "足疗按摩", false);
		LoginInfo loginInfo45 = new LoginInfo("308", "景点郊游", false);
		LoginInfo loginInfo46 = new LoginInfo("309", "游泳/水上乐园", true);
		LoginInfo loginInfo47 = new LoginInfo("310", "游乐园", false);
		LoginInfo loginInfo48 = new LoginInfo("311", "运动健身", false);
		LoginInfo loginInfo49 = new LoginInfo("312", "采摘", false);
		LoginInfo loginInfo50 = new LoginInfo("313", "桌游/电玩", false);
		LoginInfo loginInfo51 = new LoginInfo("314", "密室逃脱", false);
		LoginInfo loginInfo52 = new LoginInfo("315", "咖啡酒吧", false);
		LoginInfo loginInfo53 = new LoginInfo("316", "演出赛事", false);
		LoginInfo loginInfo54 = new LoginInfo("317", "DIY手工", false);
		LoginInfo loginInfo55 = new LoginInfo("318", "真人CS", false);
		LoginInfo loginInfo56 = new LoginInfo("319", "4D/5D电影", false);
		LoginInfo loginInfo57 = new LoginInfo("320", "其他娱乐", false);

		ArrayList<LoginInfo> listXiuxian = new ArrayList<LoginInfo>();
		listXiuxian.add(loginInfo38);
		listXiuxian.add(loginInfo39);
		listXiuxian.add(loginInfo40);
		listXiuxian.add(loginInfo41);
		listXiuxian.add(loginInfo42);
		listXiuxian.add(loginInfo43);
		listXiuxian.add(loginInfo44);
		listXiuxian.add(loginInfo45);
		listXiuxian.add(loginInfo46);
		listXiuxian.add(loginInfo47);
		listXiuxian.add(loginInfo48);
		listXiuxian.add(loginInfo49);
		listXiuxian.add(loginInfo50);
		listXiuxian.add(loginInfo51);
		listXiuxian.add(loginInfo52);
		listXiuxian.add(loginInfo53);
		listXiuxian.add(loginInfo54);
		listXiuxian.add(loginInfo55);
		listXiuxian.add(loginInfo56);
		listXiuxian.add(loginInfo57);

		Category categoryXiuxian = new Category("", "3", "休闲娱乐", listXiuxian);

		categories.add(categoryXiuxian);

		// 第四类：生活服务
		LoginInfo loginInfo58 = new LoginInfo("401", "全部", false);		
		// The fourth group has 14 entries, codes 401 to 414, and only 402 is flagged true.
		LoginInfo loginInfo59 = new LoginInfo("402", "婚纱摄影", true);
		LoginInfo loginInfo60 = new LoginInfo("403", "儿童摄影", false);
		LoginInfo loginInfo61 = new LoginInfo("404", "个性写真", false);
		LoginInfo loginInfo62 = new LoginInfo("405", "母婴亲子", false);
		LoginInfo loginInfo63 = new LoginInfo("406", "体检健康", false);
		LoginInfo loginInfo64 = new LoginInfo("407", "汽车服务", false);
		LoginInfo loginInfo65 = new LoginInfo("408", "照片冲印", false);
		LoginInfo loginInfo66 = new LoginInfo("409", "培训课程", false);
		LoginInfo loginInfo67 = new LoginInfo("410", "鲜花婚庆", false);
		LoginInfo loginInfo68 = new LoginInfo("411", "服装定制洗护", false);
		LoginInfo loginInfo69 = new LoginInfo("412", "配镜", false);
		LoginInfo loginInfo70 = new LoginInfo("413", "商场购物卡", false);
		LoginInfo loginInfo71 = new LoginInfo("414", "其他生活", false);

		ArrayList<LoginInfo> listShenghuo = new ArrayList<LoginInfo>();
		listShenghuo.add(loginInfo58);
		listShenghuo.add(loginInfo59);
		listShenghuo.add(loginInfo60);
		listShenghuo.add(loginInfo61);
		listShenghuo.add(loginInfo62);
		listShenghuo.add(loginInfo63);
		listShenghuo.add(loginInfo64);
		listShenghuo.add(loginInfo65);
		listShenghuo.add(loginInfo66);
		listShenghuo.add(loginInfo67);
		listShenghuo.add(loginInfo68);
		listShenghuo.add(loginInfo69);
		listShenghuo.add(loginInfo70);
		listShenghuo.add(loginInfo71);

		Category categoryShenghuo = new Category("", "4", "生活服务", listShenghuo);

		categories.add(categoryShenghuo);

		// 第五类：丽人
		LoginInfo loginInfo72 = new LoginInfo("501", "全部", false);		
		// The fifth group has five entries, codes 501 to 505.
		LoginInfo loginInfo73 = new LoginInfo("502", "美发", false);
		LoginInfo loginInfo74 = new LoginInfo("503", "美甲", false);
		LoginInfo loginInfo75 = new LoginInfo("504", "美容美体", false);
		LoginInfo loginInfo76 = new LoginInfo("505", "瑜伽/舞蹈", false);

		ArrayList<LoginInfo> listLiren = new ArrayList<LoginInfo>();
		listLiren.add(loginInfo72);
		listLiren.add(loginInfo73);
		listLiren.add(loginInfo74);
		listLiren.add(loginInfo75);
		listLiren.add(loginInfo76);

		Category categoryLiren = new Category("", "5", "丽人", listLiren);

		categories.add(categoryLiren);

		// 第六类：旅游
		LoginInfo loginInfo77 = new LoginInfo("601", "全部", false);		
		// The sixth group has five entries, codes 601 to 605.
		LoginInfo loginInfo78 = new LoginInfo("602", "本地/周边游", false);
		LoginInfo loginInfo79 = new LoginInfo("603", "景点门票", false);
		LoginInfo loginInfo80 = new LoginInfo("604", "国内游", false);
		LoginInfo loginInfo81 = new LoginInfo("605", "境外游", false);

		ArrayList<LoginInfo> listLvyou = new ArrayList<LoginInfo>();
		listLvyou.add(loginInfo77);
		listLvyou.add(loginInfo78);
		listLvyou.add(loginInfo79);
		listLvyou.add(loginInfo80);
		listLvyou.add(loginInfo81);

		Category categoryLvyou = new Category("", "6", "旅游", listLvyou);

		categories.add(categoryLvyou);

		// 第七类：购物
		LoginInfo loginInfo82 = new LoginInfo("701", "全部", false);		
		// The seventh group has 13 entries, codes 701 to 713.
		LoginInfo loginInfo83 = new LoginInfo("702", "服装鞋帽", false);
		LoginInfo loginInfo84 = new LoginInfo("703", "家居日用", false);
		LoginInfo loginInfo85 = new LoginInfo("704", "食品饮料", false);
		LoginInfo loginInfo86 = new LoginInfo("705", "箱包", false);
		LoginInfo loginInfo87 = new LoginInfo("706", "母婴用品", false);
		LoginInfo loginInfo88 = new LoginInfo("707", "化妆品", false);
		LoginInfo loginInfo89 = new LoginInfo("708", "数码家电", false);
		LoginInfo loginInfo90 = new LoginInfo("709", "钟表首饰", false);
		LoginInfo loginInfo91 = new LoginInfo("710", "户外用品", false);
		LoginInfo loginInfo92 = new LoginInfo("711", "图书音像", false);
		LoginInfo loginInfo93 = new LoginInfo("712", "本地购物", false);
		LoginInfo loginInfo94 = new LoginInfo("713", "其他购物", false);

		ArrayList<LoginInfo> listGouwu = new ArrayList<LoginInfo>();
		listGouwu.add(loginInfo82);
		listGouwu.add(loginInfo83);
		listGouwu.add(loginInfo84);
		listGouwu.add(loginInfo85);
		listGouwu.add(loginInfo86);
		listGouwu.add(loginInfo87);
		listGouwu.add(loginInfo88);
		listGouwu.add(loginInfo89);
		listGouwu.add(loginInfo90);
		listGouwu.add(loginInfo91);
		listGouwu.add(loginInfo92);
		listGouwu.add(loginInfo93);
		listGouwu.add(loginInfo94);

		Category categoryGouwu = new Category("", "7", "购物", listGouwu);

		categories.add(categoryGouwu);

		// 第八类：抽奖
		LoginInfo loginInfo95 = new LoginInfo("801", "全部", false);		
		// The eighth group has three entries, 801 to 803. It is added last, so its row sits at the
		// bottom of the container.
		LoginInfo loginInfo96 = new LoginInfo("802", "美梦成真", false);
		LoginInfo loginInfo97 = new LoginInfo("803", "霸王餐", false);

		ArrayList<LoginInfo> listChoujiang = new ArrayList<LoginInfo>();
		listChoujiang.add(loginInfo95);
		listChoujiang.add(loginInfo96);
		listChoujiang.add(loginInfo97);

		Category categoryChoujiang = new Category("", "8", "抽奖", listChoujiang);

		categories.add(categoryChoujiang);
	}

	private void setListeners() {
		// Only this view is given the listener, so in practice onClick's switch only receives this
		// id.
		llBack.setOnClickListener(this);
	}

	private void findViews() {
		llContainer = (LinearLayout) findViewById(R.id.ll_container_activity_morecategory);
		llBack = (LinearLayout) findViewById(R.id.ll_back_activity_morecategory);
	}

	@Override
	public void onClick(View v) {
		// Any other id falls to the default branch and is ignored.
		switch (v.getId()) {
		case R.id.ll_back_activity_morecategory:
			// Closing the activity discards the in-memory categories, and a new instance rebuilds
			// them from scratch in onCreate.
			this.finish();
			break;

		default:
			break;
		}
	}
}
