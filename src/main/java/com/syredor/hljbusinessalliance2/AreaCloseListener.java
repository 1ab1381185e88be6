/*
 * Closes the area screen on click: the retract animation is started on its content layout and the
 * activity is finished right away, without waiting for the animation to end.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AreaCloseListener implements OnClickListener
{
    final AreaActivity activity;

    AreaCloseListener(AreaActivity areaactivity)
    {
        super();
        activity = areaactivity;
    }

    @Override
    public void onClick(View view)
    {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.animation_retract);
        // Fill-after keeps the retracted end state instead of snapping back when the animation
        // finishes.
        animation.setFillAfter(true);
        activity.contentLayout.startAnimation(animation);
        activity.finish();
    }
}
