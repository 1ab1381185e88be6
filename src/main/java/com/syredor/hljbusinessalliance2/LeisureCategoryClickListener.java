/*
 * When the fragment's data loader allows "GetShopListNew", a tap opens ConpenSecondActivity with
 * category id "11" and a fixed title. Otherwise the loader's message is shown as a toast.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class LeisureCategoryClickListener implements View.OnClickListener
{
	final HomepageFragment fragment;
	
	LeisureCategoryClickListener(HomepageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// This is the same gate and target screen as the dining listener; only the id and title
		// differ.
		if (fragment.dataLoader.shouldShow("GetShopListNew"))
		{
			Intent intent = new Intent(fragment.getActivity(), ConpenSecondActivity.class);
			intent.putExtra("pid", "11");
			intent.putExtra("title", "休闲娱乐");
			fragment.startActivity(intent);
		}
		else
		{
			ToastUtil.show(fragment.dataLoader.getMessage());
		}
	}
}
