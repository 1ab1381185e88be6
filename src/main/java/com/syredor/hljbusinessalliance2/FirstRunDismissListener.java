/*
 * Handles the click that closes the first-run guide. It records in the "isfirst" preferences,
 * under the key held in ApplicationData.userPhone, that the guide has been seen. It then swaps the
 * guide layout for the main layout with out and in animations, and may open DialogActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;

class FirstRunDismissListener implements OnClickListener
{
    final MainActivity.GuidePagerAdapter owner;

    FirstRunDismissListener(MainActivity.GuidePagerAdapter adapter)
    {
        super();
        owner = adapter;
    }

    @Override
    public void onClick(View view)
    {
        SharedPreferences.Editor editor = owner.mainActivity.getSharedPreferences("isfirst", Context.MODE_PRIVATE).edit();
        editor.putBoolean(ApplicationData.userPhone, false);
        // commit writes synchronously, so the flag is stored before the guide is hidden and the
        // dialog check runs.
        editor.commit();
        owner.mainActivity.guideLayout.setVisibility(View.GONE);
        owner.mainActivity.guideLayout.startAnimation(AnimationUtils.loadAnimation(owner.mainActivity, R.anim.animation_out));
        owner.mainActivity.mainLayout.startAnimation(AnimationUtils.loadAnimation(owner.mainActivity, R.anim.animation_in));
        // Show the dialog once, until the "flag" preference has been set
        if (!owner.mainActivity.getSharedPreferences("flag", Context.MODE_PRIVATE).getString("flag", "false").equals("true"))
        {
            Intent intent = new Intent(owner.mainActivity.getBaseContext(), DialogActivity.class);
            owner.mainActivity.startActivity(intent);
        }
    }
}
