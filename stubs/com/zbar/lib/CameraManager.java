// Stand-in for the ZBar scanner's camera (a device): no camera and no flash; each preview frame is the still image named by the system property "scan.image" (no frame while it is unset).
package com.zbar.lib;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private static final String IMAGE_PROPERTY = "scan.image";
	/** Time between a frame request and the frame. */
	private static final long FRAME_INTERVAL_MS = 100L;

	private static CameraManager cameraManager;

	/** Preview size of the camera, landscape as the sensor delivers it. */
	private final Point cameraResolution = new Point(1280, 720);

	private boolean open;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public void closeDriver() {
		stopPreview();
		open = false;
	}

	public Point getCameraResolution() {
		return cameraResolution;
	}

	public void turnOnFlash() {
	}

	public void turnOffFlash() {
	}

	public void startPreview() {
		if (open) {
			previewing = true;
		}
	}

	public void stopPreview() {
		previewing = false;
		if (previewHandler != null) {
			previewHandler.removeMessages(previewMessage);
			previewHandler = null;
		}
	}

	/** Sends one frame (an android.graphics.Bitmap, or null when there is no image) to handler as message. */
	public void requestPreviewFrame(Handler handler, int message) {
		if (!previewing) {
			return;
		}
		previewHandler = handler;
		previewMessage = message;
		String path = System.getProperty(IMAGE_PROPERTY);
		Object frame = path == null ? null : BitmapFactory.decodeFile(path);
		handler.sendMessageDelayed(handler.obtainMessage(message, frame), FRAME_INTERVAL_MS);
	}
}
