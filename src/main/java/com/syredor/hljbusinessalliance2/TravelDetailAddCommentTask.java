package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TravelDetailAddCommentTask extends BaseAsyncTask
{
	final TravelDetailActivity activity;
	private final float recommend;
	
	TravelDetailAddCommentTask(TravelDetailActivity activity, Context context, View loadingView, float recommend)
	{
		super(context, loadingView);
		this.activity = activity;
		this.recommend = recommend;
	}

	@Override
	protected void onPreExecute()
    {
    }
	
	@Override
	protected Void runInBackground(Void... params)
	{
		String requestUrl = "http://api.shop.example/wap/AddComment";
		String responseText;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("auth", ApplicationData.appAccount);
		paramMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		paramMap.put("content", activity.encodedComment);
		paramMap.put("userId", ApplicationData.userInfo.getUserId());
		paramMap.put("mobile", ApplicationData.userInfo.getMobile());
		paramMap.put("goodId", activity.goodsId);
		paramMap.put("recommendComment", String.valueOf(recommend));
		paramMap.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
				+ activity.encodedComment + ApplicationData.userInfo.getUserId()
				+ ApplicationData.userInfo.getMobile() + activity.goodsId+String.valueOf(recommend)
				+ ApplicationData.appUser));
		String inputStream = HttpUtil.postForm(paramMap, requestUrl, activity);
		responseText = HttpUtil.readResponse(inputStream);
		if(!TextUtils.isEmpty(responseText))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(responseText);
				activity.statusText = jsonObject.getString("status");
				activity.messageText = jsonObject.getString("message");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		onCommentSubmitted(result);
	}
	
	protected void onCommentSubmitted(Void result)
	{
		if("0".equals(activity.statusText))
		{
			ToastUtil.show("评论成功");
			activity.comments.add(0, activity.comment);
			activity.goodsAdapter.notifyDataSetChanged();
			activity.commentEdit.setText("");
			activity.addCommentLayout.setVisibility(View.GONE);
		}
		else
		{
			ToastUtil.show(activity.messageText);
		}
	}
}
