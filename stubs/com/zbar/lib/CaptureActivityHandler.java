// Stand-in for the ZBar scanner's decode loop (a device): decodes each CameraManager frame with zxing (in place of ZBar) and hands the first code found to the activity's handleDecodeResult(String) on the main thread.
package com.zbar.lib;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;


public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;

	private final LocalCaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();

	public CaptureActivityHandler(LocalCaptureActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
		CameraManager.getInstance().startPreview();
		CameraManager.getInstance().requestPreviewFrame(this, DECODE);
	}

	public void quitSynchronously() {
		CameraManager.getInstance().stopPreview();
		removeMessages(DECODE);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what != DECODE) {
			return;
		}
		String text = decode((Bitmap) message.obj);
		if (text == null) {
			// nothing found: scan the next frame
			CameraManager.getInstance().requestPreviewFrame(this, DECODE);
			return;
		}
		activity.handleDecodeResult(text);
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
			return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
