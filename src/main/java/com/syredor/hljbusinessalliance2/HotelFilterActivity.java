/*
 * Hotel filter screen: shows the filter section, builds an integer RangeSeekBar from 0 to 250 in
 * code and adds it to a container from the layout, and registers this activity as click listener
 * on the filter text, the vacation checkbox, three hotel-type rows and four room-type rows. Range
 * changes go to SeekBarRangeListener, which receives both this activity and the seek bar.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.widget.RangeSeekBar;

public class HotelFilterActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout filterLayout;
	private TextView filterText;
	private LinearLayout vacationLayout;
	private CheckBox vacationCheck;
	private RelativeLayout seekBarLayout;
	
	private RelativeLayout hotelTypeLayout1;
	private RelativeLayout hotelTypeLayout2;
	private RelativeLayout hotelTypeLayout3;
	
	private RelativeLayout roomTypeLayout1;
	private RelativeLayout roomTypeLayout2;
	private RelativeLayout roomTypeLayout3;
	private RelativeLayout roomTypeLayout4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		
		initViews();
		bindListeners();
	}
	private void initViews(){
		filterLayout = (LinearLayout) findViewById(R.id.ll_filter_hotel);
		// Forced visible here, whatever visibility the layout declares.
		filterLayout.setVisibility(View.VISIBLE);
		filterText = (TextView) findViewById(R.id.tv_filter_hotel);
		vacationLayout = (LinearLayout) findViewById(R.id.ll_vacation_hotel);
		vacationCheck = (CheckBox) findViewById(R.id.cb_vacation_hotel);
		
		seekBarLayout = (RelativeLayout) findViewById(R.id.rl_hotel_seekbar);
		// Bounds are 0 and 250, and the listener gets the bar itself so it can read the selected
		// values when notified.
		RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>( 0, 250,
			        this);
		seekBar.setOnRangeSeekBarChangeListener(new SeekBarRangeListener(this, seekBar));
		// With this set, the listener is called continuously during a drag, not only when the
		// thumb is released.
		seekBar.setNotifyWhileDragging(true);
		seekBarLayout.addView(seekBar);
		
		hotelTypeLayout1 = (RelativeLayout) findViewById(R.id.rl_hotel1);
		hotelTypeLayout2 = (RelativeLayout) findViewById(R.id.rl_hotel2);
		hotelTypeLayout3 = (RelativeLayout) findViewById(R.id.rl_hotel3);
		
		roomTypeLayout1 = (RelativeLayout) findViewById(R.id.rl_room1);
		roomTypeLayout2 = (RelativeLayout) findViewById(R.id.rl_room2);
		roomTypeLayout3 = (RelativeLayout) findViewById(R.id.rl_room3);
		roomTypeLayout4 = (RelativeLayout) findViewById(R.id.rl_room4);

	}
	/**
	 * Must run after initViews, since every view used here is looked up there.
	 */
	private void bindListeners(){
		filterText.setOnClickListener(this);
		vacationCheck.setOnClickListener(this);
		hotelTypeLayout1.setOnClickListener(this);
		hotelTypeLayout2.setOnClickListener(this);
		hotelTypeLayout3.setOnClickListener(this);
		roomTypeLayout1.setOnClickListener(this);
		roomTypeLayout2.setOnClickListener(this);
		roomTypeLayout3.setOnClickListener(this);
		roomTypeLayout4.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		default:
			break;
		}
	}
}
