/*
 * When the fragment's data loader allows "GetShopListNew", a tap opens the dining list screen with
 * category id "10" and a fixed title. Otherwise the loader's message is shown as a toast.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class DiningCategoryClickListener implements View.OnClickListener
{
	final HomepageFragment fragment;
	
	DiningCategoryClickListener(HomepageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		// The same feature key gates the hotel and leisure category listeners.
		if (fragment.dataLoader.shouldShow("GetShopListNew"))
		{
			Intent intent = new Intent(fragment.getActivity(), ConpenSecondActivity.class);
			intent.putExtra("pid", "10");
			intent.putExtra("title", "餐饮美食");
			fragment.startActivity(intent);
		}
		else
		{
			ToastUtil.show(fragment.dataLoader.getMessage());
		}
	}
}
