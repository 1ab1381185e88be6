/*
 * Decrements MemberActivity's remainingSeconds once per run, refreshes the countdown display and
 * reposts itself on the activity's handler.
 */
package com.syredor.hljbusinessalliance2;

class CountdownRunnable implements Runnable
{
    final MemberActivity activity;

    CountdownRunnable(MemberActivity memberactivity)
    {
        super();
        activity = memberactivity;
    }

    // Ticks once per second until the countdown drops below zero
    @Override
    public void run()
    {
        MemberActivity memberactivity = activity;
        memberactivity.remainingSeconds = memberactivity.remainingSeconds - 1L;
        // With 2 seconds left, the display updates at 1 and then at 0; the run that reaches -1
        // stops reposting.
        if (activity.remainingSeconds >= 0L)
        {
            activity.updateCountdown();
            activity.handler.postDelayed(this, 1000L);
        }
    }
}
