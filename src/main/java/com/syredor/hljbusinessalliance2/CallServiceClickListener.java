/*
 * Starts a phone call to a fixed service number when the bound view is clicked, launching it from
 * the home fragment.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallServiceClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

     CallServiceClickListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("tel:4000000000");
         // ACTION_CALL dials directly instead of opening the dialer.
         Intent intent = new Intent(Intent.ACTION_CALL, uri);
        fragment.startActivity(intent);
    }
}
