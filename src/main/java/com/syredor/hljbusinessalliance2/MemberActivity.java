/*
 * A member screen with three tabs (flash sale, lottery and discount) that share one list view. The
 * list carries a header with three advert images and a sale countdown, and a footer that pages in
 * more goods. Loads run through task classes that are given this activity and its error view. The
 * parse methods read JSON with status, message and data fields into shared lists, arrays and
 * flags. listType records the open tab and decides what retry reloads, and pageNo, totalPage and
 * needReload decide whether a goods load replaces or extends allGoods. onCreate posts a
 * CountdownRunnable to the Handler one second after start.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.syredor.hljbusinessalliance2.adapter.DiscountListAdapter;
import com.syredor.hljbusinessalliance2.adapter.FlashSaleAdapter;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.common.DensityUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.syredor.hljbusinessalliance2.widget.AwardWheelView;
import com.syredor.hljbusinessalliance2.widget.LotteryDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back row, the three tabs, the advert images, retry,
 * load-more and award record. List items and the wheel start button get separate listener objects
 * instead.
 */
public class MemberActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Read from the "pid" intent extra in onCreate. It is null if the extra is absent.
     */
    protected String pid;
    protected String extraValue;
    
    ListView listView;
    
    View errorView;
    private Button retryButton;
    
    ProgressBar loadingBar;
    
    private RelativeLayout backLayout;
    
    private ImageView flashSaleTab;
    
    private ImageView lotteryTab;
    
    private ImageView discountTab;
    
    private ImageView adverImage;
    
    private LinearLayout lotteryLayout;
    
    RelativeLayout wheelFrame;
    AwardWheelView loadingView;
    
    ImageView startButton;
    
    RelativeLayout zhuanpanLayout;
    
    private TextView awardRecordText;
    
    //广告图片LinearLayout
    
    LinearLayout adverLayout;
    ImageView adver1Image;
    ImageView adver2Image;
    ImageView adver3Image;
    
    
    
    private TextView secondText;
    private TextView minuteText;
    private TextView startTimeText;
    
    RelativeLayout flashSaleLayout;
    
    
    //抢购开始
    
    LinearLayout catchStartLayout;
    
    //倒计时
    
    RelativeLayout countdownLayout;
    TextView catchFinishText;
    
    
    private RelativeLayout catchStartContainer;
    private TextView countdownStateText;
    private TextView unitHourText;
    private TextView unitMinuteText;
    
    /**
     * 商品列表数据
     */

    List<Recommend> allGoods = new ArrayList<Recommend>();
    
    /**
     * Refilled by parseGoodsList with the page just parsed and cleared before each status "0"
     * parse. allGoods is cleared only when needReload is false.
     */
    List<Recommend> goodsList = new ArrayList<Recommend>();
    /**
     * The three header advert images map to indexes 0, 1 and 2 of this list. onClick checks the
     * size first, so images with no matching entry do nothing when tapped.
     */
    List<Recommend> adverList = new ArrayList<Recommend>();
    
    private Recommend selectedRecommend;
    
    /**
     * 商品列表Adapter
     */

    FlashSaleAdapter listAdapter;
    DiscountListAdapter gridAdapter;
    
    /**
     * 一些标识
     */

    boolean retryRequested = false;
    /**
     * 是否正在解析数据
      */

    boolean isParsing;
    /**
     * Shared by parseAdverList and parseGoodsList, so it reflects whichever empty or non-empty
     * response was parsed last.
     */
    boolean noData;
    /**
     * 分页
     */

    int pageNo = 1;
    String pageSize = "20";
    /**
     * Set from each goods response. The load-more footer advances only while pageNo is below it.
     */
    int totalPage;
    private String startPage = "1";
    /**
     * 列表的种类，1：抢购 2：抽奖 3：折扣
     */

    int listType;

    int pageMode;
    /**
     * 是否为加载更多，为true时不清空allGoods
     */

    boolean needReload;

    boolean defaultSort = false;
    /**
     * 是否已进入中奖记录页面标识
     */

    boolean awardClickLocked;
    
    boolean prizeLoaded;
    boolean adEmpty = false;
    
    LotteryDialog lotteryDialog;
    
    
   
    String goodsId;
    
    String status;
    String responseMessage;
   
    boolean noShopData;
    
    
    
    /**
     * 抽奖奖项数组
     */

    String[] prizeNames = {"谢谢参与","谢谢参与","谢谢参与","谢谢参与","谢谢参与","谢谢参与"};
    /**
     * Parallel to prizeNames by wheel slot. parsePrizeNames overwrites both arrays by index, and
     * slots past the returned data keep their earlier values.
     */
    String[] prizeIds = {"1","1","1","1","1","1"};
    /**
     * One icon per wheel slot, six in all, matching the length of prizeNames and prizeIds.
     */
    int[] prizeIcons = { R.drawable.danfan, R.drawable.ipad, R.drawable.f040, R.drawable.iphone, R.drawable.meizi, R.drawable.f040 };
    
    /**
     * 抢购类参数
     * 开始结束使用
     */

    
    String startTime;
    String endTime;
    
    
    
    /**
     * startDate is stamped in onCreate. endDate is dereferenced by updateCountdown when the start
     * phase reaches zero, so it must be set before then.
     */
    Date startDate ;
    Date endDate ;
    Date unusedDate;
    
    
    // 店铺倒计时显示
    // 倒计时时长（秒）
    long remainingSeconds ;
    /**
     * False while counting toward the start and true while counting toward the end.
     * updateCountdown flips it each time remainingSeconds reaches zero.
     */
    boolean countingDown;
    /**
     * Created on the main thread together with the activity, so runnables posted to it run there
     * and may touch views.
     */
    Handler handler = new Handler();
    Runnable tickTask = new CountdownRunnable(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity);
        pid = getIntent().getStringExtra("pid");
        // startDate is taken at creation.
        startDate = new Date();
        // initViews must run before bindListeners, because bindListeners attaches to views found
        // there, including addMoreText from the footer.
        initViews();
        bindListeners();
        
        // Set before the first loads so they request the flash-sale tab, which is the tab
        // initViews marks as selected.
        listType = 1;
        pageMode = 0;
        loadAdverts();
        loadGoodsList();
        
        
        //开始倒计
        //1秒后触发tickTask
         handler.postDelayed( tickTask, 1000);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Releases the lock set when the award record page was opened, so returning to this screen
        // lets the page be opened again.
        awardClickLocked = false;
    }
    
    /**
     * Returns null when the text does not match the 14-digit yyyyMMddHHmmss pattern or is null,
     * because the exception is printed and swallowed. Callers must check for null.
     */
    public static Date parseDate(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date strtodate = null;
        try {
            strtodate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strtodate;

    }
    
    /**
     * Renders remainingSeconds into two number fields whose unit labels change with the size of
     * the value. From one hour up it shows hours and minutes; below that it shows minutes and
     * seconds. After rendering, it advances the phase when the count is zero.
     */
    final void updateCountdown() {
        if( countingDown ) {
            countdownStateText.setText("距离结束");
        }else{
            countdownStateText.setText("距离开始");
        }
        // When the end phase hits zero, the countdown panel is hidden and the start panel shows
        // timeRangeStart and timeRangeEnd joined by a colon.
        if( remainingSeconds == 0 && countingDown) {
            countdownLayout.setVisibility(View.GONE);
            catchStartLayout.setVisibility(View.VISIBLE);
            startTimeText.setText(timeRangeStart+":"+timeRangeEnd);
        }else{
            long hours = remainingSeconds / 3600;
            long minutes;
            long seconds;
            // With at least one hour, seconds are dropped and minutes are taken modulo 60. For
            // example, 3725 s gives hours 1 and minutes 62 % 60 = 2.
            if (hours>0) {
                minutes = remainingSeconds / 60;
                minutes = minutes % 60;
                seconds = 0;
            }else{
                minutes = remainingSeconds / 60;
                seconds = remainingSeconds % 60;
            }
            // Hour values of ten or more print as they are, and smaller hour values get a leading
            // zero. So 3725 s shows "01" and "02" with the hour and minute labels.
            if( hours >= 10) {
                unitHourText.setText("时");
                unitMinuteText.setText("分");
                minuteText.setText(String.valueOf(hours));
                if ( minutes >= 10) {
                    secondText.setText(String.valueOf(minutes));
                }else{
                    secondText.setText("0"+String.valueOf(minutes));
                }
            }else if (hours>0){
                unitHourText.setText("时");
                unitMinuteText.setText("分");
                minuteText.setText("0"+String.valueOf(hours));
                if ( minutes >= 10) {
                    secondText.setText(String.valueOf(minutes));
                }else{
                    secondText.setText("0"+String.valueOf(minutes));
                }
            }else{
                // Under one hour the same two fields hold minutes and seconds. For example, 125 s
                // gives minutes 2 and seconds 5, shown as "02" and "05".
                unitHourText.setText("分");
                unitMinuteText.setText("秒");
                if ( minutes >= 10) {
                    minuteText.setText(String.valueOf(minutes));
                }else{
                    minuteText.setText("0"+String.valueOf(minutes));
                }
                if (seconds >= 10) {
                    secondText.setText(String.valueOf(seconds));
                }else{
                    secondText.setText("0"+String.valueOf(seconds));
                }
            }
        }
         // 剩余秒数为0时切换倒计时阶段（开始前 / 结束前）
         if(remainingSeconds == 0 && !countingDown) {
             countingDown = true;
             // Enters the end phase with a fresh count of whole seconds from now until endDate.
             remainingSeconds = (endDate.getTime() - new Date().getTime()) / 1000;
         }
         // This check runs after the switch above, so it sees the newly computed count. A zero in
         // the end phase returns countingDown to false.
         if(remainingSeconds == 0 && countingDown){
             countingDown = false;
         }
    }
   
    
    /**
     * Most views come from member_activity. The advert images, countdown fields and flash-sale
     * panels live in member_list_top, which is inflated once and added as a non-selectable header
     * so it scrolls with the list.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.dataLv);
        errorView = findViewById(R.id.layout_error);
        retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
        loadingBar =  (ProgressBar) findViewById(R.id.pb_loading);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
        flashSaleTab = (ImageView) findViewById(R.id.qianggouIv);
        lotteryTab = (ImageView) findViewById(R.id.choujiangIv);
        discountTab = (ImageView) findViewById(R.id.zhekouIv);
        adverImage = (ImageView) findViewById(R.id.adverIv);
        lotteryLayout = (LinearLayout) findViewById(R.id.choujiangLv);
        wheelFrame = (RelativeLayout) findViewById(R.id.zhuanlunFl);
        startButton = (ImageView) findViewById(R.id.id_start_btn);
        zhuanpanLayout = (RelativeLayout) findViewById(R.id.zhuanpanRl);
        awardRecordText = (TextView) findViewById(R.id.awardRecordTv);
        
        View topView = View.inflate(this, R.layout.member_list_top, null);
        adverLayout = (LinearLayout) topView.findViewById(R.id.adverLl);
        adver1Image = (ImageView) topView.findViewById(R.id.adver1);
        adver2Image = (ImageView) topView.findViewById(R.id.adver2);
        adver3Image = (ImageView) topView.findViewById(R.id.adver3);
        
        
        secondText = (TextView) topView.findViewById(R.id.secondTv);
        minuteText = (TextView)topView.findViewById(R.id.minuteTv);
        startTimeText = (TextView) topView.findViewById(R.id.startTimeTv);
        flashSaleLayout = (RelativeLayout) topView.findViewById(R.id.xianshiRl);
        catchStartLayout = (LinearLayout) topView.findViewById(R.id.catchStartLl);
        countdownLayout = (RelativeLayout) topView.findViewById(R.id.daojishiRl);
        catchFinishText = (TextView) topView.findViewById(R.id.catchFinishTv);
        catchStartContainer = (RelativeLayout) topView.findViewById(R.id.catchStartRl);
        countdownStateText = (TextView)topView.findViewById(R.id.text1);
        unitHourText =(TextView) topView.findViewById(R.id.tv1);
        unitMinuteText = (TextView) topView.findViewById(R.id.tv2);
       
        listView.addHeaderView(topView,null,false);
      //添加list的底部
        View footerView=View.inflate(MemberActivity.this,R.layout.list_view_footer_add_more, null);// 把定义的一个试图取出来。
       
        // The load-more text sits in the footer layout, and the footer is added as non-selectable
        // so it never fires item clicks.
        addMoreText = (TextView)footerView.findViewById(R.id.add_more_btn);
        //添加到底部
        listView.addFooterView(footerView,null,false);
        //默认抢购
        flashSaleTab.setSelected(true);
    }
    
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        flashSaleTab.setOnClickListener(this);
        lotteryTab.setOnClickListener(this);
        discountTab.setOnClickListener(this);
        adverImage.setOnClickListener(this);
        
     // 广告点击事件
        adver1Image.setOnClickListener(this);
        adver2Image.setOnClickListener(this);
        adver3Image.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        addMoreText.setOnClickListener(this);
        awardRecordText.setOnClickListener(this);
        listView.setOnItemClickListener(new MemberCouponItemClickListener(this));
        
        startButton.setOnClickListener(new LotteryClickListener(this));
    }
    
    /* 数据加载 */
    private void loadAdverts() {
        new RecommendLoadTask(this, MemberActivity.this,errorView).execute();
    }
    
    /**解析广告列表
     * 
     * @param json
     */

    protected void parseAdverList(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                noData = false;
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
             // 返回的json中的data数组
                JSONArray jsonArr = jsonObject.getJSONArray("data");
                // 数组元素个数
                int count = jsonArr.length();
                if ("0".equals(status)) {
                    adverList.clear();
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jsonArr.getJSONObject(i);
                        Recommend recommend = new Recommend();
                     // 商铺ID
                        recommend.setShopId(object.getString("shopId"));
                        recommend.setGoodsId(object.getString("goods_id"));
                        //商品图片
                        String imageUrl = "http://" + object.getString("goods_show_pic");
                        recommend.setImageUrl(imageUrl);
                        adverList.add(recommend);
                    }
                }

            }else{
                noData = true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void loadGoodsList() {
        new ProductListLoadTask(this, MemberActivity.this,errorView).execute();
    }
    
    /**
     * 解析商品数据
     * @param json
     */

    protected void parseGoodsList(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                noData = false;
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                totalPage = jsonObject.getInt("totalPage");
                // 返回的json中的data数组
                isParsing = true;
                JSONArray jsonArr = jsonObject.getJSONArray("data");
                isParsing = false;
                // 数组元素个数
                int count = jsonArr.length();
                if ("0".equals(status)) {
                    // 如果是重新加载的数据，现有的list值，那么就不清空allGoods
                    if (needReload) {
                        goodsList.clear();
                    }else{
                        allGoods.clear();
                        goodsList.clear();
                    }
                    if ( count > 0) {
                        for (int i = 0; i < count; i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            Recommend recommend = new Recommend();
                            recommend.setGoodsId(object.getString("goods_id"));
                            recommend.setGoodsName(object.getString("goods_name"));
                            String imageUrl = "http://" + object.getString("goods_show_pic");
                            recommend.setImageUrl(imageUrl);
                            recommend.setDescription(object.getString("goods_desc"));
                            recommend.setCredits(object.getString("price_score"));
                            recommend.setPrice(object.getString("goods_price"));
                            recommend.setCreateTime(object.getString("create_time"));
                            //商铺坐标
                            String longitude1 = object.getString("longitude");
                            String dimensionality1 = object.getString("dimensionality");
                            // Both coordinate strings go through Double.parseDouble. A non-numeric
                            // value throws, the outer catch swallows it, and goodsList keeps the
                            // items added before it.
                            LatLng shoplatlng = new LatLng(Double.parseDouble(longitude1),Double.parseDouble(dimensionality1));
                            new LatLng(ApplicationData.lastLocation.getLatitude(), ApplicationData.lastLocation.getLongitude());
                            recommend.setLatitude(shoplatlng.latitude);
                            recommend.setLongitude(shoplatlng.longitude);
                            // 普通会员价格 VIP会员和至尊会员
                            recommend.setSeniorPrice(object.getString("senior_price"));
                            recommend.setVipPrice(object.getString("vip_price"));
                            // VIP会员和至尊会员 火分
                            recommend.setSeniorScorePrice(object.getString("senior_score_price"));
                            recommend.setVipScorePrice(object.getString("vip_score_price"));
                            
                            // 普通会员、VIP会员、至尊会员 参与火分的价格
                            recommend.setHfSalesPrice(object.getString("hf_sales_price"));
                            recommend.setHfSeniorPrice(object.getString("hf_senior_price"));
                            recommend.setHfVipPrice(object.getString("hf_vip_price"));
                            
                            goodsList.add(recommend);
                          //抢购时间
                            if (listType == 1) {
                                startTime = object.getString("start_time");
                                endTime = object.getString("end_time");
                            }
                        }
                    }
                    
                }

            }else{
                noData = true;
            }
            
            // Reached only when nothing throws. A failed load-more therefore leaves needReload
            // true for the next goods load.
            needReload = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /*
     * 视图事件 
     * @see
     * android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back_activity_coupon:
            finish();
            break;
        case R.id.adver1:
            if( adverList.size()>=1) {
                openCouponDetail(adverList.get(0));
            }
            break;
        case R.id.adver2:
            if( adverList.size()>=2) {
                openCouponDetail(adverList.get(1));
            }
            break;
        case R.id.adver3:
            if( adverList.size()>=3) {
                openCouponDetail(adverList.get(2));
            }
            break;
        case R.id.btn_retry_error_view:
            // Retry restarts at page one. On the lottery tab it reloads the prizes; otherwise it
            // reloads goods with needReload false, so both goods lists are replaced.
            pageNo = 1;
            //抽奖
            if (listType == 2) {
               defaultSort = false;
               loadPrizeList();
            } else {
               
                retryRequested = true;
                needReload = false;
                loadGoodsList();
            }
            break;
          
        case R.id.add_more_btn:
           // pageNo never passes totalPage, and only a further page is loaded, so a tap on the last
           // page does nothing.
           if( pageNo < totalPage ) {
               pageNo++;
               needReload = true;
               loadGoodsList();
           }
           break;
           
        case R.id.qianggouIv:
            // Flash-sale tab: shows the list and its countdown panel, resets to page one and
            // reloads adverts and goods.
            resetTabs();
            flashSaleTab.setSelected(true);
            lotteryLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            flashSaleLayout.setVisibility(View.VISIBLE);
            listType = 1;
            pageNo = 1;
            loadAdverts();
            loadGoodsList();
            break;
            
        case R.id.choujiangIv:
            // Lottery tab: hides the list behind the lottery layout and leaves pageNo untouched.
            resetTabs();
            lotteryTab.setSelected(true);
            lotteryLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            listType = 2;
            loadPrizeList();
            break;
        case R.id.zhekouIv:
            // Discount tab: the same as flash sale except that the header countdown panel is
            // hidden.
            resetTabs();
            discountTab.setSelected(true);
            lotteryLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            flashSaleLayout.setVisibility(View.GONE);
            listType = 3;
            pageNo = 1;
            loadAdverts();
            loadGoodsList();
            break;
        case R.id.awardRecordTv:
            // Logged-in users open the award record page once until onResume releases the lock,
            // which guards against repeated taps. Everyone else is sent to login with a prompt.
            if( ApplicationData.userInfo != null) {
                if(!awardClickLocked) {
                    awardClickLocked = true;
                    startActivity(new Intent(MemberActivity.this,
                            AwardRecordActivity.class));
                }
                
            }else{
                startActivity(new Intent(MemberActivity.this,LoginActivity.class));
                ToastUtil.show("请登录");
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Passes the goods id, the shop id and the current listType as "type". Only adverts from
     * parseAdverList carry a shop id; goods from parseGoodsList leave it unset.
     */
    private void openCouponDetail(Recommend data) {
        Intent intent = new Intent(this, CouponDetailsActivity.class);
        intent.putExtra("id", data.getGoodsId());
        intent.putExtra("shop_id", data.getShopId());
        intent.putExtra("type", listType);
        startActivity(intent);
    }
    
    /**
     * 重置标签选中状态
     */
    private void resetTabs() {
        flashSaleTab.setSelected(false);
        lotteryTab.setSelected(false);
        discountTab.setSelected(false);
    }
    
    
    /**
     * 获取奖项
     */

    private void loadPrizeList() {
        new AwardConfigLoadTask(this,this,errorView).execute();
    }

    /**
     * Writes goods names and ids into the six-slot prize arrays by index. An empty response sets
     * adEmpty instead. More than six data entries raise an index exception, which is caught after
     * the first six slots are written.
     */
    final void parsePrizeNames(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                adEmpty = false;
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");
             // 返回的json中的data数组
                JSONArray jsonArr = jsonObject.getJSONArray("data");
                // 数组元素个数
                int count = jsonArr.length();
                if ("0".equals(status)) {
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jsonArr.getJSONObject(i);
                        prizeNames[i] = object.getString("goods_name");
                        prizeIds[i] = object.getString("goods_id");
                    }
                }

            }else{
                adEmpty = true;
            }
            
            needReload = false;
        }catch (Exception e) {
            e.printStackTrace();
       }
    }
    
    final void loadExtraData() {
        new UserAwardLoadTask(this,this,errorView).execute();
    }
    
    
    String timeRangeStart;
    String timeRangeEnd;
    /**
     * Keeps status and message in fields. goodsId and goodsName are overwritten for each data
     * element, so the last element wins, and an empty data array leaves the earlier values.
     */
    final void parseShopInfo(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                noShopData = false;
                JSONObject jsonObject = new JSONObject(json);
                status = jsonObject.getString("status");
                responseMessage = jsonObject.getString("message");
             // 返回的json中的data数组
                JSONArray jsonArr = jsonObject.getJSONArray("data");
                // 数组元素个数
                int count = jsonArr.length();
                if ("0".equals(status)) {
                    for (int i = 0; i < count; i++) {
                        JSONObject object = jsonArr.getJSONObject(i);
                        goodsId = object.getString("goods_id");
                        goodsName = object.getString("goods_name");
                    }
                }

            }else{
                 noShopData = true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    String extraText;
    private String goodsName;
    String placeholderText;
    TextView addMoreText;
    
    protected void loadCoupons() {
        new MemberLoginCheckTask(this).execute();
    }
    
    /**
     * Universal Image Loader shows the URL in the view using the app's default-image options, and
     * each call gets its own ProductImageLoadListener bound to that view.
     */
    private void loadImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url,
                imageView, ApplicationData.imageOptionsWithDefault,
                new ProductImageLoadListener(this,imageView));
    }
    
    /**
     * Shows the placeholder drawable and sizes the image to about a third of the screen in a
     * 270:156 ratio, with a 2 dp right margin. With a 1080 px screen the width is (1080 - 4) / 3 =
     * 358. The height is (1080 - 16) / 3 = 354, then 354 / 270 * 156 ≈ 204.5, truncated to 204.
     */
    private void setAdLayout(ImageView image) {
        Drawable drawable = this.getResources().getDrawable(
                R.drawable.icon_zhaoshang);
        image.setImageDrawable(drawable);
        LinearLayout.LayoutParams params;
        // 设置宽度
        params = new LinearLayout.LayoutParams((ApplicationData.screenWidth - 4) / 3,
                (int) (((float) ((ApplicationData.screenWidth - 16) / 3)) / 270 * 156));
        // 设置margin
        params.setMargins(DensityUtil.dip2px(this, 0), 
                DensityUtil.dip2px(this,0), DensityUtil.dip2px(
                        this, 2), DensityUtil.dip2px(this,0));
        image.setLayoutParams(params);
    }
    
}
