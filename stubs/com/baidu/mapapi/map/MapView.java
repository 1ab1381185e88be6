// Stand-in for the Baidu map SDK (a device/renderer): a plain FrameLayout in place of the drawn map; it owns one
// BaiduMap, and the info window that map shows is added to it as a child view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	// Nothing is drawn, so there is no rendering to pause, resume or release.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
