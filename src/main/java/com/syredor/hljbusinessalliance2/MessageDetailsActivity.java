/*
 * Shows one system message received as a serialized SysMessage in the "message" intent extra. Its
 * title, time and content fill three text views, and the back row is handled by a separate
 * listener object.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.SysMessage;

public class MessageDetailsActivity extends BaseActivity {
    
    private SysMessage message;
    
    private RelativeLayout backLayout;
    
    private TextView titleText;
    
    private TextView timeText;
    
    private TextView contentText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        
        // Must run before initViews, which calls the getters on message immediately. A missing
        // extra therefore fails with a NullPointerException there.
        message = (SysMessage) getIntent().getSerializableExtra("message");
        initViews();
        bindListeners();
    }
    
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleText = (TextView) findViewById(R.id.mestitle);
        timeText = (TextView) findViewById(R.id.time);
        contentText = (TextView) findViewById(R.id.content);
        titleText.setText(message.getTitle());
        timeText.setText(message.getTime());
        contentText.setText(message.getContent());
    }
    
    private void bindListeners() {
        backLayout.setOnClickListener(new MessageDetailsBackListener(this));
    }
    
}
