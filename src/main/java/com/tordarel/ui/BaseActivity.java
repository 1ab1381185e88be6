/*
 * Base FragmentActivity that screens extend to share toasts, a progress or loading dialog,
 * keyboard and cursor hiding, network-error dialogs and a fade on finish. onCreate registers the
 * activity with AppUtils and onDestroy removes it, so subclasses must call through to both. The
 * dialog field holds whichever progress dialog was shown last, and its cancel listeners call
 * cancelAll on httpRequest when that field is set. showNetworkError keeps its dialog in
 * exceptionDialog, which the matching click listeners dismiss. startActivity(Intent) and
 * startActivityForResult both add FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.tordarel.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.util2.AppUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.galvovex.barcode.widget.CustomDialog;
import com.project.core.http.request.ApiClient;
import com.syredor.hljbusinessalliance2.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * activity的super类,基础activity类
 *
 */
public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * 弹出提示消息
     */
    private Toast toast;
    /**
     * 进度条的dialog
     */
    protected Dialog dialog;
    /**
     * 错误提示
     */
    protected AlertDialog alertDialog;
    /**
     * 输入法管理
     */
    public InputMethodManager inputMethodManager;
    /**
     * http请求
     */
    public ApiClient httpRequest;

    /*
     * 转的日期格式;
     */
    public String normalizeDate(String regDate) {
        // Turns text shaped like "N年M月D日" into "N-M-D": the year and month markers become hyphens
        // and the day marker is dropped.
        return regDate.replace("年", "-").replace("月", "-").replace("日", "");
    }

    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler();

    protected CustomDialog exceptionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.addActivity(this);
        // Fetched once here; hideKeyboard relies on it, so it must not run before onCreate.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public View inflateLayout(int layoutResId) {
        // Inflating with no parent means the root element's layout params are not applied.
        return LayoutInflater.from(this).inflate(layoutResId, null);
    }

    /**
     * 弹出toast
     *
     * @param msg
     */
    public void showShortToast(String msg) {
        // Null or empty text shows nothing. One Toast is reused: after the first call only its
        // text changes, and it was created with LENGTH_LONG.
        if (!TextUtils.isEmpty(msg)) {
            if (toast != null) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    // 展示吐司
    public void showToast(String toastMessage, int duration) {
        // Shares the same toast as showShortToast, so duration only takes effect when no toast
        // exists yet; otherwise the earlier duration stays.
        if (!TextUtils.isEmpty(toastMessage)) {
            if (toast != null) {
                toast.setText(toastMessage);
            } else {
                toast = Toast.makeText(this, toastMessage, duration);
            }
            toast.show();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // With CLEAR_TOP, an existing instance of the target in the task comes forward and the
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // getCurrentFocus() is null when nothing has focus; the resulting NullPointerException is
        // caught and printed.
        if (inputMethodManager.isActive()) {
            try {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏光标
     */
    protected void hideCursor() {
        try {
            // If the focused view isn't an EditText the cast throws and is caught; a null focus
            // just skips.
            EditText et = (EditText) getCurrentFocus();
            if (et != null) {
                et.setCursorVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showCustomToast(String toastMessage, int duration) {
        // Inflates its own layout and builds a fresh Toast each time, separate from the shared
        // toast field. It shows at the bottom, raised 100 pixels, and both duration branches pick
        // LENGTH_LONG.
        View toastView = getLayoutInflater().inflate(
                R.layout.aafoundercustoast__baseactivity, null);
        TextView messageTv = (TextView) toastView.findViewById(R.id.message);
        messageTv.setText(toastMessage);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        if (duration == 0) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 退出动画效果
     */
    @Override
    public void finish() {
        super.finish();
        // The transition is overridden right after super.finish, so every exit uses the fade
        // animations.
        this.applyFadeTransition();
    }

    /**
     * 施加淡入淡出效果
     */
    public void applyFadeTransition() {
        overridePendingTransition(R.anim.founder_fade_in,
                R.anim.founder_fade_out);
    }

    // 拦截普通返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the fade and reports the key as handled; other keys get the default
        // handling.
        boolean isBack = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    /**
     * 显示可以取消的dialog
     */
    public void showCancelableDialog() {
        // Each show method replaces the dialog field, so dismissDialog only reaches the most
        // recently shown dialog. The back key cancels this one and cancels pending requests, but
        // touching outside does not.
        dialog = new Dialog(this, R.style.MyDialog);
        View progerssView = LayoutInflater.from(this).inflate(
                R.layout.aacusdialog_conn_baseactivity, null);
        dialog.setContentView(progerssView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new HttpCancelListener(this));
        dialog.show();
    }

    /**
     * 显示带标题的可取消进度对话框
     *
     * @param progressTitle
     */
    public void showProgressDialog(String progressTitle) {
        dialog = new Dialog(this, R.style.MyDialog);
        View progerssView = LayoutInflater.from(this).inflate(
                R.layout.aacusdialog_conn_baseactivity, null);
        // The title goes into the layout's progress_text view.
        TextView text = (TextView) progerssView.findViewById(R.id.progress_text);
        text.setText(progressTitle);
        dialog.setContentView(progerssView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new LoggingHttpCancelListener(this));
        dialog.show();
    }

    /**
     * 显示带标题的进度对话框
     *
     * @param progressTitle :用户要显示的标题
     * @param isCanel       :对话框是否可以取消
     */
    public void showCancelableProgressDialog(String progressTitle,
                                             boolean isCanel) {
        dialog = new Dialog(this, R.style.MyDialog);
        View progerssView = LayoutInflater.from(this).inflate(
                R.layout.aacusdialog_conn_baseactivity, null);
        TextView text = (TextView) progerssView.findViewById(R.id.progress_text);
        text.setText(progressTitle);
        dialog.setContentView(progerssView);
        // When isCanel is false the back key cannot cancel, so the cancel listener runs only when
        // cancel() is called in code.
        dialog.setCancelable(isCanel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new ProgressHttpCancelListener(this));
        dialog.show();
    }

    /**
     * 显示不可取消的加载对话框
     */
    public void showLoadingDialog() {
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.aafoundercusdialog_load_baseactivity);
        // Users can't cancel this dialog; its listener fires only on a cancel() call in code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new LoadingHttpCancelListener(this));
        dialog.show();
    }

    /**
     * @param isCanel ：对话框是否可以取消
     */
    public void showCancelableLoadingDialog(boolean isCanel) {
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.aafoundercusdialog_load_baseactivity);
        // Outside-touch behavior keeps the dialog's default here, and failures from show() are
        // caught and printed.
        dialog.setCancelable(isCanel);
        dialog.setOnCancelListener(new LoadingDialogCancelListener(this));
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭正在显示的对话框
     */
    public void dismissDialog() {
        try {
            // Skips dismissal while the activity is finishing or when no dialog is showing;
            // exceptions from dismiss are caught.
            if (!this.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty default, so subclasses override it only if they register as click listeners.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        AppUtils.removeActivity(this);
    }

    /**
     * 显示网络异常提示。
     *
     * @param t
     */
    protected void showNetworkError(Throwable t) {
        // Picks the message by exception type: refused connection, connect timeout, socket
        // timeout, or anything else. Each dialog is stored in exceptionDialog so its listener can
        // dismiss it.
        if (t instanceof ConnectException) {

            exceptionDialog = DialogUtils.showMessageDialog(
                    this.getSupportFragmentManager(),
                    getString(R.string.network_exception_title),
                    getString(R.string.network_connect_exception),
                    new ConnectExceptionDismissListener(this),
                    getString(R.string.dialog_ok), false);
        } else if (t instanceof ConnectTimeoutException) {
            exceptionDialog = DialogUtils.showMessageDialog(
                    this.getSupportFragmentManager(),
                    getString(R.string.network_exception_title),
                    getString(R.string.network_connect_timeout_exceptionn),
                    new ConnectTimeoutDismissListener(this),
                    getString(R.string.dialog_ok), false);
        } else if (t instanceof SocketTimeoutException) {
            exceptionDialog = DialogUtils.showMessageDialog(
                    this.getSupportFragmentManager(),
                    getString(R.string.network_exception_title),
                    getString(R.string.check_in_canot_getinfo),
                    new SocketTimeoutDismissListener(this),
                    getString(R.string.dialog_ok), false);
        } else {
            exceptionDialog = DialogUtils.showMessageDialog(
                    this.getSupportFragmentManager(),
                    getString(R.string.network_exception_title),
                    getString(R.string.network_exception),
                    new GenericExceptionDismissListener(this),
                    getString(R.string.dialog_ok), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to FragmentActivity unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
