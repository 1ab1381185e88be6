/*
 * Shows one day's consumption statistics for a terminal and a product in a paged list. onCreate
 * reads the date, type, terminal and product from the arguments, maps the type label to "1" or
 * "2", and turns the date's 年/月/日 markers into dashes. onCreateView binds the views and sends the
 * first queryDailyStats request behind a loading dialog. Results arrive in onResponse, which
 * builds the adapter on the first page and appends later pages, while onError shows a dialog
 * chosen by exception type. Both the footer hint click and scrolling to the footer page through
 * loadMore, and loadingMore prevents overlapping requests.
 */
package com.galvovex.barcode.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.tordarel.ui.adapter.StatSummaryAdapter;
import com.tordarel.ui.order.DayOderCheckActivity;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.Product;
import com.project.core.http.entity.QueryDailyStatResponse;
import com.project.core.http.entity.TerminalBean;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;
import com.project.core.http.support.NetConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class SummaryStatFragment extends Fragment implements
		View.OnClickListener, AbsListView.OnScrollListener, ResponseListener {
	/**
	 * Argument keys read in onCreate; the value under the shop-name key is a serialized Product,
	 * not a name string.
	 */
	public static String accountDateKey = "accoutDate";
	public static String accountTypeKey = "accoutType";
	public static String accountTerminalKey = "accoutTerminal";
	public static String shopNameKey = "shopName";
	/**
	 * Holds the dash-separated form once onCreate has run, and that form is what gets sent in each
	 * request.
	 */
	private String accountDate;
	private String accountType;
	private TerminalBean terminal;
	private Product product;
	private View rootView;

	private TextView accountDateView, accountTypeView, terminalView,
			shopNameView;
	TextView totalFeeView;
	private ListView listView;
	private ImageView backTopView;
	private Button summaryButton;
	StatSummaryAdapter statAdapter;
	protected Dialog loadingDialog;
	/**
	 * Total row count from the server, parsed from the response's count string; comparing it with
	 * the adapter's size decides whether more pages exist.
	 */
	private int totalCount;
	/**
	 * Start index of the latest paged request; loadMore sets it to the adapter's current row
	 * count.
	 */
	private int offset = 0;
	private int visibleCount;
	/**
	 * Position of the last visible list row, updated in onScroll; the footer counts as a row.
	 */
	private int lastVisible = 0;
	/**
	 * True while a load-more request is in flight; onResponse and onError both clear it so that
	 * scroll-triggered loading can resume.
	 */
	private boolean loadingMore = false;
	protected ApiClient requester;

	private View loadMoreProgress;
	private TextView loadMoreHint;

	/**
	 * The latest error dialog shown; every retry listener only dismisses it.
	 */
	CustomDialog errorDialog;
	private RelativeLayout loadMoreLayout;
	LinearLayout summaryTitleOne, summaryTitleTwo;
	private Toast toast;
	TextView typeOneColumnOne, typeOneColumnTwo;
	TextView typeTwoColumnOne, typeTwoColumnTwo;

	/**
	 * Builds a new dialog on each call and stores it in loadingDialog. The back key cancels it and
	 * runs CancelListener, which cancels outstanding requests, while touching outside does not.
	 * Exceptions from show() are only printed.
	 */
	public Dialog showLoadingDialog() {
		loadingDialog = new Dialog(getActivity(), R.style.MyDialog);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.aacusdialog_conn_baseactivity, null);
		((TextView) view.findViewById(R.id.progress_text)).setText("正在加载数据");
		loadingDialog.setContentView(view);
		loadingDialog.setCancelable(true);

		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new CancelListener(this));
		try {
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loadingDialog;
	}

	/**
	 * Dismisses only when the activity is not finishing and the dialog is showing. Any exception,
	 * including a NullPointerException when the fragment has no activity, is printed rather than
	 * thrown.
	 */
	public void dismissLoadingDialog() {
		try {
			if (!getActivity().isFinishing() && loadingDialog != null
					&& loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Updates the load-more footer hint.
	 */
	public void updateLoadMoreFooter() {
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreHint.setVisibility(View.VISIBLE);

		if (statAdapter != null && statAdapter.getCount() < totalCount) {
			loadMoreHint.setClickable(true);
			loadMoreHint.setText("加载更多");
		} else {
			loadMoreHint.setClickable(false);
			loadMoreHint.setText("没有数据了");
		}
	}

	public void showLoadMoreProgress() {
		loadMoreProgress.setVisibility(View.VISIBLE);
		loadMoreHint.setVisibility(View.GONE);
		loadMoreHint.setClickable(true);
	}

	private View.OnClickListener loadMoreClickListener = new LoadMoreListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null; a missing date or type string throws a
		// NullPointerException further down, and a missing terminal or product fails later in
		// onCreateView.
		accountDate = getArguments().getString(accountDateKey);
		accountType = getArguments().getString(accountTypeKey);
		terminal = (TerminalBean) getArguments().getSerializable(
				accountTerminalKey);
		product = (Product) getArguments().getSerializable(shopNameKey);

		if (requester == null) {
			requester = new ApiClient(this, getActivity().getApplicationContext());
		}
		// Maps the count label to type code "1" and the amount label to "2"; any other value is
		// passed through unchanged.
		if (accountType.equals(DayOderCheckActivity.accountTypeCountLabel)) {
			accountType = "1";
		} else if (accountType
				.equals(DayOderCheckActivity.accountTypeAmountLabel)) {
			accountType = "2";
		}
		accountDate = formatDate(accountDate);

	}

	/**
	 * A value shaped like Y年M月D日 becomes Y-M-D; no zero padding is added.
	 */
	private String formatDate(String str) {
		return str.replace("年", "-").replace("月", "-").replace("日", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.aafoundersummarystatistics_info,
				container, false);
		accountDateView = (TextView) rootView
				.findViewById(R.id.accounts_date_tv);
		totalFeeView = (TextView) rootView.findViewById(R.id.total_fee_info);
		accountTypeView = (TextView) rootView
				.findViewById(R.id.accounts_type_tv);
		terminalView = (TextView) rootView
				.findViewById(R.id.accounts_terminal_tv);
		shopNameView = (TextView) rootView.findViewById(R.id.shop_name_tv);
		listView = (ListView) rootView.findViewById(R.id.listview);
		backTopView = (ImageView) rootView.findViewById(R.id.back_top_iv);
		summaryButton = (Button) rootView.findViewById(R.id.summary_bt);
		summaryTitleOne = (LinearLayout) rootView
				.findViewById(R.id.summary_title_one);
		summaryTitleTwo = (LinearLayout) rootView
				.findViewById(R.id.summary_title_two);

		typeOneColumnOne = (TextView) rootView
				.findViewById(R.id.type_one_column_one);
		typeOneColumnTwo = (TextView) rootView
				.findViewById(R.id.type_one_column_two);
		typeTwoColumnOne = (TextView) rootView
				.findViewById(R.id.type_two_column_one);
		typeTwoColumnTwo = (TextView) rootView
				.findViewById(R.id.type_two_column_two);

		backTopView.setOnClickListener(this);
		summaryButton.setOnClickListener(this);

		accountDateView.setText(accountDate);
		if (accountType.equals("1")) {
			accountTypeView.setText(DayOderCheckActivity.accountTypeCountLabel);
		} else if (accountType.equals("2")) {
			accountTypeView
					.setText(DayOderCheckActivity.accountTypeAmountLabel);
		}

		// terminal and product must be non-null here, because their fields are read directly.
		terminalView.setText(terminal.getTerminalValue());
		shopNameView.setText(product.getProductName());
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		// The footer is inflated once here, but onResponse attaches it to the list only when the
		// first page reports more than defaultLimit rows.
		loadMoreLayout = (RelativeLayout) layoutInflater.inflate(
				R.layout.aafounderload_more, null);
		loadMoreProgress = loadMoreLayout
				.findViewById(R.id.xlistview_footer_progressbar_layout);
		loadMoreHint = (TextView) loadMoreLayout
				.findViewById(R.id.xlistview_footer_hint_textview);
		showLoadingDialog();
		// The request covers rows from offset up to offset + defaultLimit; offset is 0 when the
		// fragment is first created.
		requester.queryDailyStats(accountDate, accountType,
				terminal.getTerminalNum(), product.getProductID(), offset,
				(offset + AppConfig.defaultLimit));

		return rootView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.summary_bt:
			// A refresh drops the adapter so the next response rebuilds the list from scratch,
			// resets and detaches the footer, and then asks again for rows 0 to defaultLimit.
			showLoadingDialog();
			if (statAdapter != null) {
				statAdapter.clear();
				statAdapter = null;
				loadMoreHint.setClickable(true);
				loadMoreHint.setText("加载更多");
				listView.removeFooterView(loadMoreLayout);
			}
			requester.queryDailyStats(accountDate, accountType,
					terminal.getTerminalNum(), product.getProductID(), 0,
					AppConfig.defaultLimit);
			break;

		case R.id.back_top_iv:
			// Jumps the list back to its first row.
			listView.setSelection(0);
			break;

		default:
			break;
		}

	}

	/**
	 * Reuses one Toast so that new messages replace its text instead of queueing; null or empty
	 * messages are ignored.
	 */
	public void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			if (toast != null) {
				toast.setText(msg);
			} else {
				toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
			}
			toast.show();
		}
	}

	/**
	 * Picks the message resource by exception class, with anything unmatched falling to the
	 * generic text; each dialog gets an OK button whose listener only dismisses it.
	 */
	protected void showErrorDialog(Throwable e) {
		if (e instanceof ConnectException) {
			errorDialog = DialogUtils.showMessageDialog(getFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_connect_exception),
					new NetworkRetryListener(this),
					getString(R.string.dialog_ok), false);
		} else if (e instanceof ConnectTimeoutException) {
			errorDialog = DialogUtils.showMessageDialog(
					getFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_connect_timeout_exceptionn),
					new ConnectTimeoutRetryListener(this),
					getString(R.string.dialog_ok), false);
		} else if (e instanceof SocketTimeoutException) {
			errorDialog = DialogUtils.showMessageDialog(getFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.check_in_canot_getinfo),
					new SocketTimeoutRetryListener(this),
					getString(R.string.dialog_ok), false);
		} else {
			errorDialog = DialogUtils.showMessageDialog(
					getFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_exception),
					new GenericRetryListener(this),
					getString(R.string.dialog_ok), false);
		}
	}

	@Override
	public void onResponse(long id, Object object) {
		// Both callbacks clear the loading dialog and loadingMore first, so a response with
		// another id or a failure never leaves paging blocked.
		dismissLoadingDialog();
		loadingMore = false;

		// Only responses with id NetConfig.tertiaryPort are handled; other ids just close the
		// loading dialog.
		if (id == NetConfig.tertiaryPort) {
			QueryDailyStatResponse queryResponse = (QueryDailyStatResponse) object;
			if (queryResponse == null) {
				Toast.makeText(getActivity(), "没有查询到消费记录", Toast.LENGTH_LONG)
						.show();
			} else {
				// Status 1000 is treated as success, 9900 shows the login-expired toast and any
				// other status shows its own text; with a null status nothing is shown.
				if (queryResponse.getmStatus() != null
						&& queryResponse.getmStatus().mCode.equals("1000")) {

					// An absent or empty count string is treated as no records; any other value
					// must parse as an integer, or parseInt throws.
					if (queryResponse.getCount() == null
							|| "".equals(queryResponse.getCount())) {
						Toast.makeText(getActivity(), "没有查询到消费记录",
								Toast.LENGTH_LONG).show();
					} else {
						totalCount = Integer
								.parseInt(queryResponse.getCount());

						// The summary line shows the use sum in 次 for type "1" and the use amount
						// in 元 for type "2", with "0" when the value is null.
						if (accountType.equals("1")) {
							totalFeeView.setText(new StringBuilder()
									.append("所有商品消费总计：")
									.append(queryResponse.getUse_Org_Sum() == null ? "0"
											: queryResponse.getUse_Org_Sum())
									.append("次").toString());
						} else if (accountType.equals("2")) {
							totalFeeView.setText(new StringBuilder()
									.append("所有商品消费总计：")
									.append(queryResponse.getUse_Org_Amt() == null ? "0"
											: queryResponse.getUse_Org_Amt())
									.append("元").toString());
						}

						// The header matching the type is shown only when rows exist; with
						// totalCount 0 the headers keep their current visibility.
						if (totalCount > 0) {
							totalFeeView.setVisibility(View.VISIBLE);
							if (accountType.equals("1")) {
								summaryTitleOne.setVisibility(View.VISIBLE);
								summaryTitleTwo.setVisibility(View.GONE);
							} else {
								summaryTitleOne.setVisibility(View.GONE);
								summaryTitleTwo.setVisibility(View.VISIBLE);
							}

						}
						if (totalCount > 0
								&& queryResponse.getStatList() != null
								&& queryResponse.getStatList().size() > 0) {
							if (statAdapter == null) {

								// The footer is added only when the first page cannot hold every
								// row: totalCount of defaultLimit + 1 adds it, while exactly
								// defaultLimit does not. It must go in before setAdapter, and
								// scroll paging is wired up at the same point.
								if (totalCount > AppConfig.defaultLimit) {
									/***
									 * Add the load-more footer before setting
									 * the adapter.
									 */
									listView.addFooterView(loadMoreLayout);
									listView.setOnScrollListener(this);

									loadMoreHint
											.setOnClickListener(loadMoreClickListener);
								}
								statAdapter = new StatSummaryAdapter(
										getActivity(),
										queryResponse.getStatList());
								listView.setAdapter(statAdapter);

							} else {
								// Later pages are appended to the existing adapter rather than
								// replacing it.
								statAdapter.addItems(queryResponse
										.getStatList());
								statAdapter.notifyDataSetChanged();
							}

						} else {
							Toast.makeText(getActivity(), "没有查询到消费记录",
									Toast.LENGTH_LONG).show();
						}
						// The footer is refreshed after every successful response, so its hint
						// follows the new row count.
						updateLoadMoreFooter();

						// A zero total also shows the server's own status text.
						if (totalCount == 0) {
							Toast.makeText(getActivity(),
									queryResponse.getmStatus().mText,
									Toast.LENGTH_LONG).show();
						}
					}
				} else if (queryResponse.getmStatus() != null
						&& queryResponse.getmStatus().mCode.equals("9900")) {
					Toast.makeText(getActivity(), "登录失效，请重新登录",
							Toast.LENGTH_SHORT).show();
				} else if (queryResponse.getmStatus() != null) {
					Toast.makeText(getActivity(),
							queryResponse.getmStatus().mText,
							Toast.LENGTH_SHORT).show();

				}
			}
		}
	}

	@Override
	public void onError(long id, Object object, Throwable e) {
		dismissLoadingDialog();
		loadingMore = false;
		showErrorDialog(e);
	}

	/**
	 * Requires statAdapter to be non-null. The next page starts at the current row count, so 20
	 * loaded rows ask for rows 20 to 20 + defaultLimit. Without a network, the footer just returns
	 * to its hint.
	 */
	public void loadMore() {
		if (statAdapter.getCount() < totalCount) {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				updateLoadMoreFooter();
				Toast.makeText(getActivity(), "当前无网络，请检查网络后重试！",
						Toast.LENGTH_LONG).show();
			} else {
				showLoadMoreProgress();
				offset = statAdapter.getCount();
				loadingMore = true;
				requester.queryDailyStats(accountDate, accountType,
						terminal.getTerminalNum(), product.getProductID(),
						offset, (offset + AppConfig.defaultLimit));
			}
		} else {
			loadMoreProgress.setVisibility(View.GONE);
			loadMoreHint.setVisibility(View.VISIBLE);
			loadMoreHint.setClickable(false);
			loadMoreHint.setText("没有数据了");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (statAdapter != null) {
			// Index of the footer row, which follows the last item
			int itemCount = statAdapter.getCount();
			// Loads the next page only when scrolling stops, the footer is the last visible row
			// and no load is running; with 20 items the footer sits at position 20, matching
			// lastVisible.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& lastVisible == itemCount && !loadingMore) {
				loadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleCount = visibleItemCount;
		// For example, 9 rows visible from position 12 give 12 + 9 - 1 = 20.
		lastVisible = (firstVisibleItem + visibleItemCount) - 1;
		// With the footer attached, totalItemCount includes it, so totalCount + 1 means every row
		// is loaded and the footer switches to its final hint.
		if (totalItemCount == totalCount + 1) {
			updateLoadMoreFooter();
		}
	}

}
