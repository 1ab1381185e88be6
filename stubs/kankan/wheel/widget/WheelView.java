// Stand-in for the android-wheel library (kankan.wheel, served by no registry): a wheel showing the items around the current one; tapping a shown item makes it current (in place of scrolling).
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {

	private static final int DEF_VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private int wheelForeground;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the items is ignored. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		if (index != currentItem) {
			currentItem = index;
			showItems();
		}
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		showItems();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/** Drawable behind the current item. */
	public void setWheelForeground(int resource) {
		wheelForeground = resource;
		showItems();
	}

	/** Colours of the shadows laid over the top and bottom items, from the edge inwards. */
	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[] { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	private void showItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int first = currentItem - visibleItems / 2;
		for (int i = first; i < first + visibleItems; i++) {
			View item = viewAdapter.getItem(i, null, this);
			if (item == null) {
				continue;
			}
			if (i == currentItem && wheelForeground != 0) {
				item.setBackgroundResource(wheelForeground);
			}
			final int index = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			addView(item);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (topShadow != null && visibleItems > 0) {
			int shadowHeight = getHeight() / visibleItems * 3 / 2;
			topShadow.setBounds(0, 0, getWidth(), shadowHeight);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}
}
