/*
 * Click handler on MineFragment that always opens LoginActivity, using the fragment's activity
 * field as the Intent's context, without checking login state.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    private final MineFragment fragment;

    LoginClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.activity, LoginActivity.class);
        fragment.startActivity(intent);
    }
}
