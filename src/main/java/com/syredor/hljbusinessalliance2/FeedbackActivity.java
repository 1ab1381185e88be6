/*
 * A feedback form. The content or the error layout is shown depending on the network state, which
 * is checked again when retry is pressed. Submitting empty text opens the in-page dialog with a
 * message. Otherwise the text is saved in feedbackText and encoded from its GBK bytes by
 * ByteEncoder into encodedText, and then FeedbackSubmitTask starts with this activity. The OK
 * label chosen when the dialog opens decides whether OK only hides the dialog or closes the
 * screen.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.NetworkUtil;

import java.io.UnsupportedEncodingException;

/**
 * @类功能描述（此类的作用）：意见反馈
 * 
 */

public class FeedbackActivity extends BaseActivity {

	private Button queryButton,
			retryButton, // 重试
			commitButton; // 提交

	private View errorView; // 错误布局
	private RelativeLayout contentLayout; // 内容布局
	RelativeLayout dialogLayout;// 弹出框布局
	private LinearLayout phoneLayout;
	protected String feedbackText;
	String encodedText;
	protected String title;
	TextView messageText, // 显示提示语
			okText; // 确定按钮

	protected Object extra;
	EditText contentInput;

	/**
	 * 
	 * 功能：创建并初始化Activity
	 * 
	 * 备注：
	 * 
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		updateVisibility();
		bindListeners();
	}

	/**
	 * 
	 * 功能： 绑定布局中的组件
	 * 
	 * 备注：将布局中的组件绑定相应的ID
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.feedback_relative);
		errorView = findViewById(R.id.v_error_View_feedback);
		retryButton = (Button) findViewById(R.id.btn_retry_error_view);
		messageText = (TextView) findViewById(R.id.tv_mess_activity_feedback);
		contentInput = (EditText) findViewById(R.id.etValue);
		commitButton = (Button) findViewById(R.id.btn_commit);
		dialogLayout = (RelativeLayout) findViewById(R.id.rl_dialog_activity_feedback);
		okText = (TextView) findViewById(R.id.tv_ok_activity_feedback);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		queryButton = (Button) findViewById(R.id.btn_query_activity_feedback);
	}

	/**
	 * 
	 * 根据网络状态更改布局中组件的visibility
	 * 
	 * 备注：
	 * 
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	final void updateVisibility() {
		// Exactly one of the two layouts is visible after each check.
		if (NetworkUtil.isNetworkAvailable(this)) {
			errorView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * 功能：为Actvitiy中的控件添加监听器
	 * 
	 * 备注：
	 * 
	 * ①意见反馈内容为空时显示提示框
	 * 
	 * ②点击重试按钮重新检查网络状态
	 * 
	 * ③点击弹出框布局将其隐藏
	 * 
	 * ④点击提交按钮提交反馈内容
	 * 
	 * ⑤查询按钮进入反馈记录界面
	 * 
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void bindListeners() {
		phoneLayout.setOnClickListener(new FeedbackNoopListener(this));
		retryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				updateVisibility();
			}

		});

		dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the dialog background hides it.
				if (dialogLayout.getVisibility() == View.VISIBLE)
					dialogLayout.setVisibility(View.GONE);
			}

		});
		// OK only hides the dialog when its label reads "记录确定". Any other label, such as the
		// "说明确定" set for empty input, finishes the activity.
		okText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 判断触发的是说明按钮还是记录确定按钮
				if ("记录确定".equals(okText.getText())) {
					dialogLayout.setVisibility(View.GONE);
				} else {
					finish();
				}
			}
		});
		queryButton.setOnClickListener(new FeedbackHistoryListener(this));
		commitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A blank entry never reaches submitFeedback. It opens the dialog with the
				// empty-content message instead.
				if (TextUtils.isEmpty(contentInput.getText().toString())) {
					dialogLayout.setVisibility(View.VISIBLE);
					messageText.setText("反馈功能的内容不能为空。");
					okText.setText("说明确定");
					return;
				}
				feedbackText = contentInput.getText().toString();
				submitFeedback();
			}

		});

	}

	// 提交意见反馈
	protected void submitFeedback() {
		
		// If encoding throws, the error is printed, encodedText keeps its previous value (null on
		// the first try) and the task still starts.
		try {
			encodedText = ByteEncoder
					.encode(feedbackText.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		new FeedbackSubmitTask(this).execute(new Void[0]);

	}
}
