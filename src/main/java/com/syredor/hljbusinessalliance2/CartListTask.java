/*
 * Fetches the user's cart and shows two counts on the detail screen: units of the current product
 * and units in the whole cart. onPreExecute resets the shared counters. doInBackground posts the
 * signed request and lets activity.parseCartItems fill cartItems and noGoods. showCartList then
 * sums the items on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

class CartListTask extends BaseAsyncTask {

	final BuySendDetailActivity activity;

	CartListTask(BuySendDetailActivity activity, Context mcontext,
			View loadingView) {
		super(mcontext, loadingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		// The counters are reset before each fetch because showCartList adds onto them; without
		// this a reload would double the totals.
		activity.cartItems.clear();
		activity.itemCount = 0;
		activity.cartState = 0;
		activity.isUpdate = false;
	}

	@Override
	protected void onPostExecute(Void result) {
		showCartList(result);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Map<String,String> paramMapCart = new HashMap<String, String>();
		paramMapCart.put("auth", ApplicationData.appAccount);
		paramMapCart.put("userId", ApplicationData.userInfo.getUserId());
		paramMapCart.put("mobile", ApplicationData.userInfo.getMobile());
		paramMapCart.put("sessionId", ApplicationData.userInfo.getSessionId());
		paramMapCart.put("key",
				SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
						+ ApplicationData.userInfo.getMobile() + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String reultDataCart = HttpUtil.readResponse(HttpUtil.postForm(paramMapCart,"http://api.example/cylmwap/GetUserCartList",activity));
		activity.parseCartItems(reultDataCart);
		return null;
	}
	
	protected void showCartList(Void result) {
		activity.loadingBar.setVisibility(View.GONE);
		if(!activity.noGoods){
			for(CartItem cartItem:activity.cartItems){
		    	// Each goodsNum must be numeric text or parseInt throws. Example: items with 2 and
		    	// 3 units give an itemCount of 5.
		    	int temp = Integer.parseInt(cartItem.getGoodsNum());
		    	activity.itemCount += temp;
		    	// Once the current product is matched, isUpdate stays true and later items no
		    	// longer overwrite cartState.
		    	if(!activity.isUpdate){
		    	if(cartItem.getGoodsId().equals(activity.product.getId())){
		    		activity.isUpdate = true;
		    		activity.cartState = Integer.parseInt(cartItem.getGoodsNum());
		    		
		    	}else{
		    		activity.isUpdate = false;
		    		activity.cartState = 0;
		    	}
		    	}
		    }
			activity.countText.setText(activity.cartState+"");
			activity.totalCountText.setText(activity.itemCount+"");
		}else{
			activity.errorView.setVisibility(View.VISIBLE);
		}
		// cartAdding is cleared on both the success and the error path.
		activity.cartAdding = false;
	}
}
