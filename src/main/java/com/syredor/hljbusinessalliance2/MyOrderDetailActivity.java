/*
 * Shows one order's payment details: method, total money and points, time, code and a QR image.
 * onCreate reads the orderId extra, looks up the views, wires the back and retry buttons and
 * starts OrderDetailLoadTask. parseDetail turns the JSON reply into ProductDetail rows in
 * detailsCopy and sets noData. fillViews reads the separate details list, so rows reach it only
 * once they are in details. If details is empty, fillViews shows a toast and closes the screen.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.adapter.OrderDetailAdapter;
import com.syredor.hljbusinessalliance2.bean.ProductDetail;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private RelativeLayout backButton;
    /**
     * </br>错误页面</br>
     */
    View errorView;

    /**
     * 重试按钮
     */
    private Button retryButton;
    /**
     * 详情列表
     */
    ListView detailList;
    boolean loaded = false;
    /**
     * 是否没有返回数据
     */
    boolean noData;

    OrderDetailAdapter detailAdapter;
    ArrayList<ProductDetail> details = new ArrayList<ProductDetail>();
    /**
     * Filled by parseDetail. fillViews never reads it.
     */
    ArrayList<ProductDetail> detailsCopy = new ArrayList<ProductDetail>();
    ProgressBar progressBar;
    /**
     * Used together with parseFormat in fillViews to turn a 14-digit yyyyMMddHHmmss time into the
     * yyyy-MM-dd HH:mm:ss form.
     */
    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    String orderId;

    private TextView methodText;
    private TextView pointsText;
    private TextView moneyText;
    private TextView timeText;
    private TextView codeText;
    private ImageView qrImage;
    /**
     * Kept so onDestroy can recycle it. It is null when the q_code string is missing or does not
     * decode to an image.
     */
    Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        // May be null when the extra is absent. This class only stores it.
        orderId = getIntent().getStringExtra("orderId");
        initViews();
        bindListeners();
        loadDetail();
    }

    final void loadDetail() {
        new OrderDetailLoadTask(this).execute();
    }

    final void fillViews() {
        // The method, time, code and QR image all come from the first row. Only money and points
        // are summed over every row.
        if (details.size() > 0) {
            String method = "";
            // Pay method codes 0, 1, 3, 4, 5 and 6 map to labels. Any other code, such as 2,
            // leaves the method text empty.
            if ("0".equals(details.get(0).getDesc())) {
                method = "支付宝";
            } else if ("1".equals(details.get(0).getDesc())) {
                method = "积分";
            } else if ("3".equals(details.get(0).getDesc())) {
                method = "手机银行卡";
            } else if ("4".equals(details.get(0).getDesc())) {
                method = "和包";
            } else if ("5".equals(details.get(0).getDesc())) {
                method = "话费";
            } else if ("6".equals(details.get(0).getDesc())) {
                method = "语音支付";
            }
            methodText.setText(method);
            int point = 0;
            float money = 0.0f;
            // Example: rows with amounts "12.5" and ".5" and scores "100" and "abc" give money
            // 13.0 and point 100.
            for (ProductDetail detail : details) {
                float payMoney = 0.0f;
                int payCredit = 0;
                // An amount that starts with "." gets a leading zero, so ".5" is parsed as "0.5".
                // An empty or non-numeric amount or score adds nothing for the value that cannot
                // be parsed.
                try {
                    if (detail.getId().length() > 0 && ".".equals(detail.getId().charAt(0) + "")) {
                        payMoney = Float.parseFloat("0" + detail.getId());
                    } else {
                        payMoney = Float.parseFloat(detail.getId());
                    }
                } catch (NumberFormatException e) {
                }
                try {
                    payCredit = Integer.parseInt(detail.getName());
                } catch (NumberFormatException e) {
                }
                money += payMoney;
                point += payCredit;
            }
            // Float's string form is used, so a total of 13 shows as 13.0.
            moneyText.setText("支付金额：" + money);
            pointsText.setText("支付积分：" + point);
            String dateString = "";
            try {
                // Any failure to parse, including a null time, is caught and leaves the time text
                // empty.
                Date date = parseFormat.parse(details.get(0).getPrice());
                dateString = displayFormat.format(date);
            } catch (Exception e) {

            }
            timeText.setText(dateString);
            codeText.setText(details.get(0).getShopPhone() + "");
            // The createTime field holds the Base64 q_code text. If that text does not decode to
            // an image, qrBitmap stays null and no image is set.
            qrBitmap = decodeBitmap(details.get(0).getCreateTime() + "");
            if (qrBitmap != null) {
                qrImage.setImageBitmap(qrBitmap);
            }

        } else {
            ToastUtil.show("抱歉，没有查到对应订单详情");
            finish();
        }

    }

    /**
     * Expects a JSON reply with status, message and data. Rows are added only when status is "0".
     * A missing key or bad JSON throws a JSONException, which is swallowed, so rows parsed before
     * the failure stay in detailsCopy.
     */
    protected void parseDetail(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                // A non-empty reply sets this to false before parsing, even if parsing later
                // fails.
                noData = false;
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                String message = json.getString("message");
                JSONArray array = json.getJSONArray("data");
                int total = array.length();
                if ("0".equals(status)) {
                    // Cleared only on a "0" status, so any other status keeps the rows from an
                    // earlier parse.
                    detailsCopy.clear();
                    for (int i = 0; i < total; i++) {
                        JSONObject innerObject = array.getJSONObject(i);

                        ProductDetail productDetail = new ProductDetail();

                        // ProductDetail fields carry other data here. id holds the total amount,
                        // name the total score, desc the pay method, price the create time,
                        // shopPhone the code and createTime the Base64 QR image. fillViews reads
                        // them back through these same getters.
                        productDetail.setId(innerObject.getString("total_amount"));
                        productDetail.setName(innerObject.getString("total_score_amount"));
                        productDetail.setDesc(innerObject.getString("pay_method"));
                        productDetail.setPrice(innerObject.getString("create_time"));
                        productDetail.setCredits(innerObject.getString("buy_num"));
                        productDetail.setBuyTips(innerObject.getString("goods_name"));
                        productDetail.setPic(innerObject.getString("goods_price"));
                        productDetail.setShopAdr(innerObject.getString("price_score"));
                        productDetail.setShopPhone(innerObject.getString("code"));
                        productDetail.setCreateTime(innerObject.getString("q_code"));
                        productDetail.setDistance(innerObject.getString("order_id"));
                        productDetail.setLatitude(innerObject.getString("goods_show_pic"));
                        productDetail.setLongitude(innerObject.getString("good_id"));
                        productDetail.setMemberPrice("");
                        detailsCopy.add(productDetail);
                    }
                }
            } else {
                noData = true;
            }
        } catch (Exception e) {
        }
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        this.backButton = (RelativeLayout) findViewById(R.id.rl_back_activity_coupon);
        errorView = findViewById(R.id.layout_error);
        retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
        detailList = (ListView) findViewById(R.id.order_detail_list);
        methodText = (TextView) findViewById(R.id.order_detail_method);
        pointsText = (TextView) findViewById(R.id.order_detail_paycrider);
        moneyText = (TextView) findViewById(R.id.order_detail_paymoney);
        timeText = (TextView) findViewById(R.id.oder_detail_time);
        codeText = (TextView) findViewById(R.id.order_detail_code);
        qrImage = (ImageView) findViewById(R.id.detail_q_code);

    }

    /**
     * Returns null for a null or empty string, for text that Base64.decode rejects, and for bytes
     * that BitmapFactory cannot read as an image.
     */
    public Bitmap decodeBitmap(String picString) {
        Bitmap bitmap = null;
        if (picString != null && !"".equals(picString)) {
            try {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(picString, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        if (null != qrBitmap) {
            // Frees the QR bitmap's pixels as the screen is destroyed. A recycled bitmap cannot be
            // drawn again.
            qrBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Only the back layout uses this listener. Retry goes to RetryClickListener.
        switch (v.getId()) {

        case R.id.rl_back_activity_coupon:
            finish();

            break;

        default:
            break;
        }
    }
}
