/*
 * Shows one dialog fragment at a time under the tag "dialog". Every show method first calls
 * dismissDialog to remove any fragment under that tag, then creates a ConfirmDialog, CustomDialog
 * or ProgressDialogFragment, sets its message, buttons and cancelability, and adds it with that
 * tag using commitAllowingStateLoss. Because all share the tag, a later show call or dismissDialog
 * replaces or closes whichever dialog was shown last.
 */
package com.galvovex.barcode.util2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.galvovex.barcode.widget.ConfirmDialog;
import com.galvovex.barcode.widget.CustomDialog;
import com.galvovex.barcode.widget.ProgressDialogFragment;

public class DialogUtils {
	/**
	 * Removes the fragment tagged "dialog" if present, using commit(). That call throws
	 * IllegalStateException when made after the host's state has been saved, unlike the show
	 * methods' commitAllowingStateLoss.
	 */
	public static void dismissDialog(FragmentManager fm) {
		Fragment prev = fm.findFragmentByTag("dialog");
		if (null != prev) {
			fm.beginTransaction().remove(prev).commit();
		}
	}

	/**
	 * Passes null labels along with both listeners, and showChoice performs exactly the same
	 * steps.
	 */
	public static ConfirmDialog showConfirm(FragmentManager fm, String msg,
			View.OnClickListener oklistener, View.OnClickListener cancelListener,
			boolean flag) {
		dismissDialog(fm);
		ConfirmDialog fragment = new ConfirmDialog();
		fragment.setMessage(msg);
		fragment.setPositiveButton(null, oklistener);
		fragment.setNegativeButton(null, cancelListener);
		fragment.setCancelable(flag);
		FragmentTransaction ft = fm.beginTransaction();
		// commitAllowingStateLoss lets the add go through even after state is saved, though the
		// dialog may then be lost if the activity is recreated.
		ft.add(fragment, "dialog");
		ft.commitAllowingStateLoss();
		return fragment;
	}

	public static ConfirmDialog showChoice(FragmentManager fm, String msg,
			View.OnClickListener oklistener, View.OnClickListener cancelListener,
			boolean flag) {
		dismissDialog(fm);
		ConfirmDialog fragment = new ConfirmDialog();
		fragment.setMessage(msg);
		fragment.setPositiveButton(null, oklistener);
		fragment.setNegativeButton(null, cancelListener);
		fragment.setCancelable(flag);
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(fragment, "dialog");
		ft.commitAllowingStateLoss();
		return fragment;
	}

	/**
	 * A button is set only when its label is non-empty, so an empty or null label also drops that
	 * button's listener. showOptionDialog and showChoiceDialog take the same steps, and only
	 * showOptionDialog returns the fragment.
	 */
	public static void showConfirmDialog(FragmentManager fm, String msg,
			View.OnClickListener oklistener, String ok, View.OnClickListener cancel,
			String cancelstr, boolean flag) {
		dismissDialog(fm);
		ConfirmDialog fragment = new ConfirmDialog();
		fragment.setMessage(msg);
		if (!TextUtils.isEmpty(ok))
			fragment.setPositiveButton(ok, oklistener);
		if (!TextUtils.isEmpty(cancelstr))
			fragment.setNegativeButton(cancelstr, cancel);
		fragment.setCancelable(flag);
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(fragment, "dialog");
		ft.commitAllowingStateLoss();
	}

	public static ConfirmDialog showOptionDialog(FragmentManager fm, String msg,
			View.OnClickListener oklistener, String ok, View.OnClickListener cancel,
			String cancelstr, boolean flag) {
		dismissDialog(fm);
		ConfirmDialog fragment = new ConfirmDialog();
		fragment.setMessage(msg);
		if (!TextUtils.isEmpty(ok))
			fragment.setPositiveButton(ok, oklistener);
		if (!TextUtils.isEmpty(cancelstr))
			fragment.setNegativeButton(cancelstr, cancel);
		fragment.setCancelable(flag);
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(fragment, "dialog");
		ft.commitAllowingStateLoss();
		return fragment;
	}

	public static void showChoiceDialog(FragmentManager fm, String msg,
			View.OnClickListener oklistener, String ok, View.OnClickListener cancel,
			String cancelstr, boolean flag) {
		dismissDialog(fm);
		ConfirmDialog fragment = new ConfirmDialog();
		fragment.setMessage(msg);
		if (!TextUtils.isEmpty(ok))
			fragment.setPositiveButton(ok, oklistener);
		if (!TextUtils.isEmpty(cancelstr))
			fragment.setNegativeButton(cancelstr, cancel);
		fragment.setCancelable(flag);
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(fragment, "dialog");
		ft.commitAllowingStateLoss();
	}

	/**
	 * Exceptions from dismissal or the transaction are caught and printed, so a failed show leaves
	 * no new dialog and tells the caller nothing.
	 */
	public static void showMessage(FragmentManager fm, String msg,
			View.OnClickListener btnlistener, boolean flag) {
		try {
			dismissDialog(fm);
			CustomDialog fragment = new CustomDialog();
			fragment.setMessage(msg);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(fragment, "dialog");
			ft.commitAllowingStateLoss();
			fragment.setCancelable(flag);
			fragment.setTitle((String) null);
			fragment.setPositiveButton(null, btnlistener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showMessageWithTitle(FragmentManager fm, String title,
			String msg, View.OnClickListener btnlistener, boolean flag) {
		try {
			dismissDialog(fm);
			CustomDialog fragment = new CustomDialog();
			fragment.setMessage(msg);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(fragment, "dialog");
			ft.commitAllowingStateLoss();
			fragment.setCancelable(flag);
			fragment.setTitle(title);
			fragment.setPositiveButton(null, btnlistener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the dialog, or null if any step threw, so callers must check for null before using
	 * it.
	 */
	public static CustomDialog showMessageDialog(FragmentManager fm,
			String title, String msg, View.OnClickListener btnlistener, String ok,
			boolean flag) {
		CustomDialog fragment = null;
		try {
			dismissDialog(fm);
			fragment = new CustomDialog();
			fragment.setMessage(msg);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(fragment, "dialog");
			ft.commitAllowingStateLoss();
			fragment.setCancelable(flag);
			fragment.setTitle(title);
			fragment.setPositiveButton(ok, btnlistener);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}

	/**
	 * b sets whether the user can cancel the progress dialog, and like showMessageDialog it
	 * returns null when a step throws.
	 */
	public static ProgressDialogFragment showTip(FragmentManager fm, boolean b,
			String message) {
		ProgressDialogFragment fragment = null;
		try {
			dismissDialog(fm);
			fragment = new ProgressDialogFragment();
			fragment.setCancelable(b);
			fragment.setMessage(message);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(fragment, "dialog");
			ft.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}
}
