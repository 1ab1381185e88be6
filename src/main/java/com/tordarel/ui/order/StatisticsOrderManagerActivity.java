/*
 * Lets the user pick a date range, a report type and a statistics dimension, then pages usage
 * statistics from the server into a list. The query button validates the range, drops any earlier
 * result adapter and footer, and calls queryUseStats from offset 0; onResponse builds the adapter
 * from the first page and appends later pages to it. The querying flag prevents overlapping
 * requests and is cleared in onResponse and onError. Scroll callbacks and the footer hint lead to
 * loadMoreData, which asks for the next page starting at the number of rows already loaded.
 */
package com.tordarel.ui.order;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.NetworkUtils;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.adapter.ProductAdapter;
import com.tordarel.ui.adapter.UseStatAdapter;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.Product;
import com.project.core.http.entity.QueryUseStatResponse;
import com.project.core.http.entity.UseStat;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;
import com.project.core.http.support.NetConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Handle interaction logic of user order statistics query page.
 */
public class StatisticsOrderManagerActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener, View.OnClickListener, AbsListView.OnScrollListener,
		ResponseListener {
	private View backButton; // 返回
	private TextView titleText; // 标题栏
	private Button beginDateButton; // 开始时间按钮
	private Button endDateButton; // 截至时间按钮
	private Button queryButton;  // 查询按钮

	private DatePickerDialog datePickerDialog;
	/**
	 * Records which date button opened the picker; onDateSet reads it to decide which button gets
	 * the chosen date.
	 */
	private Boolean pickingBeginDate;

	PopupWindow popupWindow;
	private LayoutInflater inflater;
	private RelativeLayout popupContentView; // 下拉列表
	/**
	 * Parsed from each response's count; the number of loaded rows is compared with it to decide
	 * whether more pages exist.
	 */
	private int totalCount; // 查询到的总数量

	private RelativeLayout footerView;
	private View footerProgress; // 加载更多时的Loading Progress
	private TextView footerHint;
	private int visibleCount;
	ListView listView; // 结果

	ImageView reportIcon;
	TextView reportText; // 日报
	ImageView statisticalIcon;
	TextView statisticalText; // 按其他维度统计
	TextView columnOneText;
	TextView columnTwoText;
	View summaryTitleView;

	/**
	 * Tags passed to showPopupWindow and bindPopupList to choose which selection listener the
	 * popup list gets.
	 */
	public static int reportType = 1;
	public static int statisticalType = 2;

	public Product reportProduct; // 日报类型
	public Product statisticalProduct; // 统计类型
	/**
	 * Copied from the date buttons when a query starts, so later pages use the same range even if
	 * the buttons change.
	 */
	String beginDate, endDate; // 查询的指定时间范围
	String productId; // 查询的产品id
	String statProductId; // 统计维度

	Boolean querying = false; // 标记正在查询
	int popupWidth = 0; // 弹出框宽度
	private int pageOffset = 0; // 下一页偏移
	/**
	 * Index of the last visible row, set in onScroll and compared with the row count in
	 * onScrollStateChanged.
	 */
	private int lastVisibleIndex = 0;
	ArrayList<UseStat> useStats;
	UseStatAdapter useStatAdapter;

	private View.OnClickListener footerClickListener = new StatisticsClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews has to follow setContentView, because it looks up views in this layout.
		setContentView(R.layout.aafounderctivity_order_history_statistics);
		initViews();
		querying = false;
		// Footer row with a progress bar and a hint; it is added to the list only when the results
		// span more than one page.
		footerView = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.aafounderload_more, null);
		footerProgress = footerView
				.findViewById(R.id.xlistview_footer_progressbar_layout);
		footerHint = (TextView) footerView
				.findViewById(R.id.xlistview_footer_hint_textview);

		reportIcon = (ImageView) this.findViewById(R.id.iv_report);
		reportText = (TextView) this.findViewById(R.id.tv_report);
		statisticalIcon = (ImageView) this.findViewById(R.id.iv_statistical);
		statisticalText = (TextView) this.findViewById(R.id.tv_statistical);
		statisticalIcon.setOnClickListener(this);
		columnTwoText = (TextView) this.findViewById(R.id.type_one_column_two);
		columnOneText = (TextView) this.findViewById(R.id.type_one_column_one);
		summaryTitleView = this.findViewById(R.id.summary_title_one);

		reportIcon.setOnClickListener(this);

		statisticalText.post(new ColumnWidthRunnable(this));

		listView = (ListView) this.findViewById(R.id.listview);

		reportText.setText("日报");
		// Defaults before either popup is used: both the report type and the dimension start with
		// ID "2".
		reportProduct = new Product();
		reportProduct.setProductID("2");
		reportProduct.setProductName("日报");

		statisticalText.setText("按验码终端");
		statisticalProduct = new Product();
		statisticalProduct.setProductID("2");
		statisticalProduct.setProductName("按验码终端");

		// The results header and the list stay hidden until a response brings rows.
		summaryTitleView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initViews() {
		// showDatePicker parses this same pattern and onDateSet writes it, so the button texts
		// round-trip; both buttons start at today's date.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		String now = format.format(new Date());

		backButton = findViewById(R.id.titlebar_includeID).findViewById(
				R.id.head_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.titlebar_includeID)
				.findViewById(R.id.title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.order_histoey_statistics);
		beginDateButton = (Button) findViewById(R.id.bt_pick_begin_data);
		beginDateButton.setOnClickListener(this);
		endDateButton = (Button) findViewById(R.id.bt_pick_end_data);
		endDateButton.setText(now);
		beginDateButton.setText(now);
		endDateButton.setOnClickListener(this);
		queryButton = (Button) findViewById(R.id.bt_query);
		queryButton.setOnClickListener(this);
		beginDateButton.setTextColor(getResources().getColor(
				R.color.input_choose_color));
		endDateButton.setTextColor(getResources().getColor(
				R.color.input_choose_color));
	}

	/**
	 * Initialize and show popup window for query conditions - daily report type
	 * and analysis dimension.
	 */
	private void showPopupWindow(View anchor, ArrayList<Product> values, int type) {
		// Only one popup exists at a time; a null or empty choice list shows nothing.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (values == null || values.size() == 0) {
			return;
		}
		// This is the maximum height from resources; the window is later set to half of it, so 600
		// px gives 300 px.
		int height = getResources().getDimensionPixelSize(
				R.dimen.query_popwindow_list_max_higet);
		int margin = getResources().getDimensionPixelOffset(
				R.dimen.type_query_margin);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupContentView = (RelativeLayout) inflater.inflate(
				R.layout.aafounderquery_popwin_type_choose, null);
		bindPopupList(popupContentView, values, type);

		// The width comes from popupWidth, which is 0 unless it was set before this call.
		popupWindow = new PopupWindow(popupContentView, popupWidth, height);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setWidth(popupWidth);
		popupWindow.setHeight(height * 3 / 6);
		int offsets[] = new int[2];
		anchor.getLocationInWindow(offsets);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// A background drawable is needed for an outside touch to dismiss the popup on older
		// Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// The popup appears at the anchor's window position, moved down by the margin: an anchor
		// at (40, 200) with a 10 px margin gives (40, 210).
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offsets[0],
				offsets[1] + margin);
	}

	/**
	 * Both types get a ProductAdapter over the given choices; only the item-click listener class
	 * differs.
	 */
	private void bindPopupList(View v, ArrayList<Product> values, int type) {
		ListView listView = (ListView) v.findViewById(R.id.content_id);
		if (type == reportType) {
			ProductAdapter productAdapter = new ProductAdapter(this, values);
			listView.setAdapter(productAdapter);
			listView.setOnItemClickListener(new FirstProductSelectListener(
					this, productAdapter));
		} else if (type == statisticalType) {
			ProductAdapter productAdapter = new ProductAdapter(this, values);
			listView.setAdapter(productAdapter);
			listView.setOnItemClickListener(new SecondProductSelectListener(
					this, productAdapter));
		}
	}

	@Override
	public void showProgressDialog(String msg) {
		// The progress dialog can be cancelled with Back but not by touching outside it;
		// cancelling goes to DialogCancelListener.
		dialog = new Dialog(this, R.style.MyDialog);
		View progressDialogView = LayoutInflater
				.from(this)
				.inflate(R.layout.aacusdialog_conn_baseactivity, null);
		TextView progressText = (TextView) progressDialogView
				.findViewById(R.id.progress_text);
		progressText.setText(msg);
		dialog.setContentView(progressDialogView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogCancelListener(this));
		// Any exception from show is printed and swallowed, and the dialog stays hidden.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_btn_back:
		case R.id.rl_order_result_content:
			finish();
			break;
		// Report choices offered: ID 2 for the daily report and ID 3 for the monthly report.
		case R.id.iv_report: {
			ArrayList<Product> values = new ArrayList<Product>();
			values.add(new Product("2", "日报"));
			values.add(new Product("3", "月报"));
			this.showPopupWindow(reportText, values, reportType);
		}
			break;
		// Dimension choices offered: ID 2 groups by verifying terminal and ID 3 groups by product
		// name.
		case R.id.iv_statistical: {
			ArrayList<Product> values = new ArrayList<Product>();
			values.add(new Product("2", "按验码终端"));
			values.add(new Product("3", "按商品名称"));
			this.showPopupWindow(statisticalText, values, statisticalType);
		}
			break;
		case R.id.bt_pick_begin_data:
			pickingBeginDate = true;
			String beginText = ((Button) v).getText().toString();
			showDatePicker(true, beginText);
			break;
		case R.id.bt_pick_end_data:
			pickingBeginDate = false;
			String endText = ((Button) v).getText().toString();
			showDatePicker(false, endText);
			break;
		case R.id.bt_query:
			// A tap is ignored while a request is still running.
			if (querying == false) {
				summaryTitleView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);

				String begin = beginDateButton.getText().toString();
				String end = endDateButton.getText().toString();
				// A range whose begin date falls after its end date is rejected before any state
				// changes.
				if (NetworkUtils.compareDates(normalizeDate(begin), normalizeDate(end)) > 0) {
					showCustomToast(getString(R.string.begin_more_end), Toast.LENGTH_SHORT);
					return;
				}

				querying = true;
				showProgressDialog("正在加载数据...");
				showLoadingFooter();
				// The old results are cleared and the adapter is set to null, so onResponse builds
				// a new one and decides again whether a footer is needed; removing the footer here
				// keeps it from being added twice.
				if (useStatAdapter != null) {
					useStatAdapter.clear();
					useStatAdapter.notifyDataSetChanged();
					useStatAdapter = null;
					footerHint.setClickable(true);
					footerHint.setText("加载更多");
					listView.removeFooterView(footerView);
				}
				
				if (httpRequest == null) {
					httpRequest = new ApiClient(this, this);
				}
				pageOffset = 0;
				// These values are stored in fields so loadMoreData repeats the same query at a
				// higher offset.
				beginDate = beginDateButton.getText().toString();
				endDate = endDateButton.getText().toString();
				productId = reportProduct.getProductID();
				statProductId = statisticalProduct.ProductID;
				httpRequest.queryUseStats(productId, normalizeDate(beginDate), normalizeDate(endDate), statProductId, pageOffset,
						AppConfig.defaultLimit);
			}
			break;
		}
	}

	/**
	 * 显示选择起始日期或截至日期的日期选择框
	 */
	private void showDatePicker(boolean isBegin, String iniDate) {
		if (datePickerDialog != null) {
			datePickerDialog.dismiss();
			datePickerDialog = null;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		Date iniDateObj = null;
		try {
			iniDateObj = dateFormat.parse(iniDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Text that cannot be parsed falls back to today's date.
		if (iniDateObj == null) {
			iniDateObj = new Date();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(iniDateObj);
		datePickerDialog = new DatePickerDialog(this, this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		Calendar cal = Calendar.getInstance();
		// Only the date fields are set, so the current time of day remains, and the date-only
		// format drops it.
		cal.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
		if (pickingBeginDate && beginDateButton != null) {
			beginDateButton.setText(dateFormat.format(cal.getTime()));
			beginDateButton.setTextColor(getResources().getColor(
					R.color.input_choose_color));
		} else if (!pickingBeginDate && endDateButton != null) {
			endDateButton.setText(dateFormat.format(cal.getTime()));
			endDateButton.setTextColor(getResources().getColor(
					R.color.input_choose_color));
		}
	}

	public void loadMoreData() {
		// More rows are requested only while fewer rows are loaded than the server total: with 20
		// of 45 loaded, the next request starts at offset 20; with 45 of 45, the footer shows the
		// no-more-data hint.
		if (useStatAdapter != null && useStatAdapter.getCount() < totalCount) {
			// Without a network, the footer goes back to its hint and a toast asks the user to
			// check the network.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showLoadMoreHint();
				Toast.makeText(this, "当前无网络，请检查网络后重试！", Toast.LENGTH_LONG)
						.show();
				return;
			} else {
				if (querying) {
					return;
				}
				querying = true;
				pageOffset = useStatAdapter.getCount();
				showLoadingFooter();
				httpRequest.queryUseStats(productId, normalizeDate(beginDate), normalizeDate(endDate),
						statProductId, pageOffset, pageOffset + AppConfig.defaultLimit);
			}
		} else {
			footerProgress.setVisibility(View.GONE);
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setClickable(false);
			footerHint.setText("没有数据了");
		}

	}

	/**
	 * Puts the footer into its idle state: clickable load-more text while rows remain, otherwise
	 * unclickable no-more-data text.
	 */
	public void showLoadMoreHint() {
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
		if (useStatAdapter != null && useStatAdapter.getCount() < totalCount) {
			footerHint.setClickable(true);
			footerHint.setText("加载更多");
		} else {
			footerHint.setClickable(false);
			footerHint.setText("没有数据了");
		}
	}

	public void showLoadingFooter() {
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setClickable(true);
		footerHint.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (useStatAdapter == null)
			return;
		// j equals the row count, which is the footer's position, so loading starts when scrolling
		// stops with the footer as the last visible row.
		int i = useStatAdapter.getCount() - 1;

		int j = i + 1;
		if ((scrollState == SCROLL_STATE_IDLE) && lastVisibleIndex == j) {
			loadMoreData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;
		// For example, a first visible item of 15 with 6 items visible gives index 20, which is
		// the footer's position when 20 rows are loaded.
		this.lastVisibleIndex = (firstVisibleItem + visibleItemCount) - 1;
		// When the list holds every server row plus the footer, the footer switches to its final
		// hint.
		if (totalItemCount == totalCount + 1) {
			showLoadMoreHint();
		}
	}

	@Override
	public void onResponse(long requestCode, Object result) {
		dismissDialog();
		if (requestCode == NetConfig.quaternaryPort) {
			// The flag is cleared before parsing, so the early returns below still allow a new
			// query.
			querying = false;
			QueryUseStatResponse httpResult = (QueryUseStatResponse) result;
			if (httpResult != null) {
				if (httpResult.getmStatus() != null
						&& httpResult.getmStatus().mCode.equals("1000")) {
					// A missing or empty count ends handling here with nothing shown.
					if (httpResult.getCount() == null
							|| "".equals(httpResult.getCount())) {
						return;
					}
					// 查询成功
					totalCount = Integer.parseInt(httpResult.getCount());
					// Rows are shown only when this page has rows and the total is not zero.
					if (httpResult.getUseStatList() != null
							&& httpResult.getUseStatList().size() > 0
							&& totalCount != 0) {
						summaryTitleView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.VISIBLE);
						// For the first page, dimension ID "2" builds terminal columns and any
						// other ID builds product columns; report ID "1" then replaces that
						// adapter with a product adapter flagged true and relabels both columns.
						if (useStatAdapter == null) {
							if (statisticalProduct.getProductID().equals("2")) {
								columnTwoText.setText("验码终端");
								useStatAdapter = new UseStatAdapter(this,
										httpResult.getUseStatList(),
										UseStatAdapter.TYPE_TERMINAL, false);
							} else {
								columnTwoText.setText("商品名称");
								useStatAdapter = new UseStatAdapter(this,
										httpResult.getUseStatList(),
										UseStatAdapter.TYPE_PRODUCT, false);
							}

							if (reportProduct.getProductID().equals("1")) {
								columnOneText.setText("验码终端");
								columnTwoText.setText("商品名称");
								useStatAdapter = new UseStatAdapter(this,
										httpResult.getUseStatList(),
										UseStatAdapter.TYPE_PRODUCT, true);
							} else {
								columnOneText.setText("报表类型");
							}

							// The footer, scroll listener and footer click are wired up only when
							// the total exceeds one page, for example 45 rows with a page limit of
							// 20.
							if (totalCount > AppConfig.defaultLimit) {
								listView.addFooterView(footerView);
								listView.setOnScrollListener(this);
								footerHint.setOnClickListener(footerClickListener);
							}
							listView.setAdapter(useStatAdapter);
						} else {
							useStatAdapter
									.addItems(httpResult.getUseStatList());
							useStatAdapter.notifyDataSetChanged();
						}
					}

					// This also runs for an empty page, so the footer reflects the new total.
					showLoadMoreHint();
					if (totalCount == 0) {
						Toast.makeText(getApplicationContext(), "没有查询到统计数据",
								Toast.LENGTH_LONG).show();
					}
				} else if (httpResult.getmStatus() != null
						&& httpResult.getmStatus().mCode.equals("9900")) {
					// Status 9900 only shows a toast asking the user to log in again; any other
					// status shows the server's own text.
					Toast.makeText(getApplicationContext(), "登录失效，请重新登录",
							Toast.LENGTH_SHORT).show();
				} else if (httpResult.getmStatus() != null) {
					// result error
					Toast.makeText(getApplicationContext(), httpResult.getmStatus().mText,
							Toast.LENGTH_SHORT).show();
				}
			} else { // request error
				// A null result hides the list only when nothing has been loaded yet; rows already
				// shown stay.
				if (useStatAdapter == null || useStatAdapter.getCount() <= 0) {
					listView.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "没有查询到统计数据",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onError(long requestCode, Object result, Throwable cause) {
		// Any failure closes the progress dialog and clears the querying flag, so the user can
		// query again.
		dismissDialog();
		querying = false;
		showNetworkError(cause);
	}
}
