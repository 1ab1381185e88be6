/*
 * Opens the in-app browser on the URL of one home banner when that banner is clicked.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.HomepageBanner;

class OpenShopIntroListener implements View.OnClickListener {

    final HomepageFragment.BannerPagerAdapter adapter;
    /**
     * Index into the fragment's bannerList, fixed when the listener is built; the item is looked
     * up at click time, so the list must still hold that index or get throws.
     */
    private final int position;

     OpenShopIntroListener(HomepageFragment.BannerPagerAdapter adapter, int position) {
         this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
            final HomepageBanner detail = adapter.fragment.bannerList.get(position);
            detail.getUrl();
            // The browser receives the banner's url and a fixed title.
            Intent intent = new Intent(adapter.fragment.getActivity(),
                    InnerBrowsertwoActivity.class);
            intent.putExtra("url", detail.getUrl());
            intent.putExtra("title","商盟简介");
            adapter.fragment.startActivity(intent);
    }
}
