/*
 * Background task that reloads a product's comments for the goods screen. onPreExecute shows the
 * progress bar, and doInBackground posts a signed form for the goods id and passes the reply to
 * parseComments. onPostExecute then either shows the error layout or refreshes the adapter and
 * reveals the list. parseComments runs on the worker thread, so the activity's data changes before
 * the adapter is notified on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

//加载评论任务
class LoadCommentsTask extends BaseAsyncTask {


    final CodeGoodActivity activity;
    private String commentText;

    LoadCommentsTask(CodeGoodActivity activity, Context context, View container) {
        super(context, container);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        //显示等待框
        activity.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> amap = new HashMap();
        amap.put("auth", ApplicationData.appAccount);
        amap.put("goodId", activity.goodsId);
        // The key is a digest of the account, the goods id and appUser, joined in that order with
        // no separator.
        amap.put("key", SignUtil.digest(ApplicationData.appAccount + activity.goodsId + ApplicationData.appUser));
        String data = HttpUtil.postForm(amap, "http://wap.alliance.example/cylmwap/GetComment", activity);
        commentText = HttpUtil.readResponse(data);
        activity.parseComments(commentText);
        return super.doInBackground(params);
    }


    @Override
    protected void onPostExecute(Void result) {
        showComments(result);
    }


    //显示评论
    protected void showComments(Void result) {
        // When hasError is set, the progress bar stays visible alongside the error layout.
        if (activity.hasError) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.goodsAdapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

}
