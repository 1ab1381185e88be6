/*
 * Text field with a clear icon in its right compound drawable slot. The icon comes from the
 * layout's right drawable or from a default selector. It shows only while the field is focused and
 * holds at least two characters, and a touch released over it empties the field. The view listens
 * to its own focus and text changes, and focusGained keeps the focus state so that text changes in
 * an unfocused field never show the icon. A static helper builds a horizontal shake animation.
 */
package com.galvovex.barcode.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.syredor.hljbusinessalliance2.R;

public class CusEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	private Drawable clearIcon;
	private boolean focusGained;

	public CusEditText(Context context) {
		this(context, null);
	}

	public CusEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public CusEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// Index 2 of getCompoundDrawables is the right drawable, so a right drawable declared in
		// XML is reused as the clear icon.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(
					R.drawable.founder_clear_selector);
		}

		// setCompoundDrawables draws with the bounds already set on the drawable, unlike the
		// WithIntrinsicBounds variant, so the icon needs its intrinsic size here or it would draw
		// with empty bounds.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		// The icon starts hidden, and the listeners registered next decide when it appears.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Drawable drawable = getCompoundDrawables()[2];
			// Touch released over the right drawable clears the text
			boolean touchable = event.getX() > (getWidth()
					- getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			// A non-null right drawable means the icon is currently shown; a hidden icon leaves
			// the slot null, so a release in that area then does nothing.
			if (drawable != null && touchable) {
				this.setText("");
			}
		}
		// The cursor is made visible on every touch event, whatever the action.
		setCursorVisible(true);
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focusGained = hasFocus;
		if (hasFocus) {
			// length > 1 here matches the >= 2 test in onTextChanged, so a single character never
			// shows the icon.
			setClearIconVisible(getText().length() > 1);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * Shows or hides the clear icon on the right side.
	 * 
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = null;
		if (visible) {
			right = clearIcon;
		}
		// Only the right slot changes; left, top and bottom drawables are passed back unchanged.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (focusGained) {
			setClearIconVisible(s.length() >= 2);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
	}

	/**
	 * Sets a shake animation on this view.
	 */
	public void shake() {
		this.setAnimation(createShakeAnimation(5));
	}

	/**
	 * Creates a horizontal shake animation repeating the given number of cycles.
	 */
	public static Animation createShakeAnimation(int counts) {
		// Moves along x toward 10 pixels, and the CycleInterpolator turns this into a swing around
		// the start position repeated counts times within 1000 ms, so shake() gives five swings in
		// one second.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
