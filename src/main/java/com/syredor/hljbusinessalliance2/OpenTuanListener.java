package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.AppRegistry;

class OpenTuanListener implements View.OnClickListener {
    final HomepageFragment fragment;
    ShakeBaseFragment tuanFragment;

     OpenTuanListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 团购：像底部标签一样切换到TuanFragment（第一次由AppRegistry创建并添加），点底部标签时隐藏
        AppRegistry.switchFragment(tuanFragment, fragment.getFragmentManager(), "TuanFragment");
        tuanFragment = MainActivity.currentFragment;
    }
}
