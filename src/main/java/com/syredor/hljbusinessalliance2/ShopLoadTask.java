/*
 * Fetches the shop list off the UI thread into the fragment's shopList and appends it to
 * shopItems, the list behind shopAdapter. On the UI thread it then refreshes that adapter and
 * hides the loading text. Every run appends again rather than replacing.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.view.View;

import com.syredor.hljbusinessalliance2.api.ShopListApi;

class ShopLoadTask extends AsyncTask<Void, Void, Void> {                               //加载货物列表 任务

	final TuanFragment fragment;

	ShopLoadTask(TuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {

		ShopListApi api=new ShopListApi();
		fragment.shopList=api.fetchShops(fragment.hostActivity);

		fragment.shopItems.addAll(fragment.shopList);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		fragment.shopAdapter.notifyDataSetChanged();
		fragment.loadingView.setVisibility(View.GONE);
	}
}
