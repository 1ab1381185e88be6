/*
 * Lists UseStat rows in four text columns. The constructor fixes two display choices for the
 * adapter's lifetime. The first is whether column one shows the terminal value or the item's type.
 * The second is whether column two shows the terminal value (displayType equal to TYPE_TERMINAL)
 * or the product name (any other value). Rows are inflated once, and their TextViews are cached in
 * a holder kept as the view tag, so recycled rows only have their text reset.
 */
package com.tordarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.UseStat;

import java.util.List;

/**
 * 消费统计列表
 */
public class UseStatAdapter extends ObjectListAdapter<UseStat> {
	
	/**
	 * Only TYPE_TERMINAL is compared in getView, so 2 or any other number shows the product name
	 * in column two.
	 */
	public static int TYPE_TERMINAL = 1; //根据验码终端Id统计
	public static int TYPE_PRODUCT = 2; //根据商品Id统计

	private final LayoutInflater inflater;
	
	private boolean showTerminalValue;
	private int displayType; //显示类型
	
	/**
	 * 
	 * @param context
	 * @param elements
	 * @param displayType 显示类型  1:根据验码终端Id统计  2:根据商品Id统计
	 * @param showTerminalValue	第一列是否显示验码帐号
	 */
	public UseStatAdapter(Context context, List elements,int displayType,boolean showTerminalValue) {
		super(context, elements);
		inflater = LayoutInflater.from(context);
		this.displayType = displayType;
		this.showTerminalValue =showTerminalValue;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UseStat teml = getItem(position);
		if(teml == null){
			view = null;
		}else{
			UseStatViewHolder holder = null;
			if(view == null){
				view = inflater.inflate(R.layout.aafounderitem_list_usestat, null);
				
				holder = new UseStatViewHolder();
				holder.columnOne = (TextView)view.findViewById(R.id.type_one_column_one);
				holder.columnTwo = (TextView)view.findViewById(R.id.type_one_column_two);
				
				holder.columnThree = (TextView)view.findViewById(R.id.type_one_column_three);
				holder.columnFour = (TextView)view.findViewById(R.id.type_one_column_four);
				
				view.setTag(holder);
			}else{
				holder = (UseStatViewHolder) view.getTag();
			}
			
			if(showTerminalValue){
				// The literal string "null" is shown as the fixed web label; column two repeats
				// this rule when it also shows the terminal value.
				if("null".equals(teml.getTerinalValue())){
					holder.columnOne.setText("web验码");
				}else{
					holder.columnOne.setText(teml.getTerinalValue());//terminal_value
				}
			}else{
				holder.columnOne.setText(teml.getType());//type
			}
			
			if(TYPE_TERMINAL==displayType){
				if("null".equals(teml.getTerinalValue())){
					holder.columnTwo.setText("web验码");
				}else{
					holder.columnTwo.setText(teml.getTerinalValue());
				}
			}else{
				holder.columnTwo.setText(teml.getProductName());
			}
			// Count and amount strings are set as given, with no label or formatting.
			holder.columnThree.setText(teml.getUse_Org_Sum());
			holder.columnFour.setText(teml.getUse_Org_Amt());
		}
		return view;
	}
	
	private class UseStatViewHolder{
		private TextView columnOne; 
		private TextView columnTwo;
		private TextView columnThree;
		private TextView columnFour;

	}

}
