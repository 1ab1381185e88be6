/*
 * Account screen: onCreate inflates the layout, looks up the logout button and the user-name row,
 * then attaches a listener to each. logout() starts a LogoutTask bound to this activity.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class AccountActivity extends BaseActivity {

    private Button logoutButton;

    private LinearLayout modifyUserNameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // initViews must run before setListeners, because the listeners are attached to the fields
        // it fills. In the other order those fields would still be null.
        initViews();
        setListeners();
    }

    private void setListeners() {

        logoutButton.setOnClickListener(new AccountClickListener(this));
        modifyUserNameLayout.setOnClickListener(new OpenModifyUserInfoListener(this));
    }

    final void logout() {
        new LogoutTask(this).execute();
    }

    private void initViews() {
        logoutButton = (Button) findViewById(R.id.logout);
        modifyUserNameLayout = (LinearLayout) findViewById(R.id.modify_user_name);
    }
}
