/*
 * Click handler that calls logout on the MineFragment it holds; nothing else happens on the click.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    private final MineFragment fragment;

    ReloadClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logout();
    }
}
