/*
 * Fetches one page of nearby points of interest for NearbyActivity and merges them into its
 * displayed shop list. onPreExecute chooses the loading indicator and, for a fresh search, clears
 * the list and resets the page to 1. doInBackground requests the page, parses a column-per-field
 * JSON response into NearbyShopBean items in allShops, converts their coordinates and builds a
 * distance label. onPostExecute hides the indicator, advances the page, clears the hasMore and
 * loadingMore flags and appends allShops to shops. All state lives in the activity's fields, which
 * the task reads and writes directly, with allShops as the hand-off between parsing and display.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.bean.NearbyShopBean;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONObject;

//Inheritance
class NearbyDataTask extends BaseAsyncTask {
	
	//Outer Reference
	final NearbyActivity activity;

	//Constructor
	NearbyDataTask(NearbyActivity activity, Context context, View view)
	{
		//Super
		super(context, view);
		
		//Outer Reference
		this.activity = activity;
	}

	/**
	 * Delegates to updateResults, which undoes the indicator chosen in onPreExecute and publishes
	 * the parsed shops.
	 */
	@Override
	protected void onPostExecute(Void result) {
		updateResults(result);
	}

	@Override
	protected void onPreExecute() {
		
		// refreshing stays true until updateResults clears it, marking a load in progress.
		activity.refreshing = true;
		
		// Three modes: hasMore appends the next page behind the footer spinner; otherwise
		// loadingMore (pull-to-refresh) and a first load both restart at page 1 with an empty
		// list, differing only in that a first load shows the central progress bar.
		if(activity.hasMore)
		{
			activity.footerView.setVisibility(View.VISIBLE);
		}
		else
		{
			if(activity.loadingMore)
			{
				activity.shops.clear();
				activity.page = 1;
			}
			else
			{
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.shops.clear();
				activity.page = 1;
			}
		}
		
		
	}

	@Override
	protected Void doInBackground(Void... params) {

		//Variables
		String url;
		String data;

		//URL
		url = "http://203.0.113.10/poi.php?mach=" + activity.searchFunction + "&data_type=" + activity.searchType + "&keywords=" + activity.keywords + "&page=" + activity.page + "&page_num=" + activity.pageSize + "&x="
				+ activity.location.getLongitude() + "&y=" + activity.location.getLatitude() + "&range=" + activity.radius;
		// The query built above sends the search function, type, keywords, page, page size, the
		// activity location's longitude as x and latitude as y, and the radius as range; it is
		// printed to standard output before the request.
		System.out.println("url" + url);
		
		//Request
		data = HttpUtil.fetchText(url);

		//JSON
		try
		{
			// Emptied before parsing, so an empty or failed response leaves no shops, which
			// updateResults reports with a toast.
			activity.allShops.clear();
			
			//JSON
			if (!TextUtils.isEmpty(data))
			{
				//Log
				Log.i("data", data);
				
				// A parse error, a missing field object or a non-numeric coordinate jumps to the
				// catch, leaving allShops partly filled.
				JSONObject root = new JSONObject(data);

				// The response is column-oriented: each field is an object with one entry per
				// shop, e.g. name {k1:"A", k2:"B"} yields two shops; the entry count of name sets
				// how many beans exist.
				JSONObject name = root.getJSONObject("name");
				int size = name.length();

				//Shops
				if (size > 0)
				{
					

					// Creates one empty bean per name entry so the field loops below can fill them
					// by position.
					for (int i = 0; i < size; i++)
					{
						NearbyShopBean shopBean = new NearbyShopBean();
						activity.allShops.add(shopBean);
					}

					// name
					Iterator<String> nameIt = name.keys();
					// Values are matched to beans by the iteration order of each object's keys,
					// not by key value, so every field object must list its rows in the same order
					// as name; an object with more entries than name throws
					// IndexOutOfBoundsException, caught below.
					int index = 0;
					while (nameIt.hasNext())
					{
						String tKey = nameIt.next().toString();
						String tValue = name.getString(tKey);
						activity.allShops.get(index).setName(tValue);
						index ++;
					}

					// poiid
					JSONObject poiid = root.getJSONObject("poiid");
					Iterator<String> poiidIt = poiid.keys();
					index = 0;
					while (poiidIt.hasNext())
					{
						String tKey = poiidIt.next().toString();
						String tValue = poiid.getString(tKey);
						activity.allShops.get(index).setPoiId(tValue);
						index ++;
					}

					// english_name
					JSONObject english_name = root.getJSONObject("english_name");
					Iterator<String> english_nameIt = english_name.keys();
					index = 0;
					while (english_nameIt.hasNext())
					{
						String tKey = english_nameIt.next().toString();
						String tValue = english_name.getString(tKey);
						activity.allShops.get(index).setEnglishName(tValue);
						index ++;
					}

					// x
					JSONObject x = root.getJSONObject("x");
					Iterator<String> xIt = x.keys();
					index = 0;
					while (xIt.hasNext())
					{
						String tKey = xIt.next().toString();
						String tValue = x.getString(tKey);
						// x carries longitude as text, parsed to double; y below carries latitude
						// the same way.
						activity.allShops.get(index ).setLongitude(Double.parseDouble(tValue));
						index ++;
					}

					// y
					JSONObject y = root.getJSONObject("y");
					Iterator<String> yIt = y.keys();
					index = 0;
					while (yIt.hasNext())
					{
						String tKey = yIt.next().toString();
						String tValue = y.getString(tKey);
						activity.allShops.get(index).setLatitude(Double.parseDouble(tValue));
						index ++;
					}

					// admin_code
					JSONObject admin_code = root.getJSONObject("admin_code");
					Iterator<String> admin_codeIt = admin_code.keys();
					index = 0;
					while (admin_codeIt.hasNext())
					{
						String tKey = admin_codeIt.next().toString();
						String tValue = admin_code.getString(tKey);
						activity.allShops.get(index).setAdminCode(tValue);
						index ++;
					}

					// province_name
					JSONObject province_name = root.getJSONObject("province_name");
					Iterator<String> province_nameIt = province_name.keys();
					index = 0;
					while (province_nameIt.hasNext())
					{
						String tKey = province_nameIt.next().toString();
						String tValue = province_name.getString(tKey);
						activity.allShops.get(index).setProvinceName(tValue);
						index ++;
					}

					// city_name
					JSONObject city_name = root.getJSONObject("city_name");
					Iterator<String> city_nameIt = city_name.keys();
					index = 0;
					while (city_nameIt.hasNext())
					{
						String tKey = city_nameIt.next().toString();
						String tValue = city_name.getString(tKey);
						activity.allShops.get(index).setCityName(tValue);
						index ++;
					}

					// admin_name
					JSONObject admin_name = root.getJSONObject("admin_name");
					Iterator<String> admin_nameIt = admin_name.keys();
					index = 0;
					while (admin_nameIt.hasNext())
					{
						String tKey = admin_nameIt.next().toString();
						String tValue = admin_name.getString(tKey);
						activity.allShops.get(index).setAdminName(tValue);
						index ++;
					}

					// addr_type
					JSONObject addr_type = root.getJSONObject("addr_type");
					Iterator<String> addr_typeIt = addr_type.keys();
					index = 0;
					while (addr_typeIt.hasNext())
					{
						String tKey = addr_typeIt.next().toString();
						String tValue = addr_type.getString(tKey);
						activity.allShops.get(index).setAddrType(tValue);
						index ++;
					}

					// address
					JSONObject address = root.getJSONObject("address");
					Iterator<String> addressIt = address.keys();
					index = 0;
					while (addressIt.hasNext())
					{
						String tKey = addressIt.next().toString();
						String tValue = address.getString(tKey);
						activity.allShops.get(index).setAddress(tValue);
						index ++;
					}

					// position
					JSONObject position = root.getJSONObject("position");
					Iterator<String> positionIt = position.keys();
					index = 0;
					while (positionIt.hasNext())
					{
						String tKey = positionIt.next().toString();
						String tValue = position.getString(tKey);
						activity.allShops.get(index).setPosition(tValue);
						index ++;
					}

					// telephone
					JSONObject telephone = root.getJSONObject("telephone");
					Iterator<String> telephoneIt = telephone.keys();
					index = 0;
					while (telephoneIt.hasNext())
					{
						String tKey = telephoneIt.next().toString();
						String tValue = telephone.getString(tKey);
						// Only telephone and mobile are trimmed of surrounding whitespace; every
						// other text field is stored as received.
						tValue = tValue.trim();
						activity.allShops.get(index).setTelephone(tValue);
						index ++;
					}

					// mobile
					JSONObject mobile = root.getJSONObject("mobile");
					Iterator<String> mobileIt = mobile.keys();
					index = 0;
					while (mobileIt.hasNext())
					{
						String tKey = mobileIt.next().toString();
						String tValue = mobile.getString(tKey);
						tValue = tValue.trim();
						activity.allShops.get(index).setMobile(tValue);
						index ++;
					}

					// updatetime
					JSONObject updatetime = root.getJSONObject("updatetime");
					Iterator<String> updatetimeIt = updatetime.keys();
					index = 0;
					while (updatetimeIt.hasNext())
					{
						String tKey = updatetimeIt.next().toString();
						String tValue = updatetime.getString(tKey);
						activity.allShops.get(index).setUpdateTime(tValue);
						index ++;
					}

					// Second pass over every shop: convert its coordinates from the COMMON type to
					// Baidu map coordinates, then format its distance.
					for (int i = 0; i < activity.allShops.size(); i++)
					{
						LatLng latLng1 = new LatLng(activity.allShops.get(i).getLatitude(), activity.allShops.get(i).getLongitude());
						CoordinateConverter converter = new CoordinateConverter();
						converter.from(CoordinateConverter.CoordType.COMMON);
						converter.coord(latLng1);
						LatLng desLatLng = converter.convert();

						// Converted values overwrite the parsed ones, so later screens see map
						// coordinates.
						activity.allShops.get(i).setLatitude(desLatLng.latitude);
						activity.allShops.get(i).setLongitude(desLatLng.longitude);

						// 计算商家门店和当前位置的距离
						double distance = DistanceUtil.getDistance(new LatLng(ApplicationData.lastLocation.getLatitude(), ApplicationData.lastLocation.getLongitude()), desLatLng);
						// Distance is measured from ApplicationData.lastLocation, which can differ
						// from activity.location sent in the request.
						String dis;
						// DistanceUtil gives meters: above 1000 the label is kilometres to one
						// decimal, e.g. 1534.2 becomes "1.5km"; otherwise whole meters, e.g. 876.6
						// becomes "877m", and exactly 1000 gives "1000m".
						if (distance > 1000)
						{
							DecimalFormat df = new DecimalFormat("##0.0");
							dis = df.format(distance / 1000);
							dis += "km";
							activity.allShops.get(i).setDistance(dis);
						}
						else
						{
							DecimalFormat df = new DecimalFormat("##0");
							dis = df.format(distance);
							dis += "m";
							activity.allShops.get(i).setDistance(dis);
						}
					}
				}

			}
		}
		catch (Exception e)
		{
			// Failures are only printed; the task still returns and updateResults runs with
			// whatever allShops holds.
			e.printStackTrace();
		}
		
		//Null
		return null;
	}
	
	//Update Results
	protected void updateResults(Void result)
	{
		// Mirrors onPreExecute: hides the indicator that mode showed and, if the page brought no
		// shops, sets sorted and toasts 没有更多数据 (no more data) when appending or 没有相关数据 (no
		// matching data) otherwise.
		if(activity.hasMore)
		{
			activity.footerView.setVisibility(View.GONE);
			if (activity.allShops.size() == 0)
			{
				activity.sorted = true;
				ToastUtil.show("没有更多数据");
			}
		}
		else
		{
			if(activity.loadingMore)
			{
				// Ends the pull-to-refresh animation of the list view.
				activity.listView.onRefreshComplete();
				if (activity.allShops.size() == 0)
				{
					activity.sorted = true;
					ToastUtil.show("没有相关数据");
				}
			}
			else
			{
				activity.progressBar.setVisibility(View.GONE);
				if (activity.allShops.size() == 0)
				{
					activity.sorted = true;
					ToastUtil.show("没有相关数据");
				}
			}
		}

		// The page advances even when nothing loaded, e.g. 1 becomes 2 after a first load; the
		// flags reset so the next load is a fresh search unless a caller sets hasMore or
		// loadingMore again.
		activity.page++;
		activity.refreshing = false;
		activity.hasMore = false;
		activity.loadingMore = false;

		// For fresh loads shops was cleared in onPreExecute, so this replaces the list; in append
		// mode it adds a page; the adapter then redraws.
		activity.shops.addAll(activity.allShops);
		activity.shopAdapter.notifyDataSetChanged();
	}
}
