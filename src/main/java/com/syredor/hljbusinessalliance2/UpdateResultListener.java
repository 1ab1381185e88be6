/*
 * Receives the Umeng update check's status code on behalf of MoreFragment and reports it to the
 * user with a toast. Codes 0 and 5 produce nothing, and any other code not listed falls through
 * silently.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class UpdateResultListener implements UmengUpdateListener {
        private final MoreFragment fragment;

        UpdateResultListener(MoreFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onUpdateReturned(int status, UpdateResponse response) {
            switch (status) {
                case 0: // has update

                    break;
                case 1: // has no update
                    ToastUtil.show("您使用的是最新版");
                    break;
                case 2: // none wifi
                    // Uses fragment.activity as the toast context, so it relies on
                    // onActivityCreated having set it; ToastUtil above takes no context.
                    Toast.makeText(fragment.activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                    break;
                case 3: // time out
                    Toast.makeText(fragment.activity, "超时", Toast.LENGTH_SHORT).show();
                    break;
                case 5:

                    break;
            }
        }
    }
