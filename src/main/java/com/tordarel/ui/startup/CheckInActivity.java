/*
 * Runs the device check-in screen. onCreate refreshes the AppState timestamps, binds the views and
 * at once calls startCheckIn, which sends signDevice through a lazily created ApiClient that
 * reports back to this activity as its ResponseListener. A response with status "1000" moves on to
 * CheckInCompleteActivity. Any other status, a missing network, or a third failed request ends in
 * a non-cancelable dialog whose listener finishes the activity and kills the process. Back must be
 * pressed twice within two seconds to quit.
 */
package com.tordarel.ui.startup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.util.AppState;
import com.galvovex.barcode.util2.CommonUtils;
import com.galvovex.barcode.util2.AppUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.tordarel.ui.BaseActivity;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.XmlCheckIn;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * @Description: 终端签入 
 */
public class CheckInActivity extends BaseActivity implements ResponseListener{

	private ProgressBar progressBar;
	private ImageView stopShowImage;
	private TextView statusText;
	/**
	 * Counts failed signDevice calls across onError calls; it is only ever incremented, so retries
	 * stop for good after the third failure in this activity's life.
	 */
	private int retryCount = 0;
	private final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aafounderctivity_checkin);
		AppState.refreshTimestamps();
		// initViews must run after setContentView, and it binds the views before it starts
		// check-in, because the offline branch of startCheckIn writes to them straight away.
		initViews();
	}

	public void initViews(){
		progressBar = (ProgressBar) findViewById(R.id.checkin_proID);
		stopShowImage = (ImageView) findViewById(R.id.checkin_stopShowID);
		statusText = (TextView) findViewById(R.id.checkin_textView);
		startCheckIn();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Online, it reuses or creates the client and sends the request; the result arrives later in
	 * onResponse or onError. Offline, no client is created, and the user can only leave through
	 * CheckInExitListener.
	 */
	public void startCheckIn() {
		if(CommonUtils.isNetworkAvailable(this)) {
			// The same client is kept in the inherited httpRequest field, so retries in onError
			// and cancelAll in onDestroy act on the one instance; onError relies on it being
			// non-null, which holds because errors only come from a request sent here.
			if(httpRequest==null) {
				httpRequest = new ApiClient(this, this);
			}
			httpRequest.signDevice(100);
		} else {
			progressBar.setVisibility(View.GONE);
			stopShowImage.setVisibility(View.VISIBLE);
			statusText.setText(R.string.checkin_fail);
			DialogUtils.showMessageWithTitle(this.getSupportFragmentManager(), getString(R.string.network_exception_title), 
					getString(R.string.nerwork_exception_check_in)
					, new CheckInExitListener(CheckInActivity.this), false);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check matters because no client exists when startCheckIn found no network.
		if(httpRequest!=null)
			httpRequest.cancelAll();
	}
	

	@Override
	public void onClick(View arg0) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		// Back is always consumed here and routed to the double-press exit; other keys fall
		// through to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnBackPress();
			isConsumed = true;
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}
	
	/**
	 * Inflates the shared custom toast layout, puts the text in its message view and shows it for
	 * a long duration at the bottom, raised 100 px.
	 */
	public void showToast(String toast){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.aafoundercustoast__baseactivity,
				null);
		TextView text = (TextView) layout.findViewById(R.id.message);
		text.setText(toast);
		Toast tst = new Toast(this);
		tst.setGravity(Gravity.BOTTOM, 0, 100);
		tst.setDuration(Toast.LENGTH_LONG);
		tst.setView(layout);
		tst.show();
	}

	private long lastExitTime = 0;
	public void exitOnBackPress(){
		// Example: the first press at t=10000 with lastExitTime 0 gives a difference above 2000,
		// so only the toast shows and lastExitTime becomes 10000. A press at 11500 (difference
		// 1500) finishes all activities and kills the process. A press at 12500 instead shows the
		// toast again.
		if((System.currentTimeMillis() - lastExitTime) > 2000){
			showToast(getString(R.string.exit_app));
			lastExitTime = System.currentTimeMillis();
		}else{
			finish();
			AppUtils.finishAll();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public void onResponse(long requestId, Object response) {
		// 签入成功进入签入完成界面，否则提示后退出
		XmlCheckIn checkIn = (XmlCheckIn) response;
		// Comparing from the literal keeps a null Status on the failure path; a failure shows the
		// server's Message in showDialog, whose only way out exits the app.
		if ("1000".equals(checkIn.Status)) {
			startActivity(new Intent(this, CheckInCompleteActivity.class));
			finish();
		} else {
			showDialog(checkIn.Message, getString(R.string.network_exception_title));
		}
	}

	@Override
	public void onError(long requestId, Object response, Throwable error){
		// Trace: the first error makes the count 1 and resends, the second makes it 2 and resends,
		// and the third makes it 3 and falls through to a dialog chosen by that last error's type.
		// Earlier error types are ignored.
		retryCount++;
		if(retryCount<3) {
			httpRequest.signDevice(100);
		} 
		else if(error instanceof ConnectException) {
			DialogUtils.showMessageDialog(this.getSupportFragmentManager(), getString(R.string.network_exception_title), 
					getString(R.string.network_connect_exception), new ConnectExceptionExitListener(CheckInActivity.this), getString(R.string.dialog_ok), false);
		} else if(error instanceof ConnectTimeoutException) {
			DialogUtils.showMessageDialog(this.getSupportFragmentManager(), getString(R.string.network_exception_title), 
					getString(R.string.network_connect_timeout_exceptionn), new ConnectTimeoutExitListener(CheckInActivity.this), getString(R.string.dialog_ok), false);
		} else if (error instanceof SocketTimeoutException) {
			DialogUtils.showMessageDialog(this.getSupportFragmentManager(), getString(R.string.network_exception_title), 
					getString(R.string.check_in_canot_getinfo), new SocketTimeoutExitListener(CheckInActivity.this), getString(R.string.dialog_ok), false);
		} else {
			DialogUtils.showMessageDialog(this.getSupportFragmentManager(), getString(R.string.network_exception_title), 
					getString(R.string.network_exception), new GenericExitListener(CheckInActivity.this), getString(R.string.dialog_ok), false);
		}
	}
	
	/**
	 * Builds a non-cancelable dialog from the custom layout, so neither back nor an outside touch
	 * closes it; its OK button goes to DismissExitListener, which ends the process.
	 */
	public void showDialog(String msg, String title) {
	    final Dialog dialog = new Dialog(this, R.style.MyDialog);
	    dialog.setContentView(R.layout.aacusdialog_conn_baseactivity);
	    
	    TextView content = (TextView)dialog.findViewById(R.id.dialog_content);
	    content.setText(msg);
	    TextView titleTV = (TextView)dialog.findViewById(R.id.dialog_title);
	    titleTV.setText(title);
	    dialog.setCancelable(false);
	    
	    Button okBtn = (Button)dialog.findViewById(R.id.cusdialog_button_ok);
	    okBtn.setOnClickListener(new DismissExitListener(CheckInActivity.this, dialog));
	    
	    dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
	}
}
