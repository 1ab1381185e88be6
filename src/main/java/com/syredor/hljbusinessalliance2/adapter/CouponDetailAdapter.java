/*
 * Fills a one-row list with a product's full detail view, rebuilt on every getView call from the
 * ProductInfo, comment list and recommendation list given to a constructor. The row shows the
 * image, prices chosen by displayType and ApplicationData.memberLevel, a quantity counter,
 * comments with an average grade and stars, the time left until the end time, and an HTML
 * description in a web view. Helper listeners in this package receive the adapter itself and read
 * or write its package-private fields, such as quantity, context and shopId.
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
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.BuySendDetailActivity;
import com.syredor.hljbusinessalliance2.CouponDetailsActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.bean.DetailData;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.widget.MyWebView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class CouponDetailAdapter extends BaseAdapter {

	private DetailData product;
	private LayoutInflater inflater;
	private String description;
	 private String deliveryTime;
	 /**
	  * 0 hides the buy row; 1 and 3 show it with member prices, and 3 also relabels the intro
	  * text; any other value shows the row and uses the plain price. Only the last constructor
	  * sets it; the others leave 0.
	  */
	 int displayType = 0;
  /**
   * The current count from the quantity buttons: Increase and DecreaseClickListener write it and
   * getQuantity reads it. getView never sets countTv's text, so the listeners start from whatever
   * the layout shows.
   */
  int quantity = 1;

	Context context;
	ProductInfo couponInfo;
	private TextView otherProductsView;
	private Spanned spannedTitle, spannedSummary;
	private ArrayList<Comment> comments = new ArrayList<Comment>();

	private List<Recommend> recommends = new ArrayList<Recommend>();

	/**
	 * Sent as "shop_id" by RecommendClickListener; the first constructor leaves it null.
	 */
	String shopId;

	CouponDetailsActivity couponActivity;
	BuySendDetailActivity buySendActivity;

  public CouponDetailAdapter(Context context, ProductInfo couponInfo,
			ArrayList<Comment> comments, ArrayList<Recommend> recommends) {

		this.context = context;
		this.couponActivity = couponActivity;
		this.couponInfo = couponInfo;
		inflater = LayoutInflater.from(context);
		this.comments = comments;
		this.recommends = recommends;
	}

  public CouponDetailAdapter(BuySendDetailActivity activity, ProductInfo couponInfo,
                             ArrayList<Comment> comments, ArrayList<Recommend> recommends, String shopId) {

    this.context = activity;
    this.buySendActivity = activity;
    this.couponInfo = couponInfo;
    inflater = LayoutInflater.from(context);
    this.comments = comments;
    this.recommends = recommends;
    this.shopId = shopId;
  }

  public CouponDetailAdapter(CouponDetailsActivity activity, ProductInfo couponInfo,
			ArrayList<Comment> comments, ArrayList<Recommend> recommends, String shopId, int displayType, String deliveryTime) {

    this.context = activity;
		this.couponActivity = activity;
		this.couponInfo = couponInfo;
		inflater = LayoutInflater.from(context);
		this.comments = comments;
		this.recommends = recommends;
		this.shopId = shopId;
    this.displayType = displayType;
    this.deliveryTime = deliveryTime;
	}

  @Override
	public int getCount() {
    // Always one row, because the whole detail page is a single inflated layout.
    return 1;
  }

  @Override
  public Object getItem(int position) {
    return product;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public int getQuantity() {
    return quantity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // convertView is ignored and the layout is inflated fresh, so the recommendation and comment
    // views added below never pile up on a reused row.
    convertView = inflater.inflate(R.layout.item_coupon_details, null);

    ImageView image = (ImageView) convertView
        .findViewById(R.id.iv_coupon_detail);
    TextView money = (TextView) convertView
        .findViewById(R.id.tv_now_price_coupon_detail);
    TextView title = (TextView) convertView
        .findViewById(R.id.tv_title_coupon_detail);

    TextView address2 = (TextView) convertView
        .findViewById(R.id.tv_address_item_tuandetails);
    TextView name2 = (TextView) convertView
        .findViewById(R.id.tv_name2_item_tuandetails);
    TextView phone2 = (TextView) convertView
        .findViewById(R.id.tv_phone_item_tuandetails);

    TextView creditssPrice = (TextView) convertView
				.findViewById(R.id.tv_credits_price);
		TextView vipPrice = (TextView) convertView.findViewById(R.id.tv_vip_price);
    TextView descIntroTv = (TextView) convertView.findViewById(R.id.tv_decs);

    TextView addComment = (TextView) convertView
        .findViewById(R.id.tv_add_comment_item_tuandetails);
    TextView distance = (TextView) convertView
        .findViewById(R.id.tv_distance_item_tuandetails);
    TextView sales = (TextView) convertView
        .findViewById(R.id.tv_sales_item_tuandetails);
    TextView sendTimeText = (TextView) convertView
        .findViewById(R.id.tv_sendtime);
    LinearLayout address = (LinearLayout) convertView
        .findViewById(R.id.ll_address_item_tuandetails);

    LinearLayout otherProducts = (LinearLayout) convertView
        .findViewById(R.id.ceshi);
		otherProductsView = (TextView) convertView
				.findViewById(R.id.tv_other_pro_item_coupon_details);

    // The delivery line is shown only when a non-empty time was given; otherwise it keeps its
    // layout visibility.
    if (deliveryTime != null && !"".equals(deliveryTime)) {
      sendTimeText.setText("送货时间段：" + deliveryTime);
      sendTimeText.setVisibility(View.VISIBLE);
    }

    System.out.println("recommends:-----"+recommends.toString());
    // Each recommendation adds a row to otherProducts; the placeholder text shows only when the
    // list is empty.
    if (!recommends.isEmpty()) {
      otherProductsView.setVisibility(View.GONE);
      for (int i = 0; i < recommends.size(); i++) {
        addRecommendView(i, otherProducts);
      }
    } else {
      otherProductsView.setVisibility(View.VISIBLE);
    }

    // CouponImageLoadListener resizes the image to the screen width once the bitmap arrives.
    ImageLoader.getInstance().displayImage(couponInfo.getPic(), image, new CouponImageLoadListener(this, image));
    title.setText(couponInfo.getName());
    name2.setText(couponInfo.getName());

    RelativeLayout buyRl = (RelativeLayout) convertView.findViewById(R.id.buyRl);
    ImageView descIv = (ImageView) convertView.findViewById(R.id.descIv);
    ImageView addIv = (ImageView) convertView.findViewById(R.id.addIv);
    TextView countTv = (TextView) convertView.findViewById(R.id.count);

    // displayType 1 and 3 hide the VIP price line and show the intro text, and 3 labels it as a
    // discount price; any other non-zero value shows the row and leaves both as the layout has
    // them.
    if (displayType == 0) {
      buyRl.setVisibility(View.GONE);
    } else {
      buyRl.setVisibility(View.VISIBLE);
      if (displayType == 1) {
        vipPrice.setVisibility(View.GONE);
        descIntroTv.setVisibility(View.VISIBLE);
      } else if (displayType == 3) {
        vipPrice.setVisibility(View.GONE);
        descIntroTv.setVisibility(View.VISIBLE);
        descIntroTv.setText("折扣价");
      }
    }

    // Types 1 and 3 show a member price: level "5" gets getVipMemberPrice and every other level
    // gets getMemberPrice; all other types show getPrice. A value starting with "." gets a leading
    // 0, so ".5" shows as "￥0.5"; the length check comes first, so an empty price does not throw
    // on charAt.
    if (displayType == 1 || displayType == 3) {
      if ("5".equals(ApplicationData.memberLevel)) {
        if (couponInfo.getVipMemberPrice().length() > 0 && ".".equals((new StringBuilder(String.valueOf(couponInfo.getVipMemberPrice().charAt(0)))).toString()))
          money.setText("￥0" + couponInfo.getVipMemberPrice());
        else
          money.setText("￥" + couponInfo.getVipMemberPrice());
      } else {
        if (couponInfo.getMemberPrice().length() > 0 && ".".equals((new StringBuilder(String.valueOf(couponInfo.getMemberPrice().charAt(0)))).toString()))
          money.setText("￥0" + couponInfo.getMemberPrice());
        else
          money.setText("￥" + couponInfo.getMemberPrice());
      }
    } else {
      if (couponInfo.getPrice().length() > 0 && ".".equals((new StringBuilder(String.valueOf(couponInfo.getPrice().charAt(0)))).toString()))
        money.setText("￥0" + couponInfo.getPrice());
      else
        money.setText("￥" + couponInfo.getPrice());
    }

    // The VIP line always shows getMemberPrice with the same leading-zero rule, even when the line
    // is hidden.
    if (couponInfo.getMemberPrice().length() > 0 && ".".equals((new StringBuilder(String.valueOf(couponInfo.getMemberPrice().charAt(0)))).toString()))
      vipPrice.setText("精英会员价￥0" + couponInfo.getMemberPrice());
    else
      vipPrice.setText("精英会员价￥" + couponInfo.getMemberPrice());

    // Credits follow the same leading-zero rule.
    if (couponInfo.getCredits().length() > 0 && ".".equals((new StringBuilder(String.valueOf(couponInfo.getCredits().charAt(0)))).toString()))
      creditssPrice.setText("或兑换积分价:0" + couponInfo.getCredits());
    else
      creditssPrice.setText("或兑换积分价:" + couponInfo.getCredits());

    phone2.setText(couponInfo.getShopPhone());
    address2.setText(couponInfo.getShopAdr());

			distance.setText(couponInfo.getDistance());
    sales.setText("已售" + couponInfo.getSales());

			// Both counter buttons share countTv and write each new count back into quantity.
			descIv.setOnClickListener(new DecreaseClickListener(this, countTv));
			addIv.setOnClickListener(new IncreaseClickListener(this, countTv));

    addComment.setOnClickListener(new MemberButtonListener(this));
    address.setOnClickListener(new RouteClickListener(this));
    phone2.setOnClickListener(new PhoneClickListener(this));

    MyWebView intro = (MyWebView) convertView
				.findViewById(R.id.tv_desc_coupon_detail);

		LinearLayout llcontainer = (LinearLayout) convertView
				.findViewById(R.id.ll_comments_item_tuandetails);
		TextView tvCommentsNumber = (TextView) convertView
				.findViewById(R.id.tv_morecomments_item_tuandetails);

    int num = comments.size();

		// With more than two comments, only the first two are added and the count link shows the
		// total; with two or fewer, all are added and the link is hidden.
		if (comments.size() > 2) {// 有多于2条的评论
			tvCommentsNumber.setVisibility(View.VISIBLE);
			tvCommentsNumber.setText("查看半年内" + comments.size() + "条评价");
			addCommentView(0, llcontainer);
			addCommentView(1, llcontainer);

		} else {
			tvCommentsNumber.setVisibility(View.GONE);
      for (int i=0; i<num; i++)  {
        addCommentView(i, llcontainer);
      }
		}
		// 设置评价个数
    ((TextView) convertView
				.findViewById(R.id.tv_comment2_item_tuandetails))
    .setText(new StringBuilder(String.valueOf(num)).append("人评价").toString());

    // 评分
    TextView tvGrade = (TextView) convertView
        .findViewById(R.id.tv_grade2_item_tuandetails);
    // Sums every comment's score, and Float.parseFloat throws if a score is not numeric; the
    // average below is allScore / num.
    float allScore = 0;
    for (Comment comment : comments) {
      allScore += Float.parseFloat(comment.getScore());
    }

    // A total of 0 shows "0分" without dividing. Otherwise "###.0" keeps one decimal, so scores 4
    // and 5 give 9 / 2 = "4.5分", while an average below 1 loses its leading zero, as in ".5分".
    if (allScore == 0) {
			tvGrade.setText("0分");
		} else {
			DecimalFormat df = new DecimalFormat("###.0");
      tvGrade.setText(new StringBuilder(String.valueOf(df.format(allScore / num))).append("分").toString());
    }

    // 星星
    ImageView star1 = (ImageView) convertView
        .findViewById(R.id.iv_star21_item_tuandetails);
    ImageView star2 = (ImageView) convertView
        .findViewById(R.id.iv_star22_item_tuandetails);
    ImageView star3 = (ImageView) convertView
        .findViewById(R.id.iv_star23_item_tuandetails);
    ImageView star4 = (ImageView) convertView
        .findViewById(R.id.iv_star24_item_tuandetails);
    ImageView star5 = (ImageView) convertView
        .findViewById(R.id.iv_star25_item_tuandetails);

    // Stars are lit by the average's whole part: 4.5 lights four and 5 lights all five, while
    // unset stars keep the layout's image. With no comments the average is 0 / 0, which is NaN, so
    // every comparison fails and no star changes.
    if (allScore / num == 5) {
      star1.setImageResource(R.drawable.ic_rating_star_small_on);
      star2.setImageResource(R.drawable.ic_rating_star_small_on);
      star3.setImageResource(R.drawable.ic_rating_star_small_on);
      star4.setImageResource(R.drawable.ic_rating_star_small_on);
      star5.setImageResource(R.drawable.ic_rating_star_small_on);
		} else if (allScore / num >= 4) {
			star1.setImageResource(R.drawable.ic_rating_star_small_on);
			star2.setImageResource(R.drawable.ic_rating_star_small_on);
			star3.setImageResource(R.drawable.ic_rating_star_small_on);
			star4.setImageResource(R.drawable.ic_rating_star_small_on);
    } else if (allScore / num >= 3) {
			star1.setImageResource(R.drawable.ic_rating_star_small_on);
			star2.setImageResource(R.drawable.ic_rating_star_small_on);
			star3.setImageResource(R.drawable.ic_rating_star_small_on);
    } else if (allScore / num >= 2) {
			star1.setImageResource(R.drawable.ic_rating_star_small_on);
			star2.setImageResource(R.drawable.ic_rating_star_small_on);
    } else if (allScore / num >= 1) {
			star1.setImageResource(R.drawable.ic_rating_star_small_on);
		}

		TextView tvTime = (TextView) convertView
				.findViewById(R.id.tv_time_item_tuandetails);

    // nd, nh and nm are the seconds in a day, an hour and a minute, because diff is counted in
    // seconds.
    Date now = new Date();
    long nd = 24 * 60 * 60;
    long nh = 60 * 60;
    long nm = 60;

    Date endtime = null;
		// A missing or unparsable end time gives null and a diff of 0, so the text stays empty.
		// Example: a diff of 93784 s is 1 day, the 7384 s left make 2 hours and the 184 s left
		// make 3 minutes, giving "1天2小时3分".
		endtime = parseDate(couponInfo.getEndTime());
			// 剩余秒数
			long diff = endtime == null ? 0 : (endtime.getTime() - now.getTime()) / 1000;
			// 计算差多少天
		long day = diff / nd;
			// 计算差多少小时
		long hour = diff % nd / nh;
			// 计算差多少分钟
		long min = diff % nd % nh / nm;
			// 输出结果
			String result = "";
			// Zero parts are left out, so a diff under a minute gives an empty string; once the
			// end time has passed, truncating division makes the parts negative, so -90 s gives
			// "-1分".
			if (day != 0) {
			result = result + String.valueOf(day) + "天";
			}
			if (hour != 0) {
			result = result + String.valueOf(hour) + "小时";
			}
			if (min != 0) {
			result = result + String.valueOf(min) + "分";
			}
    tvTime.setText(result);

    // The expand link gets the total count and the container that already holds the first two
    // comment views.
    tvCommentsNumber.setOnClickListener(new ExpandClickListener(this, num, llcontainer, tvCommentsNumber));
    String cc = couponInfo.getDesc();
    // Build.VERSION.SDK holds the API level as a string, so it is parsed here.
    int sdkInt = Integer.valueOf(Build.VERSION.SDK);
    WebSettings webSettings = intro.getSettings();
    // From API 19 the description HTML is parsed with jsoup and every img gets style width:100%,
    // replacing any style it had; toString then returns the whole document, with html and body
    // included. Lower levels use the SINGLE_COLUMN layout algorithm with zoom turned off instead.
    if (sdkInt >= 19) {
      // 图片宽度铺满页面
      org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(cc);
      org.jsoup.select.Elements imgEts = doc.select("img");
      if (imgEts.size() != 0) {
        for (Iterator iterator = imgEts.iterator(); iterator.hasNext();) {
          org.jsoup.nodes.Element element = (org.jsoup.nodes.Element) iterator.next();
          element.attr("style", "width:100%");
        }
      }
      cc = doc.toString();
      webSettings.setTextSize(WebSettings.TextSize.NORMAL);

    } else {
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      webSettings.setSupportZoom(false);
      webSettings.setSupportMultipleWindows(true);
      webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    intro.setFocusable(false);
    intro.loadDataWithBaseURL(null, cc, "text/html", "utf-8", null);

    return convertView;
  }

	/**
	 * Inflates one row for comments[i] and appends it to container; getView passes the index and
	 * container.
	 */
	final void addCommentView(int i, LinearLayout container) {
		View view = inflater.inflate(R.layout.item_shop_detail_comments_second,
    null);
		TextView phone = (TextView) view.findViewById(R.id.tv_user_name);
		TextView content = (TextView) view.findViewById(R.id.tv_comment_all);
		TextView time = (TextView) view.findViewById(R.id.tv_comment_time);
		ImageView level = (ImageView) view.findViewById(R.id.iv_user_lv);
    ImageView image = (ImageView) view.findViewById(R.id.backe);
		RatingBar evaluate = (RatingBar) view.findViewById(R.id.rb_user_rate);

    Comment comment = comments.get(i);

		// The phone is masked as its first three characters, five asterisks and everything from
		// index 8 on, so "12345678901" becomes "123*****901"; a phone shorter than 8 characters
		// makes substring throw.
		String phonenum = comment.getPhone();// 获取手机号
		String phonenum1 = phonenum.substring(0, 3);
		String phonenum2 = phonenum.substring(3, 7);
		String phonenum3 = phonenum.substring(8, phonenum.length());
		String phone1 = phonenum1 + "*****" + phonenum3;

		phone.setText(phone1);
		content.setText(comment.getContent());
		time.setText(comment.getTime());
		// The score string also sets the RatingBar, which setIsIndicator(true) makes read-only.
		evaluate.setRating(Float.parseFloat(comment.getScore()));
		evaluate.setIsIndicator(true);

    if (!"".equals(comment.getImageUrl())) {
      System.out.println("图片的URL是" + comment.getImageUrl());
      ImageLoader.getInstance().displayImage("http://" + comment.getImageUrl(), image,
					new ImageLoadListener(this, image));
      image.setOnClickListener(new ImagePreviewClickListener(this, comment));
    }

    container.addView(view);

	}

	/**
	 * Parses a 14-digit year-to-second timestamp in the device's default time zone; any exception,
	 * including a bad format, is printed and null is returned.
	 */
	public static Date parseDate(String strDate) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date d = null;
		try {
			d = sdf.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Adds one recommendation row showing the goods name; only the distance view is clickable, and
	 * it opens that product through RecommendClickListener.
	 */
	private void addRecommendView(int i, LinearLayout container) {
    View view = inflater.inflate(R.layout.item_other_shop, null);

		TextView nameView = (TextView) view
				.findViewById(R.id.tv_name_item_coupon_new);
    TextView distanceView = (TextView) view
				.findViewById(R.id.tv_distance_item_coupon_new);

    Recommend product = recommends.get(i);

		nameView.setText(product.getGoodsName());

		distanceView.setOnClickListener(new RecommendClickListener(this, product));

		container.addView(view);

	}
}
