/*
 * Sends a heartbeat through the activity's httpRequest, then reposts itself on autoRestartHandler
 * every 300000 ms (five minutes).
 */
package com.tordarel.ui.decode;

class AutoRestartTask implements Runnable {
	final MyCaptureActivity activity;

	AutoRestartTask(MyCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.httpRequest.sendHeartbeat(200);
		activity.autoRestartHandler.postDelayed(this, 300000L);
	}
}
