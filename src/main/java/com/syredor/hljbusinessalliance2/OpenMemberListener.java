/*
 * Opens MemberActivity with the fragment's recommendList and a fixed title, making no dataLoader
 * or login check.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class OpenMemberListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenMemberListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), MemberActivity.class);
            // The list is read at click time, so it carries whatever recommendList holds then.
            intent.putParcelableArrayListExtra("recommends", fragment.recommendList);
            intent.putExtra("title","会员专区");
            fragment.startActivity(intent);
    }
}
