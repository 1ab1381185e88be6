/*
 * Shows the check-in-complete screen for about 1.5 seconds, then opens LoginActivity2. onCreate
 * creates CompleteHandler on the main thread before starting a DelayedMessageTask thread, which
 * sleeps and sends a message with arg1 = 1 through that handler. The handler runs on the main
 * thread, stores arg1 in resultCode, and only for 1 starts the login screen and finishes this one.
 * Back is swallowed so the wait cannot be cut short.
 */
package com.tordarel.ui.startup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.tordarel.ui.BaseActivity;
import com.syredor.hljbusinessalliance2.R;

/**
 * @Description: 签入成功表面交互界面
 */
public class CheckInCompleteActivity extends BaseActivity {
    private int resultCode;
    Handler handler3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aafounderctivity_checkincomplete);
        // The handler has to be assigned before the thread starts, since the task reads handler3;
        // creating it here ties it to the main thread's looper.
        handler3 = new CompleteHandler();

        new Thread(new DelayedMessageTask(this)).start();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // Back is consumed with no action, unlike the other startup screens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @SuppressLint("HandlerLeak")
    class CompleteHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any arg1 other than 1 is recorded but changes nothing.
            resultCode = msg.arg1;
            if (1 == resultCode) {
                Intent intent = new Intent(CheckInCompleteActivity.this, LoginActivity2.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
