/*
 * Handles the lottery start button. Logged-out users are sent to LoginActivity with a toast.
 * Members of an allowed type either trigger loadExtraData, when the wheel has not loaded, or start
 * the wheel. needReload acts as a busy flag: a click is ignored while it is set.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class LotteryClickListener implements OnClickListener
{
    final MemberActivity activity;

    LotteryClickListener(MemberActivity memberactivity)
    {
        super();
        activity = memberactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (ApplicationData.userInfo != null)
        {
            if (!activity.needReload)
            {
                // Set before any check so that a second click during this handling is ignored. It
                // is cleared again for non-members and after the wheel starts. It stays set when
                // loadExtraData is called or the wheel is already running, and UserAwardLoadTask
                // clears it when it handles its result.
                activity.needReload = true;
                // Only member types "3" and "5" may take part in the draw
                if (!"3".equals(ApplicationData.memberLevel) && !"5".equals(ApplicationData.memberLevel))
                {
                    ToastUtil.show("\u5c1a\u672a\u5f00\u901a\u4f1a\u5458\uff0c\u5f00\u901a\u540e\u53ef\u53c2\u4e0e\u62bd\u5956");
                    activity.needReload = false;
                    return;
                }
                if (!activity.loadingView.isLoaded())
                {
                    activity.loadExtraData();
                    return;
                }
                if (!activity.loadingView.isRunning())
                {
                    activity.startButton.setImageResource(R.drawable.start);
                    activity.loadingView.start();
                    activity.needReload = false;
                    return;
                }
            }
        } else
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ToastUtil.show("\u8bf7\u767b\u5f55");
            return;
        }
    }
}
