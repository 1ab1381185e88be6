package com.syredor.hljbusinessalliance2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syredor.hljbusinessalliance2.bean.MobileInfo;
import com.syredor.hljbusinessalliance2.bean.Triple;
import com.syredor.hljbusinessalliance2.bean.UserInfo;
import com.syredor.hljbusinessalliance2.common.AppRegistry;
import com.syredor.hljbusinessalliance2.common.SmsUris;
import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends FragmentActivity {

    private static final int DEFAULT_INDEX = 0;
    private int smsId;
    private static final String[] SMS_PROJECTION = new String[] { "_id", "type", "address", "body", "date", "thread_id", "read", "protocol" };
    private boolean showCouponOnResume = true;
    String cdkeyCodes = "";
    String cdkeyValidities = "";
    private ContentResolver contentResolver;
    private SmsObserver smsObserver;
    private String unusedTextA = "";
    private String unusedTextB = "";
    String couponInfo;
    private int currentGuidePosition = 0;
    private int[] guideImageIds;
    public static ShakeBaseFragment currentFragment;

    private TextView homeTab;
    private TextView shakeTab;
    private TextView shopsTab;
    private FrameLayout mineTabLayout;
    private TextView mineTab;

    private int selectedColor;
    private int unselectedColor;
    LinearLayout mainLayout;

    RelativeLayout guideLayout;
    private ViewPager guidePager;
    private LinearLayout guidePointsLayout;

    HomepageFragment homeFragment;
    MineFragment mineFragment;
    ShopsFragment shopsFragment;
    NearbyFragment nearbyFragment;
    android.support.v4.app.FragmentManager fragmentManager;

    @SuppressLint("HandlerLeak")
    private Handler handler = new MainMessageHandler(this);

    boolean backPressed;
    Dialog noticeDialog;

    final UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.loadUserInfo();
        this.loadShopUserInfo();
        this.loadMobileInfo();
        ApplicationData.getActivityStack().add(this);
        ApplicationData.userId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        initViews();
        contentResolver = getContentResolver();
        contentResolver.registerContentObserver(SmsUris.uri, true, smsObserver = new SmsObserver(handler));

        PackageManager manager = getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            ApplicationData.userPhone = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences sp = getSharedPreferences("isfirst", Context.MODE_PRIVATE);
        boolean hasShowed = sp.getBoolean(ApplicationData.userPhone, true);

        if (hasShowed) {
            showGuide();
        }

        this.showNoticeDialog();
        initFragments();
        bindTabClickListeners();

        MobclickAgent.setDebugMode(true);
        //設置更新為所有網路
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setDownloadListener(new AppUpdateDownloadListener(MainActivity.this));

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        String device_token = UmengRegistrar.getRegistrationId(this);

        System.out.print("设备号:" + device_token);
    }

    private void loadMobileInfo() {
        SharedPreferences preferences = getSharedPreferences("jifen", Context.MODE_PRIVATE);
        ApplicationData.points = preferences.getString("jifen", "");

        SharedPreferences couponPrefs = getSharedPreferences("dianziquan", Context.MODE_PRIVATE);
        ApplicationData.couponBalance = couponPrefs.getString("dianziquan", "");

        SharedPreferences feePrefs = getSharedPreferences("shoujizhifu", Context.MODE_PRIVATE);
        ApplicationData.feeBalance = feePrefs.getString("shoujizhifu", "");

        SharedPreferences mobileInfo = getSharedPreferences("mobileInfo", Context.MODE_PRIVATE);
        String mInfo = mobileInfo.getString("mobileInfo", "");
        if (!TextUtils.isEmpty(mInfo)) {
            MobileInfo mobile = new MobileInfo();
            String[] sp = mInfo.split(";");
            if (!"@".equals(sp[0]))
                mobile.setValue1(sp[0]);
            else
                mobile.setValue1("");
            if (!"@".equals(sp[1]))
                mobile.setValue2(sp[1]);
            else
                mobile.setValue2("");
            if (!"@".equals(sp[2]))
                mobile.setValue3(sp[2]);
            else
                mobile.setValue3("");
            if (!"@".equals(sp[3]))
                mobile.setValue4(sp[3]);
            else
                mobile.setValue4("");
            if (!"@".equals(sp[4]))
                mobile.setValue5(sp[4]);
            else
                mobile.setValue5("");
            if (!"@".equals(sp[5]))
                mobile.setValue6(sp[5]);
            if (!"@".equals(sp[6]))
                mobile.setValue7(sp[6]);
            if (!"@".equals(sp[7]))
                mobile.setValue8(sp[7]);
            if (!"@".equals(sp[8]))
                mobile.setValue9(sp[8]);
            if (!"@".equals(sp[9]))
                mobile.setValue10(sp[9]);
            if (!"@".equals(sp[10]))
                mobile.setValue11(sp[10]);
            ApplicationData.appConfig = mobile;
        }
    }

    private void loadUserInfo() {
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String cityCode = cookie.getString("cookie", "");
        ApplicationData.cityCode = cityCode;
        System.out.println("---------cookie");
        SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        String userInfo = preferences.getString("userinfo", "");

        SharedPreferences equitLevelPreferences = getSharedPreferences("equitLevel", Context.MODE_PRIVATE);
        String equitLevel = equitLevelPreferences.getString("equitLevel", "-1");
        ApplicationData.memberLevel = equitLevel;
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo user = new UserInfo();
            String[] sp = userInfo.split(";");
            if (!"@".equals(sp[0]))
                user.setValue1(sp[0]);
            if (!"@".equals(sp[1]))
                user.setValue2(sp[1]);
            if (!"@".equals(sp[2]))
                user.setValue3(sp[2]);
            if (!"@".equals(sp[3]))
                user.setValue4(sp[3]);
            if (!"@".equals(sp[4]))
                user.setValue5(sp[4]);
            if (!"@".equals(sp[5]))
                user.setValue6(sp[5]);
            if (sp.length == 7) {
                if (!"@".equals(sp[6]))
                    user.setValue7(sp[6]);
            } else if (sp.length == 6) {
                ToastUtil.show("登录验证已过期，请重新登录");
                // 跳转登录界面.
                startActivity(new Intent(getBaseContext(), RefundLoginActivity.class));
            }
            ApplicationData.userInfo = user;
        }
    }

    private void loadShopUserInfo() {
        SharedPreferences preferences = getSharedPreferences("shoplogin", Context.MODE_PRIVATE);
        String shopUserInfo = preferences.getString("shopuserinfo", "");
        if (!TextUtils.isEmpty(shopUserInfo)) {
            Triple user = new Triple();
            System.out.println("shopUserInfo：" + shopUserInfo);
            String[] sp = shopUserInfo.split(";");
            System.out.println("split:" + sp.toString());
            if (!"@".equals(sp[0]))
                user.setFirst(sp[0]);
            if (!"@".equals(sp[1]))
                user.setSecond(sp[1]);
            if (!"@".equals(sp[2]))
                user.setThird(sp[2]);
            if (!"@".equals(sp[3]))
                user.setFourth(sp[3]);
            ApplicationData.locationInfo = user;
        }
    }

    private void showGuide() {
        this.guideImageIds = new int[] { R.drawable.vp1, R.drawable.vp2, R.drawable.vp3 };
        guideLayout.setVisibility(View.VISIBLE);
        initGuide();
    }

    private void showNoticeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.alter_dialog, null);
        noticeDialog = new Dialog(this, R.style.MyDialog);
        noticeDialog.setContentView(view);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
        TextView textView = (TextView) view.findViewById(R.id.text);
        TextView sureButton = (TextView) view.findViewById(R.id.sure);
        textView.setText("        尊敬的客户您好，因“示例平台”转型升级，原服务内容将于4月30日后暂停，"
                + "请提前规划存量电子券的消费，已购买未兑换商品的客户请及时兑换，以免造成损失，详询4000000000。");
        sureButton.setOnClickListener(new MainDismissClickListener(this));
    }

    private void initGuide() {
        for (int i = 0; i < guideImageIds.length; i++) {
            View pointView = new View(this);
            pointView.setBackgroundResource(R.drawable.welcome_image_select);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
            params.leftMargin = 8;
            params.rightMargin = 8;
            pointView.setLayoutParams(params);
            pointView.setEnabled(false);
            guidePointsLayout.addView(pointView);
        }
        guidePointsLayout.getChildAt(DEFAULT_INDEX).setEnabled(true);
        GuidePagerAdapter adapter = new GuidePagerAdapter(guideImageIds);
        guidePager.setAdapter(adapter);
        guidePager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    private void bindTabClickListeners() {
        homeTab.setOnClickListener(new HomepageTabClickListener(this));
        shakeTab.setOnClickListener(new NearbyTabClickListener(this));
        shopsTab.setOnClickListener(new ShopsTabClickListener(this));
        mineTabLayout.setOnClickListener(new MineTabClickListener(this));
    }

    private void initViews() {
        selectedColor = getResources().getColor(R.color.home_bg);
        unselectedColor = getResources().getColor(R.color.black3);
        homeTab = (TextView) findViewById(R.id.tv_homepage_activity_main);
        shakeTab = (TextView) findViewById(R.id.tv_shake_activity_main);
        shopsTab = (TextView) findViewById(R.id.tv_shops_activity_main);
        mineTabLayout = (FrameLayout) findViewById(R.id.fl_mine_activity_main);
        mineTab = (TextView) findViewById(R.id.tv_mine_activity_main);

        mainLayout = (LinearLayout) findViewById(R.id.ll_main_activity_main);

        guideLayout = (RelativeLayout) findViewById(R.id.rl_vp_activity_main);
        guidePager = (ViewPager) findViewById(R.id.vp_activity_main);
        guidePointsLayout = (LinearLayout) findViewById(R.id.ll_select_points);

        selectHomeTab();
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        homeFragment = new HomepageFragment();
        mineFragment = new MineFragment();
        shopsFragment = new ShopsFragment();
        nearbyFragment = new NearbyFragment();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_content_activity_main, homeFragment);
        fragmentTransaction.add(R.id.fl_content_activity_main, mineFragment);
        fragmentTransaction.add(R.id.fl_content_activity_main, shopsFragment);
        fragmentTransaction.add(R.id.fl_content_activity_main, nearbyFragment);
        fragmentTransaction.hide(mineFragment);
        fragmentTransaction.hide(shopsFragment);
        fragmentTransaction.hide(nearbyFragment);

        AppRegistry.fragments.add(this.homeFragment);
        fragmentTransaction.commit();
        currentFragment = homeFragment;

        SharedPreferences sp = getSharedPreferences("isfirst", Context.MODE_PRIVATE);
        boolean hasShowed = sp.getBoolean(ApplicationData.userPhone, true);
        if (!hasShowed) {
            SharedPreferences preferences = getSharedPreferences("flag", Context.MODE_PRIVATE);
            String flag = preferences.getString("flag", "false");
            if (!flag.equals("true")) {
                startActivity(new Intent(getBaseContext(), DialogActivity.class));
            }
        }
    }

    private void startCdkeySync() {
        new CouponRedeemTask(this).execute();
    }

    final void selectHomeTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_deal_on);
        homeTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        homeTab.setTextColor(selectedColor);
    }

    final void deselectHomeTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_deal_off);
        homeTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        homeTab.setTextColor(unselectedColor);
    }

    final void selectMineTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_user_on);
        mineTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        mineTab.setTextColor(selectedColor);
    }

    final void deselectMineTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_user_off);
        mineTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        mineTab.setTextColor(unselectedColor);
    }

    final void selectShakeTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_poi_on);
        shakeTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        shakeTab.setTextColor(selectedColor);
    }

    final void deselectShakeTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_poi_off);
        shakeTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        shakeTab.setTextColor(unselectedColor);
    }

    final void selectShopsTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_shops_on);
        shopsTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        shopsTab.setTextColor(selectedColor);
    }

    final void deselectShopsTab() {
        Resources res = getResources();
        Drawable searchImage = res.getDrawable(R.drawable.ic_menu_shops_off);
        shopsTab.setCompoundDrawablesWithIntrinsicBounds(null, searchImage, null, null);
        shopsTab.setTextColor(unselectedColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MainActivity");
        if (ApplicationData.locationClient != null) {
            ApplicationData.locationClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);

        if (ApplicationData.locationClient != null && ApplicationData.locationClient.isStarted()) {
            ApplicationData.locationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        contentResolver.unregisterContentObserver(smsObserver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 100000000) {
            if (mineFragment != null && mineFragment.isAdded()) {
                if (data != null) {
                    mineFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        UMSsoHandler ssoHandler = shareController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // 两次按back按钮退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressed) {
                for (Activity activity : ApplicationData.getActivityStack()) {
                    activity.finish();
                }
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                Toast.makeText(MainActivity.this, "再按一次返回退出!", Toast.LENGTH_SHORT).show();
                backPressed = true;
                handler.sendEmptyMessageDelayed(0, 3000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class SmsObserver extends ContentObserver {
        private static final String SMS_CONDITION = "_id > %s and (type = 1 or type = 2)";

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Cursor cur = contentResolver.query(Uri.parse("content://sms"), SMS_PROJECTION, "read = ?", new String[] { "0" }, "date desc");
            if (cur.moveToFirst()) {
                smsId = cur.getInt(0);
                String number = cur.getString(2);
                if ("1000000000000".equals(number)) {
                    Log.d("sms", number);
                    ContentUris.withAppendedId(SmsUris.uri, smsId);
                    parseCdkeyMessage(cur.getString(3));
                }
                Log.d("cdkey", cdkeyValidities + cdkeyCodes + "validity+cdkey");
            }
            cur.close();
        }

        private void parseCdkeyMessage(String body) {
            int cdkeyIndex = body.indexOf("兑换码为");
            Log.d("cdkeyIndex", cdkeyIndex + "cdkeyIndex");
            if (cdkeyIndex > 0) {
                String substr = body.substring(cdkeyIndex);
                int commaIndex = substr.indexOf("，");
                cdkeyCodes = substr.substring("兑换码为".length(), commaIndex);
                cdkeyCodes = cdkeyCodes + ",";
                int availabilityIndex = body.indexOf("请您于");
                if (availabilityIndex > 0) {
                    substr = body.substring(availabilityIndex);
                    int fromIndex = substr.indexOf("时");
                    cdkeyValidities = substr.substring("请您于".length(), fromIndex);
                    cdkeyValidities = cdkeyValidities + ",";
                    SharedPreferences pref = getSharedPreferences("cdkey", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    String cdkey = pref.getString("cdkey", "cdkey");
                    if (!"cdkey".equals(cdkey)) {
                        cdkeyCodes = cdkeyCodes + cdkey;
                    }
                    String validity = pref.getString("validity", "validity");
                    if (!"validity".equals(validity)) {
                        cdkeyValidities = cdkeyValidities + validity;
                    }
                    int couponIndex = body.indexOf("肯德基代金券");
                    if (couponIndex > 0) {
                        substr = body.substring(couponIndex);
                        fromIndex = substr.indexOf("个");
                        couponInfo = substr.substring(5 + 1, fromIndex);
                        couponInfo = "kfc" + couponInfo + "元,";
                        String quanNum = pref.getString("quanNum", "quanNum");
                        if (!"quanNum".equals(quanNum)) {
                            couponInfo = couponInfo + quanNum;
                        }
                        editor.putString("cdkey", cdkeyCodes);
                        editor.putString("validity", cdkeyValidities);
                        editor.putString("quanNum", couponInfo);
                        editor.commit();
                        startCdkeySync();
                        showCouponOnResume = false;
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, MyCouponActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }

    }

    private class GuidePageChangeListener implements OnPageChangeListener {
        public static final int FIRST_PAGE = 0;
        public static final int SECOND_PAGE = 1;
        public static final int THIRD_PAGE = 2;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            int newPosition = position % guideImageIds.length;
            guidePointsLayout.getChildAt(currentGuidePosition).setEnabled(false);
            guidePointsLayout.getChildAt(newPosition).setEnabled(true);
            currentGuidePosition = newPosition;
        }

    }

    class GuidePagerAdapter extends PagerAdapter {
        final MainActivity mainActivity = MainActivity.this;
        private int[] imageIds;

        public GuidePagerAdapter(int[] imageIds) {
            this.imageIds = imageIds;
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (View) arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(MainActivity.this);
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setLayoutParams(new AbsListView.LayoutParams(guidePager.getWidth(), guidePager.getHeight()));
            imageView.setImageResource(imageIds[position]);
            container.addView(imageView, 0);
            if (position == 2) {
                imageView.setOnClickListener(new FirstRunDismissListener(this));
            }
            return imageView;
        }

    }

}
