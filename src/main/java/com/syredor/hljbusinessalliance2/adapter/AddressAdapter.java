/*
 * Lists addresses, each row showing user name, phone and an address line, with a marker on the
 * default address and an edit icon. The constructor and setItems both hand the list to the base
 * adapter, and setItems also refreshes the view. The base adapter calls bindView once per row, and
 * each row's edit icon sends its position to the owning SendAddressActivity through
 * AddressClickListener.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.SendAddressActivity;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.widget.BaseListAdapter;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<ShopDetail> {
	
	/**
	 * Package-visible so that AddressClickListener can call back into the activity.
	 */
	SendAddressActivity activity;
	/**
	 * With mode 1, rows show area plus address; with any other value, they show community name
	 * plus address.
	 */
	private int mode;

	public AddressAdapter(SendAddressActivity activity,
			List<ShopDetail> items,int mode) {
		super(activity, R.layout.send_address_list_item);
		this.activity = activity;
		this.mode = mode;
		setList(items);
	}

	public void setItems(List<ShopDetail> items) {
		setList(items);
		notifyDataSetChanged();
	}

	@Override
	protected int[] getViewIds() {
		// bindView looks views up by index, and these indices follow this array's order: nameTv is
		// 0 and isCheckedTv is 5.
		return new int[] { R.id.nameTv, R.id.phoneTv, R.id.addressTv,
				R.id.modify_add_iv, R.id.chooseIv,R.id.isCheckedTv };
	}

	@Override
	protected void bindView(int i, ShopDetail item) {
		findTextView(0).setText(item.getUserName());
		findTextView(1).setText(item.getMobile());
		if(mode == 1){
			findTextView(2).setText(item.getArea()+item.getAddress());
		}else{
			findTextView(2).setText(item.getCommunityName()+item.getAddress());
		}
		
		ImageView modifyIV = findImageView(3);
		ImageView chooseIV = findImageView(4);
		TextView isCheckedTV = findTextView(5);
		
		// Only the exact string "1" marks the default address. INVISIBLE keeps the marker's space,
		// so row layout does not shift.
		if(item.getDefaultFlag().equals("1")){
			chooseIV.setVisibility(View.VISIBLE);
		}else{
			chooseIV.setVisibility(View.INVISIBLE);
		}
		// Each bind makes a new listener, so a recycled row opens the editor for its current
		// position.
		modifyIV.setOnClickListener(new AddressClickListener(this, i));
	}

}
