/*
 * Shows one product's detail page and loads its related data through background tasks. onCreate
 * reads the goods id, shop id and flag from the launching intent, then onResume and the retry
 * button start a LoadProductDetailTask. The tasks receive this activity and hand JSON replies to
 * the parse methods here, which fill package-private fields (productDetail, recommends, comments,
 * cartItems, shops, recommendGoods) and status flags. parseProductDetail must fill productDetail
 * before parseRecommendations and checkCartState run, since both compare other items against its
 * id. The public getters start a load and return the list that a later parse call clears and
 * refills.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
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
import com.syredor.hljbusinessalliance2.adapter.GoodsAdapter;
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
 * 优惠券详细页
 */
public class TravelDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String CODE_PREFIX = "1813 ";
	private static final String PAGE_SIZE = "10";

	/**
	 * Null until parseProductDetail runs; on a status "0" reply it is replaced by a new
	 * ProductInfo before any field is read, so a failed parse can leave it non-null with a null
	 * id.
	 */
	ProductInfo productDetail;
	ProgressBar progressBar;
	ListView listView;
	private LinearLayout backLayout;
	private Button retryButton;
	String statusCode;
	ArrayList<Comment> comments = new ArrayList<Comment>();
	Comment comment;
	ArrayList<Recommend> recommends = new ArrayList<Recommend>();
	ArrayList<ProductInfo> shops = new ArrayList<ProductInfo>();
	ArrayList<Recommend> recommendGoods = new ArrayList<Recommend>();
	GoodsAdapter goodsAdapter; // 商品列表适配器
	boolean loadingFlag;
	View errorLayout;
	boolean retryFlag;
	RelativeLayout addCommentLayout;
	private RelativeLayout closeLayout;
	EditText commentEdit;
	private Button commentButton;
	RatingBar ratingBar;
	private ArrayList<Recommend> recentRecommends = new ArrayList<Recommend>();
	int cartCount = 0;
	boolean noCartFlag = false; // 无数据标志位
	private ImageView cartIcon;
	TextView totalCountText;
	private TextView addCartText;
	private TextView buyText;
	boolean emptyBody = false;
	private ArrayList<String> sortList = new ArrayList<String>();
	String action = "add";
	List<CartItem> cartItems = new ArrayList<CartItem>();
	CartItem currentCartItem = new CartItem();
	boolean inCart = false;
	RelativeLayout bottomLayout;
	private Animation cartAnimation;
	boolean loaded2 = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_details);
		// Missing extras leave goodsId and shopId null, and flag falls back to 2.
		goodsId = getIntent().getStringExtra("id");
		shopId = getIntent().getStringExtra("shop_id");
		flag = getIntent().getIntExtra("flag", 2);
		client = new PermissionChecker(this);
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These three flags are cleared together here and in the retry branch of onClick, so every
		// fresh load starts from the same state.
		retryFlag = false;
		loadingFlag = false;
		loaded2 = false;
		loadRecommendations();
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		listView = (ListView) findViewById(R.id.lv_activity_tuandetails);
		backLayout = (LinearLayout) findViewById(R.id.ll_back_activity_tuandetails);
		errorLayout = findViewById(R.id.layout_error);
		retryButton = (Button) errorLayout.findViewById(R.id.btn_retry_error_view);
		addCommentLayout = (RelativeLayout) findViewById(R.id.rl_addcomment);
		closeLayout = (RelativeLayout) findViewById(R.id.rl_close);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		commentButton = (Button) findViewById(R.id.btn_comment);
		ratingBar = (RatingBar) findViewById(R.id.rb_recommend_level);
		cartIcon = (ImageView) findViewById(R.id.gouWuCheIv);
		totalCountText = (TextView) findViewById(R.id.totalCountTv);
		addCartText = (TextView) findViewById(R.id.addGouWuCheTv);
		buyText = (TextView) findViewById(R.id.buyTv);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
	}

	private void bindListeners() {
		addCommentLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		commentButton.setOnClickListener(new CommentSubmitClickListener(this));
		cartIcon.setOnClickListener(new TravelDetailCartClickListener(this));
		addCartText.setOnClickListener(new TravelActionClickListener(this));
		buyText.setOnClickListener(new TravelDetailPayClickListener(this));
	}

	/**
	 * 检测购物车物品状态
	 */
	final void checkCartState() {
		// inCart is reset before the scan so an earlier true does not survive, but currentCartItem
		// is not reset: without a match it keeps the previous item or the empty CartItem from
		// field initialisation.
		inCart = false;
		for (CartItem item : cartItems) {
			// Requires productDetail to be set, because getId() is called on it directly; only the
			// first matching cart entry is taken.
			if (productDetail.getId().equals(item.getGoodsId())) {
				inCart = true; // 在购物车中
				currentCartItem = item; // 找到商品
				break;
			}
		}
		// 请求服务器
		new TravelDetailAddToCartTask(this, this, errorLayout).loadIfConnected();
	}

	/**
	 * 解析状态信息
	 */
	final void parseStatus(String dataStr) {
		try {
			// On a null or empty reply statusCode and messageText keep their old values; a missing
			// "message" key throws after statusCode is already updated.
			if (!TextUtils.isEmpty(dataStr)) {
				emptyBody = false;
				Log.i("dataStr", dataStr);
				JSONObject dataJson = new JSONObject(dataStr);
				statusCode = dataJson.getString("status");
				messageText = dataJson.getString("message");
			} else {
				emptyBody = true; // 没有返回数据
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 请求服务器
	protected void loadDetail() {
		new LoginCheckPayTask(this).execute();
	}

	/**
	 * 提交评论
	 */
	protected void submitComment(String commentStr, float ratingNum) {
		try {
			// The comment text is turned into GBK bytes before encoding; if either step throws,
			// encodedComment keeps its previous value and the task below still starts.
			encodedComment = ByteEncoder.encode(commentStr.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 请求服务器
		new TravelDetailAddCommentTask(this, this, errorLayout, ratingNum).loadIfConnected();
	}

	/**
	 * 从服务器加载购物车信息
	 */
	final void loadCartInfo() {
		// 请求服务器
		new LoadCartListTask(this, this, errorLayout).loadIfConnected();
	}

	String statusText;
	String messageText;

	/**
	 * 解析JSON数据，商品列表
	 */
	final void parseCartItems(String dataStr) {
		try {
			// Parsed items are appended, and cartItems is not cleared here, so each call adds to
			// the entries already present.
			if (!TextUtils.isEmpty(dataStr)) {
				noCartFlag = false;
				Log.i("dataStr", dataStr);
				JSONObject dataJson = new JSONObject(dataStr);
				statusText = dataJson.getString("status");
				messageText = dataJson.getString("message");
				// For any status other than "0" only statusText and messageText change.
				if ("0".equals(statusText)) {
					JSONArray array = dataJson.getJSONArray("data");
					int itemCount = array.length(); // Json数组长度
					JSONObject temp;
					CartItem item;
					for (int i = 0; i < itemCount; i++) {
						temp = array.getJSONObject(i);
						item = new CartItem();
						item.setGoodsId(temp.getString("goods_id"));
						item.setGoodsName(temp.getString("goods_name"));
						item.setGoodsPrice(temp.getString("goods_price"));
						item.setGoodsNum(temp.getString("goods_num"));
						cartItems.add(item);
					}
				}
			} else {
				noCartFlag = true; // 没有返回数据
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 请求商品推荐
	private void loadRecommendations() {
		// 加载推荐商品信息
		new LoadProductDetailTask(this, this, errorLayout).loadIfConnected();
	}

	String latitude;
	String longitude;
	String encodedComment;

	/**
	 * 解析JSON数据，商品推荐
	 */
	protected void parseRecommendations(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("dataStr", dataStr);
				JSONObject dataJson = new JSONObject(dataStr);
				String status = dataJson.getString("status");
				String message = dataJson.getString("message");
				if ("0".equals(status)) {
					JSONArray array = dataJson.getJSONArray("data");
					int itemCount = array.length(); // Json数组长度
					if (itemCount > 0) {
						JSONObject temp;
						Recommend item;
						for (int i = 0; i < itemCount; i++) {
							temp = array.getJSONObject(i);
							String descStr = temp.getString("goods_desc");
							String priceStr = temp.getString("goods_price");
							String picStr = "http://"
									+ temp.getString("goods_show_pic");
							String creditsStr = temp.getString("price_score");
							String idStr = temp.getString("goods_id");
							String timeStr = temp.getString("create_time");
							String tipsStr = temp.getString("buy_tips");
							String shopStr = temp.getString("shop_adr");
							String nameStr = temp.getString("goods_name");
							String phoneStr = temp.getString("shop_phone");
							String memberPriceStr = temp
									.getString("senior_price"); // 中级会员
							String memberCreditStr = temp
									.getString("senior_score_price");
							String vipMemberPriceStr = temp
									.getString("vip_price"); // 高级会员
							String vipMemberCreditStr = temp
									.getString("vip_score_price");
							// 获取位置信息
							longitude = temp.getString("longitude");
							latitude = temp.getString("dimensionality");
							LatLng desLocation = new LatLng(Double
									.parseDouble(longitude), Double
									.parseDouble(latitude));
							// Needs ApplicationData.lastLocation to be non-null; a
							// NullPointerException here is not a JSONException, so the catch below
							// does not stop it from leaving this method.
							double mDistance = DistanceUtil
									.getDistance(
											new LatLng(
													ApplicationData.lastLocation
															.getLatitude(),
													ApplicationData.lastLocation
															.getLongitude()),
											desLocation);
							String distanceText;
							// Above 1000 the distance is shown in km with one decimal, so 2345.6
							// becomes "2.3km"; otherwise it is rounded to whole metres, so 850.4
							// becomes "850m".
							if (mDistance > 1000) {
								DecimalFormat df = new DecimalFormat("##0.0");
								Double d = mDistance / 1000;
								distanceText = df.format(d) + "km";
							} else {
								DecimalFormat df = new DecimalFormat("##0");
								distanceText = df.format(mDistance) + "m";
							}

							// 构造推荐商品对象
							item = new Recommend(idStr, nameStr, descStr,
									picStr, priceStr, creditsStr, timeStr,
									tipsStr, shopStr, phoneStr, distanceText,
									desLocation.latitude, desLocation.longitude,
									memberPriceStr, memberCreditStr,
									vipMemberPriceStr, vipMemberCreditStr);
							// The product currently shown is left out of its own recommendations,
							// and nothing is added while productDetail or its id is null, so the
							// detail reply must be parsed first.
							if (productDetail != null) {
								if (productDetail.getId() != null) {
									if (!item.getGoodsId().equals(
											productDetail.getId())) {
										recommends.add(item);
									}
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// A missing key stops the loop, but items added before it stay in recommends.
			e.printStackTrace();
		}
	}

	/*
	 * 解析JSON数据，商品评论
	 */
	protected void parseComments(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("dataStr", dataStr);
				JSONObject dataJson = new JSONObject(dataStr);
				String status = dataJson.getString("status");
				String message = dataJson.getString("message");
				if ("0".equals(status)) {
					JSONArray array = dataJson.getJSONArray("data");
					int itemCount = array.length(); // Json数组长度
					if (itemCount > 0) {
						JSONObject temp;
						Comment item;
						for (int i = 0; i < itemCount; i++) {
							temp = array.getJSONObject(i);
							String contentStr = temp.getString("content"); // 评论
							String ratingStr = temp
									.getString("recommendComment"); // 推荐级别
							String userIdStr = temp.getString("userId");
							String mobileStr = temp.getString("mobile");
							String commentDateStr = temp
									.getString("update_time");
							String imageStr = temp.getString("image_path");
							// update_time arrives as "yyyyMMddHHmmss" and is shown as "yyyy-MM-dd
							// HH:mm"; a ParseException is caught by the broad catch below and ends
							// the loop, keeping the comments already added.
							dateFormat = new SimpleDateFormat(
									"yyyyMMddHHmmss");
							Date date = dateFormat.parse(commentDateStr);
							dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							String dateText = dateFormat.format(date);
							System.out.println("commentDate:" + dateText);
							item = new Comment(userIdStr, mobileStr,
									contentStr, ratingStr, dateText, imageStr);
							comments.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 解析JSON数据，产品详细
	 */
	protected void parseProductDetail(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("dataJsonStr", dataStr);
				// emptyFlag is shared with parseShops and parseRecommendGoods, so it reflects
				// whichever of them ran last.
				emptyFlag = false;
				JSONObject dataJson = new JSONObject(dataStr);
				String statusStr = dataJson.getString("status");
				String messageStr = dataJson.getString("message");
				if ("0".equals(statusStr)) {
					productDetail = new ProductInfo();
					JSONArray detailArray = dataJson.getJSONArray("data");
					// Only the first element of "data" is used; an empty array throws here, after
					// productDetail has already been replaced by a blank ProductInfo.
					JSONObject temp = detailArray.getJSONObject(0);
					productDetail.setId(temp.getString("goods_id"));
					productDetail.setName(temp.getString("goods_name"));
					productDetail.setDesc(temp.getString("goods_desc"));
					productDetail.setBuyTips(temp.getString("buy_tips"));
					productDetail.setPrice(temp.getString("goods_price"));
					productDetail.setCredits(temp.getString("price_score"));
					productDetail.setPic("http://"+temp.getString("goods_show_pic"));
					productDetail.setCreateTime(temp.getString("create_time"));
					productDetail.setShopAdr(temp.getString("shop_adr"));
					productDetail.setShopPhone(temp.getString("shop_phone"));
					productDetail.setMemberPrice(temp.getString("senior_price"));
					productDetail.setMemberCredits(temp
							.getString("senior_score_price"));
					productDetail.setVipMemberPrice(temp.getString("vip_price"));
					productDetail.setVipMemberCredits(temp
							.getString("vip_score_price"));
					productDetail.setSales(temp.getString("goods_sales"));
					productDetail.setSort(temp.getString("good_sort"));
					productDetail.setEndTime(temp.getString("end_time"));

					// 获取位置信息
					LatLng latLng = new LatLng(Double.parseDouble(temp
							.getString("longitude")), Double.parseDouble(temp
							.getString("dimensionality")));
					productDetail.setLatitude(latLng.latitude);
					productDetail.setLongitude(latLng.longitude);
					double mDistance = DistanceUtil
							.getDistance(
									new LatLng(
											ApplicationData.lastLocation
													.getLatitude(),
											ApplicationData.lastLocation
													.getLongitude()), latLng);

					if (mDistance > 1000) {
						DecimalFormat df = new DecimalFormat("##0.0");
						Double d = mDistance / 1000;
						String distanceText = df.format(d) + "km";
						productDetail.setDistance(distanceText);
					} else {
						DecimalFormat df = new DecimalFormat("##0");
						String distanceText = df.format(mDistance) + "m";
						productDetail.setDistance(distanceText);
					}

					// The "goodSort" entry in the "test" preferences file stores the sort values
					// of viewed products as one comma-separated string.
					prefs = getSharedPreferences("test", MODE_PRIVATE);
					// 查询缓存，获取sort值
					String sort = temp.getString("good_sort");
					String goodSortStr = prefs.getString("goodSort", "");
					// Splitting an empty string still yields one empty element, so the array
					// length is at least 1 even before anything has been stored.
					String array[] = goodSortStr.split(",");
					boolean has = false;
					// 检查数组中有没有相同的
					if (array.length != 0) {
						for (String str : array) {
							if (str.equals(sort)) {
								has = true;
							}
						}
					}
					// 若数组中没有相等元素，则缓存数组小于10个，保存sort值
					if (!has && array.length < 10) {
						// An empty sort is not stored, so the string never gains empty entries
						// from this method.
						if (!(sort == null || "".equals(sort))) {
							SharedPreferences.Editor editor = prefs.edit();
							// Without this branch the first value saved would start with a comma.
							if ("".equals(goodSortStr)) {
								editor.putString("goodSort", sort);
							} else {
								editor.putString("goodSort", goodSortStr
										+ "," + sort);
							}
							// commit() writes synchronously, on the thread that called this parse
							// method.
							editor.commit();
						}
					}
				}
			} else {
				emptyFlag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int loadMode;
	String pid; // 推荐商品分类, set by TravelProductListLoadTask from loadMode

	public void openRecommendPage() {
		Intent intent = new Intent();
		intent.setClass(this, Recomend_Second_Activity.class);
		intent.putExtra("productInfo", productDetail);
		// The current productDetail travels to the next page as an intent extra, and the result
		// comes back under request code 15.
		startActivityForResult(intent, 15);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back_activity_tuandetails:
			finish();
			break;
		// Tapping the overlay itself and its close area both hide the comment panel.
		case R.id.rl_addcomment:
			addCommentLayout.setVisibility(View.GONE);
			break;
		case R.id.rl_close:
			addCommentLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_retry_error_view:
			loaded2 = false;
			retryFlag = false;
			loadingFlag = false;
			// Retrying restarts the whole chain from the detail load, just as onResume does.
			loadRecommendations();
			break;
		}
	}

	String goodsId;
	String shopId;
	int flag;
	boolean emptyFlag;
	private SharedPreferences prefs;
	private SimpleDateFormat dateFormat;
	PermissionChecker client;

	private void loadShops() {
		new TravelShopListLoadTask(this, this, errorLayout).loadIfConnected();
	}

	protected void parseShops(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				emptyFlag = false;
				JSONObject dataJson = new JSONObject(dataStr);
				String status = dataJson.getString("status");
				String message = dataJson.getString("message");
				// "data" is read before the status is checked, so a reply without it throws even
				// when the status is not "0".
				JSONArray array = dataJson.getJSONArray("data");
				int itemCount = array.length(); // Json数组长度
				JSONObject temp;
				ProductInfo item;
				if ("0".equals(status)) {
					// The list is cleared only on a successful reply, so a failed load keeps the
					// previous shops.
					shops.clear();
					for (int i = 0; i < itemCount; i++) {
						temp = array.getJSONObject(i);
						item = new ProductInfo();
						item.setId(temp.getString("shop_id"));
						item.setName(temp.getString("shop_name"));
						shops.add(item);
					}
				}
			} else {
				emptyFlag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadRecommendGoods() {
		new TravelProductListLoadTask(this, this, errorLayout).loadIfConnected();
	}

	protected void parseRecommendGoods(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				emptyFlag = false;
				JSONObject dataJson = new JSONObject(dataStr);
				String status = dataJson.getString("status");
				String message = dataJson.getString("message");
				JSONArray array = dataJson.getJSONArray("data");
				int itemCount = array.length(); // Json数组长度
				// The cap applies to the number of items parsed, so later entries in the reply are
				// never read.
				if (itemCount > 5) { // 推荐列表最多显示5个商品
					itemCount = 5;
				}
				JSONObject temp;
				Recommend item;
				if ("0".equals(status)) {
					// Cleared only on success, as in parseShops, so an error reply leaves the
					// previous recommendations in place.
					recommendGoods.clear();
					for (int i = 0; i < itemCount; i++) {
						temp = array.getJSONObject(i);
						item = new Recommend();
						item.setGoodsId(temp.getString("goods_id"));
						item.setGoodsName(temp.getString("goods_name"));
						item.setShopId(temp.getString("shopId"));
						recommendGoods.add(item);
					}
				}
			} else {
				emptyFlag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 接口，获取商品推荐
	 */
	public ArrayList<Recommend> getRecommends() {
		// loadMode must be set before the task starts because the task reads it to choose pid; the
		// returned list is the live field, which still holds earlier results until
		// parseRecommendGoods refills it.
		loadMode = 0;
		loadRecommendGoods();
		return recommendGoods;
	}

	/**
	 * 接口，以模式1加载推荐商品
	 */
	public ArrayList<Recommend> getRecentRecommends() {
		// Same flow as getRecommends but with mode 1; both methods fill and return the same
		// recommendGoods list.
		loadMode = 1;
		loadRecommendGoods();
		return recommendGoods;
	}

	/**
	 * 接口，获取商户列表
	 */
	public ArrayList<ProductInfo> getShops() {
		// Returns the live shops list straight away; it changes only when parseShops later gets a
		// successful reply.
		loadShops();
		return shops;
	}

	String extraText;
}
