/*
 * Click handler that hides the home fragment's phone layout with INVISIBLE, so the layout keeps
 * its space.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

     HideViewClickListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.phoneLayout.setVisibility(View.INVISIBLE);
    }
}
