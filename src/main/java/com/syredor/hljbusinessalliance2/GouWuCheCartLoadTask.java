package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

class GouWuCheCartLoadTask extends BaseAsyncTask
{
	final GouWuCheActivity activity;
	
	GouWuCheCartLoadTask(GouWuCheActivity activity, Context context, View progressContainer)
	{
		super(context, progressContainer);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void o)
	{
		showCart(o);
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.cartItems.clear();
		activity.totalPrice = 0d;
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params)
	{
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("userId", ApplicationData.userInfo.getUserId());
		requestParams.put("mobile", ApplicationData.userInfo.getMobile());
		if(activity.type==0){
			requestParams.put("isHour", "1");
		}
		requestParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getMobile() + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String url = HttpUtil.postForm(requestParams, "http://wap.portal.example/cylmwap/GetUserCartList", activity);
		String response = HttpUtil.readResponse(url);
		activity.parseCart(response);
		return null;
	}
	
	protected void showCart(Void result) {
		if (activity.loadFailed) {
			activity.listView.setVisibility(View.VISIBLE);
			activity.loadingBar.setVisibility(View.GONE);
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		} else {
			if ("0".equals(activity.status)) {
				activity.loadingBar.setVisibility(View.GONE);
				activity.dataLayout.setVisibility(View.VISIBLE);
				activity.cartAdapter.replaceItems(activity.cartItems);
				if(activity.type==1){
					activity.yixiaoshiLayout.setVisibility(View.GONE);
					activity.descText.setVisibility(View.GONE);
				}else if(activity.type==0){
					activity.yixiaoshiLayout.setVisibility(View.VISIBLE);
					activity.descText.setVisibility(View.VISIBLE);
				}
				if (activity.cartItems == null || activity.cartItems.size() == 0) {
					activity.emptyText.setVisibility(View.VISIBLE);
					activity.loadingBar.setVisibility(View.GONE);
					activity.dataLayout.setVisibility(View.GONE);
				} else {
					for (CartItem cartItem : activity.cartItems) {
						String priceType = ApplicationData.memberLevel;
						int quantity = Integer.parseInt(cartItem.getGoodsNum());
						double price = 0;
						if ("3".equals(cartItem.getStatus())) {
							if ("-1".equals(priceType)
									|| "0".equals(priceType)
									|| TextUtils.isEmpty(priceType)) {
								if (".".equals(Character.valueOf(cartItem.getPrice()
										.charAt(0)))) {
									price = Double.parseDouble("0"
											+ cartItem.getPrice()) * quantity;
								} else {
									price = Double.parseDouble(cartItem.getPrice())
											* quantity;
								}
							} else if ("3".equals(priceType)) {
								if (".".equals(Character.valueOf(cartItem
										.getLevel3Price().charAt(0)))) {
									price = Double.parseDouble("0"
											+ cartItem.getLevel3Price()) * quantity;
								} else {
									price = Double.parseDouble(cartItem.getLevel3Price())
											* quantity;
								}
							} else if ("5".equals(priceType)) {
								if (".".equals(Character.valueOf(cartItem
										.getLevel5Price().charAt(0)))) {
									price = Double.parseDouble("0"
											+ cartItem.getLevel5Price()) * quantity;
								} else {
									price = Double.parseDouble(cartItem.getLevel5Price())
											* quantity;
								}
							}
						}
						/* 计算总价 */
						activity.totalPrice = price + activity.totalPrice;
					}
				}
				DecimalFormat dft = new DecimalFormat("###.00");
				activity.moneyText.setText("共计 " + "￥" + dft.format(activity.totalPrice) + "元");
			} else if ("-11".equals(activity.status)
					&& GouWuCheActivity.isShowing) {
				LoginPromptDialog loginDialog = new LoginPromptDialog(activity);
				loginDialog.setCanceledOnTouchOutside(false);
				loginDialog.setCancelable(false);
				loginDialog.show();
			}
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
