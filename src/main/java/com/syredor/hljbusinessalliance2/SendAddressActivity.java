/*
 * Lists the user's delivery addresses, reloading them through AddressLoadTask each time the screen
 * resumes and showing them with AddressAdapter. The flag extra (default 2) selects a variant. It
 * hides the buy bar when 2, decides whether the server's area field is stored as area or as a
 * community name, and is passed to the adapter and to AddAddressActivity as "isActive". Responses
 * come back through the parse methods, which fill addresses, status and noData.
 * showSetDefaultDialog asks for confirmation, and submitSelectedAddress encodes the chosen entry's
 * fields before starting SendAddressUpdateTask.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.AddressAdapter;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendAddressActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView addAddressTv;
	
	ListView addressList;
	List<ShopDetail> addresses = new ArrayList<ShopDetail>();
	AddressAdapter addressAdapter;
	
	TextView buyNowButton;
	private RelativeLayout buyBottomLayout;
	
	View errorView;
	private Button retryButton;
	ProgressBar loadingBar;
	PermissionChecker addressApi;
	
	boolean noData;
	String status;
	String errorMessage;
	
	Dialog defaultAddressDialog;
	
	/**
	 * Static, so it is shared by every instance; set true in onCreate and false in onDestroy.
	 */
	static boolean isVisible = false;
	/**
	 * Set only by openFromBuySend, to the activity that opened this screen.
	 */
	static BuySendActivity sourceActivity;
	
	String area;
	String address;
	String userName;
	String addressId;
	
	boolean loaded = false;
	int entryType;
	int num;
	String goodId;

	private TextView addAddress2View;

	RelativeLayout emptyLayout;

	TextView messageView;

	TextView emptyMessageView;

	int flag;
	String addressFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_address_activity);
		// Extras and their defaults: num 0, type 1 (stored as entryType; openFromBuySend passes 0)
		// and flag 2. flag must be read before initViews, which uses it to hide the buy bar and to
		// build the adapter.
		goodId = getIntent().getStringExtra("goodId");
		num = getIntent().getIntExtra("num", 0);
		entryType = getIntent().getIntExtra("type", 1);
		flag = getIntent().getIntExtra("flag", 2);
		isVisible = true;
		addressApi = new PermissionChecker(this);
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return, for example after AddAddressActivity closes, so
		// the list reloads with added or edited addresses. loaded and errorMessage are reset first
		// for the new load.
		loaded = false;
		errorMessage = "";
		refreshAddresses();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isVisible = false;
	}

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
		
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
		
		addAddressTv = (TextView) findViewById(R.id.add_address_tv);
		addressList = (ListView) findViewById(R.id.addressLv);
		
		buyNowButton = (TextView) findViewById(R.id.buyNowTv);
		buyNowButton.setVisibility(View.GONE);
		
		buyBottomLayout = (RelativeLayout) findViewById(R.id.buyBottemRl);
		
		emptyMessageView = (TextView) findViewById(R.id.emptyMessageTv);
		messageView = (TextView) findViewById(R.id.messageTv);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyRl);
		addAddress2View = (TextView) findViewById(R.id.addAddress2Tv);
		
		if(flag==2){
			buyBottomLayout.setVisibility(View.GONE);
		}
		// The adapter is given the addresses list itself, so the parse methods fill it in place.
		addressAdapter = new AddressAdapter(this, addresses, flag);
		addressList.setAdapter(addressAdapter);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		addAddressTv.setOnClickListener(this);
		addAddress2View.setOnClickListener(this);
		addressList.setOnItemClickListener(new AddressItemClickListener(this));
		retryButton.setOnClickListener(new AddressRefreshListener(this));
		buyNowButton.setOnClickListener(new SendAddressPayClickListener(this));
	}

	/**
	 * 获取收货地址列表
	 */
	final void refreshAddresses() {
		new AddressLoadTask(this, this, errorView).execute();
	}

	/**
	 * 解析收货地址列表
	 * 
	 * @param dataStr
	 */
	protected void parseAddressList(String dataStr) {
		int len;
		try {
			// An empty or null response only sets noData, leaving status and the list as they
			// were.
			if (!TextUtils.isEmpty(dataStr)) {
				noData = false;
				JSONObject dataJson = new JSONObject(dataStr);
				status = dataJson.getString("status");
				// message is read and discarded. As with every getString and getJSONArray here, a
				// missing key throws and the catch below ends parsing.
				dataJson.getString("message");
				JSONArray dataArr = dataJson.getJSONArray("data");
				len = dataArr.length();
				// Status "0" means success for this call, and only then is the old list cleared,
				// so any other status keeps the previous addresses. If an item fails partway, the
				// entries parsed before it remain in the cleared list.
				if ("0".equals(status)) {
					addresses.clear();
					JSONObject addressJson;
					for (int i = 0; i < len; i++) {
						addressJson = dataArr.getJSONObject(i);
						ShopDetail address = new ShopDetail();
						
						address.setId(addressJson.getString("id"));	
						address.setUserId(addressJson.getString("userId"));					
						address.setUserName(addressJson.getString("userName"));					
						address.setMobile(addressJson.getString("mobile"));
						// With flag 1 the server's area goes into area. Otherwise it becomes the
						// community name, stored with communityId, and submitSelectedAddress later
						// reads it from there.
						if(flag==1){
							address.setArea(addressJson.getString("area"));
							
						}else{
							address.setCommunityId(addressJson.getString("communityId"));
							address.setCommunityName(addressJson.getString("area"));
						}
						address.setAddress(addressJson.getString("address"));
						address.setUpdateTime(addressJson.getString("updateTime"));
						address.setDefaultFlag(addressJson.getString("isChecked"));	
						
						addresses.add(address);
					}
				}
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_back_activity_coupon:
			finish();
			break;
		// Both add-address views open the editor the same way, passing flag as isActive. No type
		// extra is sent, unlike openAddressEditor, which sends type 1 and the chosen address.
		case R.id.add_address_tv:
			Intent intent = new Intent(SendAddressActivity.this, AddAddressActivity.class);
			intent.putExtra("isActive", flag);
			startActivity(intent);
			break;
		case R.id.addAddress2Tv:
			Intent intent2 = new Intent(SendAddressActivity.this, AddAddressActivity.class);
			intent2.putExtra("isActive", flag);
			startActivity(intent2);
			break;
		}
	}

	/**
	 * itemIndex must be a valid position in addresses. The chosen ShopDetail travels to the editor
	 * as the "address" extra.
	 */
	public void openAddressEditor(int itemIndex) {
		ShopDetail shopDetail = addresses.get(itemIndex);
		Intent intent = new Intent(this, AddAddressActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("isActive", flag);
		intent.putExtra("address", shopDetail);
		startActivity(intent);
	}

	protected void loadAddresses() {
		new SendAddressLoginCheckTask(this).execute();
	}

	/**
	 * 打开确定收货地址的窗口
	 */
	void showSetDefaultDialog(final int itemIndex) {
		View dialogView = getLayoutInflater().inflate(R.layout.alter_dialog2, null);
		TextView messageTv = (TextView) dialogView.findViewById(R.id.messageTv);
		TextView sureTv = (TextView) dialogView.findViewById(R.id.sureTv);
		TextView cancleTv = (TextView) dialogView.findViewById(R.id.cancleTv);
		messageTv.setText("您确定要将该地址设置为默认地址么？");
		// Stored in defaultAddressDialog, and touching outside does not close it. The confirm
		// listener receives this activity and the item index; the cancel listener receives only
		// the activity.
		defaultAddressDialog = new Dialog(this, R.style.dialogs);
		defaultAddressDialog.setContentView(dialogView);
		defaultAddressDialog.setCanceledOnTouchOutside(false);
		defaultAddressDialog.show();
		sureTv.setOnClickListener(new SendAddressItemClickListener(this, itemIndex));
		cancleTv.setOnClickListener(new SendAddressDismissListener(this));
	}

	void submitSelectedAddress(int itemIndex) {
		// Copies the chosen entry's user name, community name, address and id into activity fields
		// before the update task starts.
		userName = addresses.get(itemIndex).getUserName();
		area = addresses.get(itemIndex).getCommunityName();
		address = addresses.get(itemIndex).getAddress();
		addressId = addresses.get(itemIndex).getId();
		try {
			// Each text field is turned into GBK bytes and passed through ByteEncoder; area is
			// converted only when flag is not 1. If a step throws, fields already converted keep
			// their new form, the rest stay as raw text, and the task still starts.
			userName = ByteEncoder.encode(userName.getBytes("GBK"));
			if(flag!=1){
				area = ByteEncoder.encode(area.getBytes("GBK"));
			}
			address = ByteEncoder.encode(address.getBytes("GBK"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		new SendAddressUpdateTask(this, this, errorView, itemIndex).execute();
	}

	/**
	 * 解析设置默认收货地址的返回数据
	 * 
	 * @param dataStr
	 */
	protected void parseSetDefaultResult(String dataStr) {
		// Only status is kept from a reply; an empty reply sets noData instead.
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				noData = false;
				JSONObject dataJson = new JSONObject(dataStr);
				status = dataJson.getString("status");
				dataJson.getString("message");
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void requestDelete() {
		new SendAddressDeleteTask(this, this, errorView).execute();
	}

	/**
	 * 输出返回结果
	 * 
	 * @param dataStr
	 *            返回结果字符串
	 */
	void logResult(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				// Logs the raw response under the tag "dataStr". The status and message reads only
				// check that the response parses, and a JSONException is printed.
				Log.i("dataStr", dataStr);
				JSONObject dataJson = new JSONObject(dataStr);
				dataJson.getString("status");
				dataJson.getString("message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从购买确认页面打开收货地址列表页
	 * 
	 * @param activity
	 */
	public static void openFromBuySend(BuySendActivity activity) {
		// Stores the caller in sourceActivity, then starts this screen with type 0, which onCreate
		// reads into entryType.
		sourceActivity = activity;
		Intent intent = new Intent(activity, SendAddressActivity.class);
		intent.putExtra("type", 0);
		sourceActivity.startActivity(intent);
	}

}
