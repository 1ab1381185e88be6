/*
 * Runs a query screen for daily settlement orders. The user picks a settlement type, a terminal, a
 * product and a date, and the select button then opens a DaySummaryFragment in the content
 * container with those choices as arguments. Terminal and product lists are fetched page by page
 * through ApiClient; onResponse appends each page to the shared terminals and products lists that
 * back the dropdown PopupWindows. Both lists begin with a placeholder "all" entry, so counts and
 * offsets subtract one. The back key and the title back button share one rule: close the detail
 * view first, then the summary fragment, then the activity.
 */
package com.tordarel.ui.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.widget.DaySummaryFragment;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.adapter.ProductAdapter;
import com.tordarel.ui.adapter.StringListAdapter;
import com.tordarel.ui.adapter.TerminalAdapter;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.Product;
import com.project.core.http.entity.QueryProductResponse;
import com.project.core.http.entity.QueryTerminalResponse;
import com.project.core.http.entity.TerminalBean;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;
import com.project.core.http.support.NetConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 日结订单查询界面
 */
public class DayOderCheckActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener, FragmentManager.OnBackStackChangedListener,
		OnClickListener, OnScrollListener,ResponseListener {
	// 全局变量
	FrameLayout contentContainer;
	FrameLayout titleContentContainer;
	TextView accountTypeText;
	TextView terminalText;
	TextView productText;

	// 日结单PopupWindow查询类型：按次统计、按金额统计
	public static String accountTypeCountLabel = "按次消费日结单";
	public static String accountTypeAmountLabel = "按金额消费日结单";

	String selectedAccountType;// 当前日结单订单类型的选择
	TerminalBean selectedTerminal;// 当前日结单订单按终端的选择
	Product selectedProduct;// 当前日结单订单按商品的选择

	private static final int DAY_COUNT = 7;// Dialog中展示日期最大范围

	DaySummaryFragment orderFragment;// 日结单订单

	/**
	 * Popup kinds passed to showPopup and stored in popupType; the scroll and footer callbacks use
	 * popupType to decide whether they act on the terminal list or the product list.
	 */
	public static int TYPE_ACCOUNTS = 1;
	public static int TYPE_TERMINAL = 2;
	public static int TYPE_PRODUCT = 3;
	/**
	 * Kind of the popup shown most recently. It is not cleared on dismiss, so later network
	 * responses still update the footer of that list.
	 */
	public int popupType;

	private static int LOAD_STATE_IDLE = 1;
	private static int LOAD_STATE_LOADING = 2;
	
	PopupWindow popupWindow;// 日结订单查询时的PopupWindow类型
	private RelativeLayout popupView;
	private LayoutInflater inflater;
	int popupWidth = 0;// 类型PopupWindow的宽度
	/**
	 * Only the Last values are read: onScrollStateChanged compares them with the footer position
	 * to trigger the next page.
	 */
	private int terminalFirstVisible, terminalLastVisible, productFirstVisible,
			productLastVisible;// 类型PopupWindow的终端和商品选择界面的加载更多
	private RelativeLayout terminalFooter, productFooter;
	private View terminalFooterProgress, productFooterProgress;
	private TextView terminalFooterHint, productFooterHint;

	private ImageView accountTypeIcon, terminalIcon;
	ImageView productIcon;
	/**
	 * Backing data for the product dropdown. Index 0 is the "所有商品" placeholder with ID "1" added
	 * in initViews, so the number of server items is size() - 1.
	 */
	public ArrayList<Product> products = new ArrayList<Product>();
	/**
	 * Same layout as products: index 0 is the "所有终端" placeholder with number "1".
	 */
	public ArrayList<TerminalBean> terminals = new ArrayList<TerminalBean>();
	/**
	 * Set just before a query is sent and cleared in onResponse or onError, so that repeated taps
	 * or scrolls cannot send the same page twice while a request is running.
	 */
	private boolean productLoading, terminalLoading;
	/**
	 * Total item counts reported by the server. A value of 0 means nothing has loaded yet (or the
	 * server reported none), so the icon click fetches data instead of opening the popup.
	 */
	private int productTotal, terminalTotal;
	ListView terminalList, productList;
	TerminalAdapter terminalAdapter;
	ProductAdapter productAdapter;

	private Button dateButton, selectButton;
	private TextView titleView;
	private View backButton;
	private AlertDialog dateDialog;

	private WheelView dayWheel = null;
	private final String[] dayLabels = new String[DAY_COUNT];
	/**
	 * Wheel index last confirmed with OK. It starts at the last slot, which fillDayLabels fills
	 * with the offset-0 date, and each showDateDialog call restores the wheel to it, so Cancel
	 * keeps the previous choice.
	 */
	private int dayIndex = DAY_COUNT - 1;

	// 是否正在显示日结单内容；显示时回退键先关闭内容，否则退出当前界面
	private boolean showingFragment = false;
	/**
	 * Set when a back-stack pop was requested after onSaveInstanceState; onResume performs the pop
	 * instead.
	 */
	private boolean pendingFragmentPop = false;
	/**
	 * True between onSaveInstanceState and the next onResume. While it is true, popBackStack would
	 * throw IllegalStateException, so popFragmentIfVisible defers the pop.
	 */
	private boolean stateSaved = false;

	int unusedW = 1;
	int unusedX = 1;
	private boolean unusedFlag = false;
	boolean popupShown = false;// 订单选择界面的PopupWindow是否显示

	private RelativeLayout unusedLayoutA, unusedLayoutB;
	private int unusedState;

	/**
	 * Records that state has been saved, so that later fragment pops are deferred rather than run.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		stateSaved = true;

	}

	// 初始化界面UI
	public void initViews() {
		// Builds the filter bar, sets the default selections and creates the placeholder list
		// entries. onCreate calls it before any network request, and the request checks there
		// depend on the placeholders making each list size 1.
		setContentView(R.layout.aafounderctivity_dayodercheck);

		titleView = (TextView) findViewById(R.id.titlebar_includeID)
				.findViewById(R.id.title);
		titleView.setText(R.string.day_order_detal);
		backButton = findViewById(R.id.titlebar_includeID).findViewById(
				R.id.head_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		dateButton = (Button) findViewById(R.id.bt_pick_begin_data);
		accountTypeIcon = (ImageView) findViewById(R.id.iv_accounts_type);
		terminalIcon = (ImageView) findViewById(R.id.iv_terminal);
		productIcon = (ImageView) findViewById(R.id.iv_name);
		accountTypeText = (TextView) findViewById(R.id.tv_accounts_type);
		terminalText = (TextView) findViewById(R.id.tv_terminal);
		productText = (TextView) findViewById(R.id.tv_name);
		// 商品栏宽度与类型图标右边界对齐
		productText.post(new Runnable() {
			@Override
			public void run() {
				// Runs after the layout pass, when accountTypeIcon.getRight() holds a measured
				// value; read earlier, it would still be 0.
				ViewGroup.LayoutParams params = productText.getLayoutParams();
				if (params != null) {
					params.width = accountTypeIcon.getRight();
					productText.setLayoutParams(params);
				}
			}
		});
		productText.post(new DayOrderCheckMeasureRunnable(this));
		// The date button starts with today's date in yyyy年MM月dd日 form. Whatever text the button
		// shows is passed as is to the fragment as ARG_ACCOUNT_DATE.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		java.util.Date curDate = new java.util.Date();
		String dateStr = sdf.format(curDate);
		dateButton.setText(dateStr);
		dateButton.setOnClickListener(this);
		accountTypeIcon.setOnClickListener(this);
		terminalIcon.setOnClickListener(this);
		productIcon.setOnClickListener(this);
		selectButton = (Button) findViewById(R.id.select_bt);
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		selectButton.setOnClickListener(this);

		// Starts in the filter state: no summary shown and no deferred pop.
		showingFragment = false;
		pendingFragmentPop = false;
		stateSaved = false;

		accountTypeText.setText(accountTypeCountLabel);
		// Defaults to the count-based type so the select button's type check passes without
		// opening the popup.
		selectedAccountType = accountTypeCountLabel;

		productText.setText("所有商品");
		// Placeholder meaning all products. It is both the default selection and element 0 of
		// products, which is why later offsets use size() - 1.
		selectedProduct = new Product();
		selectedProduct.setProductID("1");
		selectedProduct.setProductName("所有商品");
		products.add(selectedProduct);

		terminalText.setText("所有终端");
		selectedTerminal = new TerminalBean();
		selectedTerminal.setTerminalNum("1");
		selectedTerminal.setTerminalValue("所有终端");
		terminals.add(selectedTerminal);

		titleContentContainer = (FrameLayout) findViewById(R.id.title_content_info);
		contentContainer = (FrameLayout) findViewById(R.id.content_info);
		titleContentContainer.setVisibility(View.VISIBLE);
		// The result area stays hidden until the select button commits a DaySummaryFragment into
		// it.
		contentContainer.setVisibility(View.GONE);
	}

	/**
	 * 设置界面上按钮的点击事件
	 * @param isClickable：控件是否响应点击事件
	 */
	public void setControlsClickable(boolean isClickable) {
		// Disabled while a summary is shown, so the filter controls under the result area cannot
		// open popups or the date dialog. It is re-enabled when the summary closes or the back
		// stack empties.
		dateButton.setClickable(isClickable);
		accountTypeIcon.setClickable(isClickable);
		terminalIcon.setClickable(isClickable);
		productIcon.setClickable(isClickable);

		selectButton.setClickable(isClickable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once resumed, fragment transactions are allowed again; a pop deferred by
		// popFragmentIfVisible runs here.
		stateSaved = false;
		if (pendingFragmentPop) {
			pendingFragmentPop = false;
			if (this instanceof FragmentActivity) {
				try {
					getSupportFragmentManager().popBackStack();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 *   如果有Fragment，则退回去
	 * @param context	调用该方法的Activity
	 */
	private void popFragmentIfVisible(Context context) {
		// Pops right away when allowed. After onSaveInstanceState it only sets pendingFragmentPop,
		// and onResume completes the pop.
		if (context instanceof FragmentActivity) {
			FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
			if (!(stateSaved)) {
				fm.popBackStack();
			} else {
				pendingFragmentPop = true;
			}
		}
	}

	// 物理键点击事件，与界面回退按钮点击事件一致
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key in every branch. If a detail view is open inside the fragment, it
		// is hidden first; otherwise an open summary is closed and the filters are re-enabled; if
		// no summary is shown, the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!showingFragment) {
				popFragmentIfVisible(this);
				this.finish();
			} else {
				if (DaySummaryFragment.isDetailShown) {
					DaySummaryFragment.isDetailShown = false;
					orderFragment.hideDetailFragment();
				} else {
					showingFragment = false;
					contentContainer.setVisibility(View.GONE);
					setControlsClickable(true);
					popFragmentIfVisible(this);
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void dismissDateDialog() {
		// Dropping the reference makes the next showDateDialog build a fresh dialog and wheel.
		if (dateDialog != null) {
			dateDialog.dismiss();
			dateDialog = null;
		}
	}

	private void showDateDialog() {
		// The dialog and wheel are built only once per dialog instance. OK and Cancel are routed
		// to onClick through the activity listener.
		if (dateDialog == null) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = getLayoutInflater()
					.inflate(
							R.layout.aafounderdialog_cursoumer_datepicker_fragment,
							null);
			dayWheel = (WheelView) view.findViewById(R.id.year_numberpicker);
			wheelOkButton = (Button) view.findViewById(R.id.dialog_button_ok);
			wheelCancelButton = (Button) view
					.findViewById(R.id.dialog_button_cancel);
			wheelOkButton.setOnClickListener(this);
			wheelCancelButton.setOnClickListener(this);

			fillDayLabels();
			setupWheel();

			builder.setView(view);
			dateDialog = builder.create();

			// Dialog设置为不可撤销
			dateDialog.setCancelable(false);
		}

		// Each show returns the wheel to the last confirmed index, not to wherever the user left
		// it before cancelling.
		dayWheel.setCurrentItem(dayIndex);
		dateDialog.show();
	}

	private void fillDayLabels() {

		SimpleDateFormat math = new SimpleDateFormat("yyyy-MM-dd");
		String today = math.format(new java.util.Date());
		// Labels are written in reverse order. i = 0 goes to index DAY_COUNT - 1 = 6 and i = 6
		// goes to index 0, so the offset-0 date sits at the default wheel position.
		for (int i = 0; i < DAY_COUNT; i++) {
			try {
				java.util.Date day = NetworkUtils.getOffsetDate(today, i);
				// java.util.Date counts years from 1900 and months from 0, hence the +1900 and +1.
				int year = day.getYear() + 1900;
				int month = day.getMonth() + 1;
				int date = day.getDate();

				// Month and day are zero-padded by hand, for example month 3 becomes "03" while 11
				// stays 11, before they are passed into the cur_time_value string.
				dayLabels[DAY_COUNT - i - 1] = getString(
						R.string.cur_time_value,
						year,
						month < 10 ? ("0" + month) : month,
								date < 10 ? ("0" + date) : date);
			} catch (ParseException e) {
				e.printStackTrace();
				// On a parse failure the loop stops, so the slots for the remaining offsets keep
				// their earlier contents.
				break;
			}
		}
	}

	private Button wheelOkButton;
	private Button wheelCancelButton;


	private void setupWheel() {

		// All DAY_COUNT labels are visible at once, so the wheel shows the whole range without
		// scrolling.
		dayWheel.setVisibleItems(DAY_COUNT);
		dayWheel.setWheelBackground(R.drawable.founder_wheel_bg_holo);
		dayWheel.setWheelForeground(R.drawable.founder_wheel_val_holo);
		dayWheel.setShadowColor(0xFFF3F3F3, 0x99F3F3F3, 0x99F3F3F3);
		dayWheel.setViewAdapter(new DayWheelAdapter(this));
		// 默认选中当天
		dayWheel.setCurrentItem(DAY_COUNT - 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Wheel adapter over the shared dayLabels array; each row shows the label at its index in the
	 * city_name text view of the row layout.
	 */
	private class DayWheelAdapter extends AbstractWheelTextAdapter {

		protected DayWheelAdapter(Context context) {
			super(context, R.layout.aafounderday_holo_layout, 0);

			setItemTextResource(R.id.city_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return dayLabels.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return dayLabels[index];
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		java.lang.Object o = view.getTag();
		// Acts only when the picker's tag is a Boolean; any other tag or a missing tag ignores the
		// callback.
		if (!(o instanceof Boolean)) {
			return;
		}

		@SuppressWarnings("deprecation")
		boolean isBeginDate = (Boolean) o;
		// Only the begin-date case is handled; a false tag does nothing.
		if (isBeginDate) {
			// 选择开始日期
			if (dateButton == null) {
				return;
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			@SuppressWarnings("deprecation")
			java.util.Date date = new java.util.Date(year, monthOfYear,
					dayOfMonth);
			dateButton.setText(sdf.format(date));

		} 
	}

	@Override
	public void onBackStackChanged() {
		// Restores the filter state whenever the back stack empties, whatever popped the summary
		// fragment.
		if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
			contentContainer.setVisibility(View.GONE);
			setControlsClickable(true);
			showingFragment = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_pick_begin_data:
			showDateDialog();
			break;
		case R.id.dialog_button_ok:
			// Copies the wheel's label into the date button and remembers the index for the next
			// time the dialog opens.
			final int currentItem = dayWheel.getCurrentItem();
			dateButton.setText(dayLabels[currentItem]);
			dayIndex = currentItem;
			dismissDateDialog();
			break;
		case R.id.dialog_button_cancel:
			dismissDateDialog();
			break;
		case R.id.iv_accounts_type:
			ArrayList<String> accountTypes = new ArrayList<String>();
			accountTypes.add(accountTypeCountLabel);
			accountTypes.add(accountTypeAmountLabel);
			showPopup(accountTypeText, accountTypes, null, null, TYPE_ACCOUNTS);
			break;
		case R.id.iv_terminal:
			// With no server total yet, a tap only shows a progress dialog and requests the first
			// page; the popup opens on a later tap. The offset is terminals.size() - 1, which is 0
			// when only the placeholder exists.
			if (terminalTotal == 0) {
				dismissDialog();
				showProgressDialog("正在获取终端数据");
				if (!terminalLoading) {
					terminalLoading = true;
					if (terminals != null && terminals.size() > 0) {
						httpRequest.queryTerminal(terminals.size() - 1 + "",
								AppConfig.defaultLimit + "");
					} else {
						httpRequest.queryTerminal("0", AppConfig.defaultLimit
								+ "");
					}
				}
			} else {
				showPopup(terminalText, null, products, terminals,TYPE_TERMINAL);
			}
			break;
		case R.id.iv_name:
			// Same flow as terminals. The leading "1" argument is passed unchanged to every
			// queryProducts call in this class.
			if (productTotal == 0) {
				dismissDialog();
				showProgressDialog("正在获取商品数据");
				if (!productLoading) {
					productLoading = true;
					if (products != null && products.size() > 0) {
						httpRequest.queryProducts("1", products.size() - 1
								+ "", AppConfig.defaultLimit + "");
					} else {
						httpRequest.queryProducts("1", "0", AppConfig.defaultLimit
								+ "");
					}
				}
			} else {
				showPopup(productText, null, products, terminals,TYPE_PRODUCT);
			}
			break;
		case R.id.select_bt:
			// Validation runs in the order type, date, terminal, product, and stops at the first
			// missing value with a toast.
			if (selectedAccountType == null || "".equals(selectedAccountType)) {
				Toast.makeText(getApplicationContext(), "请选择出账类型",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (dateButton.getText() == null || "".equals(dateButton.getText())) {
				Toast.makeText(getApplicationContext(), "请选择出账日期",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(selectedTerminal==null){
				Toast.makeText(getApplicationContext(), "请选择出账终端",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if(selectedProduct==null){
				Toast.makeText(getApplicationContext(), "请选择商品名称",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			contentContainer.setVisibility(View.VISIBLE);
			contentContainer.setFocusable(true);
			setControlsClickable(false);
			FragmentManager orderFragmentManager = getSupportFragmentManager();
			FragmentTransaction orderFragmentTransaction = orderFragmentManager
					.beginTransaction();
			// A new fragment is created on each query. It replaces whatever is in content_info and
			// is added to the back stack, so a pop returns to the filter view and
			// onBackStackChanged restores it.
			orderFragment = (DaySummaryFragment) DaySummaryFragment.instantiate(
					this, DaySummaryFragment.class.getName());

			Bundle orderBundle = new Bundle();

			showingFragment = true;
			orderBundle.putSerializable(DaySummaryFragment.ARG_ACCOUNT_TERMINAL,
					selectedTerminal);
			orderBundle.putSerializable(DaySummaryFragment.ARG_SHOP_NAME,
					selectedProduct);
			orderBundle.putString(DaySummaryFragment.ARG_ACCOUNT_TYPE,
					selectedAccountType);
			orderBundle.putString(DaySummaryFragment.ARG_ACCOUNT_DATE,
					dateButton.getText().toString());

			orderFragment.setArguments(orderBundle);
			orderFragmentTransaction.replace(R.id.content_info,
					orderFragment, "daycontent");

			orderFragmentTransaction.addToBackStack("FragmentTransaction");
			// Commits even after onSaveInstanceState; in that case the transaction is not part of
			// the saved state.
			orderFragmentTransaction.commitAllowingStateLoss();
			break;
		case R.id.head_btn_back:
			// Same three-level rule as the back key in onKeyDown.
			if (showingFragment) {
				if (DaySummaryFragment.isDetailShown) {
					DaySummaryFragment.isDetailShown = false;
					orderFragment.hideDetailFragment();
				} else {
					showingFragment = false;
					contentContainer.setVisibility(View.GONE);
					setControlsClickable(true);
					popFragmentIfVisible(this);
				}
			} else {
				popFragmentIfVisible(this);
				this.finish();
			}
			break;
		}
	}
	
	/**
	 * 获取日结单订单类别时，显示下拉按钮栏
	 * @param anchor
	 * @param accountTypes	账单类别
	 * @param products	商品
	 * @param terminals	终端
	 * @param type	账单类别
	 */
	private void showPopup(View anchor, List<String> accountTypes,
			ArrayList<Product> products, ArrayList<TerminalBean> terminals, int type) {
		// Only one popup exists at a time; any earlier one is dismissed before a new one is built.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		// Returns without showing anything when the list for the requested kind is null or empty.
		if ((type==TYPE_ACCOUNTS&&(accountTypes == null || accountTypes.size() == 0))
				||(type==TYPE_TERMINAL&&(terminals==null||terminals.size()==0))
				||(type==TYPE_PRODUCT&&(products==null||products.size()==0))) {
			return;
		}
		this.popupType = type;
		int popupHeight = getResources().getDimensionPixelSize(
				R.dimen.query_popwindow_list_max_higet);
		int xOffset = getResources().getDimensionPixelOffset(
				R.dimen.type_query_margin);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = (RelativeLayout) inflater.inflate(
				R.layout.aafounderquery_popwin_type_choose, null);
		bindPopupList(popupView, accountTypes, products, terminals, type);

		// The view is inflated again for every popup, so bindPopupList attaches adapters and
		// footers to a new ListView each time.
		popupWindow = new PopupWindow(popupView, popupWidth, popupHeight);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popupShown = false;
			}
		});
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setWidth(popupWidth);
		popupWindow.setHeight(popupHeight);

		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A background drawable is set so that, with outside-touchable and focusable, touches
		// outside the popup and the back key dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Height follows the list size. The type list always shows half the max height. A list
		// with one entry shows a quarter and one with two entries shows half, while longer lists
		// keep the full max. For example, with a 400px max, 1 entry gives 100px and 2 entries give
		// 200px.
		if (type==TYPE_ACCOUNTS) {
			popupWindow.setHeight(popupHeight / 2);
		} else if (type==TYPE_TERMINAL) {
			if(terminals.size()<=2){
				if(terminals.size()==1){
					popupWindow.setHeight(popupHeight / 4);
				}else{
					popupWindow.setHeight(popupHeight / 2);
				}
			}
		} else if (type==TYPE_PRODUCT) {
			if(products.size()<=2){
				if(products.size()==1){
					popupWindow.setHeight(popupHeight / 4);
				}else{
					popupWindow.setHeight(popupHeight / 2);
				}
			}
		}
		
		popupShown = true;
		// Shown at the anchor's window position, moved down by the type_query_margin dimension.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
				location[1] + xOffset);
	}

	/**
	 * 选择日结单订单的类型时，对应下拉菜单内容填充
	 * @param selector
	 * @param accountTypes	订单类型
	 * @param products	商品
	 * @param terminals	终端
	 * @param type	类型
	 */
	private void bindPopupList(View selector, List<String> accountTypes,
			ArrayList<Product> products, ArrayList<TerminalBean> terminals, int type) {
		// The type list is a plain string list; picking an item sets selectedAccountType and the
		// label, then dismisses the popup.
		if (type==TYPE_ACCOUNTS) {

			ListView listView = (ListView) selector
					.findViewById(R.id.content_id);
			final StringListAdapter adapter = new StringListAdapter(this,
					accountTypes);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					String accountTypeString = (String) adapter.getItem(position);
					if (accountTypeString == null) {
						return;
					}
					selectedAccountType = accountTypeString;
					accountTypeText.setText(accountTypeString);
					popupWindow.dismiss();

				}
			});
		} else if (type==TYPE_TERMINAL) {
			terminalList = (ListView) selector.findViewById(R.id.content_id);
			// Clears any footer already attached to this list before deciding again whether to add
			// one.
			if (terminalList != null && terminalList.getFooterViewsCount() > 0) {
				terminalList.removeFooterView(terminalFooter);
			}
			// The load-more footer and scroll paging are attached only when the server total is
			// more than one page of AppConfig.defaultLimit items.
			if (terminalTotal > AppConfig.defaultLimit) {
				terminalList.addFooterView(terminalFooter);
				terminalList.setOnScrollListener(this);
				terminalFooterHint.setOnClickListener(loadMoreListener);
			}
			
			// The previous adapter is released before a new one is created over the same shared
			// terminals list.
			if(terminalAdapter!=null){
				terminalAdapter.release();
			}
			
			terminalAdapter = new TerminalAdapter(this, terminals);
			terminalList.setAdapter(terminalAdapter);
			terminalList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The chosen bean, including the placeholder, becomes selectedTerminal and is
					// later passed to the fragment as ARG_ACCOUNT_TERMINAL.
					selectedTerminal = (TerminalBean) terminalAdapter.getItem(position);
					terminalText.setText(selectedTerminal.getTerminalValue());
					popupWindow.dismiss();
				}
			});
		} else  if (type==TYPE_PRODUCT) {
			productList = (ListView) selector.findViewById(R.id.content_id);
			if (productList != null && productList.getFooterViewsCount() > 0) {
				productList.removeFooterView(productFooter);
			}
			// Same paging rule as the terminal list, driven by productTotal.
			if (productTotal > AppConfig.defaultLimit) {
				productList.addFooterView(productFooter);
				productList.setOnScrollListener(this);
				productFooterHint.setOnClickListener(loadMoreListener);
			}
			
			if(productAdapter!=null){
				productAdapter.release();
			}
			
			productAdapter = new ProductAdapter(this, products);
			productList.setAdapter(productAdapter);
			productList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The chosen product, placeholder included, is later passed to the fragment as
					// ARG_SHOP_NAME.
					selectedProduct = (Product) productAdapter.getItem(position);
					productText.setText(selectedProduct.getProductName());
					popupWindow.dismiss();
				}
			});
		}
	}

	/**
	 * 更新下拉菜单终端或商品列表底部的加载状态
	 */
	public void updateLoadMoreFooter() {
		// Acts only on the list named by popupType. It shows "加载更多" (clickable) while loaded
		// server items, adapter count minus the placeholder, are fewer than the total. For
		// example, a count of 21 against a total of 35 gives 20 < 35, so more remain; a count of
		// 36 shows "没有数据了".
		if (popupType==TYPE_TERMINAL) {
			terminalFooterProgress.setVisibility(View.GONE);
			terminalFooterHint.setVisibility(View.VISIBLE);
			if (terminalAdapter != null
					&& terminalAdapter.getCount() - 1 < terminalTotal) {
				terminalFooterHint.setClickable(true);
				terminalFooterHint.setText("加载更多");
			} else {
				terminalFooterHint.setClickable(false);
				terminalFooterHint.setText("没有数据了");
			}
		} else if (popupType==TYPE_PRODUCT) {
			productFooterProgress.setVisibility(View.GONE);
			productFooterHint.setVisibility(View.VISIBLE);
			if (productAdapter != null
					&& productAdapter.getCount() - 1 < productTotal) {
				productFooterHint.setClickable(true);
				productFooterHint.setText("加载更多");
			} else {
				productFooterHint.setClickable(false);
				productFooterHint.setText("没有数据了");
			}
		}

	}

	public void showFooterLoading() {
		// Swaps the hint text for the progress view while a page request runs;
		// updateLoadMoreFooter swaps them back.
		if (popupType==TYPE_TERMINAL) {
			terminalFooterProgress.setVisibility(View.VISIBLE);
			terminalFooterHint.setVisibility(View.GONE);
			terminalFooterHint.setClickable(true);
		} else if (popupType==TYPE_PRODUCT) {
			productFooterProgress.setVisibility(View.VISIBLE);
			productFooterHint.setVisibility(View.GONE);
			productFooterHint.setClickable(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs first so that each list holds only its placeholder; the size() <= 1
		// checks below then issue the first page request for both lists.
		initViews();
		unusedFlag = false;
		popupShown = false;
		// httpRequest is inherited from BaseActivity; this activity receives its callbacks through
		// onResponse and onError.
		if (httpRequest == null) {
			httpRequest = new ApiClient(this, this);
		}
		if ((products == null || products.size() <= 1) && !productLoading) {
			productLoading = true;
			httpRequest.queryProducts("1", "0", AppConfig.defaultLimit
					+ "");
		}
		if ((terminals == null || terminals.size() <= 1) && !terminalLoading) {
			terminalLoading = true;
			httpRequest.queryTerminal("0", AppConfig.defaultLimit
					+ "");
		}
		// One footer view per list is inflated here and reused for every popup of that kind.
		terminalFooter = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.aafounderpopwindow_load_more, null);
		terminalFooterProgress = terminalFooter
				.findViewById(R.id.xlistview_footer_progressbar_layout);
		terminalFooterHint = (TextView) terminalFooter
				.findViewById(R.id.xlistview_footer_hint_textview);
		
		productFooter = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.aafounderpopwindow_load_more, null);
		productFooterProgress = productFooter
				.findViewById(R.id.xlistview_footer_progressbar_layout);
		productFooterHint = (TextView) productFooter
				.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Tapping the footer hint loads the next page, just as scrolling to the footer does.
	 */
	private OnClickListener loadMoreListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			loadNextPage();
		}
	};

	@Override
	public void onResponse(long requestID, Object response) {
		// The request ID tells the responses apart: alternatePort carries terminal queries and
		// primaryPort carries product queries. The loading flag and progress dialog are cleared
		// before the status is checked, so any reply allows a new request.
		if (requestID == NetConfig.alternatePort) {
			terminalLoading = false;
			dismissDialog();
			QueryTerminalResponse querRespose = ((QueryTerminalResponse) response);
			if (querRespose != null) {
				// Status code 1000 takes the data path, 9900 shows a re-login toast, and any other
				// status shows the server's text.
				if (querRespose.getmStatus() != null
						&& querRespose.getmStatus().mCode
								.equals("1000")) {
					if (querRespose.getCount() != null) {
						terminalTotal = Integer
								.parseInt(querRespose.getCount());
						// If the server reports no terminals, the list is replaced by a single
						// entry built from the current user's id and name, which also becomes the
						// selection. terminalTotal stays at or below 0, so the next icon tap
						// queries again.
						if (terminalTotal <= 0) {
							terminals.clear();
							terminalText.setText(AppConfig.getUserName(this));
							selectedTerminal = new TerminalBean();
							selectedTerminal.setTerminalNum(AppConfig.getUserId(this));
							selectedTerminal.setTerminalValue(AppConfig.getUserName(this));
							terminals.add(selectedTerminal);
						} else {
							if (querRespose.getTerminals() != null && querRespose.getTerminals().size() > 0) {
								terminals.addAll(querRespose.getTerminals());
							}
							
							// The adapter is refreshed only while a popup is open; otherwise the
							// next showPopup builds a new adapter over the updated list.
							if (popupShown && terminalAdapter != null) {
								terminalAdapter.notifyDataSetChanged();
							}
							
							updateLoadMoreFooter();
						}
					}
				} else if (querRespose.getmStatus() != null
						&& querRespose.getmStatus().mCode
								.equals("9900")) {
					Toast.makeText(this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
				} else if (querRespose.getmStatus() != null) {
					Toast.makeText(this, querRespose.getmStatus().mText, Toast.LENGTH_SHORT).show();
				}
			}
		}else if (requestID == NetConfig.primaryPort) {
			productLoading = false;
			dismissDialog();
			QueryProductResponse querProductRespose = ((QueryProductResponse) response);
			if (querProductRespose != null) {
				if (querProductRespose.getmStatus() != null
						&& querProductRespose.getmStatus().mCode
								.equals("1000")) {
					if (querProductRespose.getCount() != null) {
						productTotal = Integer.parseInt(querProductRespose.getCount());
						// A zero or negative product total leaves the list as it is, and
						// productTotal keeps each tap fetching.
						if (productTotal <= 0) {
						} else {
							if (querProductRespose.getProduct() != null && querProductRespose.getProduct().size() > 0) {
								products.addAll(querProductRespose.getProduct());
							}
							if (popupShown && productAdapter != null) {
								productAdapter.notifyDataSetChanged();
							}
							
							updateLoadMoreFooter();
						}
					}
				} else if (querProductRespose.getmStatus() != null
						&& querProductRespose.getmStatus().mCode
								.equals("9900")) {
					Toast.makeText(this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
				} else if (querProductRespose.getmStatus() != null) {
					Toast.makeText(this, querProductRespose.getmStatus().mText, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onError(long requsetId, Object mTag, Throwable ex) {
		// Closes the error dialog and the progress dialog, then shows the network error only while
		// the activity is not finishing. The matching loading flag is cleared so that the user can
		// retry.
		if (exceptionDialog != null) {
			exceptionDialog.dismiss();
		}
		if (!isFinishing()) {
			dismissDialog();
			showNetworkError(ex);
		}

		if (requsetId == NetConfig.alternatePort) {
			terminalLoading = false;
		}else if (requsetId == NetConfig.primaryPort) {
			productLoading = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (popupType==TYPE_TERMINAL) {
			// Records the last visible position used by onScrollStateChanged. The footer state is
			// refreshed once the list's total row count equals the server total plus one.
			terminalFirstVisible = visibleItemCount;
			terminalLastVisible = firstVisibleItem + visibleItemCount - 1;
			if (totalItemCount == terminalTotal + 1) {
				updateLoadMoreFooter();
			}
		} else if (popupType==TYPE_PRODUCT) {
			productFirstVisible = visibleItemCount;
			productLastVisible = firstVisibleItem + visibleItemCount - 1;
			if (totalItemCount == productTotal + 1) {
				updateLoadMoreFooter();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (popupType==TYPE_TERMINAL) {
			if (terminalAdapter == null) {
				return;
			}
			// Adapter rows occupy positions 0 to getCount() - 1, so the footer sits at getCount().
			// A page loads when scrolling stops with the footer as the last visible row.
			int lastItemPosition = terminalAdapter.getCount() - 1 + 1;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& terminalLastVisible == lastItemPosition) {
				loadNextPage();
			}
		} else  if (popupType==TYPE_PRODUCT) {
			if (productAdapter == null) {
				return;
			}
			int lastItemPosition = productAdapter.getCount() - 1 + 1;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& productLastVisible == lastItemPosition) {
				loadNextPage();
			}
		}
	}

	public void loadNextPage() {
		if (popupType==TYPE_TERMINAL) {
			// Loads only while loaded server items, adapter count minus the placeholder, are fewer
			// than the total. The offset is that same count, for example 20 after one page of 20
			// behind the placeholder. The footer spinner is shown before the loading check, and a
			// request already running blocks a second one.
			if (terminalAdapter.getCount() - 1 < terminalTotal) {
				if (NetworkUtils.isNetworkAvailable(this)) {
					showFooterLoading();
					int offset = terminalAdapter.getCount() - 1;
					if(!terminalLoading){
						terminalLoading = true;
						httpRequest.queryTerminal(offset + "", offset+AppConfig.defaultLimit
								+ "");
					}
				} else {
					updateLoadMoreFooter();
					Toast.makeText(this, "当前无网络，请检查网络后重试！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Everything is already loaded, so the footer is shown as "没有数据了" and its hint is
				// made unclickable.
				terminalFooterProgress.setVisibility(View.GONE);
				terminalFooterHint.setVisibility(View.VISIBLE);
				terminalFooterHint.setClickable(false);
				terminalFooterHint.setText("没有数据了");
			}
		} else if (popupType==TYPE_PRODUCT) {
			// Same paging rule for products, using productAdapter, productTotal and
			// productLoading.
			if (productAdapter.getCount() - 1 < productTotal) {
				if (NetworkUtils.isNetworkAvailable(this)) {
					showFooterLoading();
					int offset = productAdapter.getCount() - 1;
					if(!productLoading){
						productLoading = true;
						httpRequest.queryProducts("1",offset + "", offset+AppConfig.defaultLimit
								+ "");
					}
				} else {
					updateLoadMoreFooter();
					Toast.makeText(this, "当前无网络，请检查网络后重试！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				productFooterProgress.setVisibility(View.GONE);
				productFooterHint.setVisibility(View.VISIBLE);
				productFooterHint.setClickable(false);
				productFooterHint.setText("没有数据了");
			}
		}
	}

}
