/*
 * Binds each UseResponse in the list to one row of labelled text fields for a consumption record.
 * getView inflates the row layout only when no recycled view is passed in. It looks up the ten
 * TextViews once, keeps them in a private holder stored as the view's tag, and on reuse reads that
 * holder back instead of searching the layout again. Each field shows a fixed label prefix
 * followed by the item's value.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.UseResponse;

import java.util.List;

public class UseHistoryAdapter extends ObjectListAdapter<UseResponse> {

	private final LayoutInflater inflater;
	/**
	 * The inflater is built once from the context so every getView call can reuse it; the list
	 * itself goes to the base adapter.
	 */
	public UseHistoryAdapter(Context context, List elements) {
		super(context, elements);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UseResponse teml = getItem(position);
		// A null item yields a null row view, discarding any recycled view that was passed in.
		if(teml == null){
			view = null;
		}else{
			UseHistoryViewHolder holder = null;
			if(view == null){
				// Inflated with no parent, so the layout's root parameters are not resolved
				// against the list.
				view = inflater.inflate(R.layout.aafounderorder_cousumer_history_item, null);
				
				holder = new UseHistoryViewHolder();
				holder.firmName = (TextView)view.findViewById(R.id.tv_FirmName);
				holder.outletName = (TextView)view.findViewById(R.id.tv_OutletName);
				holder.terminalValue = (TextView)view.findViewById(R.id.tv_TerminalValue);
				holder.oldTransactionId = (TextView)view.findViewById(R.id.tv_OldTransactionID);
				holder.mobile = (TextView)view.findViewById(R.id.tv_Mobile);
				holder.assistNumber = (TextView)view.findViewById(R.id.tv_AssistNumber);
				holder.productName = (TextView)view.findViewById(R.id.tv_ProductName);
				holder.useDate = (TextView)view.findViewById(R.id.tv_Use_Date);
				holder.useWay = (TextView)view.findViewById(R.id.tv_Use_Way);
				holder.useAmt = (TextView)view.findViewById(R.id.tv_Use_Amt);
				view.setTag(holder);
			}else{
				// A recycled row carries the holder that was tagged onto it when this method
				// inflated it.
				holder = (UseHistoryViewHolder) view.getTag();
			}
			
			holder.firmName.setText("商户："+teml.getFirmName());
			holder.outletName.setText("门店："+teml.getOutletName());
			// The terminal value can arrive as the literal text "null"; such records show the
			// fixed web label instead of an account value.
			if("null".equals(teml.getTerminalValue())){
				holder.terminalValue.setText("验码帐号：web验码");
			}else{
				holder.terminalValue.setText("验码帐号："+teml.getTerminalValue());
			}
			holder.oldTransactionId.setText("验码流水号："+teml.getOldTransactionID());
			holder.mobile.setText("手机号："+teml.getMobile());
			holder.assistNumber.setText("辅助码串："+teml.getAssistNumber());
			holder.productName.setText("商品名称："+teml.getProductName());
			holder.useDate.setText("消费时间："+teml.getUse_Date());
			holder.useWay.setText("消费方式："+teml.getUse_Way());
			holder.useAmt.setText("消费金额："+teml.getUse_Amt());
		}
		return view;
	}
	
	private class UseHistoryViewHolder{
		private TextView firmName;
		private TextView outletName;
		private TextView terminalValue;
		private TextView oldTransactionId;
		private TextView mobile;
		private TextView assistNumber;
		private TextView productName;
		private TextView useDate;
		private TextView useWay;
		private TextView useAmt;

	}

}
