/*
 * Reacts to update-download events from the Umeng update library. It shows a long toast when the
 * download starts. When the download ends with result 0, a toast tells the user to update by hand
 * from the personal centre. Progress updates are ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.Toast;

import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.umeng.update.UmengDownloadListener;

class AppUpdateDownloadListener implements UmengDownloadListener {

    final MainActivity activity;

    AppUpdateDownloadListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void OnDownloadUpdate(int arg0) {

    }

    @Override
    public void OnDownloadStart() {
        Toast toast = Toast.makeText(activity.getApplicationContext(), "开始下载",
                Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void OnDownloadEnd(int result, String file) {
        // Only result 0 gets a message; any other result, and the file path, pass without any
        // feedback.
        if (result == 0) {
            ToastUtil.show("下载失败，请进入个人中心手动更新！");
        }
    }
}
