// Stand-in for the Baidu location SDK (a device): after start() it posts one fix to every registered listener on the
// main thread. The fix is read from the system properties baidu.location.latitude, baidu.location.longitude and
// baidu.location.city, by default Harbin (45.803775, 126.534967, 哈尔滨市).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A client stopped before the fix arrives reports nothing.
				if (!started) {
					return;
				}
				BDLocation location = new BDLocation(
						Double.parseDouble(System.getProperty("baidu.location.latitude", "45.803775")),
						Double.parseDouble(System.getProperty("baidu.location.longitude", "126.534967")),
						System.getProperty("baidu.location.city", "哈尔滨市"));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
