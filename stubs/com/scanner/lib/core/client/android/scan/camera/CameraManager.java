// Stand-in for the scanner library's camera (a device): no camera; each preview frame is the still image named by the system property "scan.image" (no frame while it is unset), and the preview is the size of the view.
package com.scanner.lib.core.client.android.scan.camera;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private static final String IMAGE_PROPERTY = "scan.image";
	/** Time between a frame request and the frame. */
	private static final long FRAME_INTERVAL_MS = 100L;

	private static CameraManager cameraManager;

	private boolean open;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;

	private int minFramingWidth;
	private int viewWidth;
	private int minFramingHeight;
	private int viewHeight;
	private int framingMargin;

	/** The real library reads the screen here; the stand-in has nothing to prepare. */
	public static void preInit(Application application) {
	}

	public static void init(Application application) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public void closeDriver() {
		stopPreview();
		open = false;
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

	public void setFramingWidth(int minWidth, int viewWidth) {
		this.minFramingWidth = minWidth;
		this.viewWidth = viewWidth;
	}

	public void setFramingHeight(int minHeight, int viewHeight) {
		this.minFramingHeight = minHeight;
		this.viewHeight = viewHeight;
	}

	public void setFramingMargin(int margin) {
		this.framingMargin = margin;
	}

	/** A square centred in the view, margin from its nearer edges but not smaller than the minimums; null while the camera is closed. */
	public Rect getFramingRect() {
		if (!open) {
			return null;
		}
		int width = Math.max(minFramingWidth, viewWidth - 2 * framingMargin);
		int height = Math.max(minFramingHeight, viewHeight - 2 * framingMargin);
		int side = Math.min(width, height);
		int left = (viewWidth - side) / 2;
		int top = (viewHeight - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	/** The preview has the size of the view, so the rect is the same in preview coordinates. */
	public Rect getFramingRectInPreview() {
		return getFramingRect();
	}
}
