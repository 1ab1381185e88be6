/*
 * Builds a shop detail screen whose list sections are filled with fixed numbers of inflated item
 * rows rather than from loaded data. onCreate looks up every view, then loadData adds three ticket
 * rows, two intro-index rows, three comment rows and four group-intro rows to their container
 * layouts, and only then wires click handling. The activity is its own click listener for five
 * views, but onClick acts only on the more-comments text, which opens CommentActivity. Each
 * builder appends to its container, so running loadData again would add further rows after the
 * existing ones.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created in onCreate from this activity; every row builder inflates through it, so it must be
	 * set before loadData runs.
	 */
	private LayoutInflater inflater;
	private RelativeLayout backLayout;
	private ImageView shopImage;
	private TextView nameText;
	private TextView priceText;
	private RatingBar ratingBar;
	private TextView rateText;
	private TextView praiseText;
	private LinearLayout wifiLayout;
	private TextView phoneText;
	private TextView addressText;
	private LinearLayout ticketsLayout;
	private LinearLayout detailsLayout;
	private LinearLayout introIndexesLayout;
	private LinearLayout praisesLayout;
	private TextView commentsNumText;
	private LinearLayout commentsLayout;
	private TextView moreCommentsText;
	private RelativeLayout oldTicketsLayout;
	private TextView oldTicketsNumText;
	private LinearLayout groupNearbyLayout;
	private LinearLayout groupIndexLayout;
	private RelativeLayout index1Layout;
	private TextView index1Text;
	private RelativeLayout index2Layout;
	private TextView index2Text;
	private RelativeLayout index3Layout;
	private TextView index3Text;
	private RelativeLayout index4Layout;
	private TextView index4Text;
	private LinearLayout groupIntrosLayout;
	private LinearLayout collectLayout;
	private LinearLayout shareLayout;
	private LinearLayout errorLayout;
	private ImageView collectIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_details);
		// Must come before loadData, whose row builders inflate through this field. initViews must
		// also come first because the rows go into containers it looks up, and listeners are
		// attached last, once every view exists.
		inflater = LayoutInflater.from(this);
		initViews();
		loadData();
		setListeners();
	}

	/**
	 * Looks up each view once by id from the activity layout into the fields. Each cast assumes
	 * the id names a view of that type in the layout; otherwise a ClassCastException is thrown
	 * here.
	 */
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_shop_back);
		shopImage = (ImageView) findViewById(R.id.iv_shop_details);
		nameText = (TextView) findViewById(R.id.tv_shop_detail_name);
		priceText = (TextView) findViewById(R.id.tv_shop_detail_price);
		ratingBar = (RatingBar) findViewById(R.id.rb_shop_detail);
		rateText = (TextView) findViewById(R.id.tv_shop_detail_rate);
		praiseText = (TextView) findViewById(R.id.tv_shop_detail_praise);
		wifiLayout = (LinearLayout) findViewById(R.id.ll_hotel_wifi);
		phoneText = (TextView) findViewById(R.id.tv_business_phone);
		addressText = (TextView) findViewById(R.id.tv_business_address);
		ticketsLayout = (LinearLayout) findViewById(R.id.ll_business_tickets);
		detailsLayout = (LinearLayout) findViewById(R.id.ll_shop_details);
		introIndexesLayout = (LinearLayout) findViewById(R.id.ll_shop_intro_indexes);
		praisesLayout = (LinearLayout) findViewById(R.id.ll_shop_praises);
		commentsNumText = (TextView) findViewById(R.id.tv_shop_detail_comments_num);
		commentsLayout = (LinearLayout) findViewById(R.id.ll_shop_comments_indexes);
		moreCommentsText = (TextView) findViewById(R.id.tv_more_comments);
		oldTicketsLayout = (RelativeLayout) findViewById(R.id.ll_old_tickets);
		oldTicketsNumText = (TextView) findViewById(R.id.tv_old_tickets_num);
		groupNearbyLayout = (LinearLayout) findViewById(R.id.ll_group_nearby);
		groupIndexLayout = (LinearLayout) findViewById(R.id.ll_shop_group_index);
		index1Layout = (RelativeLayout) findViewById(R.id.rl_index1);
		index1Text = (TextView) findViewById(R.id.tv_index1);
		index2Layout = (RelativeLayout) findViewById(R.id.rl_index2);
		index2Text = (TextView) findViewById(R.id.tv_index2);
		index3Layout = (RelativeLayout) findViewById(R.id.rl_index3);
		index3Text = (TextView) findViewById(R.id.tv_index3);
		index4Layout = (RelativeLayout) findViewById(R.id.rl_index4);
		index4Text = (TextView) findViewById(R.id.tv_index4);
		groupIntrosLayout = (LinearLayout) findViewById(R.id.ll_shop_group_intros);
		collectLayout = (LinearLayout) findViewById(R.id.ll_shop_collect);
		shareLayout = (LinearLayout) findViewById(R.id.ll_shop_share);
		errorLayout = (LinearLayout) findViewById(R.id.ll_shop_error);
		collectIcon = (ImageView) findViewById(R.id.iv_shop_collect);
	}
	
	/**
	 * Sends clicks from the back bar, the more-comments text, collect, share and the error view to
	 * onClick. Only the more-comments id has a branch there.
	 */
	private void setListeners() {
		backLayout.setOnClickListener(this);
		moreCommentsText.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
	}
	
	/**
	 * Fills the sections in this order. Each call only appends rows, so the order decides nothing
	 * beyond which container is filled first.
	 */
	private void loadData() {
		addTickets();
		addIntroIndexes();
		addComments();
		reserveSection();
		addGroupIntros();
	}

	/**
	 * Adds two copies of the intro-index row and binds nothing into them, so they show the
	 * layout's own content.
	 */
	private void addIntroIndexes() {
		for(int i = 0; i < 2; i++){
			View v = inflater.inflate(R.layout.item_shop_intro_index, null);
			introIndexesLayout.addView(v);
		}
	}
	
	/**
	 * Appends four group-intro rows. Each row's child views are looked up but given no values, so
	 * every row shows what the item layout defines.
	 */
	private void addGroupIntros() {
		for(int i = 0; i < 4; i++) {
			View v = inflater.inflate(R.layout.item_group_intro, null);
			TextView saleOutView = (TextView) v.findViewById(R.id.tv_sale_out);
			ImageView iconView = (ImageView) v.findViewById(R.id.iv_group_icon);
			TextView nameView = (TextView) v.findViewById(R.id.tv_group_name);
			TextView distance = (TextView) v.findViewById(R.id.tv_group_distance);
			TextView intro = (TextView) v.findViewById(R.id.tv_intro_details);
			TextView price = (TextView) v.findViewById(R.id.tv_group_price);
			TextView oldprice = (TextView) v.findViewById(R.id.tv_group_old_price);
			TextView rate = (TextView) v.findViewById(R.id.tv_rate_and_praise);
			groupIntrosLayout.addView(v);
		}
	}
	private void reserveSection() {
		
	}
	
	/**
	 * Appends three comment rows in the same way: the name, level, time, rating, content, expand
	 * and reply views are looked up and left unset.
	 */
	private void addComments() {
		for(int i = 0; i < 3; i++) {
			View v = inflater.inflate(R.layout.item_shop_detail_comments, null);
			TextView user = (TextView) v.findViewById(R.id.tv_user_name);
			ImageView lv = (ImageView) v.findViewById(R.id.iv_user_lv);
			TextView time = (TextView) v.findViewById(R.id.tv_comment_time);
			RatingBar rate = (RatingBar) v.findViewById(R.id.rb_user_rate);
			TextView content = (TextView) v.findViewById(R.id.tv_comment_all);
			ImageView more = (ImageView) v.findViewById(R.id.iv_button_down);
			RelativeLayout merchant = (RelativeLayout) v.findViewById(R.id.rl_reply);
			TextView reply = (TextView) v.findViewById(R.id.tv_reply);
			commentsLayout.addView(v);
		}
	}

	/**
	 * Appends three ticket rows and hides the divider of the last one, so no separator trails the
	 * list.
	 */
	private void addTickets() {
		for(int i = 0; i < 3; i++) {
			View v = inflater.inflate(R.layout.item_shop_detail_now_tickets, null);
			TextView name = (TextView) v.findViewById(R.id.tv_now_ticket_name);
			TextView price = (TextView) v.findViewById(R.id.tv_ticket_price);
			TextView num = (TextView) v.findViewById(R.id.tv_buy_num);
			View divider = v.findViewById(R.id.view_divider);
			// i == 2 is the last index only while the count is 3. If the loop bound changes, this
			// check must change with it. With 4 rows, for example, the third row would lose its
			// divider and the fourth would keep one.
			if(i == 2) {
				divider.setVisibility(View.GONE);
			}
			ticketsLayout.addView(v);
		}
	}

	/**
	 * Acts on the clicked view's id. Any other id falls through with no action.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_more_comments) {
			startActivity(new Intent(this, CommentActivity.class));
		}
	}

}
