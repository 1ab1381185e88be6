/*
 * Lists system messages. onCreate sets the layout, looks up the back row, list, error view and
 * retry button, attaches listener objects that each receive this activity, and starts a
 * SysMessageLoadTask. The message list, error view and loading flag have package access, so
 * classes in the same package can reach them.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syredor.hljbusinessalliance2.bean.SysMessage;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {
    
    protected String userId;
    protected String authToken;
    
    View errorView;
    
    private Button retryButton;
    
    private RelativeLayout backLayout;
    
    ListView messageList;
    
    ArrayList<SysMessage> messages = new ArrayList<SysMessage>();
    
    boolean loading;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        
        initViews();
        bindListeners();
        // Runs after bindListeners, so the list already has its item listener when the task
        // starts.
        loadMessages();
    }
    
    /**
     * Creates a new task on every call, so it can be called again, for example from the retry
     * listener.
     */
    void loadMessages() {
        new SysMessageLoadTask(this).execute();
    }
    
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        messageList = (ListView) findViewById(R.id.lv_message);
        errorView = findViewById(R.id.v_error_fragment_activity_my_coupon);
        // The retry button is looked up from the activity's whole layout, not from inside
        // errorView.
        retryButton = (Button) findViewById(R.id.btn_retry_error_view);
    }
    
    
    private void bindListeners() {
        backLayout.setOnClickListener(new MessageCloseListener(this));
        retryButton.setOnClickListener(new MessageRefreshListener(this));
        messageList.setOnItemClickListener(new MessageItemClickListener(this));
    }
    
}
