/*
 * Draws the scanner overlay over the camera preview, using the framing rectangle from
 * CameraManager. Each onDraw shades everything outside the rectangle. It then either shows a
 * frozen result bitmap inside the rectangle, or draws the corner marks, plots possible result
 * points and posts a redraw of just the rectangle 80 ms later. Points are added through
 * addPossibleResultPoint under a lock on the pending list. Each draw swaps that list out, so a
 * point is shown once large and then once small. The tip TextView from setTipTv is positioned
 * once, relative to the rectangle's top.
 */
package com.tordarel.ui.base.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;
import com.scanner.lib.core.client.android.scan.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder frame and partial
 * transparency outside it, as well as the result points.
 *
 */
public final class ViewfinderView extends View {

	/**
	 * scannerAlphaIndex steps through these eight values one per onDraw and wraps back to 0 after
	 * 64.
	 */
	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192,
			128, 64 };
	private static final long ANIMATION_DELAY_MS = 80L;
	
	/**
	 * addPossibleResultPoint trims the pending list once it grows past this count.
	 */
	private static final int MAX_RESULT_POINTS = 20;
	/**
	 * Alpha for the result bitmap and the newest points; the previous frame's points use half of
	 * it, 80.
	 */
	private static final int MASK_ALPHA = 160;

	private final Paint paint;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int resultPointColor;
	private Bitmap resultBitmap;
	private int scannerAlphaIndex;
	private List<ResultPoint> possibleResultPoints;
	private List<ResultPoint> lastPossibleResultPoints;

	private TextView tipTextView;
	
	/**
	 * True after the tip has been moved; setTipTv resets it so that a new tip is placed on the
	 * next draw.
	 */
	private boolean tipPositioned = false;
	public TextView getTipTv() {
		return tipTextView;
	}

	public void setTipTv(TextView tipTextView) {
		this.tipTextView = tipTextView;
		tipPositioned = false;
	}

	Context context;

	/**
	 * Constructor.
	 */
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// initialize our paint object
		paint = new Paint();
		// ARGB colours; maskColor shades the outside while scanning, and resultColor, with a
		// higher alpha byte, shades it once a result bitmap is set.
		maskColor = 0x70000000;
		resultColor = 0xB0000000;
		frameColor = 0xFFCA4143;
		resultPointColor = 0xC0FFFF00;
		scannerAlphaIndex = 0;
		// Starts empty with room for five; onDraw replaces it with a new list on each frame that
		// had points.
		possibleResultPoints = new ArrayList<ResultPoint>(5);
		lastPossibleResultPoints = null;
	}

	@Override
	public void onDraw(Canvas canvas) {

		Rect frame = CameraManager.get().getFramingRect();
		// Nothing is drawn, and no redraw is scheduled, until CameraManager has a framing
		// rectangle, so an outside invalidate is needed to start drawing.
		if (frame == null) {
			return;
		}
		
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Top, left, right and bottom bands; the +1 on the right and bottom bands leaves the
		// rectangle's own edge pixels unshaded.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		
		if(!tipPositioned && tipTextView != null){

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)tipTextView.getLayoutParams();
			
			// The tip sits a fixed dimension above the rectangle, e.g. frame.top 300 and a
			// dimension of 40 give a top margin of 260; the cast requires the tip's parent to be a
			// FrameLayout.
			params.setMargins(0, frame.top-context.getResources().getDimensionPixelOffset(R.dimen.capture_margin_top),0,0);
			
			tipTextView.setLayoutParams(params);
			tipTextView.invalidate();
			tipPositioned = true;
		}

		if (resultBitmap != null) {
			// Draw the result bitmap over the scanning rectangle
			paint.setAlpha(MASK_ALPHA);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {

			// Draw the corner marks of the frame
			paint.setColor(frameColor);
			// Each corner arm is one eighth of the shorter side, e.g. a 400 by 240 frame gives 30,
			// and every corner uses two bars 4 px thick just outside the rectangle.
			int lineWidth = (int) (Math.min(frame.height(), frame.width()) / 8.0f);
			
			canvas.drawRect(frame.left - 4, frame.top - 4, frame.left - 4 + lineWidth, frame.top, paint);
			canvas.drawRect(frame.left - 4, frame.top - 4, frame.left, frame.top - 4 + lineWidth, paint);
			canvas.drawRect(frame.right, frame.top - 4, frame.right + 4, frame.top - 4 + lineWidth, paint);
			canvas.drawRect(frame.right + 4 - lineWidth, frame.top - 4, frame.right + 4, frame.top, paint);
			canvas.drawRect(frame.left - 4, frame.bottom, frame.left - 4 + lineWidth, frame.bottom + 4, paint);
			canvas.drawRect(frame.left - 4, frame.bottom + 4 - lineWidth, frame.left, frame.bottom + 4, paint);
			canvas.drawRect(frame.right, frame.bottom + 4 - lineWidth, frame.right + 4, frame.bottom + 4, paint);
			canvas.drawRect(frame.right + 4 - lineWidth, frame.bottom, frame.right + 4, frame.bottom + 4, paint);

			paint.setColor(frameColor);
			paint.setAlpha(SCANNER_ALPHA[scannerAlphaIndex]);
			scannerAlphaIndex = (scannerAlphaIndex + 1) % SCANNER_ALPHA.length;
			
			Rect previewFrame = CameraManager.get().getFramingRectInPreview();
			// Points are in preview coordinates and are scaled by the ratio of frame size to
			// preview framing size, e.g. a frame 480 wide over a preview area 240 wide doubles x.
			float scaleX = frame.width() / (float) previewFrame.width();
			float scaleY = frame.height() / (float) previewFrame.height();
			
			List<ResultPoint> currentPossible = possibleResultPoints;
			List<ResultPoint> currentLast = lastPossibleResultPoints;
			// New points are drawn at radius 6 and become the last set; on a frame with none, the
			// last set is dropped after this draw, so each point appears on at most two
			// consecutive frames.
			if (!currentPossible.isEmpty()) {
				possibleResultPoints = new ArrayList<ResultPoint>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(MASK_ALPHA);
				paint.setColor(resultPointColor);
				// Locked because addPossibleResultPoint may still hold this list and be adding to
				// it.
				synchronized (currentPossible) {
					for (ResultPoint point : currentPossible) {
						canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
								frame.top + (int) (point.getY() * scaleY),
								6.0f, paint);
					}
				}
			} else {
				lastPossibleResultPoints = null;
			}
			if (currentLast != null) {
				paint.setAlpha(MASK_ALPHA / 2);
				paint.setColor(resultPointColor);
				synchronized (currentLast) {
					for (ResultPoint point : currentLast) {
						canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
								frame.top + (int) (point.getY() * scaleY),
								3.0f, paint);
					}
				}
			}

			// Request another update at the animation interval, but only repaint the frame area,
			// not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY_MS,
					frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}

	/**
	 * Dropping the frozen image returns the next draw to the scanning overlay.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * While a bitmap is set, onDraw draws it scaled into the frame and schedules no further
	 * redraws.
	 */
	public void setResultBitmap(Bitmap result) {

		resultBitmap = result;
		invalidate();
	}

	/**
	 * 添加可能的结果点
	 * Adds a possible result point
	 * @param point
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		// Example: adding the 21st point clears 21 - 10 = 11 of the oldest, leaving the newest 10.
		List<ResultPoint> points = possibleResultPoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			if (size > MAX_RESULT_POINTS) {
				// trim it
				points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
			}
		}
	}
	

}
