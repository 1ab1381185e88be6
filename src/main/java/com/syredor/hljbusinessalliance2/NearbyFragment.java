/*
 * Entry screen for nearby searches: once the layout is inflated, the fragment looks up its ten
 * category tiles, search box and button, then attaches a listener to each. Category tiles open
 * NearbyActivity with a fixed keyword; the keyboard action and the search button both go through
 * submitSearch, which sends the typed keyword instead.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

public class NearbyFragment extends ShakeBaseFragment
{
	/**
	 * Inflated in onCreateView; findViews reads every control from it, so it must be set before
	 * onActivityCreated runs.
	 */
	private View rootView;
	
	// 搜索功能的分类控件
	private LinearLayout ll_diningLayout;
	private LinearLayout ll_hotelLayout;
	private LinearLayout ll_leisureLayout;
	private LinearLayout ll_travelLayout;
	private LinearLayout ll_shoppingLayout;
	private LinearLayout ll_bankLayout;
	private LinearLayout ll_medicalLayout;
	private LinearLayout ll_educationLayout;
	private LinearLayout ll_paymentLayout;
	private LinearLayout ll_governmentLayout;
	private EditText et_search;
	private Button bt_search;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with a null root, so the view is not attached here; the fragment framework adds
		// the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_nearby, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// findViews must run before bindListeners, because the listeners are attached to the
		// fields it fills.
		findViews();
		bindListeners();
	}

	// 绑定监听器
	private void bindListeners()
	{
		// 搜索框的按钮
		et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
		// 餐饮
		ll_diningLayout.setOnClickListener(new DiningCategoryListener(this));
		// 住宿
		ll_hotelLayout.setOnClickListener(new HotelCategoryListener(this));
		// 休闲
		ll_leisureLayout.setOnClickListener(new LeisureCategoryListener(this));
		// 旅游
		ll_travelLayout.setOnClickListener(new TravelCategoryListener(this));
		// 购物
		ll_shoppingLayout.setOnClickListener(new ShoppingCategoryListener(this));
		// 银行
		ll_bankLayout.setOnClickListener(new BankCategoryListener(this));
		// 医疗
		ll_medicalLayout.setOnClickListener(new MedicalCategoryListener(this));
		// 教育
		ll_educationLayout.setOnClickListener(new EducationCategoryListener(this));
		// 缴费
		ll_paymentLayout.setOnClickListener(new PaymentCategoryListener(this));
		// 政府
		ll_governmentLayout.setOnClickListener(new GovernmentCategoryListener(this));
		// 搜索按钮
		bt_search.setOnClickListener(new NearbySearchClickListener(this));
	}
	
	// 提交搜索请求
	final void submitSearch()
	{
		// Whitespace-only input trims to empty and is rejected, e.g. "  " shows the 关键词不能为空
		// (keywords cannot be empty) toast.
		String keywords = et_search.getText().toString().trim();

		if (!TextUtils.isEmpty(keywords))
		{
			Intent intent = new Intent(getActivity(), NearbyActivity.class);
			intent.putExtra("keywords", keywords);
			startActivity(intent);
			
			// Cleared only after a successful launch, so returning to this screen shows an empty
			// box; rejected input stays for editing.
			et_search.setText("");
		}
		else
		{
			ToastUtil.show("关键词不能为空");
		}
	}

	private void findViews()
	{
		ll_diningLayout = (LinearLayout) rootView.findViewById(R.id.ll_canyin);
		ll_hotelLayout = (LinearLayout) rootView.findViewById(R.id.ll_binguan);
		ll_leisureLayout = (LinearLayout) rootView.findViewById(R.id.ll_xiuxian);
		ll_travelLayout = (LinearLayout) rootView.findViewById(R.id.ll_lvyou);
		ll_shoppingLayout = (LinearLayout) rootView.findViewById(R.id.ll_gouwu);
		ll_bankLayout = (LinearLayout) rootView.findViewById(R.id.ll_yinhang);
		ll_medicalLayout = (LinearLayout) rootView.findViewById(R.id.ll_yiliao);
		ll_educationLayout = (LinearLayout) rootView.findViewById(R.id.ll_jiaoyu);
		ll_paymentLayout = (LinearLayout) rootView.findViewById(R.id.ll_jiaofei);
		ll_governmentLayout = (LinearLayout) rootView.findViewById(R.id.ll_zhengfu);

		et_search = (EditText) rootView.findViewById(R.id.et_search);

		bt_search = (Button) rootView.findViewById(R.id.bt_search);
	}

	/**
	 * Both lifecycle overrides only call through to the superclass.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
}
