package com.syredor.hljbusinessalliance2;

import java.io.IOException;

class ShakeFragmentSoundLoadThread extends Thread {
	final ShakeFragment fragment;

	ShakeFragmentSoundLoadThread(ShakeFragment shakeFragment) {
		this.fragment = shakeFragment;
	}

	public void run() {
		try {
			fragment.soundIds.put(0, fragment.soundPool.load(fragment
					.getActivity().getAssets()
					.openFd("sound/shake_sound_male.mp3"), 1));
			fragment.soundIds.put(1, fragment.soundPool.load(fragment
					.getActivity().getAssets().openFd("sound/shake_match.mp3"),
					1));
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}
}
