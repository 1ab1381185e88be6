/*
 * Loads the shake activity's two sounds on a separate thread. The ids returned by SoundPool.load
 * are stored under soundMap keys 0 and 1.
 */
package com.syredor.hljbusinessalliance2;

import java.io.IOException;

class SoundLoadThread extends Thread {

	final ShakeActivity activity;

	SoundLoadThread(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.soundMap.put(Integer.valueOf(0), activity.soundPool.load(
					activity.getAssets().openFd("sound/shake_sound_male.mp3"), 1));
			// If opening the first asset throws, this put never runs and key 1 stays absent.
			activity.soundMap.put(Integer.valueOf(1),
					activity.soundPool.load(activity.getAssets().openFd("sound/shake_match.mp3"), 1));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
