// Stand-in for the scanner library's decode loop (a device): decodes each CameraManager frame with zxing and hands a found code to the activity's handleDecodeResult(String, Bitmap, boolean) on the main thread.
package com.scanner.lib.core.client.android.scan.capture;

import com.tordarel.ui.base.decode.CaptureActivity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.scanner.lib.core.client.android.scan.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;

	private final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();

	public CaptureActivityHandler(CaptureActivity activity, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		CameraManager.get().startPreview();
		restartScan();
	}

	/** Asks the camera for the next frame. */
	public void restartScan() {
		CameraManager.get().requestPreviewFrame(this, DECODE);
	}

	public void quit() {
		CameraManager.get().stopPreview();
		removeMessages(DECODE);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what != DECODE) {
			return;
		}
		Bitmap frame = (Bitmap) message.obj;
		String text = decode(frame);
		if (text == null) {
			// nothing found: scan the next frame
			restartScan();
			return;
		}
		activity.handleDecodeResult(text, frame, true);
	}

	private String decode(Bitmap frame) {
		if (frame == null) {
			return null;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}
}
