/*
 * Fetches the logged-in user's cart from the server and shows the total item count on
 * TravelDetailActivity. The signed request is sent on a background thread and the response is
 * handed to activity.parseCartItems. onCartListLoaded then reads cartItems and noCartFlag on the
 * main thread. ApplicationData.userInfo must be set before execute.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class LoadCartListTask extends BaseAsyncTask
{
	final TravelDetailActivity activity;
	
	LoadCartListTask(TravelDetailActivity activity, Context context,
			View loadingView)
	{
		super(context, loadingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
    {
		activity.progressBar.setVisibility(View.VISIBLE);
		// Resetting the list and the count first keeps a repeated load from adding to the previous
		// total.
		activity.cartItems.clear();
		activity.cartCount = 0;
    }

	@Override
	protected Void runInBackground(Void... params)
	{
		String requestUrl = "http://api.shop.example/wap/GetUserCartList";
		String responseText;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("auth", ApplicationData.appAccount);
		paramMap.put("userId", ApplicationData.userInfo.getUserId());
		paramMap.put("mobile", ApplicationData.userInfo.getMobile());
		paramMap.put("sessionId",ApplicationData.userInfo.getSessionId());
		// The key digests the same values in request order followed by appUser, so changing a
		// parameter means changing this string too.
		paramMap.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
				 + ApplicationData.userInfo.getMobile()+ApplicationData.userInfo.getSessionId()+ ApplicationData.appUser));
		String inputStream = HttpUtil.postForm(paramMap, requestUrl, activity);
		responseText = HttpUtil.readResponse(inputStream);
		activity.parseCartItems(responseText);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		onCartListLoaded(result);
	}
	
	protected void onCartListLoaded(Void result)
	{
		activity.progressBar.setVisibility(View.GONE);
		if(!activity.noCartFlag)
		{
			for(CartItem item : activity.cartItems)
			{
				// goodsNum is text and must parse as an integer; for example, items with "2" and
				// "3" give cartCount 5, shown as "5".
				int currentCartCount = Integer.parseInt(item.getGoodsNum());
				activity.cartCount += currentCartCount;
			}
			activity.totalCountText.setText(activity.cartCount + "");
		}else{
		    activity.errorLayout.setVisibility(View.VISIBLE);
		}
		// loaded2 is cleared on both branches.
		activity.loaded2 = false;
	}
}
