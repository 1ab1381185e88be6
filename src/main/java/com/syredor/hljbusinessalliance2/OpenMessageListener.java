package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class OpenMessageListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenMessageListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
        fragment.startActivity(intent);
    }
}
