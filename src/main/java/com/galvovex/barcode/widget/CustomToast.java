/*
 * Shows a toast-like message by adding its own view directly to the WindowManager. show posts
 * showRunnable to a Handler and, for a positive duration, posts hideRunnable after that many
 * milliseconds; cancel posts hideRunnable at once. showView attaches the current view with the
 * stored gravity, offsets and margins, removeView detaches it, and attachedView records what is in
 * the window. makeText builds a ready-made framed single-line text view.
 */
package com.galvovex.barcode.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.R;

/**
 * 自定义样式的Toast
 * 
 *
 */
public class CustomToast {
	/**
	 * Display times in milliseconds, used as the delay before hideRunnable is posted.
	 */
	public static final int DURATION_SHORT = 2000;//minisec
	public static final int DURATION_LONG = 3500;//minisec
	// toast所关联到的view
	private View view;
	// 显示/隐藏view的WindowManager.LayoutParams
	private final WindowManager.LayoutParams params;

	// toast消息显示位置
	private int gravity = Gravity.BOTTOM;
	private int xOffset;
	/** 消息框纵向偏移 */
	private int yOffset = 120;

	private float verticalMargin;
	private float horizontalMargin;

	// 字幕显示持续时间
	private int duration = DURATION_SHORT;

	private int textSize = 10;
	// 要添加view的WindowManager
	private WindowManager windowManager;
	// 添加Toast的View对象
	private View attachedView;
	// 显示、隐藏Toast的Runnable事务
	private final Runnable showRunnable = new ToastShowRunnable(this);
	private final Runnable hideRunnable = new ToastHideRunnable(this);
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that constructs
	 * the toast; that thread must have one, and the window changes run on it.
	 */
	private final Handler handler = new Handler();
	// 要显示Text的textView
	private static TextView messageView=null;
	// 本toast自己的textView
	private TextView textView;
	/**
	 * 功能描述:构造函数 <br>
	 * 参数描述:@param context
	 */
	public CustomToast(Context context) {
		params = new WindowManager.LayoutParams();
		initParams(context);
	}

	/**
	 * 功能描述:设置View <br>
	 * 参数描述:@param view
	 * 
	 */
	public void setView(View view) {
		this.view = view;
	}

	/**
	 * 功能描述:获取toast消息框所关联的view <br>
	 * 参数描述:@return
	 * 
	 */
	public View getView() {
		return view;
	}

	/**
	 * 功能描述:获取字幕大小 <br>
	 * 参数描述:
	 * 
	 */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * 功能描述:设置字幕大小<br>
	 * 参数描述:@param textSize
	 * 
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
		// Changes this toast's own textView, which is null unless it was built by makeText.
		if (textView != null) {
			textView.setTextSize(textSize);
		}
	}



	/**
	 * 功能描述:设置字幕显示时间 <br>
	 * 参数描述:@param duration
	 * 
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * 功能描述:获取字幕显示时间 <br>
	 * 参数描述:@return
	 * 
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * 功能描述:setMargin<br>
	 * 参数描述:@param horizontalMargin
	 * 参数描述:@param verticalMargin
	 * 
	 */
	public void setMargin(float horizontalMargin, float verticalMargin) {
		this.horizontalMargin = horizontalMargin;
		this.verticalMargin = verticalMargin;
	}

	/**
	 * 功能描述:horizontalMargin <br>
	 * 参数描述:
	 */
	public float getHorizontalMargin() {
		return horizontalMargin;
	}

	/**
	 * 功能描述:verticalMargin <br>
	 * 参数描述:
	 */
	public float getVerticalMargin() {
		return verticalMargin;
	}

	/**
	 * 功能描述:设置toast消息框显示的位置 <br>
	 * 参数描述:@param gravity
	 * 参数描述:@param xOffset
	 * 参数描述:@param yOffset
	 * 
	 */
	public void setGravity(int gravity, int xOffset, int yOffset) {
		// Like the margins, these values are copied into params only when showView attaches a
		// different view, so changes made while the toast is attached apply only after it is
		// removed and shown again.
		this.gravity = gravity;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	/**
	 * 功能描述:gravity<br>
	 * 参数描述:
	 */
	public int getGravity() {
		return gravity;
	}

	/**
	 * 功能描述:xOffset <br>
	 * 参数描述:
	 */
	public int getXOffset() {
		return xOffset;
	}

	/**
	 * 功能描述:yOffset <br>
	 * 参数描述:
	 */
	public int getYOffset() {
		return yOffset;
	}

	
	/**
	 * 功能描述:显示toast<br>
	 * 参数描述:
	 * 
	 */
	public void show() {
		// The show step is posted before the delayed hide; a duration of 0 or less posts no hide,
		// leaving the toast up until cancel(). A second show does not remove a hide still pending
		// from an earlier one.
		handler.post(showRunnable);
		if (duration > 0) {
			handler.postDelayed(hideRunnable, duration);
		}
	}

	/**
	 * 功能描述:隐藏toast <br>
	 * 参数描述:
	 * 
	 */
	public void cancel() {
		handler.post(hideRunnable);
	}

	/**
	 * 功能描述:初始化params <br>
	 * 参数描述:@param context
	 */
	private void initParams(Context context) {
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;

		// The window takes neither focus nor touches, so input reaches whatever lies beneath it,
		// and it keeps the screen on while shown.
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = android.R.style.Animation_Toast;
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle("Toast");
		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * 功能描述:显示view <br>
	 * 参数描述:
	 * 
	 */
	final void showView() {
		// Does nothing when the current view is already attached, so repeated shows of the same
		// view do not re-add it.
		if (attachedView != view) {
			// remove the previous view if added
			removeView();

			attachedView = view;
			params.gravity = gravity;
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
				params.horizontalWeight = 1.0f;
			}
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
				params.verticalWeight = 1.0f;
			}
			params.x = xOffset;
			params.y = yOffset;
			params.verticalMargin = verticalMargin;
			params.horizontalMargin = horizontalMargin;
			// A view that already has a parent is removed from the window manager first so addView
			// receives a detached view.
			if (attachedView.getParent() != null) {
				windowManager.removeView(attachedView);
			}
			windowManager.addView(attachedView, params);
		}
	}

	/**
	 * 功能描述:移除view <br>
	 * 参数描述:
	 * 
	 */
	final void removeView() {
		// With nothing attached this does nothing; clearing attachedView makes the next showView
		// add the view again.
		if (attachedView != null) {
			if (attachedView.getParent() != null) {
				windowManager.removeView(attachedView);
			}
			attachedView = null;
		}
	}


	/**
	 * 功能描述:使用方法同 Toast.maketext <br>
	 * 参数描述:@param context
	 * 参数描述:@param text
	 * 参数描述:@param duration
	 */
	public static CustomToast makeText(Context context, CharSequence text,
			int duration) {
		CustomToast result = new CustomToast(context);
		LinearLayout linearLayout = new LinearLayout(context);
		// messageView is static and shared, so each call overwrites it; the instance keeps its own
		// reference in textView, which setTextSize uses.
		messageView = new TextView(context);
		messageView.setText(text);
		messageView.setTextColor(Color.WHITE);
		messageView.setGravity(Gravity.CENTER);
		messageView.setSingleLine();
        messageView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        linearLayout.setBackgroundResource(R.drawable.founder_toast_frame);
       
        // The text box is sized from the screen width alone: on a 1080-pixel-wide screen it is
        // 1080/4 = 270 by 1080/12 = 90 pixels.
        int wid = context.getResources().getDisplayMetrics().widthPixels/4;
        int hig = context.getResources().getDisplayMetrics().widthPixels/12;
        linearLayout.addView(messageView, wid, hig);
		result.view = linearLayout;
		result.textView = messageView;
		// Stored as milliseconds for show(); 0 or less keeps the toast visible until cancel().
		result.duration = duration;

		return result;
	}
}
