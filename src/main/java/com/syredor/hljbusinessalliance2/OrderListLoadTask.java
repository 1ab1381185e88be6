/*
 * Loads one page of the user's orders into MyOrderActivity, covering first load, pull-to-refresh
 * and paging through the activity's flags. onPreExecute either keeps the list and shows the footer
 * (pageEnd, next page) or resets to page 1 behind the spinner. doInBackground posts a signed
 * request, turns the JSON rows into Order objects in allOrders and records the reply's status and
 * message. onPostExecute merges allOrders into orders, rebinds or notifies the adapter and
 * advances currentPage. Here hasMore true marks a missing or empty reply or an empty page, and it
 * picks the error view.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.adapter.MyOrderAdapter;
import com.syredor.hljbusinessalliance2.bean.Order;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;

/**
 * 获取订单列表
 */
class OrderListLoadTask extends AsyncTask<Void, Void, Void> {

	final MyOrderActivity activity;

	OrderListLoadTask(MyOrderActivity paramMyOrderActivity) {
		this.activity = paramMyOrderActivity;
	}

	protected Void loadOrders(Void[] paramArrayOfVoid) {
		Map<String, String> pramss = new HashMap<String, String>();
		pramss.put("auth", ApplicationData.appAccount);
		pramss.put("userId", ApplicationData.userInfo.getUserId());
		pramss.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The "state" field carries nextPage and "page" carries currentPage; pageNum asks for 20
		// rows per request.
		pramss.put("state", new StringBuilder(String.valueOf(activity.nextPage))
				.toString());
		pramss.put("page", new StringBuilder(String.valueOf(activity.currentPage))
				.toString());
		pramss.put("pageNum", "20");
		// The key digests account, userId, sessionId and appUser joined in that order.
		pramss.put("key", SignUtil
				.digest(new StringBuilder(String
						.valueOf(ApplicationData.appAccount)).append(
						ApplicationData.userInfo.getUserId()).append(
						ApplicationData.userInfo.getSessionId()).append(
						ApplicationData.appUser).toString()));
		String localInputStream = HttpUtil.postForm(pramss,
				"http://wap.alliance.example/mobile/GetUserOrderNEW",
				this.activity);
		// A null reply sets hasMore, so showResult shows only the error view.
		if (localInputStream != null) {
			activity.hasMore = false;
			String dataStr = HttpUtil.readResponse(localInputStream);
			try {
				// allOrders holds just this page; it is cleared before parsing so a failed parse
				// leaves it empty, not stale.
				activity.allOrders.clear();
				if (!TextUtils.isEmpty(dataStr)) {
					activity.hasMore = false;
					Log.i("dataStr", dataStr);
					JSONObject json = new JSONObject(dataStr);
					// showResult treats status "0" as success and "-11" as a lost session. Any
					// other status shows the message kept in orderType.
					activity.orderStatus = json.getString("status");
					activity.orderType = json.getString("message");
					if ("0".equals(activity.orderStatus)) {
						JSONArray array = json.getJSONArray("data");
						int le = array.length();
						if (le > 0) {
							// A missing key throws JSONException and abandons the rest of the
							// array; rows parsed before it stay in allOrders.
							for (int i = 0; i < le; i++) {
								JSONObject jobj = array.getJSONObject(i);
								String orderId = jobj.getString("orderId");
								String goodName = jobj.getString("goodName");
								String statue = jobj.getString("status");
								String price = jobj.getString("price");
								String buyNum = jobj.getString("totalAmount");
								String jifen = jobj.getString("scorePrice");
								String address = jobj
										.getString("totalScoreAmount");
								String usebegin = jobj.getString("goodId");
								String useend = jobj.getString("buyNum");
								String orderTime = jobj.getString("createTime");
								String syzje = jobj.getString("codeStatus");
								// codeStatus values -1 to 4 become display text; any other value
								// becomes an empty string.
								if ("-1".equals(syzje)) {
									syzje = "未发码";
								} else if ("0".equals(syzje)) {
									syzje = "已发码";
								} else if ("1".equals(syzje)) {
									syzje = "已撤销";
								} else if ("2".equals(syzje)) {
									syzje = "使用中";
								} else if ("3".equals(syzje)) {
									syzje = "已验码";
								} else if ("4".equals(syzje)) {
									syzje = "已过期";
								} else {
									syzje = "";
								}

								// Order status 0, 1, 2, 4 and 5 get labels; 3 and unknown values
								// become empty.
								if ("0".equals(statue)) {
									statue = "未付款";
								} else if ("1".equals(statue)) {
									statue = "已付款";
								} else if ("2".equals(statue)) {
									statue = "失效";
								} else if ("4".equals(statue)) {
									statue = "退款成功";
								} else if ("5".equals(statue)) {
									statue = "关闭状态";
								} else {
									statue = "";
								}
								// refundStatus is passed through unmapped as the last Order
								// argument.
								String codeStatus = jobj
										.getString("refundStatus");
								Order orders = new Order(orderId, goodName,
										statue, price, buyNum, jifen, address,
										usebegin, useend, orderTime, syzje, codeStatus);
								activity.allOrders.add(orders);
							}
						}
					}
				} else {
					// An empty body is handled like a null reply: hasMore set, error view shown.
					activity.hasMore = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.hasMore = true;
		}
		return null;
	}

	protected void onPreExecute() {
		this.activity.loading = true;
		this.activity.errorView.setVisibility(View.GONE);
		// With pageEnd the task appends a page, so the list stays visible with its footer.
		// Otherwise it is a fresh load, so currentPage restarts at 1 and the list hides behind the
		// spinner.
		if (this.activity.pageEnd) {
			this.activity.orderListView.setVisibility(View.VISIBLE);
			this.activity.footerView.setVisibility(View.VISIBLE);
		} else {
			this.activity.progressBar.setVisibility(View.VISIBLE);
			this.activity.orderListView.setVisibility(View.INVISIBLE);
			this.activity.currentPage = 1;
		}
	}

	protected void showResult(Void paramVoid) {
		if (this.activity.hasMore) {
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.errorView.setVisibility(View.VISIBLE);
		} else {
			this.activity.orderListView.setVisibility(View.VISIBLE);
			this.activity.progressBar.setVisibility(View.GONE);
			if ("0".equals(this.activity.orderStatus)) {
				// Paging, refresh (needReload) and first load each set hasMore and toast when the
				// page came back empty; refresh also closes the pull header.
				if (this.activity.pageEnd) {
					this.activity.footerView.setVisibility(View.GONE);
					if (this.activity.allOrders.size() == 0) {
						this.activity.hasMore = true;
						ToastUtil.show("没有更多数据");
					}
				} else if (this.activity.needReload) {
					this.activity.orderListView.onRefreshComplete();
					if (this.activity.allOrders.size() == 0) {
						this.activity.hasMore = true;
						ToastUtil.show("没有相关数据");
					}
				} else if (this.activity.allOrders.size() == 0) {
					this.activity.hasMore = true;
					ToastUtil.show("没有相关数据");
				}
				// Only paging keeps existing rows; refresh or first load replaces them.
				if (!this.activity.pageEnd) {
					this.activity.orders.clear();
				}
				this.activity.orders.addAll(this.activity.allOrders);
				// needReload builds a new adapter; otherwise the existing orderAdapter is only
				// notified, so it must already be set.
				if (this.activity.needReload) {
					this.activity.orderAdapter = new MyOrderAdapter(
							this.activity, this.activity.orders);
					this.activity.orderListView
							.setAdapter(this.activity.orderAdapter);
				} else {
					this.activity.orderAdapter.notifyDataSetChanged();
				}
				// currentPage advances only on status "0": a fresh load sends page 1 and leaves 2,
				// so the next scroll sends page 2.
				this.activity.currentPage = (1 + this.activity.currentPage);
				this.activity.loading = false;
				this.activity.pageEnd = false;
				this.activity.needReload = false;
			} else if ("-11".equals(this.activity.orderStatus)) {
				// Status "-11" shows a login prompt that can't be dismissed, but only when sLoaded
				// is set.
				if (MyOrderActivity.sLoaded) {
					LoginPromptDialog dialog = new LoginPromptDialog(
							this.activity);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					dialog.show();
				}
			} else {
				ToastUtil.show(this.activity.orderType);
			}
		}
		// loading is cleared for every outcome, and the refresh header is closed even after an
		// error.
		this.activity.loading = false;
		if (this.activity.needReload) {
			this.activity.orderListView.onRefreshComplete();
		}
	}

	protected Void doInBackground(Void[] paramArrayOfVoid) {
		return loadOrders(paramArrayOfVoid);
	}

	protected void onPostExecute(Void paramVoid) {
		showResult(paramVoid);
	}
}
