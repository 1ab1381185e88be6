/*
 * Auto-scrolls the homepage banner. Each message 99 advances the pager one page with animation and
 * then posts itself again after the fragment's interval.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Handler;
import android.os.Message;

class CarouselHandler extends Handler
{
	final HomepageFragment fragment;
	
	CarouselHandler(HomepageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what){
		case 99: {
			if(!fragment.bannerStopped && fragment.bannerVisible){
				if (fragment.autoPlay)
				{
					fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1, true);
				}
				// Rescheduling happens even when autoPlay is false, so the loop keeps ticking.
				// Once the banner is stopped or hidden, nothing is posted again and the loop ends.
				this.sendEmptyMessageDelayed(99, fragment.bannerIntervalMs);
			}
			break;
		}
		default :
			break;
		}
	}
}
