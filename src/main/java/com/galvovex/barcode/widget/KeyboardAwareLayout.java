/*
 * A RelativeLayout that infers whether the soft keyboard is showing from changes to its bottom
 * edge during layout, reports INIT, SHOW or HIDE to an optional listener, and turns the cursor of
 * a given EditText on or off to match. The first layout records the bottom as the reference, and
 * later layouts raise the reference to the largest bottom seen. setMyInputEditText must be called
 * before the first layout, since onLayout uses the EditText without a null check.
 */
package com.galvovex.barcode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * 关于键盘弹出的监听的布局
 * 
 *
 */
public class KeyboardAwareLayout extends RelativeLayout
{

	/**
	 * Negative byte codes, widened to int when passed to onKeyboardStateChanged.
	 */
	public static final byte KEYBOARD_SHOW = -3;
	public static final byte KEYBOARD_HIDE = -2;
	public static final byte KEYBOARD_INIT = -1;

	private static final String TAG = KeyboardAwareLayout.class.getSimpleName();

	private boolean laidOut = false;
	private boolean keyboardShown = false;

	private int lastHeight = 0;
	private EditText inputEditText = null;
	private OnKeyboardStateListener stateListener;

	public interface OnKeyboardStateListener
	{
		void onKeyboardStateChanged(int state);
	}

	public EditText getMyInputEditText() {
		return inputEditText;
	}

	public void setMyInputEditText(EditText myInputEditText) {
		this.inputEditText = myInputEditText;
	}

	public KeyboardAwareLayout(Context context, AttributeSet attrs,
							   int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public KeyboardAwareLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public KeyboardAwareLayout(Context context)
	{
		super(context);
	}

    public void setOnkbdStateListener(OnKeyboardStateListener listener) {
        stateListener = listener;

    }


	@Override protected void onLayout(boolean changed, int l, int t, int r,
									  int b)
	{
		super.onLayout(changed, l, t, r, b);

		if (!laidOut)
		{
			laidOut = true;
			lastHeight = b;
			if (stateListener != null)
			{
				stateListener.onKeyboardStateChanged(KEYBOARD_INIT);
			}

			inputEditText.setCursorVisible(true);
		}
		else
		{
			lastHeight = lastHeight < b ? b : lastHeight;
		}

		// A bottom below the largest seen counts as keyboard shown and is reported on every such
		// layout pass: reference 1800 and bottom 1000 gives SHOW.
		if (laidOut && (lastHeight > b))
		{
			keyboardShown = true;

			if (stateListener != null)
			{
				stateListener.onKeyboardStateChanged(KEYBOARD_SHOW);
			}
			inputEditText.setCursorVisible(true);
			Log.w(TAG, "show keyboard.......");
		}

		// Only after a SHOW does a return to the reference bottom, e.g. back to 1800, report HIDE.
		if (laidOut && keyboardShown && (lastHeight == b))
		{
			keyboardShown = false;

			if (stateListener != null)
			{
				stateListener.onKeyboardStateChanged(KEYBOARD_HIDE);
			}
			inputEditText.setCursorVisible(false);
			Log.w(TAG, "hide keyboard.......");
		}
	}
}
