/*
 * Drop-down popup that lists KeyValue items by their value and reports the tapped position and
 * item to an ItemSelectListener before closing. The constructor inflates the list and sizes the
 * window to the anchor's width, but never below a minimum dimension. setItems stores the list and
 * creates the adapter once, and both show methods attach the adapter only when the list is
 * non-empty. The adapter reads the shared items field, so a later setItems changes what it shows.
 */
package com.galvovex.barcode.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordarel.ui.bean.KeyValue;
import com.syredor.hljbusinessalliance2.R;

import java.util.List;

public class SpinnerPopupWindow extends PopupWindow implements
		AdapterView.OnItemClickListener {

	private ListView listView;
	private List<KeyValue> items;
	private final Context context;
	private ItemAdapter adapter;
	private ItemSelectListener itemListener;
	private final View anchorView;

	public SpinnerPopupWindow(Context context, View anchorView) {
		super(context);
		this.context = context;
		this.anchorView = anchorView;
		initView();
	}

	private void initView() {
		View root = LayoutInflater.from(context).inflate(
				R.layout.aafounder_widget_popwindow, null);
		listView = (ListView) root.findViewById(R.id.listview2);
		listView.setOnItemClickListener(this);
		setContentView(root);

		// The width is read once, at construction; an anchor that has not been laid out yet
		// reports 0, so the minimum width then applies.
		int width = anchorView.getWidth();
		int minWidth = context.getResources().getDimensionPixelSize(
				R.dimen.popwindow_spiner_list_min_width);

		setWidth(width > minWidth ? width : minWidth);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so that the popup takes key and touch focus and can be dismissed by touching
		// outside or pressing back.
		setFocusable(true);
	}

	public void setItems(List<KeyValue> datas) {
		this.items = datas;
		// The adapter is created only once and reads items live, so replacing the list needs no
		// new adapter.
		if (adapter == null) {
			adapter = new ItemAdapter();
		}
	}

	public void showAsDropDown(View anchor, int xOff, int yOff) {
		// With null or empty items no adapter is attached, and the list keeps whatever it showed
		// before.
		if (items != null && !items.isEmpty()) {
			listView.setAdapter(adapter);
		}
		super.showAsDropDown(anchor, xOff, yOff);
	}

	/**
	 * Computes the content height from the first item's measured height.
	 * 
	 * @return
	 */
	public int computeContentHeight() {
		// Estimates the height as n rows of the first row's measured height, plus n - 1 dividers
		// and the content padding. For example, 3 rows of 40 px with 1 px dividers and 8 px
		// padding on each side give 120 + 2 + 16 = 138. setItems must have been called with a
		// non-empty list first, because row 0 is built here; measure(0, 0) measures it without
		// constraints.
		int height = 0;
		if (adapter != null) {
			View view = adapter.getView(0, null, listView);
			view.measure(0, 0);
			height = view.getMeasuredHeight() * items.size()
					+ listView.getDividerHeight() * (items.size() - 1)
					+ getContentView().getPaddingTop()
					+ getContentView().getPaddingBottom();
		}
		return height;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (items != null && !items.isEmpty()) {
			listView.setAdapter(adapter);
		}
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is range-checked against items, and the popup closes even when no listener
		// is set.
		if (position >= 0 && position < items.size() && itemListener != null) {
			itemListener.onItemSelected(position, items.get(position));
		}
		this.dismiss();
	}

	public ItemSelectListener getItemListener() {
		return itemListener;
	}

	public void setItemListener(ItemSelectListener itemListener) {
		this.itemListener = itemListener;
	}

	public interface ItemSelectListener {
		public void onItemSelected(int pos, KeyValue option);

		public void onCancelled();
	}

	class ItemAdapter extends BaseAdapter {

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
			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(
						R.layout.aafounderspiner_type_layout_item, null);
			}
			TextView tv = (TextView) view.findViewById(R.id.text1);
			KeyValue data = items.get(position);
			if (data != null) {
				tv.setText(data.getValue());
			}
			return tv;
		}

	}
}
