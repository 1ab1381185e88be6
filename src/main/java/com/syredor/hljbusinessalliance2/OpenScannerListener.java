/*
 * Opens the scanner activity from com.zbar.lib when dataLoader allows QrCodeService, and otherwise
 * shows the loader's message as a toast.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.zbar.lib.LocalCaptureActivity;

class OpenScannerListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenScannerListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.dataLoader.shouldShow("QrCodeService")){

            Intent intent = new Intent(fragment.getActivity(), LocalCaptureActivity.class);
            // Started with startActivity, so no result comes back to the fragment.
            fragment.startActivity(intent);
        }else{
            ToastUtil.show(fragment.dataLoader.getMessage());
        }
    }
}
