/*
 * When the fragment's data loader allows "GetShopListNew", a tap opens TravelHotelActivity with
 * category id "14" and a fixed title. Otherwise the loader's message is shown as a toast.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class HotelCategoryClickListener implements View.OnClickListener
{
	final HomepageFragment fragment;
	
	HotelCategoryClickListener(HomepageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if (fragment.dataLoader.shouldShow("GetShopListNew"))
		{
			Intent intent = new Intent(fragment.getActivity(), TravelHotelActivity.class);
			intent.putExtra("pid", "14");
			intent.putExtra("title", "旅游酒店");
			fragment.startActivity(intent);
		}
		else
		{
			ToastUtil.show(fragment.dataLoader.getMessage());
		}
	}
}
