/*
 * Runs a keyword product search for SearchMainActivity. onPreExecute shows the loading bar, and
 * doInBackground delegates to searchInBackground. That method posts a signed form request, parses
 * the JSON reply and appends each item as a Recommend to the activity's recommends list.
 * showSearchResult then reads the status and message fields written in the background and either
 * opens RecommendActivity with the results, shows the empty-result layout, or toasts the server
 * message. The task only appends to the shared list and never clears it.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchTask extends AsyncTask
{
    final SearchMainActivity activity;
    /**
     * Both message and status stay null when the reply is empty or cannot be parsed as JSON.
     */
    private String message;
    private String status;

    SearchTask(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    protected Object doInBackground(Object... aobj)
    {
        return searchInBackground();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showSearchResult((Void) obj);
    }

    @Override
    protected void onPreExecute()
    {
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    protected Void searchInBackground(Void... avoid)
    {
        Map<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("auth", com.syredor.hljbusinessalliance2.ApplicationData.appAccount);
        hashmap.put("filter", "title");
        hashmap.put("value", activity.searchKeyword);
        hashmap.put("areaCode", com.syredor.hljbusinessalliance2.ApplicationData.shopInfo.getAreaCode());
        // Coordinates are sent only when a last location exists; latitude is sent under the
        // "dimensionality" key.
        if(com.syredor.hljbusinessalliance2.ApplicationData.lastLocation != null)
        {
            hashmap.put("longitude", (new StringBuilder(String.valueOf(com.syredor.hljbusinessalliance2.ApplicationData.lastLocation.getLongitude()))).toString());
            hashmap.put("dimensionality", (new StringBuilder(String.valueOf(com.syredor.hljbusinessalliance2.ApplicationData.lastLocation.getLatitude()))).toString());
        }
        // request signature over the query parameters
        hashmap.put("key", com.syredor.hljbusinessalliance2.common.SignUtil.digest((new StringBuilder(String.valueOf(com.syredor.hljbusinessalliance2.ApplicationData.appAccount))).append("title").append(activity.searchKeyword).append(com.syredor.hljbusinessalliance2.ApplicationData.appUser).toString()));
        // The signature covers appAccount, the fixed filter "title", the keyword and appUser in
        // that order; areaCode and the coordinates are not part of it.
        String s = com.syredor.hljbusinessalliance2.common.HttpUtil.readResponse(com.syredor.hljbusinessalliance2.common.HttpUtil.postForm(hashmap, "http://wap.alliance.example/cylmwap/SearchProduct", activity));
        try
        {
            // An empty reply skips parsing and leaves status null, so showSearchResult takes its
            // non-success branch.
            if(!TextUtils.isEmpty(s))
            {
                Log.i("dataStr", s);
                JSONObject jsonobject = new JSONObject(s);
                // getString throws JSONException if a key is missing; the catch below then stops
                // parsing, and items added before the failure stay in recommends.
                status = jsonobject.getString("status");
                message = jsonobject.getString("message");
                if("0".equals(status))
                {
                    JSONArray jsonarray = jsonobject.getJSONArray("data");
                    int i = jsonarray.length();
                    if(i > 0)
                    {
                        for(int j = 0; j < i; j++)
                        {
                            JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                            String s1 = jsonobject1.getString("goods_desc");
                            String s2 = jsonobject1.getString("goods_price");
                            String s3 = "http://" + jsonobject1.getString("goods_show_pic");
                            String s4 = jsonobject1.getString("price_score");
                            String s5 = jsonobject1.getString("goods_id");
                            String s6 = jsonobject1.getString("create_time");
                            String s7 = jsonobject1.getString("buy_tips");
                            String s8 = jsonobject1.getString("shop_adr");
                            String s9 = jsonobject1.getString("goods_name");
                            String s10 = jsonobject1.getString("shop_phone");
                            String s11 = jsonobject1.getString("senior_price");
                            String s12 = jsonobject1.getString("senior_score_price");
                            String s13 = jsonobject1.getString("vip_price");
                            String s14 = jsonobject1.getString("vip_score_price");
                            String longitude = jsonobject1.getString("longitude");
                            String dimensionality = jsonobject1.getString("dimensionality");
                            // parseDouble throws NumberFormatException on non-numeric coordinates,
                            // and the JSONException catch does not handle that.
                            LatLng latlng = new LatLng(Double.parseDouble(longitude), Double.parseDouble(dimensionality));
                            // The distance from the last known location is in metres; -1 is used
                            // when no location is known.
                            double d = com.syredor.hljbusinessalliance2.ApplicationData.lastLocation == null ? -1D : DistanceUtil.getDistance(new LatLng(com.syredor.hljbusinessalliance2.ApplicationData.lastLocation.getLatitude(), com.syredor.hljbusinessalliance2.ApplicationData.lastLocation.getLongitude()), latlng);
                            String s15;
                            // Worked cases: -1 gives an empty string, 1534.0 gives "1.5km",
                            // exactly 1000 is not above 1000 and gives "1000m", and 87.6 rounds to
                            // "88m".
                            if(d < 0D)
                            {
                                s15 = "";
                            } else
                            if(d > 1000D)
                            {
                                s15 = (new StringBuilder()).append((new DecimalFormat("##0.0")).format(d / 1000D)).append("km").toString();
                            } else
                            {
                                s15 = (new StringBuilder()).append((new DecimalFormat("##0")).format(d)).append("m").toString();
                            }
                            Recommend recommend = new Recommend(s5, s9, s1, s3, s2, s4, s6, s7, s8, s10, s15, Double.valueOf(latlng.latitude), Double.valueOf(latlng.longitude), s11, s12, s13, s14);
                            activity.recommends.add(recommend);
                        }
                        // This early return yields the same null as the fall-through return below.
                        return null;
                    }
                }
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return null;
    }

    protected void showSearchResult(Void void1)
    {
        // The loading bar is hidden in every outcome before branching.
        activity.loadingBar.setVisibility(View.GONE);
        if("0".equals(status))
        {
            // The size counts everything in the shared list, including any items that were there
            // before this run, since the task only appends.
            if(activity.recommends.size() > 0)
            {
                Intent intent = new Intent(activity, RecommendActivity.class);
                // Passing the list as a parcelable extra requires recommends to be an ArrayList of
                // a Parcelable type.
                intent.putParcelableArrayListExtra("recommends", activity.recommends);
                intent.putExtra("title", "\u5546\u5BB6\u5217\u8868");
                activity.startActivity(intent);
            } else
            {
                // A successful search with no items shows resultLayout, which
                // HideEmptyHintListener hides again.
                activity.resultLayout.setVisibility(View.VISIBLE);
            }
        } else
        {
            ToastUtil.show(message);
        }
    }
}
