/*
 * Handles a tap on the city-choose screen's list. Depending on the activity's chooseMode, it
 * either saves the tapped city to preferences and returns it, or returns the tapped community
 * entry; both paths set RESULT_OK and close the activity.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.CityBean;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final City_Choose_Activity activity;

    CityItemClickListener(City_Choose_Activity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Mode 0 reads from cityAdapter and any other value reads from areaAdapter, so position
        // must index whichever adapter is bound to the list.
        if (activity.chooseMode == 0) {
            CityBean cityBean = activity.cityAdapter.getItemAt(position);

            System.out.println("点击"+cityBean.getRegionName());
            
            // 保存城市到共享首选项
            SharedPreferences sp = activity.getSharedPreferences("currentcity",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The city is stored as "name;areaCode", so readers must split on the semicolon.
            editor.putString("city", cityBean.getRegionName() + ";" + cityBean.getAreaCode());
            editor.putString("regionId", cityBean.getRegionId());
            // commit writes synchronously, so the new city is saved before finish runs.
            editor.commit();
            
            // 重置
            ApplicationData.defaultShop = null;

            Intent result = new Intent();
            result.putExtra("city", cityBean);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {
            // The tapped entry goes back to the caller under the "community" key.
            ShopDetail shopDetail = activity.areaAdapter.getItemAt(position);
            // 这里回调
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("community", shopDetail));
            activity.finish();
        }
    }
}
