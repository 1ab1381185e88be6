package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class TravelHotelLoadShopListTask extends BaseAsyncTask
{
	final TravelHotelActivity activity;
	
	TravelHotelLoadShopListTask(TravelHotelActivity activity, Context context, View loadingView)
	{
		super(context, loadingView);
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		if(activity.isLoadingMore)
		{
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected Void runInBackground(Void... params)
	{
		String requestUrl = "http://api.shop.example/wap/GetShopListNew";
		String responseText;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("auth", ApplicationData.appAccount);
		paramMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		paramMap.put("pid", activity.pid);
		paramMap.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
		if(ApplicationData.lastLocation != null)
		{
			paramMap.put("longitude", ApplicationData.lastLocation.getLongitude()+"");
			paramMap.put("dimensionality", ApplicationData.lastLocation.getLatitude()+"");
		}
		paramMap.put("sortType", activity.sortType);		
		paramMap.put("page", String.valueOf(activity.pageIndex));
		paramMap.put("pageNum", activity.pageSize);
		paramMap.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()+ activity.pid
				+ activity.sortType + ApplicationData.appUser));
		String inputStream = HttpUtil.postForm(paramMap, requestUrl, activity);
		responseText = HttpUtil.readResponse(inputStream);
		System.out.println("得到的数据："+"======"+responseText);
		activity.parseShopList(responseText);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		onShopListLoaded(result);
	}
	
	protected void onShopListLoaded(Void result)
	{
		if(activity.isEmptyResponse)
		{
			activity.errorView.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.shops.addAll(activity.parsedShops);
			if(!activity.isLoadingMore)
			{
				activity.listView.setSelectionAfterHeaderView();
			}
			if(activity.isParsing)
			{
				activity.shops.clear();
			}
			activity.adapter.updateData(activity.shops);
			activity.loadingBar.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			if(activity.shops.size() == 0)
			{
				activity.loadMoreText.setVisibility(View.GONE);
				activity.sortLayout.setVisibility(View.GONE);
			}
			else
			{
				if(activity.pageIndex == activity.totalPage)
				{
					activity.loadMoreText.setVisibility(View.GONE);
				}
				else
				{
					activity.loadMoreText.setVisibility(View.VISIBLE);
				}
			}
			activity.isLoadingMore = false;
			activity.isSwitchingCategory = false;
		}
	}
}
