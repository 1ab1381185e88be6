/*
 * Runs a consumption-record search: the user picks a begin and end date, optionally types a mobile
 * number and shop name, and the query button sends a paged request through ApiClient. Replies come
 * back in onResponse, which fills a UseHistoryAdapter on the first page and appends rows on later
 * pages. Paging state is shared between the query button, loadMore, the scroll callbacks and the
 * footer view: loading blocks overlapping requests, offset and totalCount decide what to fetch
 * next, and the footer hint switches between load-more and no-more states.
 */
package com.tordarel.ui.order;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.widget.CusEditText;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.adapter.UseHistoryAdapter;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.QueryUseResponseInfo;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConsumerQueryActivity extends BaseActivity implements
  DatePickerDialog.OnDateSetListener, View.OnClickListener,
  AbsListView.OnScrollListener, ResponseListener {

 /**
  * initViews runs before the list containers are looked up. It hides the same empty_layout view
  * that is made visible a few lines later, so the screen opens with the empty state showing and
  * the results hidden.
  */
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.aafounderctivity_consumer_queries);
  initViews();
  loadMoreView = (RelativeLayout) getLayoutInflater().inflate(
    R.layout.aafounderload_more, null);
  footerProgress = loadMoreView
    .findViewById(R.id.xlistview_footer_progressbar_layout);
  footerHint = (TextView) loadMoreView
    .findViewById(R.id.xlistview_footer_hint_textview);
  contentLayout = (FrameLayout) findViewById(R.id.contentlayout_id);
  emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
  listView = (ListView) findViewById(R.id.listview);
  emptyLayout.setVisibility(View.VISIBLE);
  contentLayout.setVisibility(View.GONE);
  // The client is given this activity as its ResponseListener, so every reply lands in onResponse
  // or onError.
  if (httpRequest == null) {
   httpRequest = new ApiClient(ConsumerQueryActivity.this, this);
  }
 }

 @Override
 protected void onResume() {
  super.onResume();
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
 }

 private View backButton;
 private TextView titleView;
 private Boolean isBeginPicking;
 private DatePickerDialog datePickerDialog;

 /**
  * Both date buttons start with today's date in the same pattern that showDatePicker parses and
  * onDateSet writes, so all three patterns must change together.
  */
 public void initViews() {
  backButton = findViewById(R.id.titlebar_includeID).findViewById(
    R.id.head_btn_back);
  backButton.setVisibility(View.VISIBLE);
  backButton.setOnClickListener(this);

  titleView = (TextView) findViewById(R.id.titlebar_includeID).findViewById(
    R.id.title);
  titleView.setVisibility(View.VISIBLE);
  titleView.setText(R.string.consumer_query);
  emptyView = (RelativeLayout) findViewById(R.id.empty_layout);
  emptyView.setVisibility(View.GONE);

  beginButton = (Button) findViewById(R.id.bt_pick_begin_data);

  endButton = (Button) findViewById(R.id.bt_pick_end_date);
  mobileEdit = (CusEditText) findViewById(R.id.et_mobile);
  shopNameEdit = (CusEditText) findViewById(R.id.et_shop_name);
  selectButton = (Button) findViewById(R.id.select_bt);
  selectButton.setOnClickListener(this);
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
  String newDate = sdf.format(new Date());
  beginButton.setText(newDate);
  endButton.setText(newDate);
  beginButton.setOnClickListener(this);
  endButton.setOnClickListener(this);
 }

 /**
  * Builds a new cancelable dialog on each call; touching outside does not cancel it, only the back
  * key does.
  */
 @Override
 public void showProgressDialog(String msg) {
  dialog = new Dialog(this, R.style.MyDialog);
  View v = LayoutInflater.from(this).inflate(
    R.layout.aacusdialog_conn_baseactivity, null);
  TextView tx = (TextView) v.findViewById(R.id.progress_text);
  tx.setText(msg);
  dialog.setContentView(v);
  dialog.setCancelable(true);
  dialog.setCanceledOnTouchOutside(false);
  dialog.setOnCancelListener(new ConsumerQueryCancelListener(this));
  // If show() throws, the exception is printed and the request carries on with no dialog.
  try {
   dialog.show();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
  case R.id.rl_order_result_content:
  case R.id.head_btn_back:
   finish();
   break;
  // isBeginPicking records which button opened the picker, so onDateSet knows which text to
  // replace.
  case R.id.bt_pick_begin_data:
   isBeginPicking = true;
   showDatePicker(false, ((Button) v).getText().toString());
   break;
  case R.id.bt_pick_end_date:
   isBeginPicking = false;
   showDatePicker(false, ((Button) v).getText().toString());
   break;
  case R.id.select_bt:
   // Ignores the tap while a request is running, so a double tap cannot send two queries.
   if (loading) {
    return;
   }
   // The button text is compared with its placeholder to detect a date that was never picked.
   if (beginButton.getText().toString().equals("选择开始时间")) {
    showCustomToast(getString(R.string.choose_start_time), 0);
    return;
   }
   if (endButton.getText().toString().equals("选择结束时间")) {
    showCustomToast(getString(R.string.choose_end_time), 0);
    return;
   }
   long dateOffset = NetworkUtils
     .compareDates(normalizeDate(beginButton.getText().toString()),
       normalizeDate(endButton.getText().toString()));
   // A positive result from compareDates means the begin date is later than the end date, so the
   // query is refused.
   if (dateOffset > 0) {
    showCustomToast(getString(R.string.begin_more_end), 0);
    return;
   }
   contentLayout.setVisibility(View.GONE);
   // Drops the previous result set, its footer and its footer text, so the next reply builds a
   // fresh adapter.
   if (adapter != null) {
    adapter.clear();
    adapter.notifyDataSetChanged();
    adapter = null;
    listView.removeFooterView(loadMoreView);
    footerHint.setClickable(true);
    footerHint.setText("加载更多");
   }

   // The filters are copied into fields here so that loadMore repeats exactly this query for later
   // pages.
   totalCount = 0;
   offset = 0;
   beginDate = beginButton.getText().toString();
   endDate = endButton.getText().toString();
   if (mobileEdit.getText() != null) {
    mobile = mobileEdit.getText().toString();
   } else {
    mobile = "";
   }
   if (shopNameEdit.getText() != null) {
    shopName = shopNameEdit.getText().toString();
   } else {
    shopName = "";
   }
   loading = true;
   showProgressDialog("正在加载数据...");
   // Asks for rows offset to offset plus the default limit. With a limit of 20, the first page is
   // 0 to 20.
   httpRequest.queryUseRecords(normalizeDate(beginDate),
     normalizeDate(endDate), mobile, shopName, offset, offset
       + AppConfig.defaultLimit);

   break;
  default:
   break;
  }
 }

 /**
  * Any open picker is dismissed first. The picker opens on the date shown on the button.
  */
 private void showDatePicker(boolean hasButton, String oldDate) {
  if (datePickerDialog != null) {
   datePickerDialog.dismiss();
   datePickerDialog = null;
  }
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
  Date tempTime = null;
  try {
   tempTime = sdf.parse(oldDate);

  } catch (ParseException e) {
   e.printStackTrace();
  }
  // If the text cannot be parsed, for example when it is a placeholder, the picker falls back to
  // today.
  if (tempTime == null) {
   tempTime = new Date();
  }
  Calendar calendar = Calendar.getInstance();
  calendar.setTime(tempTime);
  datePickerDialog = new DatePickerDialog(this, this,
    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
    calendar.get(Calendar.DAY_OF_MONTH));

  datePickerDialog.show();

 }

 /**
  * The row total reported by the server for the current query. It decides whether more pages
  * exist.
  */
 private int totalCount;
 String beginDate;
 String endDate;
 String mobile;
 String shopName;
 FrameLayout contentLayout;
 RelativeLayout emptyLayout;
 ListView listView;
 RelativeLayout emptyView;
 Button beginButton;
 Button endButton;

 CusEditText mobileEdit;
 CusEditText shopNameEdit;
 Button selectButton;
 UseHistoryAdapter adapter;
 private TextView footerHint;
 private RelativeLayout loadMoreView;
 private View footerProgress;
 private int firstVisibleIndex;
 /**
  * Start index of the last requested page. loadMore sets it to the number of rows already held.
  */
 private int offset = 0;
 boolean loading = false;
 /**
  * Position of the last visible list row, footer included, as last computed by onScroll.
  */
 private int lastVisibleIndex = 0;

 /**
  * Status "1000" is success. The count string sets totalCount, and a non-numeric count would make
  * parseInt throw NumberFormatException. A count of zero shows the empty layout and a toast.
  */
 @Override
 public void onResponse(long taskId, Object response) {
  dismissDialog();
  loading = false;
  QueryUseResponseInfo metarsp = (QueryUseResponseInfo) response;
  if (metarsp != null) {
   if (metarsp.getmStatus() != null
     && metarsp.getmStatus().mCode.equals("1000")) {
    if (metarsp.getCount() != null
      && !"".equals(metarsp.getCount())) {
     totalCount = Integer.parseInt(metarsp.getCount());
     if (totalCount > 0) {
      emptyLayout.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);
     } else {
      emptyLayout.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.GONE);
      Toast.makeText(getApplicationContext(), "没有查询到消费数据",
        Toast.LENGTH_LONG).show();
     }
     if (metarsp.getUseList() != null
       && metarsp.getUseList().size() > 0) {
      // The first page creates the adapter. The footer, the scroll listener and the footer click
      // handler are added only when totalCount is larger than one page, so single-page results
      // never page.
      if (adapter == null) {
       if (totalCount > AppConfig.defaultLimit) {
        listView.addFooterView(loadMoreView);
        listView.setOnScrollListener(this);
        footerHint.setOnClickListener(footerClickListener);
       }
       adapter = new UseHistoryAdapter(this,
         metarsp.getUseList());
       listView.setAdapter(adapter);
      } else {
       // Later pages are appended to the existing adapter.
       adapter.addItems(metarsp.getUseList());
       adapter.notifyDataSetChanged();
      }
     }

     updateFooter();
    }
   } else if (metarsp.getmStatus() != null
     && metarsp.getmStatus().mCode.equals("9900")) {
    Toast.makeText(getApplicationContext(), "登录失效，请重新登录",
      Toast.LENGTH_SHORT).show();
   } else if (metarsp.getmStatus() != null) {
    Toast.makeText(getApplicationContext(),
      metarsp.getmStatus().mText, Toast.LENGTH_SHORT).show();
   }
  } else {
   // A null reply keeps rows already on screen and shows the empty state only when there are none.
   if (adapter != null && adapter.getCount() > 0) {
   } else {
    emptyLayout.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.GONE);
    Toast.makeText(getApplicationContext(), "没有查询到消费数据",
      Toast.LENGTH_LONG).show();
   }

  }
 }

 @Override
 public void onError(long taskId, Object tag, Throwable error) {
  dismissDialog();
  loading = false;
  showNetworkError(error);
 }

 /**
  * The date is read back from the picker view and written in the button's display pattern.
  */
 @Override
 public void onDateSet(DatePicker view, int year, int monthOfYear,
   int dayOfMonth) {
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
  Calendar calendar = Calendar.getInstance();
  calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
  if (isBeginPicking && beginButton != null) {
   beginButton.setText(sdf.format(calendar.getTime()));
   beginButton.setTextColor(getResources().getColor(
     R.color.input_choose_color));
  } else {
   if (!isBeginPicking && endButton != null) {
    endButton.setText(sdf.format(calendar.getTime()));
    endButton.setTextColor(getResources().getColor(
      R.color.input_choose_color));
   }
  }
 }

 /**
  * The footer offers load-more while the adapter holds fewer rows than totalCount. Otherwise it
  * shows the no-more text and is not clickable.
  */
 public void updateFooter() {
  footerProgress.setVisibility(View.GONE);
  footerHint.setVisibility(View.VISIBLE);
  if (adapter != null && adapter.getCount() < totalCount) {
   footerHint.setClickable(true);
   footerHint.setText("加载更多");
  } else {
   footerHint.setClickable(false);
   footerHint.setText("没有数据了");
  }
 }

 /**
  * Swaps the hint for the progress indicator while a page loads.
  */
 public void showFooterLoading() {
  footerProgress.setVisibility(View.VISIBLE);
  footerHint.setClickable(true);
  footerHint.setVisibility(View.GONE);
 }

 private View.OnClickListener footerClickListener = new ConsumerQueryClickListener(
   this);

 /**
  * Returns without a request when offline or while a request is already running. A page is only
  * fetched while rows are still missing.
  */
 public void loadMore() {
  if (adapter != null && adapter.getCount() < totalCount) {
   if (!NetworkUtils.isNetworkAvailable(ConsumerQueryActivity.this)) {
    updateFooter();
    Toast.makeText(ConsumerQueryActivity.this, "当前无网络，请检查网络后重试！",
      Toast.LENGTH_LONG).show();
    return;
   }
   if (loading) {
    return;
   }
   loading = true;
   showFooterLoading();
   // The next page starts after the rows already held. With 20 rows and a limit of 20, it requests
   // 20 to 40.
   offset = adapter.getCount();
   httpRequest.queryUseRecords(normalizeDate(beginDate), normalizeDate(endDate),
     mobile, shopName, offset, offset + AppConfig.defaultLimit);
  } else {
   footerProgress.setVisibility(View.GONE);
   footerHint.setVisibility(View.VISIBLE);
   footerHint.setClickable(false);
   footerHint.setText("没有数据了");
  }
 }

 /**
  * dataCount ends up equal to the adapter's row count, and that is the footer's index. With 20
  * rows, a scroll that stops with lastVisibleIndex 20 has the footer on screen and triggers
  * loadMore.
  */
 @Override
 public void onScrollStateChanged(AbsListView view, int scrollState) {
  if (adapter != null) {
   int dataCount = adapter.getCount() - 1;
   dataCount += 1;

   // the footer sits right after the last data row
   if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
     && lastVisibleIndex == dataCount) {
    loadMore();
   }
  }

 }

 /**
  * lastVisibleIndex is the first visible position plus the visible count minus one. For example,
  * first 12 with 9 visible gives 20.
  */
 @Override
 public void onScroll(AbsListView view, int firstVisibleItem,
   int visibleItemCount, int totalItemCount) {
  firstVisibleIndex = visibleItemCount;
  lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
  // When the list holds every row plus the footer, the footer is refreshed to its no-more state.
  if (totalItemCount == totalCount + 1) {
   updateFooter();
  }
 }

}
