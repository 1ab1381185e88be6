/*
 * Shows one goods item's details, together with its specs, recommended goods, comments and cart
 * actions. onCreate reads the goods id, shop id, send time, send address and a type (default 2)
 * from the Intent, then attaches a separate listener class to each control. onResume clears the
 * loading flags and starts a load each time the screen comes back to the foreground. The parse
 * methods turn server JSON into product, specs, recommends and comments, and record status,
 * message and empty-data flags in package-visible fields. Parsing a product also adds its
 * good_sort value to a short comma-separated history in SharedPreferences.
 */
package com.syredor.hljbusinessalliance2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;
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
 * 优惠明细
 * 
 */
@SuppressLint("SimpleDateFormat")
public class CouponDetailsActivity extends BaseActivity {

	private ImageView cartIcon;
	private LinearLayout backLayout;
	private TextView addCartView;
	private TextView buyView;
	ListView goodsListView;
	private LinearLayout buyNowLayout;
	RelativeLayout bottomLayout;
	private Button retryButton;
	private Animation scaleAnimation;
	TextView totalCountView;
	ProductInfo product;
	View errorLayout;
	RatingBar ratingBar;
	boolean isLoadingGoods;
	boolean isLoadingComments;
	String goodsId;
	String shopId;
	/**
	 * Taken from the "type" extra, with 2 when the extra is absent.
	 */
	int type;

	private SharedPreferences prefs;
	PermissionChecker helper;
	/**
	 * Status and message of the latest reply. Every parse method overwrites them, so they reflect
	 * whichever reply was parsed last.
	 */
	String statusCode;
	String message;
	ArrayList<Comment> comments = new ArrayList<Comment>();
	ProgressBar loadingBar;
	private SimpleDateFormat dateFormat;
	ArrayList<Recommend> recommends = new ArrayList<Recommend>();
	private String tempText;
	RelativeLayout addCommentLayout;
	private RelativeLayout closeLayout;
	EditText commentInput;
	String sendTime;
	private Button submitButton;
	/**
	 * The encoded comment text set by submitComment and sent by the comment task.
	 */
	String commentPayload;
	Comment currentComment;
	com.syredor.hljbusinessalliance2.adapter.CouponDetailAdapter specAdapter;
	/**
	 * The page index starts at 0.
	 */
	int pageIndex = 0;
	private View headerView;

	boolean dataEmpty;
	boolean noSpecData = false;

	private ImageView recommendImag;
	ShopDetail sendAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_details);
		goodsId = getIntent().getStringExtra("id");
		shopId = getIntent().getStringExtra("shop_id");
		sendTime = getIntent().getStringExtra("sendTime");
		sendAddress = (ShopDetail) getIntent().getSerializableExtra("sendAddress");
		// scale_test animation is loaded once here and kept for reuse.
		type = getIntent().getIntExtra("type", 2);
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_test);
		helper = new PermissionChecker(this);
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLoadingGoods = false;
		isLoadingComments = false;
		loadingCart = false;
		// loadSpecs is called again on each return to this screen.
		loadSpecs();
	}

	/**
	 * Starts a CouponDetailsCartLoadTask with this activity and the error layout.
	 */
	final void loadProduct() {
		new CouponDetailsCartLoadTask(this, this, errorLayout).loadIfConnected();
	}

	/**
	 * Appends a CartItem to specs for each element of data when status is "0". specs is never
	 * cleared in this method, so each call adds to what earlier calls stored. An empty reply only
	 * sets noSpecData.
	 */
	final void parseSpecs(String dataJsonStr) {
		try {
			if (!TextUtils.isEmpty(dataJsonStr)) {
				noSpecData = false;
				Log.i("dataStr", dataJsonStr);
				JSONObject dataObject = new JSONObject(dataJsonStr);
				statusCode = dataObject.getString("status");
				message = dataObject.getString("message");
				if ("0".equals(statusCode)) {
					JSONArray jsonArray = dataObject.getJSONArray("data");
					int size = jsonArray.length();
					if ("0".equals(statusCode)) {
						for (int i = 0; i < size; i++) {
							JSONObject specObject = jsonArray.getJSONObject(i);
							CartItem item = new CartItem();
							item.setGoodsId(specObject.getString("goods_id"));
							item.setGoodsName(specObject
									.getString("goods_name"));
							item.setGoodsPrice(specObject
									.getString("goods_price"));
							item.setGoodsNum(specObject.getString("goods_num"));
							specs.add(item);
						}
					}
				}
			} else {
				noSpecData = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a CouponDetailsLoadProductTask; this is what onResume triggers.
	 */
	final void loadSpecs() {
		new CouponDetailsLoadProductTask(this, this, errorLayout).loadIfConnected();
	}

	/**
	 * Rebuilds recommends from a reply with status "0". Each entry gets a distance string
	 * formatted like the list screen's, for example 2460 m becomes "2.5km". An entry is kept only
	 * when product is already loaded and its goods id differs from the product's id. If product is
	 * still null, the list ends up empty.
	 */
	protected void parseRecommends(String dataJsonStr) {
		try {
			if (!TextUtils.isEmpty(dataJsonStr)) {
				Log.i("dataStr", dataJsonStr);
				JSONObject dataObject = new JSONObject(dataJsonStr);
				statusCode = dataObject.getString("status");
				message = dataObject.getString("message");
				// The list is cleared for any parsed reply, even one whose status is not "0", but
				// not for an empty string.
				recommends.clear();
				if ("0".equals(statusCode)) {
					JSONArray jsonArray = dataObject.getJSONArray("data");
					int size = jsonArray.length();
					if (size > 0) {
						for (int i = 0; i < size; i++) {
							JSONObject couponObject = jsonArray
									.getJSONObject(i);
							String desc = couponObject.getString("goods_desc");
							String price = couponObject.getString("goods_price");
							String pic = "http://"
									+ couponObject.getString("goods_show_pic");
							String credit = couponObject.getString("price_score");
							String id = couponObject.getString("goods_id");
							String createTime = couponObject.getString("create_time");
							String tips = couponObject.getString("buy_tips");
							String address = couponObject.getString("shop_adr");
							String name = couponObject.getString("goods_name");
							String phone = couponObject.getString("shop_phone");
							String memberPrice = couponObject.getString("senior_price");
							String memberCredit = couponObject.getString("senior_score_price");
							String vipMemberPrice = couponObject.getString("vip_price");
							String vipMemberCredit = couponObject.getString("vip_score_price");
							String longitude = couponObject.getString("longitude");
							String dimensionality = couponObject.getString("dimensionality");
							LatLng point = new LatLng(Double.parseDouble(longitude),
									Double.parseDouble(dimensionality));
							String distance = "";
							double d = DistanceUtil.getDistance(new LatLng(
									ApplicationData.lastLocation.getLatitude(),
									ApplicationData.lastLocation.getLongitude()),
									point);
							if (d > 1000) {
								DecimalFormat df = new DecimalFormat("##0.0");
								String formatDistance = df.format(d / 1000);
								distance = formatDistance + "km";
							} else {
								DecimalFormat df = new DecimalFormat("##0");
								String formatDistance = df.format(d);
								distance = formatDistance + "m";
							}
							Recommend recommend = new Recommend(id, name,
									desc, pic, price, credit, createTime, tips, address,
									phone, distance, point.latitude,
									point.longitude, memberPrice,
									memberCredit, vipMemberPrice,
									vipMemberCredit);
							if (product != null && product.getId() != null) {
								if (!recommend.getGoodsId().equals(product.getId())) {
									recommends.add(recommend);
								}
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
	 * Appends one Comment per element of data when status is "0". comments is not cleared here.
	 * update_time is read in the pattern yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm. A value
	 * that does not fit the pattern throws; the catch below keeps the comments parsed before it.
	 */
	protected void parseComments(String dataJsonStr) {
		try {
			if (!TextUtils.isEmpty(dataJsonStr)) {
				Log.i("dataStr", dataJsonStr);
				JSONObject dataObject = new JSONObject(dataJsonStr);
				statusCode = dataObject.getString("status");
				message = dataObject.getString("message");
				if ("0".equals(statusCode)) {
					JSONArray jsonArray = dataObject.getJSONArray("data");
					int size = jsonArray.length();
					if (size > 0) {
						for (int i = 0; i < size; i++) {
							JSONObject couponObject = jsonArray
									.getJSONObject(i);
							String commentText = couponObject
									.getString("content");
							String levelText = couponObject
									.getString("recommendComment");
							// The userId field is used as the nickname.
							String nickName = couponObject
									.getString("userId");
							String phoneNum = couponObject
									.getString("mobile");
							String createTime = couponObject
									.getString("update_time");
							String imagePath = couponObject.getString("image_path");
							dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
							Date date = dateFormat.parse(createTime);
							dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							String timeText = dateFormat.format(date);
							Comment comment = new Comment(nickName,
									phoneNum, commentText,
									levelText, timeText, imagePath);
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
	 * On status "0" this builds a new ProductInfo from the first element of data, then records the
	 * product's good_sort in the browsing history. An empty reply sets dataEmpty and leaves
	 * product as it was.
	 */
	protected void parseProduct(String dataJsonStr) {

		try {
			if (!TextUtils.isEmpty(dataJsonStr)) {
				Log.i("dataJsonStr", dataJsonStr);
				dataEmpty = false;
				JSONObject dataObject = new JSONObject(dataJsonStr);
				statusCode = dataObject.getString("status");
				message = dataObject.getString("message");
				if ("0".equals(statusCode)) {
					product = new ProductInfo();
					JSONArray jsonArray = dataObject.getJSONArray("data");
					// Only element 0 is read. An empty data array throws, and the catch below
					// handles it.
					JSONObject couponObject = jsonArray.getJSONObject(0);
					product.setId(couponObject.getString("goods_id"));
					product.setName(couponObject.getString("goods_name"));
					product.setDesc(couponObject.getString("goods_desc"));
					product.setBuyTips(couponObject.getString("buy_tips"));
					product.setPrice(couponObject.getString("goods_price"));
					product.setCredits(couponObject.getString("price_score"));
					product.setPic("http://"
							+ couponObject.getString("goods_show_pic"));
					product.setCreateTime(couponObject.getString("create_time"));
					product.setShopAdr(couponObject.getString("shop_adr"));
					product.setShopPhone(couponObject.getString("shop_phone"));
					product.setMemberPrice(couponObject
							.getString("senior_price"));
					product.setMemberCredits(couponObject
							.getString("senior_score_price"));
					product.setVipMemberPrice(couponObject
							.getString("vip_price"));
					product.setVipMemberCredits(couponObject
							.getString("vip_score_price"));
					product.setSales(couponObject.getString("goods_sales"));
					product.setEndTime(couponObject.getString("end_time"));
					LatLng point = new LatLng(Double.parseDouble(couponObject
							.getString("longitude")),
							Double.parseDouble(couponObject
									.getString("dimensionality")));

					product.setLatitude(point.latitude);
					product.setLongitude(point.longitude);
					double distance = DistanceUtil.getDistance(new LatLng(
							ApplicationData.lastLocation.getLatitude(),
							ApplicationData.lastLocation.getLongitude()), point);
					if (distance > 1000) {
						DecimalFormat df = new DecimalFormat("##0.0");
						String formatDistance = df.format(distance / 1000);
						product.setDistance(formatDistance + "km");
					} else {
						DecimalFormat df = new DecimalFormat("##0");
						String formatDistance = df.format(distance);
						product.setDistance(formatDistance + "m");
					}
					// History is kept in the private "test" preferences under key "goodSort", as a
					// comma-separated list of good_sort values.
					prefs = getSharedPreferences("test", Context.MODE_PRIVATE);
					// 已浏览过的商品类型
					String sortId = couponObject.getString("good_sort");
					String oldHistory = prefs.getString("goodSort", "");
					// Splitting "" yields one empty element, so an empty history counts as length
					// 1 and the check below is never skipped.
					String[] oldHistoryArr = oldHistory.split(",");
					boolean isInHistoryBefore = false;
					if (oldHistoryArr.length != 0) {
						for (String history : oldHistoryArr) {
							if (history.equals(sortId)) {
								isInHistoryBefore = true;
							}
						}
					}
					// A sort id is appended only if it is new and the list has fewer than 10
					// entries. For example, history "3,7" with sortId "9" becomes "3,7,9". Once
					// ten ids are stored, nothing more is added. An empty or missing id is never
					// stored.
					if (!isInHistoryBefore && oldHistoryArr.length < 10) {
						if (sortId != null && !"".equals(sortId)){
							SharedPreferences.Editor editor = prefs.edit();
							if ("".equals(oldHistory)) {
								editor.putString("goodSort", sortId);
							} else {
								editor.putString("goodSort", oldHistory + ","
										+ sortId);
							}
							// commit writes synchronously, so the new history is on disk before
							// parsing returns.
							editor.commit();
						}
					}
				}
			} else {
				dataEmpty = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the current product to Recomend_Second_Activity with request code 15.
	 * onActivityResult below only calls super, so that screen's result is not acted on here.
	 */
	public void openRecommend() {
		Intent intent = new Intent();
		intent.setClass(this, Recomend_Second_Activity.class);
		intent.putExtra("productInfo", product);
		startActivityForResult(intent, 15);
	}

	/**
	 * Every control gets its own listener class holding this activity. addCart uses
	 * OpenMemberAreaClickListener, and buy uses CheckoutClickListener.
	 */
	private void bindListeners() {
		addCommentLayout.setOnClickListener(new HideReplyClickListener(this));
		closeLayout.setOnClickListener(new HideReplyPanelClickListener(this));
		submitButton.setOnClickListener(new SubmitCommentClickListener(this));
		backLayout.setOnClickListener(new FinishActivityClickListener(this));
		retryButton.setOnClickListener(new ResetPurchaseFlagsClickListener(
				this));
		cartIcon.setOnClickListener(new OpenCartClickListener(this));

		addCartView.setOnClickListener(new OpenMemberAreaClickListener(this));
		buyView.setOnClickListener(new CheckoutClickListener(this));

	}

	/**
	 * Sets inCart and selectedSpec from the first spec whose goods id matches the product, then
	 * starts an AddToCartTask. product must already be loaded, or product.getId() throws. When
	 * nothing matches, selectedSpec keeps its previous value.
	 */
	final void refreshCartState() {
		inCart = false;
		for (CartItem item : specs) {
			if (product.getId().equals(item.getGoodsId())) {
				inCart = true;
				selectedSpec = item;
				break;
			}
		}
		new AddToCartTask(this, this, errorLayout).loadIfConnected();
	}

	List<CartItem> specs = new ArrayList<CartItem>();
	CartItem selectedSpec = new CartItem();
	boolean inCart = false;
	boolean loadingCart = false;
	/**
	 * Starts as "add".
	 */
	String cartAction = "add";
	private ArrayList<String> sortHistory = new ArrayList<String>();

	/**
	 * Stores only the status and message of a cart reply. An empty reply sets noCartData and
	 * leaves cartStatus unchanged.
	 */
	final void parseCartResult(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				noCartData = false;
				Log.i("dataStr", dataStr);
				JSONObject dataObject = new JSONObject(dataStr);
				cartStatus = dataObject.getString("status");
				message = dataObject.getString("message");
			} else {
				noCartData = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	boolean noCartData = false;
	String cartStatus;

	/**
	 * Starts a CouponPayTask.
	 */
	protected void loadComments() {
		new CouponPayTask(this).execute();
	}

	/**
	 * Converts the comment to GBK bytes, encodes them with ByteEncoder into commentPayload, then
	 * starts the comment task with the rating score. If encoding throws, commentPayload keeps its
	 * previous value and the task still starts.
	 */
	protected void submitComment(String comment, float score) {
		try {
			byte[] gbks = comment.getBytes("GBK");
			commentPayload = ByteEncoder.encode(gbks);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new CouponDetailsAddCommentTask(this, this, errorLayout, score).loadIfConnected();
	}

	/**
	 * Finds every control in the layout. The retry button is looked up inside the error layout.
	 */
	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		goodsListView = (ListView) findViewById(R.id.lv_activity_tuandetails);
		backLayout = (LinearLayout) findViewById(R.id.ll_back_activity_tuandetails);
		buyNowLayout = (LinearLayout) findViewById(R.id.ll_buynow_activity_tuandetails);
		errorLayout = findViewById(R.id.layout_error);
		retryButton = (Button) errorLayout
				.findViewById(R.id.btn_retry_error_view);
		addCommentLayout = (RelativeLayout) findViewById(R.id.rl_addcomment);
		closeLayout = (RelativeLayout) findViewById(R.id.rl_close);
		commentInput = (EditText) findViewById(R.id.et_comment);
		submitButton = (Button) findViewById(R.id.btn_comment);
		ratingBar = (RatingBar) findViewById(R.id.rb_recommend_level);
		cartIcon = (ImageView) findViewById(R.id.gouWuCheIv);
		totalCountView = (TextView) findViewById(R.id.totalCountTv);
		addCartView = (TextView) findViewById(R.id.addGouWuCheTv);
		buyView = (TextView) findViewById(R.id.buyTv);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
	}

	/**
	 * Starts a GetCommentTask with this activity and the error layout.
	 */
	private void loadCartCount() {
		new GetCommentTask(this, this, errorLayout).loadIfConnected();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
