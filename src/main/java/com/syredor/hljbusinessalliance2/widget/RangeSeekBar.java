package com.syredor.hljbusinessalliance2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块范围选择条，取值在构造时给出的 [min, max] 之间。
 * 松手时（setNotifyWhileDragging(true) 时拖动中也）把选中的最小、最大值交给监听器。
 */
public class RangeSeekBar<T extends Number> extends View {

	private final T absoluteMin;
	private final T absoluteMax;
	private final double absoluteMinValue;
	private final double absoluteMaxValue;

	// 两个滑块的位置，0~1
	private double normalizedMin = 0d;
	private double normalizedMax = 1d;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;
	private final float lineHeight;

	// 正在拖动的滑块：0 无，1 最小值滑块，2 最大值滑块
	private int pressedThumb;
	private boolean notifyWhileDragging;
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T min, T max, Context context) {
		super(context);
		this.absoluteMin = min;
		this.absoluteMax = max;
		this.absoluteMinValue = min.doubleValue();
		this.absoluteMaxValue = max.doubleValue();
		float density = getResources().getDisplayMetrics().density;
		thumbRadius = 12 * density;
		lineHeight = 4 * density;
	}

	public void setNotifyWhileDragging(boolean flag) {
		this.notifyWhileDragging = flag;
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	public void setSelectedMinValue(T value) {
		normalizedMin = Math.max(0d, Math.min(toNormalized(value.doubleValue()), normalizedMax));
		invalidate();
	}

	public void setSelectedMaxValue(T value) {
		normalizedMax = Math.min(1d, Math.max(toNormalized(value.doubleValue()), normalizedMin));
		invalidate();
	}

	private double toNormalized(double value) {
		return (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
	}

	/**
	 * 把 0~1 的位置换回与 min/max 同类型的数值
	 */
	@SuppressWarnings("unchecked")
	private T toValue(double normalized) {
		double v = absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue);
		Number n;
		if (absoluteMin instanceof Integer) {
			n = Integer.valueOf((int) Math.round(v));
		} else if (absoluteMin instanceof Long) {
			n = Long.valueOf(Math.round(v));
		} else if (absoluteMin instanceof Float) {
			n = Float.valueOf((float) v);
		} else if (absoluteMin instanceof Short) {
			n = Short.valueOf((short) Math.round(v));
		} else if (absoluteMin instanceof Byte) {
			n = Byte.valueOf((byte) Math.round(v));
		} else {
			n = Double.valueOf(v);
		}
		return (T) n;
	}

	private float toScreenX(double normalized) {
		return (float) (getPaddingLeft() + thumbRadius
				+ normalized * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius));
	}

	private double toNormalizedFromX(float x) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
		double result = (x - getPaddingLeft() - thumbRadius) / width;
		return Math.min(1d, Math.max(0d, result));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 200;
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cy = getHeight() / 2f;
		float minX = toScreenX(normalizedMin);
		float maxX = toScreenX(normalizedMax);

		// 底线
		paint.setColor(Color.GRAY);
		canvas.drawRect(toScreenX(0d), cy - lineHeight / 2, toScreenX(1d), cy + lineHeight / 2, paint);
		// 选中范围
		paint.setColor(Color.parseColor("#FF6600"));
		canvas.drawRect(minX, cy - lineHeight / 2, maxX, cy + lineHeight / 2, paint);
		// 两个滑块
		paint.setColor(Color.WHITE);
		canvas.drawCircle(minX, cy, thumbRadius, paint);
		canvas.drawCircle(maxX, cy, thumbRadius, paint);
		paint.setColor(Color.parseColor("#FF6600"));
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(minX, cy, thumbRadius, paint);
		canvas.drawCircle(maxX, cy, thumbRadius, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下点离哪个滑块近就拖哪个
			float toMin = Math.abs(x - toScreenX(normalizedMin));
			float toMax = Math.abs(x - toScreenX(normalizedMax));
			if (toMin > thumbRadius * 2 && toMax > thumbRadius * 2) {
				pressedThumb = 0;
				return false;
			}
			pressedThumb = toMin <= toMax ? 1 : 2;
			setPressed(true);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb != 0) {
				trackTouch(x);
				if (notifyWhileDragging && listener != null) {
					listener.onRangeChanged(this, toValue(normalizedMin), toValue(normalizedMax));
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pressedThumb != 0) {
				trackTouch(x);
				pressedThumb = 0;
				setPressed(false);
				if (listener != null) {
					listener.onRangeChanged(this, toValue(normalizedMin), toValue(normalizedMax));
				}
			}
			return true;
		}
		return true;
	}

	private void trackTouch(float x) {
		double normalized = toNormalizedFromX(x);
		if (pressedThumb == 1) {
			normalizedMin = Math.min(normalized, normalizedMax);
		} else {
			normalizedMax = Math.max(normalized, normalizedMin);
		}
		invalidate();
	}

	public interface OnRangeSeekBarChangeListener<T> {
		public void onRangeChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}
}
