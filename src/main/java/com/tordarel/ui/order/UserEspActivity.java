/*
 * Sets up a simple page: inflates its layout, finds the back button and title inside the included
 * top bar and the item image button, shows the back button and sets the title text.
 */
package com.tordarel.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordarel.ui.BaseActivity;
import com.syredor.hljbusinessalliance2.R;

public class UserEspActivity extends BaseActivity {

	private TextView titleText; // 标题栏
	private ImageButton backButton; // 返回
	private ImageButton itemImageButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aafounderctivity_useresp);
		
		// The back button and title are looked up inside the included top bar view, not across the
		// whole layout.
		backButton = (ImageButton) findViewById(R.id.useresp_top_include).findViewById(R.id.head_btn_back);
		titleText = (TextView) findViewById(R.id.useresp_top_include).findViewById(R.id.title);
		itemImageButton = (ImageButton) findViewById(R.id.useresp_item_iamgeView);
		
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.useresp);
	}

	
	@Override
	public void onClick(View v) {
		
	}
	
}
