/*
 * Builds the single-row content of a product detail screen. getView inflates one layout and fills
 * it with the picture, the prices, the shop contact data, the comments with an average rating and
 * stars, the time left until the product's end time, and an HTML description in a web view.
 * Package-private fields hold the current layouts, lists and flags so that the listener classes in
 * this package can read and change them; each listener keeps a reference to the adapter and acts
 * on it at click time. shopType selects which list addRecommendView and showNearbyLayouts draw
 * from.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.TravelDetailActivity;
import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.bean.DetailData;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.widget.MyWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The annotation silences lint warnings about newer API calls; getView checks the SDK level itself
 * before choosing web view settings.
 */
@SuppressLint("NewApi")
public class GoodsAdapter extends BaseAdapter {
	LinearLayout emptyTeChanLayout;
	private LayoutInflater inflater;
	private ArrayList<Comment> comments = new ArrayList<Comment>();
	private List<Recommend> recommends = new ArrayList<Recommend>();
	private String label;
	private DetailData detailData;
	/**
	 * Picks the list that rows come from: 2 means teChanRecommends, 3 means proRecommends and 4
	 * means hotelProducts. Any other value, including the default 0, means recommends.
	 * ExpandBarListener sets it to 4.
	 */
	int shopType;
	String shopId;
	private TextView moreShopsText;
	/**
	 * These layout fields are reassigned on every getView call, so listeners and showNearbyLayouts
	 * act on the most recently inflated view.
	 */
	LinearLayout nearbyProLayout;
	LinearLayout emptyProLayout;
	LinearLayout nearbyHotelLayout;
	LinearLayout emptyHotelLayout;
	int page = 1;
	// 购买数量, the plus and minus listeners write it back here
	int quantity = 1;
	/**
	 * ExpandBarListener flips barExpanded on each click to choose between expanding and collapsing
	 * the hotel section.
	 */
	boolean barExpanded = false;
	boolean tuanExpanded = false;
	boolean otherExpanded = false;
	/**
	 * Overwritten each time a row is added from a recommend list, so after a loop it holds the
	 * last row's item. ShopItemClickListener reads it when clicked.
	 */
	Recommend currentRecommend;
	LinearLayout teChanLayout;
	ArrayList<Recommend> teChanRecommends = new ArrayList<Recommend>();
	ArrayList<Recommend> proRecommends = new ArrayList<Recommend>();
	ArrayList<ProductInfo> hotelProducts = new ArrayList<ProductInfo>();
	/**
	 * Overwritten each time a hotel product row is added, so after a loop it holds the last
	 * product.
	 */
	ProductInfo currentProduct;
	private Spanned firstSpan;
	private Spanned secondSpan;
	private int mode;

	/**
	 * The lists are kept by reference, so changes the caller makes to them show up on the next
	 * getView.
	 */
	public GoodsAdapter(TravelDetailActivity musicList,
			ProductInfo productInfo,
			ArrayList<Comment> comments, ArrayList<Recommend> recommends,
			String shopId, int mode) {
		this.context = musicList;
		this.activity = musicList;
		this.productInfo = productInfo;
		// The inflater is built from context, so context has to be assigned before this line.
		inflater = LayoutInflater.from(context);
		this.comments = comments;
		this.recommends = recommends;
		this.shopId = shopId;
		this.mode = mode;
	}

	Context context;
	TravelDetailActivity activity;
	ProductInfo productInfo;

	@Override
	public int getCount() {
		// The whole detail page is one row, so the count is 1 whatever the data holds.
		return 1;
	}

	public int getPage() {
		return page;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public Object getItem(int position) {
		return detailData;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so each call rebuilds
		// all rows and listeners from the current fields.
		View itemContainer = inflater.inflate(R.layout.item_travel_details,
				null);
		ImageView iv = (ImageView) itemContainer
				.findViewById(R.id.iv_coupon_detail);
		TextView nowPrice = (TextView) itemContainer
				.findViewById(R.id.tv_now_price_coupon_detail);
		TextView name = (TextView) itemContainer
				.findViewById(R.id.tv_title_coupon_detail);
		TextView credityPrice = (TextView) itemContainer
				.findViewById(R.id.tv_credits_price);
		TextView vipPrice = (TextView) itemContainer
				.findViewById(R.id.tv_vip_price);

		TextView descText = (TextView) itemContainer.findViewById(R.id.tv_decs);
		TextView addComment = (TextView) itemContainer
				.findViewById(R.id.tv_add_comment_item_tuandetails);
		TextView address = (TextView) itemContainer
				.findViewById(R.id.tv_address_item_tuandetails);
		TextView shopName = (TextView) itemContainer
				.findViewById(R.id.tv_name2_item_tuandetails);
		TextView shopPhone = (TextView) itemContainer
				.findViewById(R.id.tv_phone_item_tuandetails);
		TextView distance = (TextView) itemContainer
				.findViewById(R.id.tv_distance_item_tuandetails);
		TextView sell = (TextView) itemContainer
				.findViewById(R.id.tv_sales_item_tuandetails);
		LinearLayout llAddress = (LinearLayout) itemContainer
				.findViewById(R.id.ll_address_item_tuandetails);
		LinearLayout recommendLayout = (LinearLayout) itemContainer
				.findViewById(R.id.ceshi);
		teChanLayout = (LinearLayout) itemContainer
				.findViewById(R.id.nearbyTeChanLl);
		emptyTeChanLayout = (LinearLayout) itemContainer
				.findViewById(R.id.emptyTeChanLl);
		nearbyProLayout = (LinearLayout) itemContainer
				.findViewById(R.id.nearbyProLl);
		emptyProLayout = (LinearLayout) itemContainer
				.findViewById(R.id.emptyProLl);
		nearbyHotelLayout = (LinearLayout) itemContainer
				.findViewById(R.id.nearbyHotelLl);
		emptyHotelLayout = (LinearLayout) itemContainer
				.findViewById(R.id.emptyHotelLl);
		this.moreShopsText = (TextView) itemContainer
				.findViewById(R.id.tv_other_pro_item_coupon_details);
		MyWebView webView = (MyWebView) itemContainer
				.findViewById(R.id.tv_desc_coupon_detail);
		final ImageView barIcon = (ImageView) itemContainer
				.findViewById(R.id.isShowZhouBianBarIv);
		final ImageView tuanIcon = (ImageView) itemContainer
				.findViewById(R.id.isShowZhouBianTeChanIv);
		final ImageView otherIcon = (ImageView) itemContainer
				.findViewById(R.id.isShowZhouBianQiTaIv);
		RelativeLayout barIconRl = (RelativeLayout) itemContainer
				.findViewById(R.id.isShowZhouBianBarRl);
		RelativeLayout tuanIconRl = (RelativeLayout) itemContainer
				.findViewById(R.id.isShowZhouBianTeChanRl);
		RelativeLayout otherIconRl = (RelativeLayout) itemContainer
				.findViewById(R.id.isShowZhouBianQiTaRl);
		LinearLayout buyLayout = (LinearLayout) itemContainer
				.findViewById(R.id.buyLl);
		LinearLayout layoutNumber = (LinearLayout) itemContainer
				.findViewById(R.id.dataLl);

		barIconRl.setOnClickListener(new ExpandBarListener(this, barIcon));

		tuanIconRl.setOnClickListener(new ExpandTuanListener(this, tuanIcon));

		otherIconRl
				.setOnClickListener(new ExpandCouponListener(this, otherIcon));

		System.out.println("recommends:-----" + recommends.toString());
		// One row is added per recommend. addRecommendView picks its list by shopType, which is 0
		// unless a listener has changed it.
		if (!recommends.isEmpty()) {
			moreShopsText.setVisibility(View.GONE);
			for (int i = 0; i < recommends.size(); i++) {
				addRecommendView(i, recommendLayout);
			}
		} else {
			moreShopsText.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().displayImage(productInfo.getPic(), iv,
				new ShopImageListener(this, iv));

		name.setText(productInfo.getName());

		RelativeLayout buyRl = (RelativeLayout) itemContainer
				.findViewById(R.id.buyRl);
		ImageView descIv = (ImageView) itemContainer.findViewById(R.id.descIv);
		ImageView addIv = (ImageView) itemContainer.findViewById(R.id.addIv);
		TextView count = (TextView) itemContainer.findViewById(R.id.count);

		// A price starting with "." gets a leading zero, so ".5" shows as "￥0.5". The length check
		// keeps charAt(0) from throwing on an empty string.
		if (productInfo.getPrice().length() > 0
				&& ".".equals(productInfo.getPrice().charAt(0) + "")) {
			nowPrice.setText("￥0" + productInfo.getPrice());
		} else {
			nowPrice.setText("￥" + productInfo.getPrice());
		}

		// The member price follows the same leading-zero rule.
		if (productInfo.getMemberPrice().length() > 0
				&& ".".equals(productInfo.getMemberPrice().charAt(0) + "")) {
			vipPrice.setText("精英会员价￥0" + productInfo.getMemberPrice());
		} else {
			vipPrice.setText("精英会员价￥" + productInfo.getMemberPrice());
		}
		// The credits value follows the same leading-zero rule.
		if (productInfo.getCredits().length() > 0
				&& ".".equals(productInfo.getCredits().charAt(0) + "")) {
			credityPrice.setText("或兑换积分价:0" + productInfo.getCredits());
		} else {
			credityPrice.setText("或兑换积分价:" + productInfo.getCredits());
		}

		shopName.setText(productInfo.getName());
		shopPhone.setText(productInfo.getShopPhone());
		address.setText(productInfo.getShopAdr());
		distance.setText(productInfo.getDistance());
		sell.setText("已售" + productInfo.getSales());

		llAddress.setOnClickListener(new GoodsRouteClickListener(this));

		shopPhone.setOnClickListener(new PhoneClickListener(this));

		addComment.setOnClickListener(new LoginCheckClickListener(this));

		// 购买数量

		descIv.setOnClickListener(new DecrementClickListener(this, count));

		addIv.setOnClickListener(new IncrementClickListener(this, count));

		// 评论部分
		LinearLayout llComments = (LinearLayout) itemContainer
				.findViewById(R.id.ll_comments_item_tuandetails);
		TextView showMoreComments = (TextView) itemContainer
				.findViewById(R.id.tv_morecomments_item_tuandetails);
		int size = comments.size();
		// With more than two comments, only the first two are added and the link shows the total;
		// ExpandCommentsListener adds the rest. For example, 5 comments give rows 0 and 1 now and
		// rows 2 to 4 on click.
		if (size > 2) {
			showMoreComments.setVisibility(View.VISIBLE);
			showMoreComments.setText("查看半年内" + comments.size() + "条评价");
			addCommentView(0, llComments);
			addCommentView(1, llComments);
		} else {
			showMoreComments.setVisibility(View.GONE);
			for (int i = 0; i < size; i++) {
				addCommentView(i, llComments);
			}
		}

		TextView commentNumText = (TextView) itemContainer
				.findViewById(R.id.tv_comment2_item_tuandetails);
		// size counts every comment, including the ones not yet shown.
		commentNumText.setText(size + "人评价");
		TextView commentText = (TextView) itemContainer
				.findViewById(R.id.tv_grade2_item_tuandetails);
		float score = 0;
		for (Comment comment : comments) {
			// Each score must parse as a float, or parseFloat throws NumberFormatException and the
			// whole view fails to build.
			float value = Float.parseFloat(comment.getScore());
			score = score + value;
		}
		// A zero sum shows "0分" directly, which covers having no comments. Otherwise the sum is
		// divided by size: scores 4 and 5 give 9 / 2 = 4.5, shown as "4.5分".
		if (score == 0) {
			commentText.setText("0分");
		} else {
			DecimalFormat df = new DecimalFormat("###.0");
			commentText.setText(df.format(score / size) + "分");
		}
		ImageView star11 = (ImageView) itemContainer
				.findViewById(R.id.iv_star21_item_tuandetails);
		ImageView star22 = (ImageView) itemContainer
				.findViewById(R.id.iv_star22_item_tuandetails);
		ImageView star33 = (ImageView) itemContainer
				.findViewById(R.id.iv_star23_item_tuandetails);
		ImageView star44 = (ImageView) itemContainer
				.findViewById(R.id.iv_star24_item_tuandetails);
		ImageView star55 = (ImageView) itemContainer
				.findViewById(R.id.iv_star25_item_tuandetails);
		// Stars are only switched on here: the average decides how many of the first icons get the
		// on image, so 4.5 lights four. With no comments, 0f / 0 is NaN, every comparison is false
		// and no star changes.
		if (score / size == 5) {
			star11.setImageResource(R.drawable.ic_rating_star_small_on);
			star22.setImageResource(R.drawable.ic_rating_star_small_on);
			star33.setImageResource(R.drawable.ic_rating_star_small_on);
			star44.setImageResource(R.drawable.ic_rating_star_small_on);
			star55.setImageResource(R.drawable.ic_rating_star_small_on);
		} else if (score / size >= 4) {
			star11.setImageResource(R.drawable.ic_rating_star_small_on);
			star22.setImageResource(R.drawable.ic_rating_star_small_on);
			star33.setImageResource(R.drawable.ic_rating_star_small_on);
			star44.setImageResource(R.drawable.ic_rating_star_small_on);
		} else if (score / size >= 3) {
			star11.setImageResource(R.drawable.ic_rating_star_small_on);
			star22.setImageResource(R.drawable.ic_rating_star_small_on);
			star33.setImageResource(R.drawable.ic_rating_star_small_on);
		} else if (score / size >= 2) {

			star11.setImageResource(R.drawable.ic_rating_star_small_on);
			star22.setImageResource(R.drawable.ic_rating_star_small_on);
		} else if (score / size >= 1) {
			star11.setImageResource(R.drawable.ic_rating_star_small_on);
		}

		// 时间部分
		TextView timeLabel = (TextView) itemContainer
				.findViewById(R.id.tv_time_item_tuandetails);
		Date curdate = new Date();
		// An end time that fails to parse gives null, which makes diff 0 and leaves the label
		// empty.
		Date endDate = parseDate(productInfo.getEndTime());
		// 剩余秒数
		long diff = endDate == null ? 0
				: (endDate.getTime() - curdate.getTime()) / 1000;
		// Splits the seconds into days, hours and minutes and drops the leftover seconds. 90061
		// gives "1天1小时1分". Zero parts are left out, so 3600 shows only "1小时".
		long day = diff / 24 / 60 / 60;
		long residual_seconds = diff % (24 * 60 * 60);
		long hour = residual_seconds / (60 * 60);
		long residual_hour = residual_seconds % (60 * 60);
		long min = residual_hour / (60);
		String str = "";
		if (day != 0) {
			str = str + day + "天";
		}
		if (hour != 0) {
			str = str + hour + "小时";
		}
		if (min != 0) {
			str = str + min + "分";
		}
		timeLabel.setText(str);

		// The listener is set even when the link is hidden; it can only fire once the link is
		// visible.
		showMoreComments.setOnClickListener(new ExpandCommentsListener(this,
				size, llComments, showMoreComments));

		String desc = productInfo.getDesc();

		// Build.VERSION.SDK holds the API level as a string. From level 19 on, the HTML is
		// rewritten with Jsoup; older levels get single-column layout with zoom turned off
		// instead.
		int sysVersion = Integer.valueOf(Build.VERSION.SDK);

		WebSettings webSetting = webView.getSettings();

		if (sysVersion >= 19) {
			Document doc = null;
			// 解析传进来的 HTML
			doc = Jsoup.parse(desc);

			// 图片宽度铺满 webview
			Elements src_split = doc.select("img");
			if (src_split.size() != 0) {
				for (Element img : src_split) {
					// Setting the attribute replaces any style the image already had, not just its
					// width.
					img.attr("style", "width:100%");
				}
			}
			// The changed document is serialized back into desc, which the web view then loads.
			desc = doc.toString();

			webSetting.setTextSize(WebSettings.TextSize.NORMAL);
		} else {

			// 旧版本以单列方式排版, 禁止缩放
			webSetting
					.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSetting.setSupportZoom(false);
			webSetting.setSupportMultipleWindows(true);
			webSetting.setTextSize(WebSettings.TextSize.NORMAL);

		}
		// webview 不获取焦点
		webView.setFocusable(false);
		webView.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);

		return itemContainer;

	}

	/**
	 * Inflates one row for comments.get(i) and appends it to llComments. getView and
	 * ExpandCommentsListener both call it, so i must be a valid index into comments.
	 */
	final void addCommentView(int i, LinearLayout llComments) {
		View commentView = inflater.inflate(
				R.layout.item_shop_detail_comments_second, null);
		TextView userName = (TextView) commentView
				.findViewById(R.id.tv_user_name);
		TextView comment = (TextView) commentView
				.findViewById(R.id.tv_comment_all);
		TextView time = (TextView) commentView
				.findViewById(R.id.tv_comment_time);
		ImageView userRank = (ImageView) commentView
				.findViewById(R.id.iv_user_lv);
		ImageView iv = (ImageView) commentView.findViewById(R.id.backe);
		RatingBar rateBar = (RatingBar) commentView
				.findViewById(R.id.rb_user_rate);
		Comment comment2 = comments.get(i);
		String name = comment2.getPhone();
		// The phone string needs at least 8 characters or substring throws. The shown name keeps
		// the first three characters and everything from index 8, so "abcdefghijk" becomes
		// "abc*****ijk".
		String name1 = name.substring(0, 3);
		String name2 = name.substring(3, 7);
		String name3 = name.substring(8, name.length());
		userName.setText(name1 + "*****" + name3);
		comment.setText(comment2.getContent());
		time.setText(comment2.getTime());
		rateBar.setRating(Float.parseFloat(comment2.getScore()));
		// Making the bar an indicator stops users from changing the shown rating.
		rateBar.setIsIndicator(true);
		if (!"".equals(comment2.getImageUrl())) {
			System.out.println("图片的URL是" + comment2.getImageUrl());
			ImageLoader.getInstance().displayImage(
					"http://" + comment2.getImageUrl(), iv,
					new CommentImageListener(this, iv));
			iv.setOnClickListener(new CommentImageClickListener(this, comment2));

		}
		llComments.addView(commentView);
	}

	/**
	 * Adds one row whose name comes from the list shopType selects, storing that item in
	 * currentRecommend or currentProduct. The click listener keeps index j.
	 */
	private void addRecommendView(final int j, LinearLayout llanotherShops) {

		final View view = inflater
				.inflate(R.layout.item_other_shop, null);
		TextView name = (TextView) view
				.findViewById(R.id.tv_name_item_coupon_new);
		TextView address = (TextView) view
				.findViewById(R.id.tv_distance_item_coupon_new);

		if (shopType == 2) {
			currentRecommend = teChanRecommends.get(j);

		} else if (shopType == 3) {
			currentRecommend = proRecommends.get(j);
		} else if (shopType == 4) {
			currentProduct = hotelProducts.get(j);
		} else {
			currentRecommend = recommends.get(j);
		}
		if (shopType == 4) {
			name.setText(currentProduct.getName());
		} else {
			name.setText(currentRecommend.getGoodsName());
		}

		// The listener goes on the row's second text view, not on the whole row.
		address.setOnClickListener(new ShopItemClickListener(this, j));
		llanotherShops.addView(view);
	}

	/**
	 * Adds a row for hotelProducts.get(j). CategoryShopClickListener reads the list again by j
	 * when the row is clicked.
	 */
	private void addHotelProductView(final int j, LinearLayout llhotelProduct) {
		final View v = inflater.inflate(R.layout.item_other_shop,
				null);
		TextView t = (TextView) v.findViewById(R.id.tv_name_item_coupon_new);
		TextView s = (TextView) v
				.findViewById(R.id.tv_distance_item_coupon_new);
		currentProduct = hotelProducts.get(j);
		t.setText(currentProduct.getName());
		s.setOnClickListener(new CategoryShopClickListener(this, j));
		llhotelProduct.addView(v);
	}

	/**
	 * Adds a row for teChanRecommends.get(k) and leaves currentRecommend at that item.
	 */
	private void addTeChanView(final int k, LinearLayout llteChan) {
		final View view3 = inflater.inflate(
				R.layout.item_other_shop, null);
		TextView tv31 = (TextView) view3
				.findViewById(R.id.tv_name_item_coupon_new);
		TextView tv32 = (TextView) view3
				.findViewById(R.id.tv_distance_item_coupon_new);
		currentRecommend = teChanRecommends.get(k);
		tv31.setText(currentRecommend.getGoodsName());
		tv32.setOnClickListener(new TeChanRecommendClickListener(this, k));
		llteChan.addView(view3);
	}

	/**
	 * Adds a row for proRecommends.get(k) and leaves currentRecommend at that item.
	 */
	private void addProView(final int k, LinearLayout llpro) {
		final View view2 = inflater.inflate(
				R.layout.item_other_shop, null);
		TextView tv21 = (TextView) view2
				.findViewById(R.id.tv_name_item_coupon_new);
		TextView tv22 = (TextView) view2
				.findViewById(R.id.tv_distance_item_coupon_new);
		currentRecommend = proRecommends.get(k);
		tv21.setText(currentRecommend.getGoodsName());
		tv22.setOnClickListener(new ProRecommendClickListener(this, k));
		llpro.addView(view2);
	}

	/**
	 * Rows are appended without clearing the layout first, so calling this twice adds every row
	 * twice. A shopType other than 2, 3 or 4 changes nothing.
	 */
	public void showNearbyLayouts() {
		// 按 shopType 展示对应的附近列表, 没有数据时显示空布局
		if (shopType == 2) {
			if (!teChanRecommends.isEmpty()) {
				teChanLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < teChanRecommends.size(); i++) {

					addTeChanView(i, teChanLayout);
				}
			} else {
				emptyTeChanLayout.setVisibility(View.VISIBLE);
			}
		} else if (shopType == 3) {
			if (!proRecommends.isEmpty()) {
				nearbyProLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < proRecommends.size(); i++) {
					addProView(i, nearbyProLayout);
				}
			} else {
				emptyProLayout.setVisibility(View.VISIBLE);
			}
		} else if (shopType == 4) {
			if (!hotelProducts.isEmpty()) {
				nearbyHotelLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < hotelProducts.size(); i++) {
					addHotelProductView(i, nearbyHotelLayout);
				}
			} else {
				emptyHotelLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Expects the yyyyMMddHHmmss layout in the device's default time zone. Any exception is
	 * printed and null is returned. A new formatter is made on each call, so no SimpleDateFormat
	 * instance is shared between callers.
	 */
	public static Date parseDate(String dateString) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = null;
		try {
			date = dateFormat.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
}
