/*
 * Background task that fills the goods screen in one pass with three things: the product detail,
 * its comments and the products from the same shop. onPreExecute resets the views and the comment
 * list. doInBackground then makes three signed form posts in sequence and passes each reply to a
 * parse method on the activity. onPostExecute shows the error layout if hasError is set, and
 * closes the screen if no product id came back. Otherwise it builds the detail adapter and, for a
 * logged-in user, requests further goods detail.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.CodeGoodDetailAdapter;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

//加载商品信息
class LoadProductTask extends BaseAsyncTask {


    final CodeGoodActivity activity;
    private String encodedShopId;

    LoadProductTask(CodeGoodActivity activity, Context context, View container) {
        super(context, container);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        //显示等待框
        activity.errorLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.INVISIBLE);
        activity.bottomLayout.setVisibility(View.INVISIBLE);
        // commentList is cleared before loading so that a reload starts from an empty list, which
        // the adapter later reads.
        activity.commentList.clear();
    }


    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> amap = new HashMap();
        amap.put("auth", ApplicationData.appAccount);
        amap.put("id", activity.goodsId);
        amap.put("shopId", activity.shopId);
        amap.put("key", SignUtil.digest(ApplicationData.appAccount + activity.goodsId + activity.shopId + ApplicationData.appUser));
        String data = HttpUtil.postForm(amap, "http://wap.alliance.example/cylmwap/QrCodeService", activity);
        String tmpData = HttpUtil.readResponse(data);
        // Each reply goes to a parse method on the activity; showProducts later reads goodsDetail,
        // commentList and recommendList from the activity.
        activity.parseGoodsDetail(tmpData);

        Map<String, String> amap1 = new HashMap();
        amap1.put("auth", ApplicationData.appAccount);
        amap1.put("goodId", activity.goodsId);
        amap1.put("key", SignUtil.digest(ApplicationData.appAccount + activity.goodsId + ApplicationData.appUser));
        String data1 = HttpUtil.postForm(amap1, "http://wap.alliance.example/cylmwap/GetComment", activity);
        String tmpData1 = HttpUtil.readResponse(data1);
        activity.parseComments(tmpData1);
        System.out.println("评论列表：" + tmpData1);


        Map<String, String> amap2 = new HashMap();
        amap2.put("auth", ApplicationData.appAccount);
        amap2.put("filter", "shopId");
        try {
            // The shop id is turned into GBK bytes and encoded with ByteEncoder. If that throws,
            // encodedShopId keeps its previous value (null on the first run), and that value is
            // still sent and signed.
            encodedShopId = ByteEncoder.encode(activity.shopId.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        amap2.put("value", encodedShopId);
        // Coordinates are sent only when a last location is known, with latitude under
        // dimensionality. Neither coordinate is part of the key.
        if (ApplicationData.lastLocation != null) {
            amap2.put("longitude", String.valueOf(ApplicationData.lastLocation.getLongitude()));
            amap2.put("dimensionality", String.valueOf(ApplicationData.lastLocation.getLatitude()));
        }

        // This key signs the literal filter name and the encoded value, not the raw shop id.
        amap2.put("key", SignUtil.digest(ApplicationData.appAccount + "shopId" + encodedShopId + ApplicationData.appUser));
        String data2 = HttpUtil.postForm(amap2, "http://wap.alliance.example/cylmwap/SearchProduct", activity);
        String tmpData2 = HttpUtil.readResponse(data2);
        System.out.println("双核" + tmpData2);
        activity.parseRecommendList(tmpData2);
        return super.doInBackground(params);
    }


    @Override
    protected void onPostExecute(Void result) {
        showProducts(result);
    }


    //显示页面内容
    protected void showProducts(Void result) {
        if (activity.hasError) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
            System.out.println("productInfo:====" + activity.goodsDetail);
            // A null detail, a null id or an empty id all count as not found: a toast is shown and
            // the screen finishes.
            if (activity.goodsDetail == null || activity.goodsDetail.getId() == null || "".equals(activity.goodsDetail.getId())) {
                ToastUtil.show("抱歉，没有查找到对应产品");
                activity.finish();
            } else {
                // The adapter is built only after all three loads, so it gets the detail, the
                // comments and the recommendations together.
                activity.goodsAdapter = new CodeGoodDetailAdapter(activity, activity.goodsDetail, activity.commentList, activity.recommendList, activity.shopId);
                activity.listView.setAdapter(activity.goodsAdapter);
                activity.listView.setVisibility(View.VISIBLE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                // requestGoodsDetail runs only when a user is logged in.
                if (ApplicationData.userInfo != null) {
                    activity.requestGoodsDetail();
                }
            }
        }
    }
}
