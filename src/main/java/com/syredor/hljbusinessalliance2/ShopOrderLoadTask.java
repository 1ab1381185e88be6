/*
 * Loads one page of the shop's orders, twenty per request, and appends them to the order list. The
 * activity's flags choose the mode: isLoadingMore shows the footer and keeps the existing rows,
 * while refreshing or a plain load clears the rows and restarts at page 1. loadOrders runs off the
 * UI thread and fills cachedOrders. showResult then appends that cache, advances currentPage and
 * resets the flags, so the next call fetches the following page.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.bean.OrderBean;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 加载订单的AsyncTask
 * 
 */
class ShopOrderLoadTask extends AsyncTask<Void, Void, Void> {

	ShopOrderLoadTask(ShopOrderActivity shopOrderActivity) {
		activity = shopOrderActivity;
	}

	final ShopOrderActivity activity;

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.isFirstLoad = true;
		if (activity.isLoadingMore) {
			activity.footerView.setVisibility(View.VISIBLE);
		} else if (activity.refreshing) {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.orders.clear();
			activity.adapter.notifyDataSetChanged();
			// Resetting to page 1 pairs with the increment in showResult: a fresh load asks for
			// page 1 and leaves currentPage at 2 for the next load-more.
			activity.currentPage = 1;
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.orders.clear();
			activity.adapter.notifyDataSetChanged();
			activity.currentPage = 1;
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadOrders(params);
	}

	protected Void loadOrders(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("auth", ApplicationData.appAccount);
		map.put("page", activity.currentPage + "");
		map.put("pageNum", "20");
		// The shop id comes from ApplicationData.locationInfo, which ShopLoginTask fills after a
		// successful login.
		map.put("shopId", ApplicationData.locationInfo.getShopId());
		System.out.println("shopid"+ApplicationData.locationInfo.toString());
		// The key is a digest of auth, shop id and ApplicationData.appUser; page and pageNum are
		// not signed.
		String keyStr = ApplicationData.appAccount + ApplicationData.locationInfo.getShopId()
				+ ApplicationData.appUser;
		keyStr = SignUtil.digest(keyStr);
		map.put("key", keyStr);
		String url = "http://wap.shop-service.example/cylmwap/GetShopOrder";
		String dataStr = HttpUtil.postForm(map, url, activity);
		dataStr = HttpUtil.readResponse(dataStr);
		JSONObject jsonObject;

		try {
			// Clearing the cache first means an empty reply, a non-zero status or a parse error
			// all leave zero new orders, which showResult treats as the last page.
			activity.cachedOrders.clear();
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("dataStr", dataStr);
				jsonObject = new JSONObject(dataStr);
				// The reply's status and message are stored in statusFilter and searchKeyword as
				// they stand.
				activity.statusFilter = jsonObject.getString("status");
				activity.searchKeyword = jsonObject.getString("message");
				if ("0".equals(activity.statusFilter)) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int jsonArrayLen = jsonArray.length();
					if (jsonArrayLen > 0) {
						for (int i = 0; i < jsonArrayLen; i++) {
							// Every field is read with getString, so a missing key throws
							// JSONException, which stops the loop and keeps only the orders parsed
							// before it.
							JSONObject orderJson = jsonArray.getJSONObject(i);
							// 订单信息
							String orderId = orderJson.getString("orderId");
							String areaCode = orderJson.getString("areaCode");
							String userId = orderJson.getString("userId");
							String goodId = orderJson.getString("goodId");
							String goodName = orderJson.getString("goodName");
							String mobile = orderJson.getString("mobile");
							String status = orderJson.getString("status");
							String totalAmount = orderJson
									.getString("totalAmount");
							String merTotalAmount = orderJson
									.getString("merTotalAmount");
							String totalScoreAmount = orderJson
									.getString("totalScoreAmount");
							String pfPayAmount = orderJson
									.getString("pfPayAmount");
							String buyNum = orderJson.getString("buyNum");
							String create = orderJson.getString("createTime");
							String codeStatus = "" + orderJson.getString("codeStatus");
							String verifyChannel = ""
									+ orderJson.getString("verifyChannel");
							String verifyDate = orderJson
									.getString("verifyDate");                                          
							// 处理订单状态
							String statusStr = "";
							// Order status codes become display labels, and a code without a case,
							// such as "3", gets an empty label. ShopOrderItemClickListener allows
							// payment only when the label is 未付款.
							if ("0".equals(status)) {
								statusStr = "未付款";
							} else if ("1".equals(status)) {
								statusStr = "已付款";
							} else if ("2".equals(status)) {
								statusStr = "失效";
							} else if ("4".equals(status)) {
								statusStr = "退款成功";
							} else if ("5".equals(status)) {
								statusStr = "关闭状态";
							} // 处理验证码状态
							String codeStatusStr = "";
							// Verification code statuses -1 to 4 map to labels; any other value
							// leaves the label empty.
							if ("-1".equals(codeStatus)) {
								codeStatusStr = "未发码";
							} else if ("0".equals(codeStatus)) {
								codeStatusStr = "已发码";
							} else if ("1".equals(codeStatus)) {
								codeStatusStr = "已撤销";
							} else if ("2".equals(codeStatus)) {
								codeStatusStr = "使用中";
							} else if ("3".equals(codeStatus)) {
								codeStatusStr = "已验码";
							} else if ("4".equals(codeStatus)) {
								codeStatusStr = "已过期";
							}
							OrderBean nearOrderBean = new OrderBean(orderId,
									userId, goodId, goodName, statusStr,
									areaCode, totalAmount, merTotalAmount,
									totalScoreAmount, pfPayAmount, mobile,
									buyNum, create, codeStatusStr,
									verifyChannel, verifyDate);
							activity.cachedOrders.add(nearOrderBean);
						}
					}
				} 
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showResult(Void result) {
		if (activity.isLoadingMore) {
			activity.footerView.setVisibility(View.GONE);
			// An empty page while loading more marks the list as finished.
			if (activity.cachedOrders.size() == 0) {
				activity.isLastPage = true;
				ToastUtil.show("没有更多数据");
			}
		} else if (activity.refreshing) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.orderListView.onRefreshComplete();
			if (activity.cachedOrders.size() == 0) {
				activity.isLastPage = true;
				ToastUtil.show("没有相关数据");
			}
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			if (activity.cachedOrders.size() == 0) {
				activity.isLastPage = true;
				ToastUtil.show("没有相关数据");
			}
		}
		// currentPage advances even when nothing was returned, so each completed load moves on to
		// the next page number.
		activity.currentPage++;
		activity.isFirstLoad = false;
		activity.isLoadingMore = false;
		activity.refreshing = false;
		// In refresh and plain loads the list was already cleared in onPreExecute, so this fills
		// it from scratch; in load-more it extends the existing rows.
		activity.orders.addAll(activity.cachedOrders);
		activity.adapter.notifyDataSetChanged();
	}
}
