/*
 * Keeps a hotel filter range slider on steps of 50 from 0 to 250. Every change callback rounds the
 * chosen minimum and maximum to a step and writes them back to the stored seek bar.
 */
package com.syredor.hljbusinessalliance2;

import android.util.Log;

import com.syredor.hljbusinessalliance2.widget.RangeSeekBar;

class SeekBarRangeListener implements
		RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {
	private final RangeSeekBar seekBar;

	final HotelFilterActivity activity;
	SeekBarRangeListener(HotelFilterActivity activity,RangeSeekBar seekBar) {
		this.activity=activity;
		this.seekBar=seekBar;
	}
	@Override
	public void onRangeChanged(RangeSeekBar<?> bar, Integer min, Integer max) {
		Log.i("seekbar", "min==" + min + "  max==" + max);
		// 将滑块吸附到最近的50的倍数
		if (min < 25) {
			seekBar.setSelectedMinValue(0);
		} else if (min > 25 && min < 75) {
			seekBar.setSelectedMinValue(50);
		} else if (min > 75 && min < 125) {
			seekBar.setSelectedMinValue(100);
		} else if (min > 125 && min < 175) {
			seekBar.setSelectedMinValue(150);
		} else if (min > 175 && min < 225) {
			seekBar.setSelectedMinValue(200);
		} else if (min > 225) {
			seekBar.setSelectedMinValue(250);
		}

		// The maximum is snapped with the same bands on its own, so both thumbs can land on one
		// step: min 140 and max 160 both become 150.
		if (max < 25) {
			seekBar.setSelectedMaxValue(0);
		} else if (max > 25 && max < 75) {
			seekBar.setSelectedMaxValue(50);
		} else if (max > 75 && max < 125) {
			seekBar.setSelectedMaxValue(100);
		} else if (max > 125 && max < 175) {
			seekBar.setSelectedMaxValue(150);
		} else if (max > 175 && max < 225) {
			seekBar.setSelectedMaxValue(200);
		} else if (max > 225) {
			seekBar.setSelectedMaxValue(250);
		}
	}
}
