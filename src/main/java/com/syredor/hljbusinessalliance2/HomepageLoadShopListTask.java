package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class HomepageLoadShopListTask extends BaseAsyncTask {
    final HomepageFragment fragment;

     HomepageLoadShopListTask(HomepageFragment fragment, Context context, View contentView) {
        super(context, contentView);
         this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.loadingBar.setVisibility(View.VISIBLE);

        fragment.addMoreBtn.setVisibility(View.GONE);
    }

    @Override
    protected Void runInBackground(Void... arg0) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("auth", ApplicationData.appAccount);
        params.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        params.put("pid", "0");
        params.put("regionId", ApplicationData.shopInfo.getRegionId()+"");

        if (ApplicationData.lastLocation!= null) {

            params.put("longitude",
                    ApplicationData.lastLocation.getLongitude()+"");
            params.put("dimensionality",
                ApplicationData.lastLocation.getLatitude()+"");
        }
        params.put("sortType", "1" );
        params.put("isRecommend", "1");
        params.put("recommendFlag", "3");
        params.put("page",String.valueOf(fragment.pageNumber));
        params.put("pageNum","20");

        String key = SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
                + "0" + "1" + ApplicationData.appUser);
        params.put("key", key);
        String dataStr = HttpUtil.readResponse(HttpUtil.postForm(params, "http://server.example/app/GetShopListNew", fragment.getActivity()));
        System.out.println("商户推荐数据：======"+dataStr);
        fragment.parseShops(dataStr);
        return null;
    }

    @Override
    protected void onPostExecute(Void ret) {
        handleResult(ret);
    }

    protected void handleResult(Void ret) {

        if(fragment.loadFailed==false){
            if(fragment.hasListError&&fragment.isRefresh==false){
                fragment.shopList.clear();
                fragment.pendingShopList.clear();
            }
            fragment.shopList.addAll(fragment.pendingShopList);
            if (!fragment.isRefresh) {
                fragment.listView.setSelectionAfterHeaderView();
            }
            fragment.listAdapter.notifyDataSetChanged();
            fragment.loadingBar.setVisibility(View.GONE);
            fragment. listView.setVisibility(View.VISIBLE);
            if (fragment.shopList.size() == 0) {
                fragment.addMoreBtn.setVisibility(View.GONE);
            } else {
                // no "more" button on the last page
                if(fragment.pageNumber == fragment.totalPage){
                    fragment.addMoreBtn.setVisibility(View.GONE);
                }else{
                    fragment.addMoreBtn.setVisibility(View.VISIBLE);
                }
            }
            fragment. isRefresh = false;
        }
    }

}
