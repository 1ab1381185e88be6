// Stand-in for the ZBar scanner's decode loop (a device): decodes each CameraManager frame with zxing (in place of ZBar) and hands the first code found to the activity's handleDecodeResult(String) on the main thread; the activity is reached by that method's name so the stand-in compiles apart from the app.
package com.zbar.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;

	private final Activity activity;
	private final Method handleDecodeResult;
	private final MultiFormatReader reader = new MultiFormatReader();

	public CaptureActivityHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
		try {
			handleDecodeResult = activity.getClass().getMethod("handleDecodeResult", String.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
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
		try {
			handleDecodeResult.invoke(activity, text);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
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
