/*
 * Shows the objects carried by a scanned validation result and lets the user pick one to order.
 * onCreate reads the XmlValidateCode and the raw code text from the launching Intent, and closes
 * the screen if there is no validation content. Tapping a row opens OrderActivity with that
 * object's mRightID when the network is up. Replies are told apart by taskId against the validate
 * and reverse transaction ids held in AppState. A socket timeout resends a reversal of the code
 * text several times before giving up.
 */
package com.tordarel.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.galvovex.barcode.util.AppState;
import com.galvovex.barcode.util2.CommonUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.adapter.ShopOverageAdapter;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.XmlReverse;
import com.project.core.http.entity.XmlValidateCode;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class ObjectsActivity extends BaseActivity implements
  AdapterView.OnItemClickListener, ResponseListener {

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.aafounderctivity_objects);
  backButton = (ImageButton) findViewById(R.id.order_top_includeID)
    .findViewById(R.id.head_btn_back);
  backButton.setVisibility(View.VISIBLE);
  listView = (ListView) findViewById(R.id.lv_objects);

  listView.setOnItemClickListener(this);

  backButton.setOnClickListener(this);

  validateCode = (XmlValidateCode) getIntent().getSerializableExtra(
    "ValidateCodeClass");
  // The raw code text is kept only for resending reversal requests from onError.
  validateCodeText = (String) getIntent().getExtras().get("ValidateCode");
  if (validateCode == null
    || validateCode.getmValidateDataExtContent() == null) {
   Toast.makeText(this, getString(R.string.content_err_re_sacn),
     Toast.LENGTH_LONG).show();
   finish();
   return;
  }
  bindList();
 }

 private ShopOverageAdapter adapter;

 /**
  * Does nothing when the validation result has no object list, which leaves the list empty.
  */
 private void bindList() {
  if (listView == null || validateCode.mObjects == null) {
   return;
  }
  adapter = new ShopOverageAdapter(this, validateCode.mObjects);
  listView.setAdapter(adapter);
  adapter.notifyDataSetChanged();
 }

 private ListView listView;
 private XmlValidateCode validateCode;
 private String validateCodeText;
 private ImageButton backButton;

 @Override
 public void showLoadingDialog() {
  // This dialog cannot be canceled by the user. Only onResponse or onError dismiss it.
  loadingDialog = new Dialog(this, R.style.MyDialog);
  loadingDialog.setContentView(R.layout.aafoundercusdialog_load_baseactivity);
  loadingDialog.setCancelable(false);
  loadingDialog.show();
 }

 private Dialog loadingDialog;

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
  case R.id.head_btn_back:
   finish();
   break;
  default:
   break;
  }
 }

 /**
  * 解释：获取HTTP请求返回的结果
  */
 @Override
 public void onResponse(long taskId, Object response) {
  loadingDialog.cancel();
  // Replies of any other type are ignored once the dialog is closed.
  if (!(response instanceof XmlValidateCode)
    && !(response instanceof XmlReverse)) {
   return;
  }
  // Responses are routed by comparing taskId with AppState.getValidateTransactionId() and
  // AppState.getReverseTransactionId().
  if (taskId == AppState.getValidateTransactionId()) {
   loadingDialog.cancel();
   if (response instanceof XmlValidateCode) {
    XmlValidateCode vr = (XmlValidateCode) response;
    // "1000" opens OrderResultActivity with the server message and closes this screen. "1103" also
    // closes it after the toast, while "1102" leaves the user here.
    if (vr.getStatus().mCode.equals("1000")) {
     Intent i = new Intent(ObjectsActivity.this,
       OrderResultActivity.class);
     i.putExtra("RESULT_MESSAGE", vr.Message);
     startActivity(i);
     finish();
    } else if (vr.getStatus().mCode.equals("1102")) {
     Toast.makeText(this,
       getString(R.string.cusdialog_fail_device_no_user),
       Toast.LENGTH_LONG).show();
    } else if (vr.getStatus().mCode.equals("1103")) {
     Toast.makeText(this,
       getString(R.string.cusdialog_fail_device_stop_user),
       Toast.LENGTH_LONG).show();
     finish();
    } else {
     Toast.makeText(this, vr.getStatus().mText, Toast.LENGTH_LONG)
       .show();
    }
   }
  } else if (taskId == AppState.getReverseTransactionId()) {
   if (response instanceof XmlReverse) {
    XmlReverse vr = (XmlReverse) response;
    // A successful reversal still shows the timeout-reversal message dialog, telling the user the
    // earlier request was rolled back.
    if (vr.getStatus().mCode.equals("1000")) {

     DialogUtils
       .showMessageDialog(
         getSupportFragmentManager(),
         getString(R.string.network_exception_title),
         getString(R.string.network_sockettimeout_reverse),
         null, getString(R.string.dialog_ok), false);

    } else {
     Toast.makeText(this, vr.getStatus().mText, Toast.LENGTH_LONG)
       .show();
    }
   }
  }
 }

 @Override
 public void onError(long taskId, Object tag, Throwable error) {
  loadingDialog.cancel();

  if (error instanceof ConnectException) {
   DialogUtils
     .showMessageDialog(getSupportFragmentManager(),
       getString(R.string.network_exception_title),
       getString(R.string.network_connect_exception),
       null, getString(R.string.dialog_ok), false);

  } else if (error instanceof ConnectTimeoutException) {

   DialogUtils.showMessageDialog(getSupportFragmentManager(),
     getString(R.string.network_exception_title),
     getString(R.string.network_connect_timeout_exceptionn),
     null, getString(R.string.dialog_ok), false);
  } else if (error instanceof SocketTimeoutException) {
   // Each timeout resends the reversal until retryCount reaches 4. Four timeouts cause four
   // resends; the fifth resets the counter to 0 and shows the dialog instead.
   if (retryCount < 4) {
    retryCount++;
    // The reversal client is created on first use and reused for later retries.
    if (httpClient == null)
     httpClient = new ApiClient(this, this);
    httpClient.reverseTransaction(validateCodeText);
   } else {
    retryCount = 0;
    DialogUtils
      .showMessageDialog(
        getSupportFragmentManager(),
        getString(R.string.network_exception_title),
        getString(R.string.network_sockettimeout_reverse),
        null, getString(R.string.dialog_ok), false);

   }
  } else {

   DialogUtils.showMessageDialog(getSupportFragmentManager(),
     getString(R.string.network_exception_title),
     getString(R.string.network_exception), null,
     getString(R.string.dialog_ok), false);
  }
 }

 private ApiClient httpClient;
 private int retryCount = 0;

 @Override
 public void onItemClick(AdapterView<?> parent, View view, int position,
   long id) {
  // The tapped position indexes the same mObjects list that bindList gave the adapter.
  String rightId = validateCode.mObjects.get(position).mRightID;
  Intent it = null;
  if (CommonUtils.isNetworkAvailable(ObjectsActivity.this)) {
   it = new Intent();
   it.setClass(ObjectsActivity.this, OrderActivity.class);
   it.putExtra("CODE_CONTENT", rightId);
   // The chosen right id goes to OrderActivity as CODE_CONTENT with CODE_TYPE "1", and this screen
   // closes with the fade transition.
   it.putExtra("CODE_TYPE", "1");
   startActivity(it);
   this.finish();
   this.applyFadeTransition();

  } else {
   DialogUtils.showMessageDialog(getSupportFragmentManager(),
     getString(R.string.network_exception_title),
     getString(R.string.nerwork_exception_check_in), null,
     getString(R.string.dialog_ok), false);
  }

 }

}
