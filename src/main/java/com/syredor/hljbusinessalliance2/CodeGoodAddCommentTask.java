package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//添加评论任务
class CodeGoodAddCommentTask extends BaseAsyncTask {


    final CodeGoodActivity activity;
    private final float score;

    CodeGoodAddCommentTask(CodeGoodActivity activity, Context context, View container, float score) {
        super(context, container);
        this.activity = activity;
        this.score = score;
    }


    @Override
    protected void onPreExecute() {
    }


    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> amap = new HashMap();
        amap.put("auth", ApplicationData.appAccount);
        amap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        amap.put("content", activity.encodedComment);
        amap.put("userId", ApplicationData.userInfo.getUserId());
        amap.put("mobile", ApplicationData.userInfo.getMobile());
        amap.put("goodId", activity.goodsId);
        amap.put("recommendComment", String.valueOf(score));
        amap.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode() + activity.encodedComment + ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getMobile() +
                activity.goodsId + String.valueOf(score) + ApplicationData.appUser));
        String data = HttpUtil.postForm(amap, "http://wap.alliance.example/cylmwap/AddComment", activity);
        String tmpData = HttpUtil.readResponse(data);
        if (!TextUtils.isEmpty(tmpData)) {
            try {
                JSONObject jsonObject = new JSONObject(tmpData);
                activity.responseStatus = jsonObject.getString("status");
                activity.responseMessage = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        showCommentResult(result);
    }


    //显示添加评论结果
    protected void showCommentResult(Void result) {
        if ("0".equals(activity.responseStatus)) {
            ToastUtil.show("评论成功");
            activity.commentList.add(0, activity.latestComment);
            activity.goodsAdapter.notifyDataSetChanged();
            activity.commentEdit.setText("");
            activity.addCommentLayout.setVisibility(View.GONE);
        } else {
            ToastUtil.show(activity.responseMessage);
        }

    }


}
