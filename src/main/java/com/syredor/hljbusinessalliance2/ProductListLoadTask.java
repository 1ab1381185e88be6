/*
 * Loads one page of products for MemberActivity and shows it. runInBackground posts a signed form
 * to one of two list endpoints, chosen by listType, and passes the response to parseGoodsList.
 * displayProducts then appends the parsed goodsList to allGoods and toggles the load-more text. It
 * fills either a FlashSaleAdapter with a sale countdown (listType 1) or a DiscountListAdapter.
 * pageMode remembers which list type the current adapter was built for, so an adapter is rebuilt
 * only when the type changes.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.DiscountListAdapter;
import com.syredor.hljbusinessalliance2.adapter.FlashSaleAdapter;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class ProductListLoadTask extends BaseAsyncTask
{
    final MemberActivity activity;

    ProductListLoadTask(MemberActivity memberactivity, Context context, View view)
    {
        super(context, view);
        activity = memberactivity;
    }

    @Override
    protected void onPostExecute(Void obj)
    {
        displayProducts(obj);
    }

    @Override
    protected void onPreExecute()
    {
        // With needReload set, the current list stays visible under the loading bar; otherwise the
        // list is hidden until results arrive.
        if (activity.needReload)
        {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth", ApplicationData.appAccount);
        map.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        // Location fields are sent only when a last location exists; latitude goes under the key
        // dimensionality.
        if (ApplicationData.lastLocation != null)
        {
            map.put("longitude", (new StringBuilder(String.valueOf(ApplicationData.lastLocation.getLongitude()))).toString());
            map.put("dimensionality", (new StringBuilder(String.valueOf(ApplicationData.lastLocation.getLatitude()))).toString());
        }
        map.put("page", String.valueOf(activity.pageNo));
        map.put("pageNum", activity.pageSize);
        // The key covers only appAccount, areaCode and appUser; location and paging fields are not
        // part of it.
        map.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append(ApplicationData.shopInfo.getAreaCode()).append(ApplicationData.appUser).toString()));
        String s;
        if (activity.listType == 1)
        {
            s = HttpUtil.postForm(map, "http://wap.service.example/mobilewap/GetGrabProductList", activity);
        } else
        {
            s = HttpUtil.postForm(map, "http://wap.service.example/mobilewap/GetRebateProductList", activity);
        }
        String response = HttpUtil.readResponse(s);
        System.out.println((new StringBuilder("\u5f97\u5230\u7684\u6570\u636e\uff1a======")).append(response).toString());
        activity.parseGoodsList(response);
        return null;
    }

    protected void displayProducts(Void result)
    {
        // When noData is set only the error view is shown; the loading bar, lists and adapters
        // keep their previous state.
        if (activity.noData)
        {
            activity.errorView.setVisibility(View.VISIBLE);
        } else
        {
            activity.loadingBar.setVisibility(View.GONE);
            // allGoods accumulates across pages, so each load adds its page to what is already
            // shown.
            activity.allGoods.addAll(activity.goodsList);
            activity.listView.setVisibility(View.VISIBLE);
            // With isParsing set, the list just appended to is emptied again, so the checks below
            // treat it as empty and hide both the load-more text and the flash-sale layout.
            if (activity.isParsing)
            {
                activity.allGoods.clear();
            }
            if (activity.allGoods.size() == 0)
            {
                activity.addMoreText.setVisibility(View.GONE);
                activity.flashSaleLayout.setVisibility(View.GONE);
            } else
            if (activity.pageNo == activity.totalPage)
            {
                // On the last page, for example pageNo 3 of totalPage 3, the load-more text is
                // hidden.
                activity.addMoreText.setVisibility(View.GONE);
            } else
            {
                activity.addMoreText.setVisibility(View.VISIBLE);
            }
            if (activity.listType == 1)
            {
                // Reuses the adapter already on the list when it was built for this type;
                // otherwise a new one is created and attached.
                if (activity.pageMode == activity.listType)
                {
                    activity.listAdapter.setItems(activity.allGoods);
                } else
                {
                    activity.listAdapter = new FlashSaleAdapter(activity, activity.allGoods, 1);
                    activity.listView.setAdapter(activity.listAdapter);
                    activity.listAdapter.setItems(activity.allGoods);
                }
                if (activity.startTime != null && !"".equals(activity.startTime))
                {
                    // Characters 8–9 and 10–11 of startTime are taken, so a non-empty startTime
                    // must be at least 12 characters long or substring throws.
                    activity.timeRangeStart = activity.startTime.substring(8, 10);
                    activity.timeRangeEnd = activity.startTime.substring(10, 12);
                }
                activity.unusedDate = MemberActivity.parseDate(activity.startTime);
                activity.endDate = MemberActivity.parseDate(activity.endTime);
                if (activity.unusedDate != null && activity.endDate != null)
                {
                    // Seconds until the sale starts; once started, seconds until it ends
                    activity.remainingSeconds = (activity.unusedDate.getTime() - activity.startDate.getTime()) / 1000L;
                    // Integer division truncates toward zero. A start 90,500 ms ahead gives 90 s
                    // and the pre-start countdown with countingDown false. A start 500 ms ahead
                    // gives 0 and falls through to the end-time check.
                    if (activity.remainingSeconds > 0L)
                    {
                        activity.countingDown = false;
                        activity.updateCountdown();
                    } else
                    {
                        activity.countingDown = true;
                        if (activity.endDate != null)
                        {
                            // After the start, an endDate 60,000 ms past startDate gives 60 s and
                            // shows the running-sale layout. Zero or a negative value hides the
                            // countdown and shows the finished text.
                            activity.remainingSeconds = (activity.endDate.getTime() - activity.startDate.getTime()) / 1000L;
                            if (activity.remainingSeconds > 0L)
                            {
                                activity.updateCountdown();
                                activity.catchStartLayout.setVisibility(View.VISIBLE);
                                activity.catchFinishText.setVisibility(View.GONE);
                            } else
                            {
                                activity.countdownLayout.setVisibility(View.GONE);
                                activity.catchStartLayout.setVisibility(View.GONE);
                                activity.catchFinishText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else
            {
                activity.flashSaleLayout.setVisibility(View.GONE);
                if (activity.pageMode == activity.listType)
                {
                    activity.gridAdapter.updateData(activity.allGoods);
                } else
                {
                    activity.gridAdapter = new DiscountListAdapter(activity, activity.allGoods);
                    activity.listView.setAdapter(activity.gridAdapter);
                    activity.gridAdapter.updateData(activity.allGoods);
                }
            }
            // Recorded after the adapter is set, so the next page of the same type reuses that
            // adapter.
            activity.pageMode = activity.listType;
        }
    }
}
