/*
 * Fetches the activity banner for the current shop area and shows or hides it on the home
 * fragment. onPreExecute hides the banner and shows the loading bar. runInBackground posts a
 * signed request and gives the reply to fragment.parseActiveBanner. handleResult then reads
 * bannerLoaded and activeImagePath from the fragment to decide visibility and to start the image
 * load.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class LoadBannerTask extends BaseAsyncTask {
    final HomepageFragment fragment;

     LoadBannerTask(HomepageFragment fragment, Context context, View contentView) {
        super(context, contentView);
         this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.activeBannerView.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void runInBackground(Void... arg0) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("auth", ApplicationData.appAccount);
        params.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        // The key digests account, area code and appUser in that order; the area code is both sent
        // and signed, so both must come from the same shopInfo.
        String key = SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
                + ApplicationData.appUser);
        params.put("key", key);

        String dataStr = HttpUtil.readResponse(HttpUtil.postForm(params,"http://server.example/app/GetActiveBanner", fragment.getActivity()));
        System.out.println("活动专区数据：======"+dataStr);
        fragment.parseActiveBanner(dataStr);
        return null;
    }

    @Override
    protected void onPostExecute(Void ret) {
        handleResult(ret);
    }

    protected void handleResult(Void ret) {
        fragment.loadingBar.setVisibility(View.GONE);

       // The banner is shown only when bannerLoaded is true and activeImagePath is neither null
       // nor empty; every other case keeps it hidden.
       if (fragment.bannerLoaded) {

            if (fragment.activeImagePath != null && !"".equals(fragment.activeImagePath)) {

                fragment.activeBannerView.setVisibility(View.VISIBLE);
                String imageUrl = "http://" + fragment.activeImagePath;
                ImageLoader.getInstance().displayImage(imageUrl, fragment.activeBannerIv,
                        ApplicationData.imageOptionsWithDefault,new EmptyImageLoadingListener(this));

            }  else {
                fragment.activeBannerView.setVisibility(View.GONE);
            }
        }else{
            fragment.activeBannerView.setVisibility(View.GONE);
        }

 }
}
