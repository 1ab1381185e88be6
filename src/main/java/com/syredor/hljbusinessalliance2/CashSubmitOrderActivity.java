/*
 * Shows an order confirmation for the product passed in the "productInfo" serializable extra: its
 * name, original price, the user's membership label, the bound phone and a VIP total for the
 * entered quantity. onCreate must find the views first, then attach listeners, then fill in
 * product data, because bindProductInfo reads the quantity field and writes to those views.
 * Quantity changes, payment, back and retry are handled by separate listener classes that receive
 * this activity, and submitOrder starts LoginCheckTask.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.CouponOrder;

public class CashSubmitOrderActivity extends BaseActivity {

    private TextView submitText;
    TextView priceText;
    private ImageView decreaseImage;
    private ImageView increaseImage;
    /**
     * The two total fields are static, so every instance shares them and they point at the views
     * of the most recently created screen.
     */
    private static TextView totalIntegrateText;
    static TextView vipTotalIntegrateText;
    EditText goodsNumEdit;
    private TextView originalPriceText;
    private TextView productNameText;
    
    private TextView phoneText;
    
    protected String productId;
    protected String shopId;
    public CouponOrder user;
    private String sourceTag;
    private String memberLevel;
    String goodsNum;
    boolean reloadNeeded;
    private RelativeLayout backLayout;
    private TextView userStatusText;
    View errorView;
    private Button retryButton;
    
    /**
     * Nothing in this class reads maxGoodsNum; it is package-visible, static and not final.
     */
    static int maxGoodsNum=500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_cash_submit_order);
        
        product = (com.syredor.hljbusinessalliance2.bean.ProductInfo)getIntent().getSerializableExtra("productInfo");        
        
        initViews();
        bindListeners();
        bindProductInfo();
    }
    
    @Override
    public void onResume() {
    	super.onResume();   	
    	reloadNeeded = false;
    }		

    private void bindProductInfo() {

        productNameText.setText(product.getName());
        // A price that starts with a dot gets a leading zero, so ".5" is shown as 0.5. An empty
        // price is shown as it is.
        if(product.getPrice().length()>0 && ".".equals(product.getPrice().charAt(0)+"")){
        	priceText.setText("原价：0" + product.getPrice());
        }else {
            priceText.setText("原价：" + product.getPrice());
		}
        memberLevel = ApplicationData.memberLevel;
        
		// Levels "-1", "0" and empty mean no membership and make the label clickable. "3" and "5"
		// get their own labels, and any other level keeps the layout's text.
		if ("-1".equals(memberLevel) || "0".equals(memberLevel)
				|| TextUtils.isEmpty(memberLevel)) {

			userStatusText.setText("尚未开通会员，开通后可享价格");
			userStatusText.setOnClickListener(new OpenEquityListener(this));

		} else {

			if ("3".equals(memberLevel)) {
				userStatusText.setText("精英会员价：");
			} else if ("5".equals(memberLevel)) {
				userStatusText.setText("至尊会员价：");

			}
		}
        System.out.println("vip价格："+product.getVipMemberPrice());
        // VIP total = VIP price × the quantity in the edit field, computed as floats: price "12.5"
        // with quantity "2" shows "25.0". Both strings must parse as numbers, or Float.valueOf
        // throws and onCreate fails.
        vipTotalIntegrateText.setText(new StringBuilder(String.valueOf(Float.valueOf(product.getVipMemberPrice()) * Float.valueOf(goodsNumEdit.getText().toString()))).toString());
		
    }

	private void bindListeners() {
		decreaseImage.setOnClickListener(new DecreaseQuantityListener(this));
		increaseImage.setOnClickListener(new IncreaseQuantityListener(this));
		goodsNumEdit.addTextChangedListener(new QuantityTextWatcher(this));
		goodsNumEdit.setOnClickListener(new QuantityFocusListener(this));
		submitText.setOnClickListener(new PayClickListener(this));
		backLayout.setOnClickListener(new BackClickListener(this));
		retryButton.setOnClickListener(new NetworkRetryListener(this));		
	}
	
	com.syredor.hljbusinessalliance2.bean.ProductInfo product;
	

	protected void submitOrder() {		
		new LoginCheckTask(this).execute();
	}

    
    private void initViews() {
    	decreaseImage = (ImageView)findViewById(R.id.decrease_goods_num);
	    increaseImage = (ImageView)findViewById(R.id.increase_goods_num);
	    goodsNumEdit = (EditText)findViewById(R.id.goods_num);
	    totalIntegrateText = (TextView)findViewById(R.id.total_integrate);
	    userStatusText = (TextView)findViewById(R.id.user_status);
	    vipTotalIntegrateText = (TextView)findViewById(R.id.vip_total_integrate);
        submitText = (TextView)findViewById(R.id.submit);
        productNameText = (TextView)findViewById(R.id.product_name_submit_name);
        priceText = (TextView)findViewById(R.id.price_submit_name);
        originalPriceText = (TextView)findViewById(R.id.price_submit_name1);
        phoneText = (TextView)findViewById(R.id.tv_phone);
        backLayout = (RelativeLayout) findViewById(R.id.rl_submit_back);
        errorView = findViewById(R.id.layout_error);
    	retryButton = (Button) errorView
    			.findViewById(R.id.btn_retry_error_view);
        
    	// The bound phone line is filled only when a user is logged in; otherwise the layout text
    	// stays.
    	if(ApplicationData.userInfo!=null){
    		phoneText.setText("您绑定的手机号:"+ApplicationData.userInfo.getMobile());
    	}
    }
}
