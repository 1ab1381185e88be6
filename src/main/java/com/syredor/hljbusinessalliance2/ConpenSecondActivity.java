/*
 * Shows the shops of one category in a list whose header holds advert images and sort tabs, with
 * category icons above it and a load-more footer below it. onCreate reads the category id and
 * title from the launching Intent, builds the views, attaches listeners and then starts one advert
 * load and one shop load. parseBanners fills bannerShops, which the advert clicks index into.
 * parseShops fills fetchedShops and works out each shop's distance from
 * ApplicationData.lastLocation. Category icons, sort tabs and the footer change categoryId,
 * sortType, pageNo, categoryChanged and loadingMore before each new loadShops call.
 */
package com.syredor.hljbusinessalliance2;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.adapter.ShopListAdapter;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.common.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConpenSecondActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Numeric sort codes; sortType holds the same codes as strings, set to "1", "2" and "3" by
     * sortByDistance, sortBySales and sortByNew.
     */
    private static final int SORT_DISTANCE = 1;
    private static final int SORT_SALES = 2;
    private static final int SORT_NEW = 3;

    /**
     * Category ids that the icon clicks in onClick hand to switchCategory as the new categoryId.
     */
    private static final String CATEGORY_SNACK = "1017";
    private static final String CATEGORY_BBQ = "1013";
    private static final String CATEGORY_WESTERN = "1011";
    private static final String CATEGORY_BREED = "1016";
    private static final String CATEGORY_GRILL = "1013";
    private static final String CATEGORY_KTV = "1110";
    private static final String CATEGORY_SPA = "1113";
    private static final String CATEGORY_BAR = "1114";
    private static final String CATEGORY_MORE = "1119";

    /**
     * categoryId starts as the Intent's "pid" extra and changes on each category switch, while
     * defaultCategoryId keeps the starting value so allDataTv can restore it.
     */
    protected String categoryId;
    /**
     * sortType starts at "1", the same value sortByDistance sets; pageNo counts from 1 and goes
     * back to 1 on every sort or category change.
     */
    protected String sortType = "1";
    protected String pageSize = "20";
    protected int pageNo = 1;
    protected String defaultCategoryId;
    private String title;

    private int defaultPage;
    /**
     * Both parsers set noData to true when the response string is empty and to false otherwise.
     */
    boolean noData;
    boolean hasMoreData;

    View errorView;
    private Button retryButton;

    ProgressBar loadingBar;
    private TextView titleTv;
    private RelativeLayout backButtonLayout;
    ListView listView;
    TextView addMoreBtn;
    private LinearLayout chooseLayout;
    private LinearLayout chooseLayout2;
    LinearLayout adverLayout;
    LinearLayout sortLayout;
    private TextView allDataTv;
    private ImageView snackIcon;
    private ImageView bbqIcon;
    private ImageView westernIcon;
    private ImageView breedIcon;
    private ImageView ktvIcon;
    private ImageView spaIcon;
    private ImageView barIcon;
    private ImageView moreIcon;
    ImageView adImage1;
    ImageView adImage2;
    ImageView adImage3;
    ImageView adImage4;
    ImageView adImage5;
    ImageView adImage6;
    private ImageView backgroundIv1;
    private ImageView backgroundIv2;
    private ImageView backgroundIv3;
    private ImageView backgroundIv4;
    private ImageView backgroundIv5;
    private ImageView backgroundIv6;
    private ImageView backgroundIv7;
    private ImageView backgroundIv8;
    private TextView distanceTv;
    private TextView salesTv;
    private TextView newTv;
    private View distanceLine;
    private View salesLine;
    private View newLine;
    TextView headerTv;

    /**
     * The adapter is built on shops. fetchedShops holds only the latest parsed page, and
     * bannerShops holds advert shops whose positions 0 to 5 match adver1 to adver6.
     */
    ShopListAdapter shopAdapter;
    List<ProductInfo> shops = new ArrayList<ProductInfo>();
    List<ProductInfo> fetchedShops = new ArrayList<ProductInfo>();
    List<ProductInfo> bannerShops = new ArrayList<ProductInfo>();
    
    private boolean refreshing = false;
    /**
     * switchCategory sets categoryChanged; the footer click sets loadingMore, and parseShops reads
     * it to decide whether shops is cleared.
     */
    boolean categoryChanged = false;
    boolean loadingMore = false;

    private Map<String, String> requestParams = new HashMap<String, String>();

    /**
     * totalPage comes from each shop response and caps how far the footer click can raise pageNo.
     */
    protected int totalPage;
    protected String extraParam;

    /**
     * Opaque ARGB colours for the chosen sort tab and the two others.
     */
    private int selectedColor = 0xffef4237;
    private int normalColor = 0xff7f7f7f;

    // blocks further category clicks until the current switch is handled
    boolean clickLocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches it.
        setContentView(R.layout.activity_coupon);
        // initViews calls categoryId.equals, so the activity must be started with a "pid" extra.
        categoryId = getIntent().getStringExtra("pid");
        defaultCategoryId = categoryId;
        title = getIntent().getStringExtra("title");
        defaultPage = 1;

        // Views are looked up before listeners are attached to them, and loads start last, once
        // the adapter and errorView exist.
        initViews();

        initListeners();

        loadAdverts();
        loadShops();
    }

    @SuppressLint("NewApi")
    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        titleTv = (TextView) findViewById(R.id.tv_back_activity_coupon);
        titleTv.setText(title);
        backButtonLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
        // Headers, the footer and the adapter all go on the inner ListView, not on the
        // pull-to-refresh wrapper.
        listView = ((PullToRefreshListView) findViewById(R.id.lv_coupon_activity_coupon)).getRefreshableView();

        snackIcon = (ImageView) findViewById(R.id.xiaoChiDiTuIv);
        bbqIcon = (ImageView) findViewById(R.id.kaoRouShuanPinIv);
        westernIcon = (ImageView) findViewById(R.id.xiCanKaFeiIv);
        breedIcon = (ImageView) findViewById(R.id.breedIv);
        ktvIcon = (ImageView) findViewById(R.id.ktvIv);
        spaIcon = (ImageView) findViewById(R.id.xiyuIv);
        barIcon = (ImageView) findViewById(R.id.barIv);
        moreIcon = (ImageView) findViewById(R.id.moreIv);
        chooseLayout = (LinearLayout) findViewById(R.id.chooseLl);
        chooseLayout2 = (LinearLayout) findViewById(R.id.chooseLl2);

        backgroundIv1 = (ImageView)findViewById(R.id.bakgroundIv1);
        backgroundIv2 = (ImageView)findViewById(R.id.bakgroundIv2);
        backgroundIv3 = (ImageView)findViewById(R.id.bakgroundIv3);
        backgroundIv4 = (ImageView)findViewById(R.id.bakgroundIv4);
        backgroundIv5 = (ImageView)findViewById(R.id.bakgroundIv5);
        backgroundIv6 = (ImageView)findViewById(R.id.bakgroundIv6);
        backgroundIv7 = (ImageView)findViewById(R.id.bakgroundIv7);
        backgroundIv8 = (ImageView)findViewById(R.id.bakgroundIv8);

        allDataTv = (TextView)findViewById(R.id.allDataTv);

        // The header is inflated separately, so its views must be found through topView and not
        // through the activity.
        View topView = View.inflate(this, R.layout.choose_list_top, null);
        adverLayout = (LinearLayout) topView.findViewById(R.id.adverLl);
        adImage1 = (ImageView) topView.findViewById(R.id.adver1);
        adImage2 = (ImageView) topView.findViewById(R.id.adver2);
        adImage3 = (ImageView) topView.findViewById(R.id.adver3);
        adImage4 = (ImageView) topView.findViewById(R.id.adver4);
        adImage5 = (ImageView) topView.findViewById(R.id.adver5);
        adImage6 = (ImageView) topView.findViewById(R.id.adver6);
        sortLayout = (LinearLayout) topView.findViewById(R.id.paiXuLl);
        distanceTv = (TextView) topView.findViewById(R.id.tv_distance_item_coupon_top);
        salesTv = (TextView) topView.findViewById(R.id.tv_sales_item_coupon_top);
        newTv = (TextView) topView.findViewById(R.id.tv_new_item_coupon_top);
        distanceLine = topView.findViewById(R.id.v_distance_item_coupon_top);
        salesLine = topView.findViewById(R.id.v_sales_item_coupon_top);
        newLine = topView.findViewById(R.id.v_new_item_coupon_top);
        headerTv = (TextView)topView.findViewById(R.id.text1);

        // Header and footer are added as not selectable and before setAdapter. The pull-to-refresh
        // frame and this header count as list positions 0 and 1 in item clicks.
        listView.addHeaderView(topView, null, false);

        // The footer holds the load-more button handled in onClick.
        View bottomView = View.inflate(this, R.layout.list_view_footer_add_more, null);
        addMoreBtn = (TextView) bottomView.findViewById(R.id.add_more_btn);
        listView.addFooterView(bottomView, null, false);

        // For category "11" the header text changes and chooseLayout2 replaces chooseLayout.
        if(categoryId.equals("11")){
            headerTv.setText("今天你玩了吗？");

            chooseLayout.setVisibility(View.GONE);
            chooseLayout2.setVisibility(View.VISIBLE);
        }

        errorView = findViewById(R.id.layout_error);
        retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);

        // The adapter is handed the shops list itself, the same list that parseShops clears when a
        // fresh first page arrives.
        shopAdapter = new ShopListAdapter(this, shops);
        listView.setAdapter(shopAdapter);
    }

    private void initListeners() {
        snackIcon.setOnClickListener(this);
        bbqIcon.setOnClickListener(this);
        westernIcon.setOnClickListener(this);
        breedIcon.setOnClickListener(this);
        ktvIcon.setOnClickListener(this);
        spaIcon.setOnClickListener(this);
        barIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        adImage1.setOnClickListener(this);
        adImage2.setOnClickListener(this);
        adImage3.setOnClickListener(this);
        adImage4.setOnClickListener(this);
        adImage5.setOnClickListener(this);
        adImage6.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
        distanceTv.setOnClickListener(this);
        salesTv.setOnClickListener(this);
        newTv.setOnClickListener(this);
        addMoreBtn.setOnClickListener(this);
        allDataTv.setOnClickListener(this);

        // Item clicks and the retry button go to separate listener objects, each given this
        // activity.
        listView.setOnItemClickListener(new ShopItemClickListener(this));
        retryButton.setOnClickListener(new RefreshListener(this));
    }

    final void loadAdverts() {
        // Each call builds a new task object with this activity and errorView, so every category
        // or sort change starts its own request.
        new LoadShopListTask(this, this, errorView).loadIfConnected();
    }

    final void loadShops() {
        new ConpenShopListTask(this, this, errorView).loadIfConnected();
    }

    /** Parses a shop list response into fetchedShops. */
    protected void parseShops(String response) {
        // Any JSON or number error is printed and swallowed. If it happens partway through the
        // loop, fetchedShops keeps the shops parsed before it.
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject root_obj = null;
                noData = false;
                root_obj = new JSONObject(response);
                // status, message, totalPage and data are all read before the status check, so a
                // response missing any of them throws even when status is not "0". totalPage is
                // updated whatever the status is.
                String msg = root_obj.getString("status");
                root_obj.getString("message");
                totalPage = root_obj.getInt("totalPage");
                hasMoreData = true;

                JSONArray proInfoArr = root_obj.getJSONArray("data");
                int proLen = proInfoArr.length();

                // Only status "0" replaces list contents; any other status leaves shops and
                // fetchedShops as they were.
                if ("0".equals(msg)) {
                    // When loading more, shops keeps the earlier pages and only fetchedShops is
                    // emptied for the new page; otherwise both start empty.
                    if (loadingMore) {
                        fetchedShops.clear();
                    } else {
                        shops.clear();
                        fetchedShops.clear();
                    }

                    hasMoreData = false;
                    for (int i = 0; i < proLen; i++) {
                        JSONObject proObj = proInfoArr.getJSONObject(i);
                        ProductInfo pi = new ProductInfo();
                        pi.setId(proObj.getString("shop_id"));
                        pi.setName(proObj.getString("shop_name"));
                        pi.setShopAdr(proObj.getString("shop_address"));
                        pi.setShopPhone(proObj.getString("shop_phone"));
                        pi.setDesc(proObj.getString("shop_desc"));
                        pi.setOpenTime(proObj.getString("shop_opentime"));
                        pi.setGrade(proObj.getString("shop_grade"));

                        // the server's "longitude" field holds the latitude
                        double latitude = Double.parseDouble(proObj.getString("longitude"));
                        double longitude = Double.parseDouble(proObj.getString("dimensionality"));
                        LatLng coordinate = new LatLng(latitude, longitude);
                        pi.setLatitude(Double.valueOf(coordinate.latitude));
                        pi.setLongitude(Double.valueOf(coordinate.longitude));
                        pi.setPic("http://" + proObj.getString("shop_logo"));

                        // The distance in metres is stored raw for sorting and as text for
                        // display. Above 1000 it shows as kilometres with one decimal: 1534.6
                        // becomes 1.5346 and "1.5km". Up to 1000 it shows as whole metres: 999.6
                        // rounds to "1000m".
                        double dist = DistanceUtil.getDistance(new LatLng(ApplicationData.lastLocation.getLatitude(),
                                ApplicationData.lastLocation.getLongitude()), coordinate);
                        pi.setDistanceValue(dist);
                        if (dist > 1000) {
                            DecimalFormat df = new DecimalFormat("##0.0");
                            String s = df.format(dist / 1000);
                            pi.setDistance(s + "km");
                        } else {
                            DecimalFormat df = new DecimalFormat("##0");
                            String s = df.format(dist);
                            pi.setDistance(s + "m");
                        }

                        fetchedShops.add(pi);
                    }
                }

            } else {
                // An empty response only sets noData and leaves every list unchanged.
                noData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Parses the advert shops shown in the list header into bannerShops. */
    protected void parseBanners(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject root_obj = null;
                noData = false;
                root_obj = new JSONObject(response);
                String status = root_obj.getString("status");
                root_obj.getString("message");
                JSONArray proInfoArr = root_obj.getJSONArray("data");
                int proLen = proInfoArr.length();

                if ("0".equals(status)) {
                    // bannerShops is cleared only for status "0", so a failed response keeps the
                    // previous adverts clickable.
                    bannerShops.clear();

                    for (int i = 0; i < proLen; i++) {
                        JSONObject proObj = proInfoArr.getJSONObject(i);
                        ProductInfo pi = new ProductInfo();
                        pi.setId(proObj.getString("shop_id"));
                        pi.setName(proObj.getString("shop_name"));
                        pi.setPic("http://" + proObj.getString("shop_logo"));
                        bannerShops.add(pi);
                    }
                }

            } else {
                noData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // One switch handles every click registered in initListeners, keyed by view id.
        switch (v.getId()) {
        case R.id.rl_back_activity_coupon:
            finish();
            break;

        case R.id.allDataTv:
            // allDataTv goes back to the starting category, ignores clickLocked and leaves every
            // icon highlight hidden.
            switchCategory(defaultCategoryId);
            break;

        case R.id.xiaoChiDiTuIv:
            // Once clickLocked is true, every icon click is ignored. The highlight is shown after
            // switchCategory because switchCategory first hides all eight.
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_SNACK);
                backgroundIv1.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.kaoRouShuanPinIv:
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_BBQ);
                backgroundIv2.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.xiCanKaFeiIv:
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_WESTERN);
                backgroundIv3.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.breedIv:
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_BREED);
                backgroundIv4.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.ktvIv:
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_KTV);
                backgroundIv5.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.xiyuIv:
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_SPA);
                backgroundIv6.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.barIv:
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_BAR);
                backgroundIv7.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.moreIv:
            if (!clickLocked) {
                clickLocked = true;
                switchCategory(CATEGORY_MORE);
                backgroundIv8.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.adver1:
            // Each advert click checks the list size, since a response may hold fewer than six
            // banner shops.
            if (bannerShops.size() >= 1)
                openShop(bannerShops.get(0));
            break;

        case R.id.adver2:
            if (bannerShops.size() >= 2)
                openShop(bannerShops.get(1));
            break;

        case R.id.adver3:
            if (bannerShops.size() >= 3)
                openShop(bannerShops.get(2));
            break;

        case R.id.tv_distance_item_coupon_top:
            // Each sort tab goes back to the first page before reloading with the new sortType.
            pageNo = 1;
            sortByDistance();
            break;

        case R.id.tv_sales_item_coupon_top:
            pageNo = 1;
            sortBySales();
            break;

        case R.id.tv_new_item_coupon_top:
            pageNo = 1;
            sortByNew();
            break;

        case R.id.adver4:
            if (bannerShops.size() >= 4)
                openShop(bannerShops.get(3));
            break;

        case R.id.adver5:
            if (bannerShops.size() >= 5)
                openShop(bannerShops.get(4));
            break;

        case R.id.adver6:
            if (bannerShops.size() >= 6)
                openShop(bannerShops.get(5));
            break;

        case R.id.add_more_btn:
            // pageNo never goes past totalPage. With totalPage 3 and pageNo 3, the click reloads
            // page 3 with loadingMore set.
            if (pageNo < totalPage) {
                pageNo += 1;
            }
            // loadingMore must be set before loadShops so that parseShops keeps the pages already
            // in shops.
            loadingMore = true;
            loadShops();
            break;

        default:
            break;
        }
    }

    private void switchCategory(String cateId) {
        // All highlights are hidden first; the icon case in onClick then shows its own one.
        hideCategoryBackgrounds();
        categoryId = cateId;
        // A new category starts at page 1 and reloads both adverts and shops.
        pageNo = 1;
        categoryChanged = true;
        loadAdverts();
        loadShops();
    }

    private void hideCategoryBackgrounds() {
        backgroundIv1.setVisibility(View.GONE);
        backgroundIv2.setVisibility(View.GONE);
        backgroundIv3.setVisibility(View.GONE);
        backgroundIv4.setVisibility(View.GONE);
        backgroundIv5.setVisibility(View.GONE);
        backgroundIv6.setVisibility(View.GONE);
        backgroundIv7.setVisibility(View.GONE);
        backgroundIv8.setVisibility(View.GONE);
    }

    private void openShop(ProductInfo pi) {
        // The shop detail screen gets the shop's id and name as the "id" and "name" extras.
        Intent intent = new Intent(this, ShopToProductActivity.class);
        intent.putExtra("id", pi.getId());
        intent.putExtra("name", pi.getName());
        startActivity(intent);
    }

    private void sortByNew() {
        // The three sort methods share one pattern: highlight their own tab, dim the other two,
        // show loadingBar, post a runnable 500 ms later, then set sortType and reload.
        newTv.setTextColor(selectedColor);
        newLine.setVisibility(View.VISIBLE);
        distanceTv.setTextColor(normalColor);
        distanceLine.setVisibility(View.INVISIBLE);
        salesTv.setTextColor(normalColor);
        salesLine.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        // new Handler() binds to the current thread's looper, here the UI thread that runs
        // onClick.
        new Handler().postDelayed(new ConpenHideProgressRunnable(this), 500);
        sortType = "3";
        loadShops();
    }

    private void sortBySales() {
        salesTv.setTextColor(selectedColor);
        salesLine.setVisibility(View.VISIBLE);
        distanceTv.setTextColor(normalColor);
        distanceLine.setVisibility(View.INVISIBLE);
        newTv.setTextColor(normalColor);
        newLine.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ConpenSalesHideProgressRunnable(this), 500);
        sortType = "2";
        loadShops();
    }

    private void sortByDistance() {
        distanceTv.setTextColor(selectedColor);
        distanceLine.setVisibility(View.VISIBLE);
        salesTv.setTextColor(normalColor);
        salesLine.setVisibility(View.INVISIBLE);
        newTv.setTextColor(normalColor);
        newLine.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ConpenDistanceHideProgressRunnable(this), 500);
        sortType = "1";
        loadShops();
    }

    final void loadImage(String url, ImageView imageView) {
        // The image is loaded through the ImageLoader singleton with the app's default-image
        // options and an ImageLoadListener tied to this activity.
        ImageLoader.getInstance().displayImage(url, imageView, ApplicationData.imageOptionsWithDefault, new ImageLoadListener(this));
    }

    private void setupAdImage(ImageView adImage) {
        // A placeholder drawable is set before the view is sized.
        adImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_zhaoshang));
        // Width is a third of ApplicationData.screenWidth minus 16, and height keeps a 270:156
        // ratio. With 1080 the integer width is 354, and the height is 354 / 270 * 156 = 204.5,
        // truncated to 204.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ApplicationData.screenWidth - 16) / 3,
                (int) ((ApplicationData.screenWidth - 16) / 3 / 270f * 156));
        // Every margin is 0 dp except 2 dp at the bottom.
        layoutParams.setMargins(DensityUtil.dip2px(this, 0), DensityUtil.dip2px(this, 0), DensityUtil.dip2px(this, 0),
                DensityUtil.dip2px(this, 2));
        adImage.setLayoutParams(layoutParams);
    }
}
