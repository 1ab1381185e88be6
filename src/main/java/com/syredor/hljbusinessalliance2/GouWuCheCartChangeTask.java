package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.syredor.hljbusinessalliance2.widget.ProgressDialogUtil;

import java.util.HashMap;
import java.util.Map;

class GouWuCheCartChangeTask extends BaseAsyncTask
{
	final GouWuCheActivity activity;
	private final int position;

	GouWuCheCartChangeTask(GouWuCheActivity activity, Context context, View progressContainer, int position)
	{
		super(context, progressContainer);
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	protected void onPostExecute(Void o)
	{
		onCartChanged(o);
	}

	@Override
	protected void onPreExecute()
	{
		activity.loadingDialog = ProgressDialogUtil.show(activity);
		activity.cartAdapter.setControlsEnabled(1);
	}

	@Override
	protected Void runInBackground(Void... params)
	{
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("userId", ApplicationData.userInfo.getUserId());// 用户id
		requestParams.put("mobile", ApplicationData.userInfo.getMobile());// 用户手机号码
		requestParams.put("goodsId", activity.cartItems.get(position).getGoodsId());// 产品id
		int quantity = Integer.parseInt(activity.cartItems.get(position).getGoodsNum());
		if (activity.addMode) {// 添加商品个数
			quantity = quantity + 1;
		} else if ("del".equals(activity.action)) {
			quantity = 0;
		} else {
			quantity = quantity - 1;// 删除商品个数
		}
		if(activity.type==0){
			requestParams.put("isHour", "1");
		}
		requestParams.put("goodsNum", String.valueOf(quantity));// 操作参数
		requestParams.put("method", activity.action);
		requestParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getMobile() + activity.action + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String url = HttpUtil.postForm(requestParams, "http://wap.portal.example/cylmwap/ChangeCart", activity);
		String response = HttpUtil.readResponse(url);
		activity.parseUpdateResponse(response);
		return null;
	}
	
	protected void onCartChanged(Void result)
	{
		if (activity.updateFailed)
		{
			ToastUtil.show("修改购物车失败，请稍后再试...");
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
		else
		{
			if ("0".equals(activity.updateStatus))
			{
				ToastUtil.show("修改购物车成功");
				activity.loadCart();
			}
			else if ("-11".equals(activity.updateStatus))
			{
				LoginPromptDialog loginDialog = new LoginPromptDialog(
						activity);
				loginDialog.setCanceledOnTouchOutside(false);
				loginDialog.setCancelable(false);
				loginDialog.show();
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
			else
			{
				ToastUtil.show("修改购物车失败，请稍后再试...");
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		}
		activity.cartAdapter.setControlsEnabled(0);
	}
}
