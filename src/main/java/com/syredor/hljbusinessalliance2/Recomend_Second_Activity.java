/*
 * Comment and rating screen for the product passed in the serializable "productInfo" extra.
 * onCreate binds the views, starts RecommendTypeTask, whose response parseReplyResult turns into
 * replyId, and then wires the photo, retry, submit and back listeners. A picked image returns
 * through onActivityResult with REQUEST_PICK_IMAGE. loadPickedImage loads its MediaStore
 * thumbnail, and rotateBitmap turns it by the orientation column; the two share originalBitmap and
 * rotatedBitmap, and the result is shown in photoView. submitComment encodes the comment text and
 * starts RecomendSecondAddCommentTask, while the three sub rating bars each show a word for 1 to 5
 * stars.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class Recomend_Second_Activity extends BaseActivity implements
		RatingBar.OnRatingBarChangeListener {
	static final int REQUEST_PICK_IMAGE = 13;
	private Uri imageUri;
	/**
	 * replyId starts at "0" and goes back to "0" whenever parsing the reply response throws.
	 */
	String replyId = "0";
	String encodedComment;
	String commentText;
	String extraText;
	ImageView photoView;
	EditText commentEdit;
	// 返回
	private LinearLayout backLayout;
	// 评论
	Button commentButton;
	// 总等级
	RatingBar levelBar;
	private SimpleDateFormat dateFormat;
	// 加载条
	ProgressBar progressBar;
	// 错误布局
	View errorView;
	// 重新加载
	private Button retryButton;
	ProductInfo productInfo ;
	
	private Button addPicButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia_layout);
		productInfo = (ProductInfo)getIntent()
				.getSerializableExtra("productInfo");
		// productInfo is used at once, so the extra must be present.
		System.out.println(productInfo.getId()+"bbbbbbbbbb");
		bindViews();
		loadReplyData();
		setListeners();

	}

	private void bindViews() {
		
		// 返回
		backLayout = (LinearLayout) findViewById(R.id.ll_back_activity_tuandetails);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		levelBar = (RatingBar) findViewById(R.id.rb_recommend_level);
		// 每个状态
		oneBar = (RatingBar) findViewById(R.id.rb_recommend_one);
		// This activity listens to the three sub bars; levelBar gets no listener here.
		oneBar.setOnRatingBarChangeListener(this);
		twoBar = (RatingBar) findViewById(R.id.rb_recommend_two);
		twoBar.setOnRatingBarChangeListener(this);
		sanBar = (RatingBar) findViewById(R.id.rb_recommend_san);
		sanBar.setOnRatingBarChangeListener(this);

		oneBefore = (TextView) findViewById(R.id.t1_qian);
		oneAfter = (TextView) findViewById(R.id.t1_hou);
		twoBefore = (TextView) findViewById(R.id.t2_qian);
		twoAfter = (TextView) findViewById(R.id.t2_hou);
		threeBefore = (TextView) findViewById(R.id.t3_qian);
		threeAfter = (TextView) findViewById(R.id.t3_hou);

		photoView = (ImageView) findViewById(R.id.imageView3);
		// The photo stays hidden until loadPickedImage has a bitmap to show.
		photoView.setVisibility(View.GONE);
		addPicButton = (Button)findViewById(R.id.recomand_add_pic);
		// 评论
		commentButton = (Button) findViewById(R.id.btn_comment);
		// 进度条
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		// 错误布局
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView
				.findViewById(R.id.btn_retry_error_view);
	}

	/**
	 * 回复
	 */
	private void loadReplyData() {
		new RecommendTypeTask(Recomend_Second_Activity.this, this, errorView)
				.loadIfConnected();
	}

	/**
	 * 回复结果
	 */
	protected void parseReplyResult(String result) {
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject resultJson = new JSONObject(result);
				String status = resultJson.getString("status");
				// 判断是否为多条id
				String array = resultJson.getString("data");
				// Only the first character of the "data" value is checked, and "[" means an array.
				// An empty "data" string makes charAt(0) throw, which lands in the catch and
				// resets replyId.
				String data = new StringBuilder(String.valueOf(array
						.charAt(0))).toString();
				if ("[".equalsIgnoreCase(data)) {
					// In the array case the id is read from the first element of "replyList", not
					// from "data", and status is not checked. For example, replyList [{"id":"5"}]
					// gives replyId "5".
					JSONArray commentbean = resultJson.getJSONArray("replyList");
					// 找到评论id
					replyId = commentbean.getJSONObject(0).getString("id");
				} else {

					JSONObject commentbean = resultJson.getJSONObject("data");

					// In the object case the id is taken only when status is "0"; otherwise
					// replyId keeps its previous value.
					if ("0".equals(status)) {
						replyId = commentbean.getString("id");
					}
				}
			}
		} catch (Exception e) {
			replyId = "0";
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		// 添加图片
		addPicButton.setOnClickListener(new PickPhotoListener(this));
		// 网络异常重试
		retryButton.setOnClickListener(new NetworkRetryClickListener(this));
		// 评论
		commentButton.setOnClickListener(new RecomendSecondSubmitCommentClickListener(this));
		backLayout.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * 图片显示显示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancelled picks are passed on to super.
		if (REQUEST_PICK_IMAGE == requestCode && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			if (uri == null) {
				Toast.makeText(getApplicationContext(), "获取图片发生错误",
						Toast.LENGTH_LONG).show();
			} else {
				loadPickedImage(uri);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	Bitmap originalBitmap = null;
	Bitmap rotatedBitmap;
	boolean hasPicture = false;

	@SuppressWarnings("deprecation")
	private void loadPickedImage(Uri uri) {
		// The last path segment is parsed as a numeric MediaStore id, so a Uri ending in /42 asks
		// for the thumbnail of image 42. A non-numeric segment makes Long.parseLong throw.
		String id = uri.getLastPathSegment();
		// Bitmaps from an earlier pick are recycled before the new thumbnail is loaded.
		if (originalBitmap != null) {
			originalBitmap.recycle();
		}
		if (rotatedBitmap != null) {
			rotatedBitmap.recycle();
		}
		originalBitmap = MediaStore.Images.Thumbnails.getThumbnail(
				getContentResolver(), Long.parseLong(id),
				MediaStore.Images.Thumbnails.MINI_KIND, null);
		// Without a thumbnail both fields end up empty, the view is cleared and hidden, and the
		// user is asked to choose again.
		if (originalBitmap == null) {
			rotatedBitmap = null;
			photoView.setBackgroundDrawable(null);
			photoView.setVisibility(View.GONE);
			ToastUtil.show("图片错误，请重新选择");
		} else {
			Cursor cursor = getContentResolver().query(uri, null, null, null,
					null);
			// degree stays 0 when the query returns no cursor or the orientation column is empty.
			int degree = 0;
			if (cursor != null) {
				cursor.moveToFirst();

				String orientation = cursor.getString(cursor
						.getColumnIndex("orientation"));
				if (orientation != null && !"".equals(orientation)) {
					degree = Integer.parseInt(orientation);
				}
			}

			if (cursor != null) {
				cursor.close();
			}
			// With no rotation both fields point to the same Bitmap object.
			if (degree == 0) {
				rotatedBitmap = originalBitmap;
			} else {
				rotatedBitmap = rotateBitmap(degree);
			}

			photoView.setVisibility(View.VISIBLE);
			System.out.println("走到这里啊");
			photoView
					.setBackgroundDrawable(new BitmapDrawable(rotatedBitmap));
		}
	}

	/**
	 * Base64编码图片
	 */
	public String encodeImage(Bitmap bitmap) {
		// The bitmap is JPEG-compressed at quality 40 and then Base64-encoded with DEFAULT flags,
		// which insert line breaks into the output.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 质量压缩方法，这里40表示压缩质量，把压缩后的数据存放到baos中
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		byte[] datas = baos.toByteArray();
		return Base64.encodeToString(datas, Base64.DEFAULT);
	}

	/**
	 * 提交评论
	 * 
	 * @param comment
	 */
	protected void submitComment(String comment) {
		try {
			// The comment is converted to GBK bytes before ByteEncoder sees it. If the conversion
			// throws, encodedComment keeps its earlier value and the task still starts.
			encodedComment = ByteEncoder.encode(comment.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		new RecomendSecondAddCommentTask(Recomend_Second_Activity.this, this, errorView)
				.loadIfConnected();
	}

	// 状态改变
	TextView oneBefore;
	private TextView oneAfter;
	TextView twoBefore;
	private TextView twoAfter;
	TextView threeBefore;
	private TextView threeAfter;
	RatingBar oneBar;
	RatingBar twoBar;
	RatingBar sanBar;

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {

		// The bar is chosen by view id. Only whole ratings from 1 to 5 change the label, so 0 or a
		// half-star value leaves the old text in place.
		if (ratingBar.getId() == R.id.rb_recommend_one) {
			if (1.0f == rating) {
				oneAfter.setText("差");
			} else if (2.0f == rating) {
				oneAfter.setText("一般");
			} else if (3.0f == rating) {
				oneAfter.setText("好");
			} else if (4.0f == rating) {
				oneAfter.setText("很好");
			} else if (5.0f == rating) {
				oneAfter.setText("非常好");
			}

		} else if (ratingBar.getId() == R.id.rb_recommend_two) {
			if (1.0f == rating) {
				twoAfter.setText("差");
			} else if (2.0f == rating) {
				twoAfter.setText("一般");
			} else if (3.0f == rating) {
				twoAfter.setText("好");
			} else if (4.0f == rating) {
				twoAfter.setText("很好");
			} else if (5.0f == rating) {
				twoAfter.setText("非常好");
			}

		} else if (ratingBar.getId() == R.id.rb_recommend_san) {
			if (1.0f == rating) {
				threeAfter.setText("差");
			} else if (2.0f == rating) {
				threeAfter.setText("一般");
			} else if (3.0f == rating) {
				threeAfter.setText("好");
			} else if (4.0f == rating) {
				threeAfter.setText("很好");
			} else if (5.0f == rating) {
				threeAfter.setText("非常好");
			}

		}
	}

	/**
	 * 旋转中心是是上下左右的中心
	 * 
	 * @param degree
	 * @return
	 */
	Bitmap rotateBitmap(int degree) {
		// Rotates originalBitmap by degree about its centre, then shifts the result so it fills a
		// new ARGB_8888 bitmap, which is stored in rotatedBitmap and returned. originalBitmap must
		// already be loaded.
		Matrix mat = new Matrix();
		// 沿着原图中心旋转
		mat.setRotate(degree, (float) originalBitmap.getWidth() / 2,
				(float) originalBitmap.getHeight() / 2);

		float x, y;
		// (x, y) is where the source's top-left corner must land. For a 100x60 source at 90
		// degrees the new bitmap is 60x100 and that corner goes to (60, 0); at 180 it goes to
		// (100, 60). Any other degree, such as 270, uses (0, width).
		if (degree == 90) {
			x = originalBitmap.getHeight();
			y = 0;
		} else if (degree == 180) {
			x = originalBitmap.getWidth();
			y = originalBitmap.getHeight();
		} else {
			x = 0;
			y = originalBitmap.getWidth();
		}
		float values[] = new float[9];
		mat.getValues(values);
		// values[2] and values[5] are the translation terms, which give where the source origin
		// lands after the centred rotation. postTranslate moves that point onto (x, y).
		float x0 = values[2];
		float y0 = values[5];
		mat.postTranslate(x - x0, y - y0);// 根据坐标轴的偏移量重新矫正

		// Width and height are swapped for every degree except 180.
		boolean swap = degree != 180;
		rotatedBitmap = Bitmap.createBitmap(
				swap ? originalBitmap.getHeight() : originalBitmap.getWidth(),
				swap ? originalBitmap.getWidth() : originalBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(rotatedBitmap);

		Paint paint = new Paint();

		canvas.drawBitmap(originalBitmap, mat, paint);
		return rotatedBitmap;
	}
}
