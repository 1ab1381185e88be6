/*
 * Opens the city chooser for a result when dataLoader allows GetAreaListService, and otherwise
 * toasts the loader's message.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenCityChooseListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenCityChooseListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.dataLoader.shouldShow("GetAreaListService")){
            Intent intent = new Intent(fragment.getActivity(), City_Choose_Activity.class);
            // Started from the fragment, so the result for request code 24 is delivered to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(intent, 24);
        }else{
            ToastUtil.show(fragment.dataLoader.getMessage());
        }
    }
}
