/*
 * Calls surfaceChanged with zero format and size on the activity's current holder, which reaches
 * initCamera when hasSurface is true.
 */
package com.tordarel.ui.base.decode;

import android.view.SurfaceHolder;

class SurfaceRefresher implements Runnable {

	final CaptureActivity activity;
	
	SurfaceRefresher (CaptureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		SurfaceHolder surfaceHolder = activity.surfaceView.getHolder();
		activity. surfaceChanged(surfaceHolder, 0, 0, 0);
	}

}
