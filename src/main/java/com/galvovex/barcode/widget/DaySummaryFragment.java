/*
 * Shows one day's paged summary for a terminal and product taken from the fragment arguments.
 * onCreate normalizes the date and type, creates the ApiClient and sends the first page request
 * behind a loading dialog; onCreateView binds the header and list views, and onResponse either
 * builds the adapter or appends rows to it. Further pages come from loadMore, triggered by the
 * footer hint or by scrolling to the footer, and isRequesting blocks loadMore while a request is
 * pending. The summary button shows a SummaryStatFragment in an overlay container.
 */
package com.galvovex.barcode.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.tordarel.ui.adapter.DailySummaryAdapter;
import com.tordarel.ui.order.DayOderCheckActivity;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.Product;
import com.project.core.http.entity.QueryDailyResponse;
import com.project.core.http.entity.TerminalBean;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;
import com.project.core.http.support.NetConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class DaySummaryFragment extends Fragment implements View.OnClickListener,AbsListView.OnScrollListener,ResponseListener{
	

	/**
	 * Argument keys read in onCreate; date and type are strings, terminal and product are
	 * Serializable TerminalBean and Product objects.
	 */
	public static String ARG_ACCOUNT_DATE ="accoutDate";
	public static String ARG_ACCOUNT_TYPE ="accoutType";
	public static String ARG_ACCOUNT_TERMINAL ="accoutTerminal";
	public static String ARG_SHOP_NAME ="shopName";
	

	private TextView shopNameText;
	private ListView listView;
	private ImageView backTopImage;
	private Button summaryButton;
	
	/**
	 * Start index of the next page: 0 for the first request, then the adapter's row count before
	 * each loadMore.
	 */
	private int pageOffset = 0;
	
	/**
	 * Total rows from the server's count string, compared with the adapter's row count to decide
	 * whether more pages exist.
	 */
	private int totalCount;
	
	/**
	 * Set by showErrorDialog; each error click listener dismisses the dialog through this field.
	 */
	CustomDialog errorDialog;
	
	private RelativeLayout footerView;
	private View footerProgress;
	private TextView footerHint;
	
	/**
	 * Index of the last visible list item as of the latest onScroll, with the footer counted as a
	 * row.
	 */
	private int lastVisibleItem = 0;
	private int visibleItemCount;
	private View.OnClickListener loadMoreListener = new LoadMoreClickListener(this);

	
	/**
	 * Set true just before each queryDaily call and cleared in onResponse for the daily query, in
	 * onError and when the loading dialog is cancelled.
	 */
	boolean isRequesting = false;// 是否请求中
	
	private Toast toast;
	LinearLayout titleOneLayout;
	LinearLayout titleTwoLayout;
	
	TextView typeOneColumnOne;
	TextView typeOneColumnTwo;
	TextView typeTwoColumnOne;
	TextView typeTwoColumnTwo;
	TextView typeTwoColumnThree;
	
	
	
	protected ApiClient dailyRequest;
	
	protected Dialog loadingDialog;
	
	DailySummaryAdapter summaryAdapter;
	
	FrameLayout contentContainer;
	
	FragmentTransaction transaction;
	
	Fragment childFragment;
	
	private View rootView;
	
	private String accountDate;
	private String accountType;
	private TerminalBean terminal;
	private Product product;
	private TextView accountsDateText;
	private TextView accountsTypeText;
	private TextView accountsTerminalText;
	
	/**
	 * Static, so shared by every instance; within this class only showDetailFragment sets it and
	 * onCreate clears it.
	 */
	public static boolean isDetailShown = false;
	
	
	/**
	 * 显示加载到对话框
	 * 
	 * @return
	 */
	public Dialog showLoadingDialog() {

		// The dialog can be cancelled with Back but not by touching outside; cancelling runs
		// DismissCancelListener, which clears isRequesting and cancels the ApiClient's requests.
		loadingDialog = new Dialog(getActivity(), com.syredor.hljbusinessalliance2.R.style.MyDialog);
		View view = LayoutInflater.from(getActivity()).inflate(com.syredor.hljbusinessalliance2.R.layout.aacusdialog_conn_baseactivity, null);
		TextView progressText = (TextView) view.findViewById(com.syredor.hljbusinessalliance2.R.id.progress_text);
		progressText.setText("正在加载数据");
		loadingDialog.setContentView(view);

		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new DismissCancelListener(this));
		// A failure to show is printed, and the dialog is still stored and returned.
		try {
				loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loadingDialog;

	}

	public void dismissLoadingDialog() {

		try {
			// Skips dismissing while the activity is finishing; with no activity attached,
			// getActivity() is null and the exception is caught and printed.
			if (!getActivity().isFinishing()) {
				if ((loadingDialog != null) && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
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
	
	public void showDetailFragment() {
		// The detail fragment receives the type as the code "1" or "2" and the date in dash form,
		// since onCreate has already converted both.
		isDetailShown = true;
		contentContainer.setVisibility(View.VISIBLE);
		 transaction = getFragmentManager().beginTransaction();

		childFragment = Fragment.instantiate(getActivity(), SummaryStatFragment.class.getName());
		
		//用Bundle携带数据到Fragment当中
		Bundle bundle=new Bundle();
		bundle.putSerializable(SummaryStatFragment.accountTerminalKey, terminal);
		bundle.putSerializable(SummaryStatFragment.shopNameKey, product);
		bundle.putString(SummaryStatFragment.accountTypeKey, accountType);
		bundle.putString(SummaryStatFragment.accountDateKey, accountDate);
		
		
		childFragment.setArguments(bundle);
		
		// Replaces whatever is in the contentinfo container and records the change on the back
		// stack, so Back removes the detail; commitAllowingStateLoss lets the commit proceed even
		// after the activity state was saved.
		transaction.replace(R.id.contentinfo, childFragment,"daycontentInfo");

		transaction.addToBackStack("FragmentTransactionChild");

		transaction.commitAllowingStateLoss();
	}
	
	public void hideDetailFragment() {
		// Only hides the container; the detail fragment stays in it and isDetailShown stays true.
		contentContainer.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isDetailShown = false;
		isRequesting = false;
		
		// All four arguments must be present; each is dereferenced below without a null check.
		accountDate = getArguments().getString(ARG_ACCOUNT_DATE);
		accountDate = formatDate(accountDate);
		
		accountType = getArguments().getString(ARG_ACCOUNT_TYPE);
		terminal = (TerminalBean) getArguments().getSerializable(ARG_ACCOUNT_TERMINAL);
		product = (Product)getArguments().getSerializable(ARG_SHOP_NAME);
		
		
		if (dailyRequest == null) {
			dailyRequest = new ApiClient(this, getActivity().getApplicationContext());
		}
		
		// Turns the display label into the type code sent to the server and the adapter: the count
		// label becomes "1", the amount label "2"; any other value is kept as is.
		if (accountType.equals(DayOderCheckActivity.accountTypeCountLabel)) {
			accountType = "1";
		}else if (accountType.equals(DayOderCheckActivity.accountTypeAmountLabel)) {
			accountType = "2";
		}
		
		if (!isRequesting) {
			isRequesting = true;
			showLoadingDialog();
			// Sent from onCreate, before onCreateView has created the list and footer views that
			// onResponse uses. With a limit of 10 the first call passes 0 and 10.
			dailyRequest.queryDaily(accountDate,accountType,terminal.getTerminalNum(),product.getProductID(),pageOffset, pageOffset+AppConfig.defaultLimit);
		}
				
	}

	
//	日期格式化的函数
	private String formatDate(String dateString) {  
        // Turns text of the form Y年M月D日 into Y-M-D by replacing the year and month marks with
        // dashes and dropping the day mark; dateString must not be null.
        String m = new String(dateString);
        m = m.replace("年", "-");
        m = m.replace("月", "-");
        m = m.replace("日", "");
        return m;  
    }  

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(com.syredor.hljbusinessalliance2.R.layout.aafounderfragment_day_summarystatistics, container,
				false);
		
		accountsDateText = (TextView)rootView.findViewById(R.id.accounts_date_tv);
		accountsTypeText = (TextView)rootView.findViewById(R.id.accounts_type_tv);
		accountsTerminalText = (TextView)rootView.findViewById(R.id.accounts_terminal_tv);
		shopNameText = (TextView)rootView.findViewById(R.id.shop_name_tv);
		
		
		listView = (ListView)rootView.findViewById(R.id.listview);
		backTopImage = (ImageView)rootView.findViewById(R.id.back_top_iv);
		summaryButton = (Button)rootView.findViewById(R.id.summary_bt);
		
		/**
		 * 添加标题
		 */
		titleOneLayout = (LinearLayout)rootView.findViewById(R.id.summary_title_one);
		titleTwoLayout = (LinearLayout)rootView.findViewById(R.id.summary_title_type_two);
		
		typeOneColumnOne = (TextView)rootView.findViewById(R.id.type_one_column_one);
		typeOneColumnTwo = (TextView)rootView.findViewById(R.id.type_one_column_two);
		
		typeTwoColumnOne = (TextView)rootView.findViewById(R.id.type_two_column_one);
		typeTwoColumnTwo = (TextView)rootView.findViewById(R.id.type_two_column_two);
		typeTwoColumnThree = (TextView)rootView.findViewById(R.id.type_two_column_three);
		
		
		backTopImage.setOnClickListener(this);
		summaryButton.setOnClickListener(this);
		
		contentContainer = (FrameLayout)rootView.findViewById(R.id.contentinfo);
		
		
		accountsDateText.setText(accountDate);
		
		// Restores the label from the code set in onCreate; for any other type no label is set.
		if (accountType.equals("1")) {
			accountsTypeText.setText(DayOderCheckActivity.accountTypeCountLabel);
		}else if (accountType.equals("2")) {
			accountsTypeText.setText(DayOderCheckActivity.accountTypeAmountLabel);
		}
		
		accountsTerminalText.setText(terminal.getTerminalValue());
		
		
		shopNameText.setText(product.getProductName());
		
		
		// Inflated here but added to the list only in onResponse, and only when the total exceeds
		// one page.
		footerView = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.aafounderload_more, null);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar_layout);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
			
		
		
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
			showDetailFragment();
			
			break;
			
		case R.id.back_top_iv:
			listView.setSelection(0);
		default:
			break;
		}
	}
	
	
	// 吐出消息
	public void showToast(String content) {
		// Reuses one Toast, replacing its text on later calls; null or empty content shows
		// nothing.
		if (!TextUtils.isEmpty(content)) {
			if (toast != null) {
				toast.setText(content);
			}
			else {
				toast = Toast.makeText(getActivity(), content, Toast.LENGTH_LONG);
			}
			toast.show();
		}
	}
	
	
	/**
	 * 显示错误对话框
	 */
	protected void showErrorDialog(Throwable error) {
		
		// Chooses the message by exception type; each of the four listeners only dismisses
		// errorDialog, and none sends the request again.
		if (error instanceof ConnectException) {
			errorDialog = DialogUtils.showMessageDialog(getFragmentManager(), getString(R.string.network_exception_title), getString(R.string.network_connect_exception), new NetworkRetryClickListener(this),getString(R.string.dialog_ok), false);
		} else if (error instanceof ConnectTimeoutException) {
			errorDialog = DialogUtils.showMessageDialog(getFragmentManager(), getString(R.string.network_exception_title), getString(R.string.network_connect_timeout_exceptionn),  new ConnectTimeoutClickListener(this),getString(R.string.dialog_ok), false);
		} else if (error instanceof SocketTimeoutException) {
			errorDialog = DialogUtils.showMessageDialog(getFragmentManager(), getString(R.string.network_exception_title), getString(R.string.check_in_canot_getinfo), new SocketTimeoutClickListener(this),getString(R.string.dialog_ok), false);
		} else {
			errorDialog = DialogUtils.showMessageDialog(getFragmentManager(), getString(R.string.network_exception_title), getString(R.string.network_exception), new GenericErrorClickListener(this),getString(R.string.dialog_ok), false);
		}
	}
	
	/**
	 * show toast
	 */
	private void showNoRecordsToast() {
		Toast toast = Toast.makeText(getActivity(), "没有查询到消费记录", Toast.LENGTH_LONG);
		toast.show();
	}
	
	@Override
	public void onResponse(long operationId, Object result) {
		
		try {
			dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Only the daily query's operation id is handled, but the loading dialog is dismissed for
		// any response.
		if (operationId == NetConfig.secondaryPort) {
			QueryDailyResponse response = (QueryDailyResponse)result;
			isRequesting = false;
			if (response == null) {
				showNoRecordsToast();
				return;
			}
			
			// Code 1000 is success; a missing or empty count falls through to the no-records
			// toast.
			if (response.getmStatus() != null && response.getmStatus().mCode.equals("1000")) {		
				 if (response.getCount() != null &&  !"".equals(response.getCount())) {
					 totalCount = Integer.parseInt(response.getCount());
					 
					 // Type 1 shows the two-column header, any other type the three-column one.
					 if (totalCount > 0) {
						 if (accountType.equals("1")) {
							 titleOneLayout.setVisibility(View.VISIBLE);
							 titleTwoLayout.setVisibility(View.GONE);
						}else {
							 titleOneLayout.setVisibility(View.GONE);
							 titleTwoLayout.setVisibility(View.VISIBLE);
						}
					}
					 
					 if (totalCount > 0) {
						 if (response.getDailyList() != null && response.getDailyList().size() > 0) {
							 // The first page creates the adapter, adding the footer and scroll
							 // listener only if the total exceeds one page: a total of 25 with a
							 // limit of 10 adds them, a total of 8 does not. Later pages are
							 // appended to the existing adapter.
							 if (summaryAdapter == null) {
								 if (totalCount > AppConfig.defaultLimit) {
									 listView.addFooterView(footerView);
									 listView.setOnScrollListener(this);
									 footerHint.setOnClickListener(loadMoreListener);
								}
								 
								 summaryAdapter = new DailySummaryAdapter(getActivity(), response.getDailyList(),Integer.parseInt(accountType));
								 listView.setAdapter(summaryAdapter);
							}else {
								summaryAdapter.addItems(response.getDailyList());
								summaryAdapter.notifyDataSetChanged();
							}
							 
						 }
					}
					 
					 updateLoadMoreFooter();
					 if (totalCount == 0) {
						 // A total of 0 shows the server's status text.
						 Toast toast = Toast.makeText(getActivity(), response.getmStatus().mText, Toast.LENGTH_LONG);
						 toast.show();
					}					
				 }else {
					showNoRecordsToast();
				 }				
			 }else if(response.getmStatus()!=null&&response.getmStatus().mCode.equals("9900")){
	        	//签入失效
				Toast toast = Toast.makeText(getActivity(), "登录失效，请重新登录", Toast.LENGTH_SHORT);
	        	toast.show();
	        }else if (response.getmStatus() != null) {
				 Toast toast = Toast.makeText(getActivity(), response.getmStatus().mText, Toast.LENGTH_SHORT);
				 toast.show();
			}else {
				showNoRecordsToast();
			}			 
		}		
	}
	
	@Override
	public void onError(long operationId, Object requestData, Throwable exception) {
		try {
			dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared before the dialog appears so loadMore can try again after the error is
		// dismissed.
		isRequesting = false;		
		showErrorDialog(exception);
	}
	
	public void updateLoadMoreFooter() {
		// Sets the hint from the adapter's row count: 20 of 25 rows gives a clickable load-more
		// hint, 25 of 25 a non-clickable no-more-data hint; with no adapter it shows the
		// no-more-data hint.
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);					
		if (summaryAdapter != null && (summaryAdapter.getCount()) < totalCount) {
			footerHint.setClickable(true);
			footerHint.setText("加载更多");					
		} else {
			footerHint.setClickable(false);
			footerHint.setText("没有数据了");
		}
	}

	public void showFooterLoading() {
		// The hint is hidden while loading, so its clickable flag matters only after
		// updateLoadMoreFooter shows it again.
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setClickable(true);
		footerHint.setVisibility(View.GONE);
	}
	
	public void loadMore() {
		// Needs summaryAdapter to exist; the footer click listener and the scroll listener are
		// only installed where it is created.
		if (summaryAdapter.getCount() < totalCount) {
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				if (!isRequesting) {
					isRequesting = true;
					
					showFooterLoading();
					
					
					// The next page starts at the current row count: after 10 rows, with a limit
					// of 10, the request passes 10 and 20.
					pageOffset =summaryAdapter.getCount();
					
					dailyRequest.queryDaily(accountDate,accountType,terminal.getTerminalNum(),product.getProductID(),pageOffset, pageOffset+AppConfig.defaultLimit);
				}
			} else {
				// Without network the footer returns to its hint state and no request is sent.
				updateLoadMoreFooter();
				Toast toast = Toast.makeText(getActivity(), "当前无网络，请检查网络后重试！", Toast.LENGTH_LONG);
				toast.show();
			}
		} else {					
			footerProgress.setVisibility(View.GONE);
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setClickable(false);
			footerHint.setText("没有数据了");
		}		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (summaryAdapter != null) {
			// Equals the adapter's row count, which is the footer's index after the rows: with 10
			// rows the footer is item 10, so stopping with item 10 last visible loads more.
			int position = summaryAdapter.getCount() - 1 + 1;
			if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (lastVisibleItem == (position))) {
				loadMore();
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// First visible 5 with 6 visible gives 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		// totalItemCount includes the footer, so it reaches totalCount + 1 once every row is
		// loaded, e.g. 26 for a total of 25.
		if (totalItemCount == (totalCount + 1)) {
			updateLoadMoreFooter();
		}
	}
}
