/*
 * A focusable popup that lists strings, one centered text row each, below an anchor or at a given
 * location. setItems stores the list and creates the adapter once; each show method attaches the
 * adapter only when the list is non-empty, then shows the window. A tapped row is passed with its
 * position to the PopupItemListener, and the popup is dismissed on any tap.
 */
package com.galvovex.barcode.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

import java.util.List;

public class PopupListWindow extends PopupWindow implements AdapterView.OnItemClickListener{

	private final ListView listView;
	
	private final Context context;
	
	private PopupAdapter adapter;
	
	private List<String> items;
	
	private PopupItemListener listener;
	
	public PopupListWindow(Context context,View anchorView) {
		super(context);
		
		this.context = context;
		View contentView = LayoutInflater.from(context).inflate(R.layout.aafounder_widget_popwindow, null);
		listView = (ListView)contentView.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		setContentView(contentView);
		
		int width = anchorView.getWidth();
		int minWidth = context.getResources().getDimensionPixelSize(R.dimen.popwindow_list_min_width);
		// The width follows the anchor but never falls below the minimum: anchor 120 px with a 200
		// px minimum gives 200, and an anchor not yet laid out has width 0 and also gets the
		// minimum.
		setWidth(width<=minWidth?minWidth:width);
		setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}
	
	public void setItems(List<String> items){
		// The adapter reads this field on every call, so it uses the latest list passed here.
		this.items = items;
		if(adapter==null){
			adapter = new PopupAdapter();
		}
	}
	
	public PopupItemListener getListener() {
		return listener;
	}

	public void setListener(PopupItemListener listener) {
		this.listener = listener;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// With a null or empty list no adapter is set, so the list shows no rows.
		if(items!=null && !items.isEmpty()){
			listView.setAdapter(adapter);
		}
		super.showAsDropDown(anchor);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if(items!=null && !items.isEmpty()){
			listView.setAdapter(adapter);
		}
		super.showAsDropDown(anchor, xoff, yoff);
	}
	
	public int calculateContentHeight(){
		// Estimates the height from row 0 alone, assuming equal rows: 3 items of 48 px with 1 px
		// dividers and 8 px top and bottom padding give 144 + 2 + 16 = 162. Returns 0 before
		// setItems; after it, the list must hold at least one item.
		int height = 0;
		if(adapter!=null){
			View view = adapter.getView(0, null, listView);
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int itemHeight = view.getMeasuredHeight();
			
			int divHeight = listView.getDividerHeight() * (items.size() - 1);
			height = itemHeight*items.size()+divHeight+getContentView().getPaddingTop()+getContentView().getPaddingBottom();
		}
		return  height;
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if(items!=null && !items.isEmpty()){
			listView.setAdapter(adapter);
		}
		super.showAtLocation(parent, gravity, x, y);
	}

	class PopupAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
   		 	// Reuses the recycled row when given one, otherwise inflates the platform single-line
   		 	// item layout.
   		 	if(convertView==null){
   		 		textView = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
   		 	}else{
   		 		textView = (TextView) convertView;
   		 	}
   		 	textView.setGravity(Gravity.CENTER);
   		 	textView.setText(items.get(position));
   		 	return textView;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside the list are ignored, but the popup is still dismissed.
		if(position>= 0 && position<items.size()){
			if(listener!=null){
				listener.onItemSelected(position,items.get(position));
			}
		}
		dismiss();
	}
	
	public interface PopupItemListener{
		public void onItemSelected(int position,String item);
		
		public void onDismiss();
	}
}
