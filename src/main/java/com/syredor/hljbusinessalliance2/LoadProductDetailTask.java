/*
 * Loads one product for TravelDetailActivity and fills its list with details, comments and
 * same-shop recommendations. The background step makes three signed POST requests in a fixed
 * order: product info, then comments, then a product search filtered by shopId. Each response goes
 * to the matching activity parse method. On the main thread, showShopDetails chooses between the
 * error layout, a freshly built GoodsAdapter, or a toast followed by finish. For a logged-in user
 * it then calls loadCartInfo. The activity's goodsId and shopId must be set before execute.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.GoodsAdapter;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载产品内容
 */
class LoadProductDetailTask extends BaseAsyncTask
{
    final TravelDetailActivity activity;
    private String encodedShopId;
    LoadProductDetailTask(TravelDetailActivity activity, Context context,
            View loadingView)
    {
        super(context, loadingView);
        this.activity=activity;
    }
    
    @Override
    protected void onPreExecute()
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.INVISIBLE);
        activity.bottomLayout.setVisibility(View.INVISIBLE);
        // Clearing comments first means a reload starts from an empty list rather than keeping
        // those from an earlier run.
        activity.comments.clear();
    }
    @Override
    protected Void runInBackground(Void... params)
    {
        String requestUrl="http://api.shop.example/wap/GetProductInfo";
        String responseText;
        Map<String, String> paramMap=new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        paramMap.put("id", activity.goodsId);
        paramMap.put("shopId", activity.shopId);
        // The signed string covers auth, areaCode and goodsId plus appUser; shopId is sent but is
        // not part of it.
        paramMap.put("key",
            SignUtil.digest(ApplicationData.appAccount+ApplicationData.shopInfo.getAreaCode()+activity.goodsId+ApplicationData.appUser));
        String inputStream=HttpUtil.postForm(paramMap, requestUrl, activity);
        responseText=HttpUtil.readResponse(inputStream);
        activity.parseProductDetail(responseText);
        requestUrl="http://api.shop.example/wap/GetComment";
        paramMap=new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("goodId", activity.goodsId);
        paramMap.put("key",
            SignUtil.digest(ApplicationData.appAccount+activity.goodsId+ApplicationData.appUser));
        inputStream=HttpUtil.postForm(paramMap, requestUrl, activity);
        responseText=HttpUtil.readResponse(inputStream);
        activity.parseComments(responseText);
        requestUrl="http://api.shop.example/wap/SearchProduct";
        paramMap=new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("filter", "shopId");
        try
        {
            // The shop id is turned into GBK bytes and passed through ByteEncoder; the same
            // encoded value is both sent as "value" and signed.
            encodedShopId=ByteEncoder.encode(activity.shopId.getBytes("GBK"));
        }
        catch (UnsupportedEncodingException e)
        {
            // Failures are only logged, so the request then carries whatever encodedShopId already
            // held, which is null on a fresh task.
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        paramMap.put("value", encodedShopId);
        // Coordinates are sent only when a last location is known, and they stay outside the
        // signed string, so the key is the same with or without them.
        if(ApplicationData.lastLocation != null)
        {
            paramMap.put("longitude", ApplicationData.lastLocation.getLongitude()+"");
            paramMap.put("dimensionality", ApplicationData.lastLocation.getLatitude()+"");
        }
        paramMap.put("key", SignUtil.digest(ApplicationData.appAccount + "shopId" + encodedShopId+ApplicationData.appUser));
        inputStream=HttpUtil.postForm(paramMap, requestUrl, activity);
        responseText=HttpUtil.readResponse(inputStream);
        activity.parseRecommendations(responseText);
        return super.runInBackground(params);
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
        showShopDetails(result);
    }
    
    
    protected void showShopDetails(Void result)
    {
        // emptyFlag takes precedence: when it is set, only the error layout is shown and the
        // product checks below are skipped.
        if(activity.emptyFlag)
        {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }else{
            // A product counts as found only when it exists and has a non-empty id; otherwise the
            // user gets a toast and the screen closes.
            if(activity.productDetail != null && activity.productDetail.getId()!=null && !"".equals(activity.productDetail.getId())){
                activity.goodsAdapter=new GoodsAdapter(activity, activity.productDetail, activity.comments, activity.recommends, activity.shopId,activity.flag);
                activity.listView.setAdapter(activity.goodsAdapter);
                activity.progressBar.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                // Cart info is loaded only for a logged-in user, and only after the adapter
                // exists.
                if(ApplicationData.userInfo != null)
                {
                    activity.loadCartInfo();
                }
            }else{
            ToastUtil.show("抱歉，没有查找到对应产品");
            activity.finish();
            }
        }
    }
}
