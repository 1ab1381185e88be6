/*
 * Shows a goods detail screen: the launching intent supplies the goods and shop ids, views and
 * click listeners are bound once in onCreate, and every onResume resets the refresh flags and
 * starts a LoadProductTask. The parse methods turn server JSON into fields the rest of the
 * activity reads: the goods itself into goodsDetail (with a distance string and a stored category
 * list), recommendations into recommendList, comments into commentList and cart contents into
 * goodsList. Every parser overwrites the shared responseStatus and responseMessage, so only the
 * last parse is visible there. parseRecommendList and checkCartState dereference goodsDetail, so
 * parseGoodsDetail must have succeeded before either runs.
 */
package com.syredor.hljbusinessalliance2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syredor.hljbusinessalliance2.adapter.CodeGoodDetailAdapter;
import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.PermissionChecker;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warning for the locale-less SimpleDateFormat instances built in parseComments.
 */
@SuppressLint("SimpleDateFormat")
public class CodeGoodActivity extends BaseActivity{
	
	TextView totalCountText;
	RelativeLayout bottomLayout;
	/**
	 * Starts as an empty CartItem rather than null; checkCartState replaces it only when a
	 * matching cart entry is found.
	 */
	CartItem cartGoods2 = new CartItem();
	private InputMethodManager inputMethodManager;
    private TextView priceText;
    /**
     * Stays null until parseGoodsDetail sees status "0"; it is replaced with a fresh object before
     * its fields are filled.
     */
    ProductInfo goodsDetail;
    View errorLayout;
    /**
     * Both ids come from the intent extras "id" and "shop_id" and are null if the launcher did not
     * supply them.
     */
    String goodsId;
    private SimpleDateFormat dateFormat;
    private View headerView;
    CodeGoodDetailAdapter goodsAdapter;
    ProgressBar progressBar;
    /**
     * Like recommendList and goodsList, only ever appended to here, so parsing a second response
     * adds to the earlier entries.
     */
    ArrayList<Comment> commentList = new ArrayList<Comment>();
    ArrayList<Recommend> recommendList = new ArrayList<Recommend>();
    /**
     * Written by submitComment; if encoding throws, it keeps whatever value it had before (null on
     * first use).
     */
    String encodedComment;
    ListView listView;
    RatingBar ratingBar;
    String shopId;
    EditText commentEdit;
    private LinearLayout backLayout;
    private LinearLayout buyNowLayout;
    private TextView marketPriceText;
    private TextView buyNowText;
    private Button commentButton;
    RelativeLayout addCommentLayout;
    private RelativeLayout closeLayout;
    boolean needsRefresh;
    boolean isLoading;
    boolean hasError;
    PermissionChecker dataManager;
    int itemCount = 0;
    boolean isEmpty = false;
    /**
     * Set by parseCartResponse: true when the cart response text was null or empty.
     */
    boolean responseEmpty=false;
    Comment latestComment;

    private String sortKey;
    /**
     * Shared by parseGoodsList, parseRecommendList, parseComments and parseGoodsDetail;
     * parseCartResponse writes cartStatus instead.
     */
    String responseStatus;
    String responseMessage;
	private SharedPreferences prefs;
	private ArrayList<String> cartGoods = new ArrayList<String>();
	private ImageView cartIcon;
	private TextView addToCartText;
	private TextView buyText;
	/**
	 * True only after checkCartState finds goodsDetail's id in goodsList.
	 */
	boolean inCart=false;
	String cartStatus;
	private Animation animation;
	private Button retryButton;
	private ImageView shareIcon;
	List<CartItem> goodsList = new ArrayList<CartItem>();

	String action="add";

	boolean pendingRefresh=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_details);
		
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("id");
		shopId = intent.getStringExtra("shop_id");
		System.out.println(shopId+"shopid");
		System.out.println(goodsId+"id");
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		dataManager = new PermissionChecker(this);
		
		// initViews must run first, because bindClickListeners calls setOnClickListener on the
		// fields it assigns.
		initViews();
		bindClickListeners();
		

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the flags each time the screen returns to the foreground, so coming back from
		// another activity reloads the goods from scratch.
		needsRefresh = false;
		isLoading = false;
		pendingRefresh=false;
		
		requestGoodsList();		
	}
    /**
     * Creates a CartLoadTask bound to this activity and the error layout and calls loadIfConnected
     * on it.
     */
    final void requestGoodsDetail() {
        new CartLoadTask(this, this, errorLayout).loadIfConnected();
    }
    /**
     * Null or empty text only sets isEmpty; with status "0" each element of "data" becomes one
     * CartItem holding goods_id, goods_name, goods_price and goods_num as strings, so a
     * three-element array grows goodsList by three. A missing key throws JSONException, which is
     * caught after the earlier items were already added.
     */
    final void parseGoodsList(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Log.i("dataStr", json);
                JSONObject obj = new JSONObject(json);
                responseStatus = obj.getString("status");
                responseMessage = obj.getString("message");
                if ("0".equals(responseStatus)) {
                    JSONArray array = obj.getJSONArray("data");
                    int length = array.length();
                if ("0".equals(responseStatus)) {
                    for (int i = 0; i < length; i++) {
                    	JSONObject obj5 = array.getJSONObject(i);
                    	CartItem cartItem = new CartItem();
                    	cartItem.setGoodsId(obj5.getString("goods_id"));
                    	cartItem.setGoodsName(obj5.getString("goods_name"));
                    	cartItem.setGoodsPrice(obj5.getString("goods_price"));
                    	cartItem.setGoodsNum(obj5.getString("goods_num"));
                    	goodsList.add(cartItem);
                    }
                    
                   }
                }
            } else {
                isEmpty = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    final void requestGoodsList() {
        new LoadProductTask(this, this, errorLayout).loadIfConnected();
    }
    /**
     * Builds one Recommend per element of "data" when status is "0", with a distance from the last
     * known location formatted as in parseGoodsDetail. Any JSONException ends the loop, keeping
     * the entries added before it.
     */
    protected void parseRecommendList(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Log.i("dataStr", json);
                JSONObject obj = new JSONObject(json);
                responseStatus = obj.getString("status");
                responseMessage = obj.getString("message");
                if ("0".equals(responseStatus)) {
                    JSONArray array = obj.getJSONArray("data");
                    int length = array.length();
                    if(length>0){
                    for (int i = 0; i < length; i++) {
                    	String distance;
                    	JSONObject obj5 = array.getJSONObject(i);
                    	String shopDesc = obj5.getString("goods_desc");
                    	String shopPrice = obj5.getString("goods_price");
                    	String shopPic = "http://" + obj5.getString("goods_show_pic");
                    	String shopCls = obj5.getString("price_score");
                    	String shopId = obj5.getString("goods_id");
                    	String createTime = obj5.getString("create_time");
                    	String startTime = obj5.getString("buy_tips");
                    	String address = obj5.getString("shop_adr");
                    	String shopName = obj5.getString("goods_name");
                    	String shopPhone = obj5.getString("shop_phone");
                    	String seniorPrice =obj5.getString("senior_price");
                    	String seniorScorePrice = obj5.getString("senior_score_price");
                    	String vipPrice = obj5.getString("vip_price");
                    	String vipScorePrice = obj5.getString("vip_score_price");
                        String longitude = obj5.getString("longitude");
                        String dimensionality = obj5.getString("dimensionality");
                        // Double.parseDouble throws NumberFormatException on a non-numeric
                        // coordinate; that is not a JSONException, so it is not caught by this
                        // method.
                        LatLng latLng2 = new LatLng(Double.parseDouble(longitude), Double.parseDouble(dimensionality));
                    	// Requires ApplicationData.lastLocation to have been set before the
                    	// response is parsed.
                    	double doubleDistance = DistanceUtil.getDistance(new LatLng(ApplicationData.lastLocation.getLatitude(), ApplicationData.lastLocation.getLongitude()), latLng2);
                    	// Above 1000 metres the value is shown in kilometres with one decimal,
                    	// e.g. 1534.2 m gives 1.534 and "1.5km"; otherwise in whole metres, e.g.
                    	// 812.6 gives "813m", and exactly 1000 gives "1000m".
                    	if (doubleDistance > 1000) {
                	            DecimalFormat df = new DecimalFormat("##0.0");
                	            String s = df.format(doubleDistance / 1000);
                	            distance = s + "km";
                	        } else {
                	            DecimalFormat df = new DecimalFormat("##0");
                	            String s = df.format(doubleDistance);
                	            distance = s + "m";
                	        }
                    	Recommend shop = new Recommend(shopId, shopName, shopDesc, shopPic, shopPrice, shopCls, createTime, startTime,
                    			address, shopPhone, distance, latLng2.latitude,latLng2.longitude, seniorPrice,seniorScorePrice,
                    			vipPrice,vipScorePrice);
                    	// Skip the goods currently shown on this page
                    	if(!(goodsDetail.getId()==null)){
                    		if(!(shop.getGoodsId().equals(goodsDetail.getId()))){
                    			recommendList.add(shop);
                    		}
                    	}
                    }
                }
            } }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * For status "0", each element of "data" becomes a Comment whose update_time is converted from
     * "yyyyMMddHHmmss" to "yyyy-MM-dd HH:mm", dropping the seconds. The catch covers Exception, so
     * a malformed time (ParseException) also stops the loop with the earlier comments kept.
     */
    protected void parseComments(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Log.i("dataStr", json);
                JSONObject obj = new JSONObject(json);
                responseStatus = obj.getString("status");
                responseMessage = obj.getString("message");
                if ("0".equals(responseStatus)) {
                    JSONArray array = obj.getJSONArray("data");
                    int length = array.length();
                    if(length>0){
                    for (int i = 0; i < length; i++) {
                    	JSONObject obj5 = array.getJSONObject(i);
                    	String content = obj5.getString("content");
                    	String recommendComment=obj5.getString("recommendComment");
                    	String userId = obj5.getString("userId");
                    	String  mobile= obj5.getString("mobile");
                    	String updateTime = obj5.getString("update_time");
                    	String imagePath = obj5.getString("image_path");
                    	// The dateFormat field is reassigned twice per comment, first as parser
                    	// and then as formatter; it holds the output pattern afterwards.
                    	dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                		Date d = null;
                		d = dateFormat.parse(updateTime);
                		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                		String commentDate = dateFormat.format(d);
                		System.out.println("commentDate:"+commentDate);
                    	Comment comment = new Comment(userId, mobile, content,recommendComment, commentDate,imagePath);
                    	commentList.add(comment);
                    }
                }
            } }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Empty text sets hasError; otherwise hasError is cleared and, for status "0", goodsDetail is
	 * rebuilt from the first element of "data". An empty array throws and is caught, and since
	 * goodsDetail is replaced first, a failure partway leaves a partly filled object.
	 */
	protected void parseGoodsDetail(String json) {
		try {
			if (!TextUtils.isEmpty(json)) {
				hasError = false;
				Log.i("dataJsonStr", json);
				JSONObject obj = new JSONObject(json);
				responseStatus = obj.getString("status");
				responseMessage = obj.getString("message");

                if ("0".equals(responseStatus)) {
                	goodsDetail = new ProductInfo();
                	JSONArray array = obj.getJSONArray("data");
                	JSONObject obj2 = array.getJSONObject(0);
                    goodsDetail.setId(obj2.getString("goods_id"));
                    goodsDetail.setName(obj2.getString("goods_name"));
                    goodsDetail.setDesc(obj2.getString("goods_desc"));
                    goodsDetail.setBuyTips(obj2.getString("buy_tips"));
                    goodsDetail.setPrice(obj2.getString("goods_price"));
                    goodsDetail.setCredits(obj2.getString("price_score"));
                    goodsDetail.setPic("http://" + obj2.getString("goods_show_pic"));
                    goodsDetail.setCreateTime(obj2.getString("create_time"));
                    goodsDetail.setShopAdr(obj2.getString("shop_adr"));
                    goodsDetail.setShopPhone(obj2.getString("shop_phone"));
                    goodsDetail.setMemberPrice(obj2.getString("senior_price"));
                    goodsDetail.setMemberCredits(obj2.getString("senior_score_price"));
                    goodsDetail.setVipMemberPrice(obj2.getString("vip_price"));
                    goodsDetail.setVipMemberCredits(obj2.getString("vip_score_price"));
                    goodsDetail.setSales(obj2.getString("goods_sales"));
                    goodsDetail.setEndTime(obj2.getString("end_time"));
                    // A non-numeric coordinate throws NumberFormatException, which here is caught
                    // by the Exception handler below.
                    LatLng latLng2 = new LatLng(Double.parseDouble(obj2.getString("longitude")), Double.parseDouble(obj2.getString("dimensionality")));
                    goodsDetail.setLatitude(latLng2.latitude);
                    goodsDetail.setLongitude(latLng2.longitude);
                    double doubleDistance = DistanceUtil.getDistance(new LatLng(ApplicationData.lastLocation.getLatitude(), ApplicationData.lastLocation.getLongitude()), latLng2);
                    // Same formatting as in parseRecommendList: 2400 m becomes "2.4km", 350 m
                    // becomes "350m".
                    if (doubleDistance > 1000) {
                        DecimalFormat df = new DecimalFormat("##0.0");
                        String s = df.format(doubleDistance / 1000);
                        goodsDetail.setDistance(s + "km");
                    } else {
                        DecimalFormat df = new DecimalFormat("##0");
                        String s = df.format(doubleDistance);
                        goodsDetail.setDistance(s + "m");
                    }
                	// Remember the categories of viewed goods, at most 10 of them
                	prefs = getSharedPreferences("test", Context.MODE_PRIVATE);
                	// good_sort is appended to the comma-joined "goodSort" entry in the "test"
                	// preferences, e.g. stored "a,b" plus new "c" becomes "a,b,c".
                	String goodSort = obj2.getString("good_sort");
                	boolean contains = false;
                	String sort = prefs.getString("goodSort", "");
                	// Splitting an empty string yields one empty element, so sortList always has
                	// at least one element and an empty store counts as one slot; the length<10
                	// check still allows at most ten stored categories.
                	String[] sortList = sort.split(",");
                	if (sortList.length!=0) {
						for (String string : sortList) {
							if (string.equals(goodSort)) {
								contains = true;
							}
						}
					} 
                	// Skips a category that is already stored, a full list, and a null or empty
                	// good_sort.
                	if (!contains&&sortList.length<10&&goodSort!=null&&!"".equals(goodSort)) {
						SharedPreferences.Editor edit = prefs.edit();
						if ("".equals(sort)) {
	                		edit.putString("goodSort", goodSort);
						} else {
							String goodSorts = sort+","+goodSort;
							edit.putString("goodSort", goodSorts);
						}
                		// commit writes synchronously on the calling thread before returning.
                		edit.commit();
					}

                }
            }else{
            	hasError = true;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Passes the current goodsDetail as the "productInfo" extra and starts the activity with
	 * request code 15; onActivityResult only calls super, so the result has no effect here.
	 */
	public void openRecommendActivity(){
		Intent intent = new Intent();
		intent.setClass(this, Recomend_Second_Activity.class);
		intent.putExtra("productInfo", goodsDetail);
		startActivityForResult(intent, 15);
	}
	
	/**
	 * Each listener receives this activity; all views used here must already be assigned by
	 * initViews.
	 */
	private void bindClickListeners() {
		addCommentLayout.setOnClickListener(new HidePanelListener(this));
		closeLayout.setOnClickListener(new HideBannerListener(this));
		commentButton.setOnClickListener(new SubmitCommentListener(this));

		backLayout.setOnClickListener(new FinishActivityListener(this));
		retryButton.setOnClickListener(new ResetFilterListener(this));
		cartIcon.setOnClickListener(new CartClickListener(this));	
		addToCartText.setOnClickListener(new FavoriteClickListener(this));
		buyText.setOnClickListener(new CartAddClickListener(this));
	}
    /**
     * Scans goodsList linearly and stops at the first entry whose goods id matches goodsDetail's
     * id, keeping it in cartGoods2. When nothing matches, inCart is false and cartGoods2 keeps its
     * previous value. The CartChangeTask starts either way. goodsDetail and its id must be
     * non-null, since equals is called on the id.
     */
    final void checkCartState() {
        inCart = false;
        for (CartItem i : goodsList) {
            if (goodsDetail.getId().equals(i.getGoodsId())) {
                inCart = true;
                cartGoods2 = i;
                break;
            }
        }
        new CartChangeTask(this, this, errorLayout).loadIfConnected();
    }
    /**
     * Stores the reply's status in cartStatus, not responseStatus, so the cart result does not
     * overwrite the last goods parse; responseMessage is still shared.
     */
    final void parseCartResponse(String json) {
        try {
        	if (!TextUtils.isEmpty(json)) {
        		responseEmpty=false;
        		Log.i("dataStr", json);
                JSONObject obj = new JSONObject(json);
                cartStatus = obj.getString("status");
                responseMessage = obj.getString("message");	
        	}else{
        		responseEmpty=true;
        	}
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	protected void fetchInBackground() {
		// Starts a PayCheckTask for this activity by calling execute with no arguments.
		PayCheckTask sendTask = new PayCheckTask(this);
		sendTask.execute();
	}
	/**
	 * The comment text is converted to GBK bytes and passed through ByteEncoder.encode into
	 * encodedComment. A null comment or an encoding failure is caught, and the add-comment task
	 * still starts with the previous encodedComment and the given rating level.
	 */
	protected void submitComment(String comment, float level) {
		try {
            encodedComment = ByteEncoder.encode(comment.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
		 new CodeGoodAddCommentTask(this, this, errorLayout, level).loadIfConnected();
	}
	private void initViews() {
		progressBar = (ProgressBar)findViewById(R.id.pb_loading);
		listView = (ListView) findViewById(R.id.lv_activity_tuandetails);
		backLayout = (LinearLayout)findViewById(R.id.ll_back_activity_tuandetails);
		buyNowLayout = (LinearLayout) findViewById(R.id.ll_buynow_activity_tuandetails);
		priceText = (TextView) findViewById(R.id.tv_price_activity_tuandetails);
		marketPriceText = (TextView) findViewById(R.id.tv_mktprice_activity_tuandetails);	
		buyNowText  = (TextView) findViewById(R.id.tv_buynow_activity_tuandetails);
		// Draws the market price struck through.
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		errorLayout = findViewById(R.id.layout_error);
		// The retry button is looked up inside the error layout rather than in the whole content
		// view.
		retryButton = (Button)errorLayout.findViewById(R.id.btn_retry_error_view);
		addCommentLayout = (RelativeLayout) findViewById(R.id.rl_addcomment);
		closeLayout = (RelativeLayout) findViewById(R.id.rl_close);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		commentButton = (Button) findViewById(R.id.btn_comment);
		ratingBar = (RatingBar) findViewById(R.id.rb_recommend_level);
		cartIcon = (ImageView)findViewById(R.id.gouWuCheIv);
		totalCountText = (TextView)findViewById(R.id.totalCountTv);
		addToCartText = (TextView)findViewById(R.id.addGouWuCheTv);
		buyText = (TextView)findViewById(R.id.buyTv);
		bottomLayout = (RelativeLayout)findViewById(R.id.bottomRl);
	}
    private void requestAddToCart() {
        // Creates a LoadCommentsTask bound to this activity and the error layout and calls
        // loadIfConnected on it.
        new LoadCommentsTask(this, this, errorLayout).loadIfConnected();
    }
	/**
	 * Only delegates to super, so results from the activity started with request code 15 change
	 * nothing on this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	
	}
}
