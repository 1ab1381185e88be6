package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.common.DownloadHelper;
import com.syredor.hljbusinessalliance2.common.AppRegistry;
import com.syredor.hljbusinessalliance2.common.PermissionChecker;
import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.syredor.hljbusinessalliance2.widget.CircularImage;

/**
 * 我的：登录、个人信息、话费/电子券/积分、我的订单、会员权益、意见反馈、退出登录
 */
public class MineFragment extends ShakeBaseFragment {

	private View rootView;
	private TextView loginText;
	private View userInfoLayout;
	private CircularImage headImage;
	private TextView nameText;
	private TextView feeText;
	private TextView couponText;
	private TextView creditsText;
	private TextView logoutText;

	Activity activity;
	PermissionChecker permissionChecker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		permissionChecker = new PermissionChecker(activity);
		findViews();
		setListeners();
	}

	private void findViews() {
		loginText = (TextView) rootView.findViewById(R.id.tv_login_fragment_mine);
		userInfoLayout = rootView.findViewById(R.id.user_info);
		headImage = (CircularImage) rootView.findViewById(R.id.iv_userhead);
		nameText = (TextView) rootView.findViewById(R.id.user_name);
		feeText = (TextView) rootView.findViewById(R.id.tv_fee_fragment_mine);
		couponText = (TextView) rootView.findViewById(R.id.tv_coupon_fragment_mine);
		creditsText = (TextView) rootView.findViewById(R.id.tv_credits_fragment_mine);
		logoutText = (TextView) rootView.findViewById(R.id.tv_logout_fragment_mine);
	}

	private void setListeners() {
		loginText.setOnClickListener(new LoginClickListener(this));
		userInfoLayout.setOnClickListener(new ModifyUserInfoClickListener(this));
		rootView.findViewById(R.id.tv_order_fragment_mine).setOnClickListener(
				new MyOrderClickListener(this));
		rootView.findViewById(R.id.tv_equity_fragment_mine).setOnClickListener(
				new EquityClickListener(this));
		rootView.findViewById(R.id.tv_feedback_fragment_mine).setOnClickListener(
				new FeedbackClickListener(this));
		logoutText.setOnClickListener(new ReloadClickListener(this));
		rootView.findViewById(R.id.tv_more_fragment_mine).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 更多（邀请好友、检查更新）：切换底部标签时由AppRegistry隐藏
				MoreFragment more = new MoreFragment();
				AppRegistry.fragments.add(more);
				getFragmentManager().beginTransaction().add(R.id.fl_content_activity_main, more)
						.hide(MineFragment.this).commit();
			}
		});
	}

	/** 显示登录状态和余额 */
	private void updateUserInfo() {
		if (ApplicationData.userInfo != null) {
			loginText.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			logoutText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(ApplicationData.userInfo.getNickname())) {
				nameText.setText(ApplicationData.userInfo.getNickname());
			} else {
				nameText.setText(ApplicationData.userInfo.getMobile());
			}
			if (!TextUtils.isEmpty(ApplicationData.userInfo.getAvatarUrl())) {
				ImageLoader.getInstance().displayImage(ApplicationData.userInfo.getAvatarUrl(),
						headImage, ApplicationData.imageOptionsWithDefault);
			}
		} else {
			loginText.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
			logoutText.setVisibility(View.GONE);
		}
		feeText.setText(ApplicationData.feeBalance);
		couponText.setText(ApplicationData.couponBalance);
		creditsText.setText(ApplicationData.points);
	}

	/** 退出登录 */
	final void logout() {
		ToastUtil.show("退出成功");
		ApplicationData.userInfo = null;
		SharedPreferences.Editor editor = activity.getSharedPreferences("login",
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		SharedPreferences.Editor editor2 = activity.getSharedPreferences("cookie",
				Context.MODE_PRIVATE).edit();
		editor2.clear();
		editor2.commit();
		updateUserInfo();
	}

	/** 头像裁剪结果（MainActivity转发requestCode >= 100000000） */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode >= 100000000 && data != null) {
			Bitmap head = BitmapFactory.decodeFile(DownloadHelper.getImagePath(data));
			if (head != null) {
				headImage.setImageBitmap(head);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateUserInfo();
	}
}
