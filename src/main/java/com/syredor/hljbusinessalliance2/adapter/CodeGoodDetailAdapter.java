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
import com.syredor.hljbusinessalliance2.CodeGoodActivity;
import com.syredor.hljbusinessalliance2.R;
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
 * Adapter for the coupon detail screen. It always reports a single row and builds that row fresh
 * on every getView call, so child views and listeners are recreated each time.
 */
@SuppressLint("NewApi")
public class CodeGoodDetailAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    CodeGoodActivity activity;
    private TextView otherProductsView;
    private ArrayList<Comment> comments = new ArrayList<Comment>();

    private DetailData shop;
    private Spanned priceText;
    private Spanned descText;
    private String title;

    ProductInfo coupon;

    /**
     * Purchase count starts at 1. The plus and minus listeners write their new value back here,
     * and getQuantity reads it.
     */
    int quantity = 1;

    private List<Recommend> recommends = new ArrayList<>();
    String shopId;
    public CodeGoodDetailAdapter(CodeGoodActivity context, ProductInfo couponInfo, ArrayList<Comment> comments, ArrayList<Recommend> recommends) {
        this.context = context;
        this.activity = context;
        this.coupon = couponInfo;
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.recommends = recommends;
    }

    /**
     * Same as the four-argument constructor but also keeps shopId. With the other constructor
     * shopId stays null, and ShopClickListener passes it on as is.
     */
    public CodeGoodDetailAdapter(CodeGoodActivity context, ProductInfo couponInfo, ArrayList<Comment> comments, ArrayList<Recommend> recommends, String shopId) {
        this.context = context;
        this.activity = context;
        this.coupon = couponInfo;
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.recommends = recommends;
        this.shopId = shopId;
    }

    @Override
    public int getCount() {
        return 1;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public Object getItem(int position) {
        return shop;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {

        // oldView is ignored. A new inflation keeps the addView calls below from adding to rows
        // left over in a reused layout.
        View convertView = inflater.inflate(R.layout.item_coupon_details, null);
        // 商品图片
        ImageView iv_coupon = (ImageView) convertView
                .findViewById(R.id.iv_coupon_detail);
        // 现价
        TextView now_price = (TextView) convertView
                .findViewById(R.id.tv_now_price_coupon_detail);
        // 商品标题
        TextView title = (TextView) convertView
                .findViewById(R.id.tv_title_coupon_detail);
        // 地址
        final TextView tv_address = (TextView) convertView
                .findViewById(R.id.tv_address_item_tuandetails);
        // 商品名
        final TextView name = (TextView) convertView
                .findViewById(R.id.tv_name2_item_tuandetails);
        // 电话
        final TextView phone = (TextView) convertView
                .findViewById(R.id.tv_phone_item_tuandetails);

        // 兑换积分
        final TextView credits = (TextView) convertView
                .findViewById(R.id.tv_credits_price);
        // vip价格
        final TextView vipPrice = (TextView) convertView
                .findViewById(R.id.tv_vip_price);
        // 评论
        final TextView tv_pinglun = (TextView) convertView
                .findViewById(R.id.tv_add_comment_item_tuandetails);
        // 距离
        final TextView tv_distacne = (TextView) convertView
                .findViewById(R.id.tv_distance_item_tuandetails);
        // 已售
        final TextView tv_sold = (TextView) convertView
                .findViewById(R.id.tv_sales_item_tuandetails);
        // 地址布局，点击查看路线
        LinearLayout ll_viewMap = (LinearLayout) convertView
                .findViewById(R.id.ll_address_item_tuandetails);

        //推荐商品
        LinearLayout recommendLianner = (LinearLayout) convertView
                .findViewById(R.id.ceshi);
        //其他商品
        otherProductsView = (TextView) convertView
                .findViewById(R.id.tv_other_pro_item_coupon_details);

        System.out.println("recommends:-----" + recommends.toString());
        // The placeholder text shows only when there are no recommendations. Otherwise one row per
        // recommendation is added in list order.
        if (!recommends.isEmpty()) {
            otherProductsView.setVisibility(View.GONE);
            for (int i = 0; i < recommends.size(); ++i) {
                addRecommendView(i, recommendLianner);
            }

        } else {
           otherProductsView.setVisibility(View.VISIBLE);
        }


        ImageLoader.getInstance().displayImage(coupon.getPic(), iv_coupon,
                new CodeGoodCouponImageListener(this, iv_coupon));
        // 商品概述
        title.setText(coupon.getName());
        name.setText(coupon.getName());
        if(coupon.getPrice().length() > 0 && ".".equals(String.valueOf(coupon.getPrice().charAt(0)))) {
            now_price.setText("\uFFE5" + "0" + coupon.getPrice());
        }else {
            now_price.setText("\uFFE5" + coupon.getPrice());
        }

        // The same leading-zero rule applies to the member price and to credits.
        if(coupon.getMemberPrice().length() > 0 && ".".equals(String.valueOf(coupon.getMemberPrice().charAt(0)))) {
            vipPrice.setText("精英会员价" + "\uFFE5" + "0" + coupon.getMemberPrice());
        }else {
            vipPrice.setText("精英会员价" + "\uFFE5" + coupon.getMemberPrice());
        }
        if(coupon.getCredits().length() > 0 && ".".equals(String.valueOf(coupon.getCredits().charAt(0)))) {
            credits.setText("或兑换积分价:" + "0" + coupon.getCredits());
        }else {
            credits.setText("或兑换积分价:" + coupon.getCredits());
        }
        phone.setText(coupon.getShopPhone());
        tv_address.setText(coupon.getShopAdr());
        tv_distacne.setText(coupon.getDistance());
        tv_sold.setText("已售" + coupon.getSales());

        //评论
        tv_pinglun.setOnClickListener(new LoginClickListener(this));
        ll_viewMap.setOnClickListener(new CodeGoodRouteClickListener(this));
        //电话
        phone.setOnClickListener(new PhoneClickListener(this));
        // 商品详情
        MyWebView tv_desc = (MyWebView) convertView
                .findViewById(R.id.tv_desc_coupon_detail);
        // 购买
        final RelativeLayout buyRl = (RelativeLayout) convertView
                .findViewById(R.id.buyRl);
        // 减少数量
        ImageView buyDesc = (ImageView) convertView.findViewById(R.id.descIv);

        // 增加数量
        ImageView buyAdd = (ImageView) convertView.findViewById(R.id.addIv);
        // 数量
        TextView tv_count = (TextView) convertView.findViewById(R.id.count);
        buyDesc.setOnClickListener(new CodeGoodDecreaseClickListener(this, tv_count));
        buyAdd.setOnClickListener(new CodeGoodIncreaseClickListener(this, tv_count));
        // 评价列表

        LinearLayout comla = (LinearLayout) convertView
                .findViewById(R.id.ll_comments_item_tuandetails);
        TextView morecomments = (TextView) convertView
                .findViewById(R.id.tv_morecomments_item_tuandetails);

        final int length = comments.size();
        // At most two comments are shown at first. The link shows the total, e.g. 5 comments gives
        // "查看半年内5条评价", and MoreCommentsClickListener adds the rest.
        if (length > 2) {
            morecomments.setVisibility(View.VISIBLE);
            morecomments.setText("查看半年内" + "" + comments.size()
                    + "" + "条评价");
            addCommentView(0, comla);
            addCommentView(1, comla);
        } else {
            morecomments.setVisibility(View.GONE);
            for (int i = 0; i < length; i++) {
                addCommentView(i, comla);
            }
        }

        // 评价人数
        TextView comment2 = (TextView) convertView
                .findViewById(R.id.tv_comment2_item_tuandetails);
        comment2.setText(length + "人评价");

        // 平均分
        TextView grade2 = (TextView) convertView
                .findViewById(R.id.tv_grade2_item_tuandetails);
        // Every score must parse as a float or parseFloat throws. With no comments, sum stays 0
        // and the text "0分" avoids dividing by zero.
        float sum = 0.0f;
        for (Comment comme : comments) {
            sum += Float.parseFloat(comme.getScore());
        }
        if (sum == 0.0f) {
            grade2.setText("0分");
        } else {
            // Keeps one decimal, e.g. sum 13 over 3 comments gives "4.3". An average below 1
            // prints with no leading zero, e.g. ".5".
            DecimalFormat df = new DecimalFormat("###.0");
            grade2.setText(df.format(sum / length) + "分");

        }
        // 星级
        ImageView iv_star21 = (ImageView) convertView
                .findViewById(R.id.iv_star21_item_tuandetails);
        ImageView iv_star22 = (ImageView) convertView
                .findViewById(R.id.iv_star22_item_tuandetails);
        ImageView iv_star23 = (ImageView) convertView
                .findViewById(R.id.iv_star23_item_tuandetails);
        ImageView iv_star24 = (ImageView) convertView
                .findViewById(R.id.iv_star24_item_tuandetails);
        ImageView iv_star25 = (ImageView) convertView
                .findViewById(R.id.iv_star25_item_tuandetails);

        // 根据平均数设置星级

        if (sum / length == 5.0f) {
            iv_star21.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star22.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star23.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star24.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star25.setImageResource(R.drawable.ic_rating_star_small_on);
        } else if (sum / length >= 4.0f) {
            iv_star21.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star22.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star23.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star24.setImageResource(R.drawable.ic_rating_star_small_on);
        } else if (sum / length >= 3.0f) {
            iv_star21.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star22.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star23.setImageResource(R.drawable.ic_rating_star_small_on);
        } else if (sum / length >= 2.0f) {
            iv_star21.setImageResource(R.drawable.ic_rating_star_small_on);
            iv_star22.setImageResource(R.drawable.ic_rating_star_small_on);
        } else if (sum / length >= 1.0f) {
            iv_star21.setImageResource(R.drawable.ic_rating_star_small_on);
        }

        // 剩余时间
        if (coupon.getEndTime() != null) {

            TextView fail_time = (TextView) convertView
                    .findViewById(R.id.tv_time_item_tuandetails);
            Date currentTime = new Date();// 当前时间
            // parseDate yields null for an end time not in yyyyMMddHHmmss form; the time left then
            // stays empty.
            Date failTime = parseDate(coupon.getEndTime());
            // 相差多少毫秒
            long ms = failTime == null ? 0 : failTime.getTime() - currentTime.getTime();
            // 秒、分、时、天对应的毫秒数
            long ss = 1000;
            long mi = ss * 60;
            long hh = mi * 60;
            long dd = hh * 24;
            // 计算相差天数
            long day = ms / dd;
            // 计算相差小时
            long hour = ms % dd / hh;
            // 计算相差分钟数
            long minute = ms % hh / mi;
            String dayString = "";
            if (day != 0) {
                dayString += day + "天";
            }
            if (hour != 0) {
                dayString += hour + "小时";
            }

            if (minute != 0) {
                dayString += minute + "分";
            }

            fail_time.setText(dayString);
        }

        //查看半年内评论
        morecomments.setOnClickListener(new MoreCommentsClickListener(this, length, comla, morecomments));

        String desc = coupon.getDesc();
        // Build.VERSION.SDK is the API level as a string. From 19 on, desc is replaced by the
        // string form of the document built from it. Below 19 the WebView uses single-column
        // layout instead.
        int androidSDK = Integer.valueOf(android.os.Build.VERSION.SDK);
        WebSettings webSettings = tv_desc.getSettings();
        if (androidSDK >= 19) {
            Document doc = Jsoup.parse(desc);
            Elements eles = doc.select("img");
            if (eles.size() != 0) {
                for (Element ele : eles) {
                    ele.attr("style", "width:100%");
                }
            }
            desc = doc.toString();
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setSupportZoom(false);//页面是否可以缩放
            webSettings.setSupportMultipleWindows(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        }
        // Kept unfocusable so it does not take focus inside the list row.
        tv_desc.setFocusable(false);
        // With a null base URL, relative links in the description have no page to resolve against.
        tv_desc.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);

        return convertView;
    }

    //评论单独形成方法
    final void addCommentView(int index, LinearLayout lineLayout) {
        View commentView = inflater.inflate(
                R.layout.item_shop_detail_comments_second, null);
        TextView comment_user_name = (TextView) commentView
                .findViewById(R.id.tv_user_name);//名称
        TextView comment_text = (TextView) commentView
                .findViewById(R.id.tv_comment_all);//评论内容
        TextView comment_time = (TextView) commentView
                .findViewById(R.id.tv_comment_time);
        ImageView iv_level = (ImageView) commentView
                .findViewById(R.id.iv_user_lv);
        ImageView backe = (ImageView) commentView.findViewById(R.id.backe);//评论图片
        RatingBar user_rate = (RatingBar) commentView
                .findViewById(R.id.rb_user_rate);
        Comment comment = comments.get(index);

        // 用户名只显示前3位和第9位之后的字符
        String name = comment.getPhone();
        // e.g. "13812345678" shows as "138*****678". Index 7 is never shown, and a name shorter
        // than 8 characters throws.
        String name1 = name.substring(0, 3);
        String name2 = name.substring(3, 7);
        String name3 = name.substring(8, name.length());
        comment_user_name.setText(name1 + "*****" + name3);
        comment_text.setText(comment.getContent());
        comment_time.setText(comment.getTime());

        user_rate.setRating(Float.parseFloat(comment.getScore()));
        user_rate.setIsIndicator(true);
        if (!"".equals(comment.getImageUrl())) {
            System.out.println("图片的URL是" + comment.getImageUrl());
            String url = "http://" + comment.getImageUrl();
            ImageLoader.getInstance().displayImage(url, backe,
                    new BackgroundImageListener(this, backe));
            backe.setOnClickListener(new CodeGoodImagePreviewClickListener(this, comment));
        }
        lineLayout.addView(commentView);
    }

    /**
     * Returns null when the text does not parse in yyyyMMddHHmmss form. The error is only printed.
     */
    public static Date parseDate(String ymd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = sdf.parse(ymd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Each recommendation row opens that recommendation's detail when its distance text is tapped.
     */
    private void addRecommendView(int index, LinearLayout lineLayout) {
        View recommendView = inflater.inflate(R.layout.item_other_shop, null);
        TextView tv_name = (TextView) recommendView.findViewById(R.id.tv_name_item_coupon_new);
        TextView tv_distance = (TextView) recommendView.findViewById(R.id.tv_distance_item_coupon_new);
        Recommend recommend = recommends.get(index);
        tv_name.setText(recommend.getGoodsName());
        tv_distance.setOnClickListener(new ShopClickListener(this, recommend));
        lineLayout.addView(recommendView);
    }

}
