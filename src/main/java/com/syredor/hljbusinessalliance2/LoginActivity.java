/*
 * Backs the login screen. onCreate reads the launching intent's "id" extra, the input method
 * service and the telephony device id, then finds the views and gives each clickable one a
 * listener object that holds this activity. The package-private fields and final methods can be
 * reached from those listeners and from the tasks in the same package. verifyDevice starts
 * LoginTask, runLoginTask starts UserLevelTask, parseXmlResponse passes a member-level XML stream
 * to LoginMemberLevelXmlHandler, and buildMobileNumXml builds the member-level query for the
 * current user's mobile number.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import com.syredor.hljbusinessalliance2.bean.CityBean;
import com.syredor.hljbusinessalliance2.bean.UserInfo;

public class LoginActivity extends BaseActivity {
	
	private TextView regeditLinkTextView;
	private TextView login_button;
	EditText usernameField;
	EditText passwordField;
	private RelativeLayout root;
	private Button btnRetry;
	private TextView tvForgetPsw;
	View errorView;
	String serverResponse;
	String deviceId;
	String areaCode;
	String areaName;
	String intentId;
	InputMethodManager inputMethodManager;
	ProgressBar loadingBar;
	String smsCode;
	String inviteCode;
	String captchaCode;
	UserInfo cityInfo;
	
	protected String accountName;
	protected String passwordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		// Intent.getStringExtra returns null when the extra is absent, so intentId may be null.
		this.intentId=getIntent().getStringExtra("id");
		
		inputMethodManager = (InputMethodManager) getSystemService(BaseActivity.INPUT_METHOD_SERVICE);
		
		TelephonyManager phoneMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The id may come back null or empty; verifyDevice replaces that before any login request
		// is sent.
		deviceId = phoneMgr.getDeviceId();
		
		// findViews must run before bindClickListeners, because listeners are set on fields that
		// it assigns; in the other order those fields are still null.
		findViews();
		
		bindClickListeners();
	}
	
	/**
	 * Every listener is built with this activity, so it can read the form fields and call its
	 * final methods.
	 */
	private void bindClickListeners() {
		tvForgetPsw.setOnClickListener(new LoginPasswordClickListener(this));
		root.setOnClickListener(new LoginCloseClickListener(this));
		regeditLinkTextView.setOnClickListener(new LoginRegisterClickListener(this));
		this.login_button.setOnClickListener(new LoginSubmitClickListener(this));
		this.btnRetry.setOnClickListener(new LoginNetworkClickListener(this));
	}
	
	/**
	 * 设备号为空时使用默认值，然后发起登录请求
	 */
	final void verifyDevice() {
		// Both null and the empty string are replaced by one fixed fallback, so LoginTask always
		// sees a non-empty deviceId.
		if (this.deviceId == null || "".equals(this.deviceId)) {
			this.deviceId = "357556060108487";
		}
		new LoginTask(this,this,errorView).loadIfConnected();
	}
	
	/**
	 * 获取用户信息
	 */
	final void runLoginTask() {
		new UserLevelTask(this).execute();
	}
	
	/** 解析XML用户信息 */
	final void parseXmlResponse(InputStream inStream) {
		// A new factory is made on each call, so the features set below apply only to this parse.
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// 不解析外部实体，解析器不支持时忽略
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ignored) {
		}
		try {
			// The three checked failures are each only printed, so the method returns normally
			// whether or not the stream parsed.
			spf.newSAXParser().parse(inStream, new LoginMemberLevelXmlHandler(this));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** 判断当前定位区域是否在长期的地区之内 */
	public void resolveArea() {
		// The checks run in order and the first name contained wins; for example "齐齐哈尔市" matches
		// only the second branch and gives area code 0452. A city that matches no name leaves city
		// null and changes nothing.
		if (!"".equals(ApplicationData.city)) {
			CityBean city = null;
			if (ApplicationData.city.contains("哈尔滨")) {
				city = new CityBean("0451", "", "", "哈尔滨");
			} else if (ApplicationData.city.contains("齐齐哈尔")) {
				city = new CityBean("0452", "", "", "齐齐哈尔");
			} else if (ApplicationData.city.contains("牡丹江")) {
				city = new CityBean("0453", "", "", "牡丹江");
			} else if (ApplicationData.city.contains("佳木斯")) {
				city = new CityBean("0454", "", "", "佳木斯");
			} else if (ApplicationData.city.contains("绥化")) {
				city = new CityBean("0455", "", "", "绥化");
			} else if (ApplicationData.city.contains("黑河")) {
				city = new CityBean("0456", "", "", "黑河");
			} else if (ApplicationData.city.contains("大兴安岭")) {
				city = new CityBean("0457", "", "", "大兴安岭");
			} else if (ApplicationData.city.contains("伊春")) {
				city = new CityBean("0458", "", "", "伊春");
			} else if (ApplicationData.city.contains("大庆")) {
				city = new CityBean("0459", "", "", "大庆");
			} else if (ApplicationData.city.contains("七台河")) {
				city = new CityBean("0464", "", "", "七台河");
			} else if (ApplicationData.city.contains("鸡西")) {
				city = new CityBean("0467", "", "", "鸡西");
			} else if (ApplicationData.city.contains("鹤岗")) {
				city = new CityBean("0468", "", "", "鹤岗");
			} else if (ApplicationData.city.contains("双鸭山")) {
				city = new CityBean("0469", "", "", "双鸭山");
			}
			try {
				// defaultShop is replaced only when the located area differs from the current
				// shop's; with shop code 0451 and a city containing 大庆, it becomes the 0459 bean,
				// while 哈尔滨 leaves it unchanged. An exception here, such as a NullPointerException
				// from a null shopInfo, is swallowed and defaultShop stays as it was.
				if (city != null
						&& !ApplicationData.shopInfo.getAreaCode().equals(city.getAreaCode())) {
					ApplicationData.defaultShop = city;
				}
			} catch (Exception e) {
			}
		}
	}

	/** 生成按手机号查询会员等级的XML */
	final String buildMobileNumXml() {
		// Only the mobile number varies; the header values, operation type 10 and the empty
		// changedate and MemberLevel elements are constant text.
		StringBuilder builder = new StringBuilder();
		// The mobile number is inserted XML-escaped, e.g. 13800000000 gives
		// <MobileNum>13800000000</MobileNum>.
		builder.append("<hlwxcs> <heard>     <spid>hsh</spid>     <sppasswd>hsh</sppasswd>     <OprType>10</OprType>     <party>0000</party> </heard> <body>     <MobileNum>"
				+ TextUtils.htmlEncode(ApplicationData.userInfo.getMobile())
				+ "</MobileNum>     <changedate></changedate>     <MemberLevel></MemberLevel> </body></hlwxcs>");
		return builder.toString();
	}
	
	/** 初始化控件 */
	private void findViews() {
		this.loadingBar=(ProgressBar)findViewById(R.id.pb_loading);
		this.regeditLinkTextView = (TextView) findViewById(R.id.regedit);
		this.login_button = (TextView) findViewById(R.id.login_button);
		this.usernameField = (EditText) findViewById(R.id.username);
		this.passwordField = (EditText) findViewById(R.id.pwd);
		this.root = (RelativeLayout) findViewById(R.id.rl_back_activity_login);
		this.errorView = findViewById(R.id.layout_error);
		// The retry button is looked up inside errorView, so errorView must be assigned first.
		this.btnRetry = (Button) errorView.findViewById(R.id.btn_retry_error_view);
		this.tvForgetPsw = (TextView) findViewById(R.id.tv_find_psw);
	}
}
