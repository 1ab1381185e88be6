/*
 * Shows the shop-side screen: an orders entry, a scan entry, login and logout buttons, and the
 * logged-in shop's name. Login state lives in the static ApplicationData.locationInfo.
 * updateLoginState reads it on every resume and after logout to decide which views are visible.
 * onCreateView inflates rootView first. onActivityCreated then looks up the views and attaches
 * listener classes, which call back into the package-private permissionChecker and logout members.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.PermissionChecker;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

public class ShopsFragment extends ShakeBaseFragment {

	private View rootView;
	private RelativeLayout ordersLayout;
	private RelativeLayout scanLayout;
	private TextView shopNameView;
	private LinearLayout unloginLayout;
	private Button loginButton;
	private Button logoutButton;
	/**
	 * This is package-private so ShopOrderClickListener can query it. It stays null until
	 * onActivityCreated runs.
	 */
	PermissionChecker permissionChecker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so the root element's layout params are not
		// resolved against the container.
		rootView = inflater.inflate(R.layout.fragment_shops, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters here. The views must be found before listeners are attached, because
		// setupClickListeners dereferences every view field.
		permissionChecker = new PermissionChecker(getActivity());
		findViews();
		setupClickListeners();
	}

	private void setupClickListeners() {
		ordersLayout.setOnClickListener(new ShopOrderClickListener(this));

		scanLayout.setOnClickListener(new ScanClickListener(this));

		loginButton.setOnClickListener(new ShopLoginClickListener(this));

		logoutButton.setOnClickListener(new ShopLogoutClickListener(this));
	}

	/**
	 * Drops the in-memory location and clears every key in the "shoplogin" preferences. It then
	 * calls updateLoginState, which hides the shop name and logout button and shows the login
	 * prompt.
	 */
	final void logout() {
		ToastUtil.show("退出成功");
		ApplicationData.locationInfo = null;
		SharedPreferences.Editor editor = getActivity().getSharedPreferences("shoplogin",
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		updateLoginState();
	}

	private void findViews() {
		ordersLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_orders_fragment_shops);
		scanLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_scan_fragment_shops);
		shopNameView = (TextView) rootView
				.findViewById(R.id.tv_shopname_fragment_shops);
		unloginLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_unlogin_fragment_shops);
		loginButton = (Button) rootView
				.findViewById(R.id.btn_login_fragment_shops);
		logoutButton = (Button) rootView
				.findViewById(R.id.btn_logout_fragment_shops);
	}

	/**
	 * When logged in, this hides the login prompt and shows the name and logout button. When
	 * logged out, it does the reverse. The name text is only set on the logged-in branch.
	 */
	private void updateLoginState() {
		if (ApplicationData.locationInfo != null) {
			unloginLayout.setVisibility(View.GONE);
			shopNameView.setVisibility(View.VISIBLE);
			shopNameView.setText(ApplicationData.locationInfo.getName());
			logoutButton.setVisibility(View.VISIBLE);

		} else {
			unloginLayout.setVisibility(View.VISIBLE);
			shopNameView.setVisibility(View.GONE);
			logoutButton.setVisibility(View.GONE);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here picks up any change to locationInfo made while another screen, such as
		// ShopLoginActivity, was in front.
		updateLoginState();

	}

	@Override
	public void onPause() {

		super.onPause();
	}
}
