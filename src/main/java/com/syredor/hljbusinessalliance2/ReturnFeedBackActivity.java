/*
 * Feedback-reply screen with a pull-to-refresh list. It shows either the content layout or an
 * error view, depending on network availability when the screen is created. ReturnFeedBackLoadTask
 * runs on every onResume, which includes the first start right after onCreate. The static
 * isVisible flag is true between onCreate and onDestroy, so other classes can tell whether the
 * screen is open. feedbacks starts empty and is shared with the task and listeners.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syredor.hljbusinessalliance2.adapter.ChatAdapter;
import com.syredor.hljbusinessalliance2.bean.ChatMessage;
import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ReturnFeedBackActivity extends Activity {
	/**
	 * This flag is static, so there is one value across all instances. It is set in onCreate and
	 * cleared in onDestroy.
	 */
	static boolean isVisible = false;

	/** 背景View */
	private RelativeLayout feedbackLayout;
	PullToRefreshListView listView;
	ChatAdapter adapter;
	boolean refreshing;

	protected String appTitle;
	protected String appSubtitle;
	protected boolean flagC;
	boolean flagH;

	// Error View
	View errorView;
	private Button retryButton;

	// Loading
	ProgressBar loadingBar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedbackreturn);
		inflater = LayoutInflater.from(this);
		listView = (PullToRefreshListView) findViewById(R.id.listview2);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_relative);
		// Error View
		errorView = findViewById(R.id.v_error_View_feedback);
		// The retry button is found from the activity root, not from inside errorView.
		retryButton = (Button) findViewById(R.id.btn_retry_error_view);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		listView.setPullToRefreshEnabled(true);
		bindListeners();
		isVisible = true;
		// The network check happens only here; onResume reloads data but does not re-check
		// visibility.
		updateNetworkView();

	}

	/**
	 * Exactly one of the error view and the content layout is visible after each call.
	 */
	final void updateNetworkView() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			errorView.setVisibility(View.GONE);
			feedbackLayout.setVisibility(View.VISIBLE);
		} else {
			feedbackLayout.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	protected void onResume() {
		super.onResume();

		// onResume follows onCreate, so the first load also happens here, and the data loads again
		// on every return to the foreground.
		loadFeedbacks();
	}

	final void loadFeedbacks() {
		ReturnFeedBackLoadTask reLoadTask = new ReturnFeedBackLoadTask(this);
		reLoadTask.execute();

	}

	protected void onDestroy() {
		isVisible = false;
		super.onDestroy();

	}

	private void bindListeners() {

		retryButton.setOnClickListener(new ReturnFeedBackReloadListener(this));
		listView.setOnRefreshListener(new ReturnFeedBackPullListener(this));

	}

	private LayoutInflater inflater;
	List<ChatMessage> feedbacks = new ArrayList<ChatMessage>();
}
