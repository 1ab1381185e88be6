/*
 * Shows a product's detail screen where the user can change a cart quantity, open the cart, rate
 * the product and browse recommendations. onCreate reads the product id, shop id, activeId and
 * list type from the intent, and every onResume starts ProductLoadTask. The parse methods turn
 * JSON replies of the form {status, message, data} into the product, recommends, comments and
 * cartItems fields and into status flags. Button taps set action, isAddAction and cartAdding
 * before ChangeCartTask is started, and ordering keeps the cart screen from being launched twice
 * before the next onResume. In list type 2 the plus and minus buttons only change the local
 * quantity field.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.PermissionChecker;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//add cart
public class BuySendDetailActivity extends BaseActivity implements View.OnClickListener{
	ProgressBar loadingBar;
	private LinearLayout backLayout;
	private SimpleDateFormat dateFormat;
	String productId;
	String shopId;
	String lastStatus;
	/**
	 * Filled by submitRating just before AddCommentTask is started.
	 */
	String encodedData;
	int itemCount;
	boolean isAddAction;
	String activeId;
	/**
	 * 1 (the default when the intent has no "type" extra) sends plus and minus taps as cart
	 * requests. 2 switches those buttons to the local quantity counter and shows the buy text
	 * instead of the cart icon.
	 */
	int listType;
	String deleteStatus;
	private Animation scaleAnimation;
	private CartItem currentOrder;
	com.syredor.hljbusinessalliance2.bean.Comment currentComment;
	ArrayList<com.syredor.hljbusinessalliance2.bean.Comment> comments = new ArrayList<com.syredor.hljbusinessalliance2.bean.Comment>();
	
	ArrayList<Recommend> recommends = new ArrayList<Recommend>();
	
	ProductInfo product;
	com.syredor.hljbusinessalliance2.adapter.CouponDetailAdapter adapter;
	PermissionChecker requestHelper;
	ListView detailListView;
	
	View errorView;
	private Button retryButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_send_detail_activity);
		productId = getIntent().getStringExtra("id");
		 shopId = getIntent().getStringExtra("shop_id");
		 activeId = getIntent().getStringExtra("activeId");
		listType = getIntent().getIntExtra("type", 1);
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_test);	
		requestHelper = new PermissionChecker(this);
		
		
		initViews();
		
		
		initListeners();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume so the cart icon works again after returning from
		// GouWuCheActivity; it is set true when that screen is launched.
		ordering = false;
		// The product is reloaded on every resume, not only on first creation, so the details
		// refresh after returning from another screen.
		loadData();
	}
	
	private void initViews(){
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		detailListView = (ListView) findViewById(R.id.lv_activity_tuandetails);
		 
		
		backLayout = (LinearLayout) findViewById(R.id.ll_back_activity_tuandetails);
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView
				.findViewById(R.id.btn_retry_error_view);
		addCommentLayout = (RelativeLayout) findViewById(R.id.rl_addcomment);
		closeLayout = (RelativeLayout) findViewById(R.id.rl_close);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		commentButton = (Button) findViewById(R.id.btn_comment);
		ratingBar = (RatingBar) findViewById(R.id.rb_recommend_level);
		addImage=(ImageView) findViewById(R.id.addIv);
		 descImage=(ImageView) findViewById(R.id.descIv);
		 countText=(TextView) findViewById(R.id.count);
		  cartImage=(ImageView) findViewById(R.id.gouWuCheIv);
		
		totalCountText=(TextView) findViewById(R.id.totalCountTv);
		bottomLayout=(RelativeLayout) findViewById(R.id.bottomRl);
		buyText=(TextView) findViewById(R.id.buyTv);
		// Type 2 shows a starting count of "1", matching the initial value of quantity, and hides
		// the cart icon and total count.
		if (listType==2) {
			countText.setText("1");
			cartImage.setVisibility(View.GONE);
			totalCountText.setVisibility(View.GONE);
			buyText.setVisibility(View.VISIBLE);
		}
	}
	private void initListeners(){
		addCommentLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		
		addImage.setOnClickListener(this);
		descImage.setOnClickListener(this);
		cartImage.setOnClickListener(this);
		// The buy text and the comment submit button use their own listener classes, which receive
		// this activity; the other views are routed through onClick.
		buyText.setOnClickListener(new AddToCartListener(this));
		commentButton.setOnClickListener(new CommentSubmitListener(this));
	}
	
	
	RelativeLayout addCommentLayout;
	RatingBar ratingBar;
	private RelativeLayout closeLayout;
	EditText commentEdit;
	private Button commentButton;
	String responseStatus;
	String responseMessage;
	
	
	boolean isEmptyResponse;
	
	 private ImageView addImage;
	    private ImageView descImage;
	    TextView countText;
	    private ImageView cartImage;
	    TextView totalCountText;
	    RelativeLayout bottomLayout;
	    private TextView buyText;
	
	
	/**
	 * Read by updateCart: 0 means nothing has been added, 1 selects a "del" action, and any other
	 * value selects "update". Nothing in this class assigns it.
	 */
	int cartState=0;
	
	final void loadDetail() {
		new CartListTask(this, this, errorView).loadIfConnected();
	}
	boolean noGoods = false;
	List<CartItem> cartItems = new ArrayList<CartItem>();

	
	/**
	 * Only status "0" is read further, and each data entry becomes a CartItem with goods id, name,
	 * price and number. An empty string sets noGoods instead. A malformed entry stops the loop but
	 * keeps the items already added, and this class never clears cartItems.
	 */
	final void parseCartItems(String dataStr) {

		try {
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("dataStr", dataStr);
				JSONObject jsonobj = new JSONObject(dataStr);
				responseStatus = jsonobj.getString("status");
				responseMessage = jsonobj.getString("message");
				
				if ("0".equals(responseStatus)) {
					JSONArray jsonArray = jsonobj.getJSONArray("data");
					int len = jsonArray.length();
					if ("0".equals(responseStatus)) {
						for (int i = 0; i < len; i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							CartItem order = new CartItem();
							order.setGoodsId(object
									.getString("goods_id"));
							order.setGoodsName(object
									.getString("goods_name"));
							order
									.setGoodsPrice(object.getString("goods_price"));
							order.setGoodsNum(object
									.getString("goods_num"));
							cartItems.add(order);
						}

					}
				}
			}else {
				noGoods=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
		/**
		 * Local count used only when listType is 2; it never goes below 0 because the decrease
		 * branch refuses at 0.
		 */
		int quantity = 1;

	/**
	 * desc is turned into GBK bytes and encoded with ByteEncoder into encodedData, then
	 * AddCommentTask is started with the rating. If encoding throws, the exception is only
	 * printed, encodedData keeps its previous value and the task still starts.
	 */
	protected void submitRating(String desc, float rating) {		
		try {
			encodedData = ByteEncoder.encode(desc.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new AddCommentTask(this, this, errorView, rating).loadIfConnected();
	}
	
	/**
	 * Called from onResume and from the retry button of the error view.
	 */
	private void loadData(){	
		new ProductLoadTask(this, this, errorView).loadIfConnected();
	}
	/**
	 * 解析推荐商品信息为Model类
	 */
	protected void parseRecommends(String jsonStr){
		// Must run after parseProduct has set product, because each entry is compared with
		// product.getId(). Only JSONException is caught, so a non-numeric longitude or
		// dimensionality field ends the method with a NumberFormatException.
		try {
			if (!TextUtils.isEmpty(jsonStr)) {
				Log.i("dataStr", jsonStr);
				JSONObject jsonobj=new JSONObject(jsonStr);
				String status=jsonobj.getString("status");
				String message=jsonobj.getString("message");
				
				if ("0".equals(status)) {				
					JSONArray jsonArray = jsonobj.getJSONArray("data");			
					int len=jsonArray.length();
					if (len>0) {
						for (int count = 0; count < len; count++) {
							JSONObject object = jsonArray.getJSONObject(count);							
							
							 String desc=object.getString("goods_desc");
							 String price=object.getString("goods_price");
							 String logo="http://" + object.getString("goods_show_pic");
							 String coupon=object.getString("price_score");
							 String s_goodsId=object.getString("goods_id");
							 String time=object.getString("create_time");
							 String notice=object.getString("buy_tips");
							 String address=object.getString("shop_adr");
							 String title=object.getString("goods_name");
							 String s_phone=object.getString("shop_phone");
							 String s_senior_logo=object.getString("senior_price");
							 String s_senior_coupon=object.getString("senior_score_price");
							 String s_vip_logo=object.getString("vip_price");
							 String s_vip_coupon=object.getString("vip_score_price");
							 //推荐商品经纬度
							 String longitude=object.getString("longitude");
							 String dimensionality=object.getString("dimensionality");							 
							 LatLng latLng=new LatLng((Double.parseDouble(longitude)), (Double.parseDouble(dimensionality)));
							 //计算距离						 
							
							double distance = DistanceUtil.getDistance(new LatLng(
									ApplicationData.lastLocation.getLatitude(), ApplicationData.lastLocation.getLongitude()), latLng);
					 		String distanceStr;
					 		// Distances over 1000 m are shown in kilometres with one decimal,
					 		// otherwise in whole metres: 2360 gives "2.4km", 850.4 gives "850m",
					 		// and exactly 1000 gives "1000m".
					 		if (distance > 1000) {
						 		DecimalFormat d = new DecimalFormat("##0.0");
						 		distanceStr = d.format(distance / 1000) + "km";
						 	} else {
						 		DecimalFormat d = new DecimalFormat("##0");
						 		distanceStr = d.format(distance) + "m";
						 	}

							Recommend recommend=new Recommend(s_goodsId, title, desc, logo, price, coupon, time, notice, address, s_phone, distanceStr,latLng.latitude,latLng.longitude,s_senior_logo,s_senior_coupon,s_vip_logo,s_vip_coupon);
							// The product being shown is left out of its own recommendations; if
							// its id is null, no entry is added at all.
							if (product.getId() != null && !(recommend.getGoodsId()).equals(product.getId())) {
								 recommends.add(recommend);
							}
					 		
						}
					}
					
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 解析评价信息为Model类
	 */
	protected void parseComments(String jsonStr){
		// Each data entry becomes a Comment, with update_time rewritten from yyyyMMddHHmmss to
		// yyyy-MM-dd HH:mm. Because Exception is caught around the whole loop, a missing key or an
		// unparsable time drops that entry and all later ones but keeps the earlier ones.
		try {
			if (!TextUtils.isEmpty(jsonStr)) {
				Log.i("dataStr", jsonStr);
				JSONObject jsonobj=new JSONObject(jsonStr);
				String status=jsonobj.getString("status");
				String message=jsonobj.getString("message");
				
				if ("0".equals(status)) {				
					JSONArray jsonArray = jsonobj.getJSONArray("data");			
					int len=jsonArray.length();
					if (len>0) {
						for (int count = 0; count < len; count++) {
							JSONObject object = jsonArray.getJSONObject(count);							
							
							 String content=object.getString("content");
							 String score=object.getString("recommendComment");
							 String jid=object.getString("userId");
							 String mobile=object.getString("mobile");
							 String time=object.getString("update_time");
							 String logo=object.getString("image_path");
							 
							 // The shared dateFormat field is reassigned twice for each entry,
							 // first as the parser for the incoming pattern and then as the
							 // formatter for display.
							 dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					    
					        Date date = dateFormat.parse(time);
					        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					        String commentDate = dateFormat.format(date);
					        System.out.println("commentDate:" + commentDate);
							
							com.syredor.hljbusinessalliance2.bean.Comment comment=new com.syredor.hljbusinessalliance2.bean.Comment(jid, mobile, content, score, commentDate,logo);
							comments.add(comment);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 解析商品信息为Model类
	 */
	protected void parseProduct(String jsonStr){
		try {
			// Only the first element of data is read. product is replaced before that element is
			// fetched, so an empty data array leaves a new ProductInfo with no fields set. Any
			// other exception, including a non-numeric coordinate, is printed and leaves product
			// partly filled.
			if (!TextUtils.isEmpty(jsonStr)) {
				Log.i("dataJsonStr", jsonStr);
				// isEmptyResponse is shared with parseStatusResponse, so it reflects whichever of
				// the two ran last.
				isEmptyResponse=false;
				JSONObject jsonobj=new JSONObject(jsonStr);
				String status=jsonobj.getString("status");
				String message=jsonobj.getString("message");
				
				if ("0".equals(status)) {
					product=new ProductInfo();
					JSONArray jsonArray = jsonobj.getJSONArray("data");
					JSONObject object = jsonArray.getJSONObject(0);						
							
					 product.setId(object.getString("goods_id"));
					 product.setName(object.getString("goods_name"));
					 product.setDesc(object.getString("goods_desc"));
					 product.setBuyTips(object.getString("buy_tips"));
					 product.setPrice(object.getString("goods_price"));
					 product.setCredits(object.getString("price_score"));								
					 product.setPic("http://" + object.getString("goods_show_pic"));
					 product.setCreateTime(object.getString("create_time"));
					 product.setShopAdr(object.getString("shop_adr"));
					 product.setShopPhone(object.getString("shop_phone"));
					 product.setMemberPrice(object.getString("senior_price"));
					 product.setMemberCredits(object.getString("senior_score_price"));
					 product.setVipMemberPrice(object.getString("vip_price"));
					 product.setVipMemberCredits(object.getString("vip_score_price"));
					 product.setSales(object.getString("goods_sales"));
					 product.setEndTime(object.getString("end_time"));							
					 
					//获得商家经纬度
					 String longitude=object.getString("longitude");
					 String dimensionality=object.getString("dimensionality");
						 
					
					 LatLng latLng=new LatLng((Double.parseDouble(longitude)), (Double.parseDouble(dimensionality)));
					 product.setLatitude((latLng.latitude));
					 product.setLongitude((latLng.longitude));
					 // 计算距离
					 double distance = DistanceUtil.getDistance(new LatLng(
							ApplicationData.lastLocation.getLatitude(), ApplicationData.lastLocation.getLongitude()), latLng);
					 String distanceStr;
					 // Same rule as in parseRecommends: over 1000 m in km with one decimal,
					 // otherwise whole metres.
					 if (distance > 1000) {
						 DecimalFormat d = new DecimalFormat("##0.0");
						 distanceStr = d.format(distance / 1000) + "km";
					 } else {
						 DecimalFormat d = new DecimalFormat("##0");
						 distanceStr = d.format(distance) + "m";
					 }
					 product.setDistance((distanceStr));
				}
			}else {
				isEmptyResponse=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Passes the whole product as the "productInfo" extra and starts Recomend_Second_Activity with
	 * request code 15.
	 */
	public void openRecommendPage(){
		Intent intent=new Intent();
		intent.setClass(this, Recomend_Second_Activity.class);
		intent.putExtra("productInfo", product);
		startActivityForResult(intent, 15);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back_activity_tuandetails:
			finish();
			break;
		// Tapping the add-comment area and tapping the close area both just hide the add-comment
		// layout.
		case R.id.rl_addcomment:
			addCommentLayout.setVisibility(View.GONE);
			
			break;
		case R.id.rl_close:
			addCommentLayout.setVisibility(View.GONE);
			break;
			
			case R.id.gouWuCheIv:{
				// ordering blocks repeated taps from opening several cart screens and is reset
				// only in onResume; currentOrder goes along as the "order" extra.
				if (isLoggedIn()) {
					if (!ordering) {
						ordering = true;
						Intent intent = new Intent(this, GouWuCheActivity.class);
						intent.putExtra("order", currentOrder);


						startActivity(intent);
					}
				} else {
					goToLogin();
					
				}
				break;
			}
		
			
			case R.id.descIv:
				if (listType==1) {
					if (isLoggedIn()) {
						// isAddAction is set false just before the test, so a decrease in type 1
						// always goes through updateCart. cartAdding blocks further plus and minus
						// taps while a change is pending.
						if (!cartAdding) {
							isAddAction=false;
							cartAdding = true;
							if (isAddAction) {
								addToCart();
							} else {
								updateCart();
							}
						}
					} else {
						goToLogin();
					}
				}else {
					// Type 2 counts down to 0 and then only shows a toast: from the start value 1,
					// the first tap shows 0 and the second shows the toast.
					if (quantity==0) {
						ToastUtil.show("您还没有添加商品");
					}else {
						quantity--;
						countText.setText(new StringBuilder(String.valueOf(quantity)).toString());
					}
				}
			
			break;
		case R.id.addIv:
			if (listType==1) {
				if (isLoggedIn()) {
					if (!cartAdding) {
						// An increase in type 1 always goes through addToCart, which picks "add"
						// or "update" from isUpdate.
						isAddAction=true;
						cartAdding = true;
						if (isAddAction) {
							addToCart();
						} else {
							updateCart();
						}
					}
				} else {
					isAddAction=true;
					goToLogin();
				}
			}else {
				quantity++;
				countText.setText(new StringBuilder(String.valueOf(quantity)).toString());
			}
			
			break;
		case R.id.btn_retry_error_view:
			loadData();
			break;

	

		default:
			break;
		}
	}
	
	/**
	 * Login is judged only by whether ApplicationData.userInfo is set.
	 */
	private boolean isLoggedIn() {
		return ApplicationData.userInfo != null;
	}

	private void goToLogin() {
		ToastUtil.show("请您登录");
		startActivity(new Intent(this, LoginActivity.class));
	}
	
	boolean isUpdate=false;
	CartItem cartItem = new CartItem();
	
	/**
	 * Sets action to "update" when isUpdate is true and to "add" otherwise, then starts
	 * ChangeCartTask through submitCart. This class never assigns isUpdate, so it stays false
	 * here.
	 */
	public void addToCart() {
		
		if (isUpdate) {
			action="update";
		}else {
			action="add";
		}
		 isAddAction=true;
		submitCart();
	}
	
	/**
	 * With cartState 0 nothing is sent: cartAdding is released so the buttons respond again, and a
	 * toast reports that nothing was added. Otherwise cartState 1 sends "del" and any other value
	 * sends "update".
	 */
	public void updateCart() {
		if (cartState == 0) {
			cartAdding = false;
			ToastUtil.show("您还没有添加商品");
		} else {
			if (cartState == 1) {
				action = "del";
			} else {
				action = "update";
			}
			isAddAction = false;	
			submitCart();
		}
	}

	private void submitCart() {
		new ChangeCartTask(this, this, errorView).loadIfConnected();
	}
	
	
	/**
	 * Keeps only the reply's status, in lastStatus; the message is read but not stored. An empty
	 * reply sets isEmptyResponse and leaves lastStatus as it was.
	 */
	final void parseStatusResponse(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				isEmptyResponse=false;
				Log.i("dataStr", dataStr);
				JSONObject jsonobj = new JSONObject(dataStr);
				lastStatus = jsonobj.getString("status");
				String msg = jsonobj.getString("message");			
			}else {
				isEmptyResponse=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cart action chosen before submitCart: "add", "update" or "del"; it starts as "add".
	 */
	String action = "add";
	/**
	 * Set when a plus or minus request begins; in this class it is cleared only by updateCart when
	 * nothing is in the cart.
	 */
	boolean cartAdding = false;
	boolean ordering = false;

	/**
	 * Unlike the other loads, this starts ActiveVerifyTask with execute() directly instead of
	 * through loadIfConnected.
	 */
	public void loadComments() {
		ActiveVerifyTask task = new ActiveVerifyTask(this);
		task.execute();
	}

	boolean deleteEmpty = false;
	/**
	 * Works like parseStatusResponse but writes deleteStatus and deleteEmpty, so a delete reply
	 * does not overwrite lastStatus or isEmptyResponse.
	 */
	public void parseDeleteResponse(String dataStr) {
		JSONObject jsonobj;

		try {
			if (!TextUtils.isEmpty(dataStr)) {
				
				deleteEmpty = false;
				jsonobj = new JSONObject(dataStr);
				deleteStatus = jsonobj.getString("status");
				String msg = jsonobj.getString("message");				
			}else {
				deleteEmpty = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
}
