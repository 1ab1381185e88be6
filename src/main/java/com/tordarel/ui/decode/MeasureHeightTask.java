/*
 * Run via bottomChooseLayout.post, it copies that layout's measured height into bottomHeight,
 * which positions the history popup.
 */
package com.tordarel.ui.decode;

class MeasureHeightTask implements Runnable {
	final MyCaptureActivity activity;

	MeasureHeightTask(MyCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bottomHeight = activity.bottomChooseLayout.getMeasuredHeight();
	}
}
