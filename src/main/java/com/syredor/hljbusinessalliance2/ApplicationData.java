/*
 * Application subclass that keeps process-wide state in static fields (session, user, location,
 * shop, balances) and sets up services at startup. onCreate initialises the Baidu map SDK and
 * creates a LocationClient with the inner listener and its options. It then configures Universal
 * Image Loader with memory and disk caching and initialises ToastUtil. The listener records the
 * latest location and fills city once. activityStack is one shared list, and two static image
 * option sets are available for views.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.ArrayList;

public class ApplicationData extends Application {
    /**
     * Starts as an empty string, while sessionKey, appKey and userId start as null.
     */
    public static String sessionToken = "";
    public static String sessionKey;
    public static String appKey;
    public static com.syredor.hljbusinessalliance2.bean.UserInfo userInfo;
    public static com.syredor.hljbusinessalliance2.bean.Triple locationInfo;
    public static com.syredor.hljbusinessalliance2.bean.MobileInfo appConfig;
    public static String province = "黑龙江"; // 省

    public static String district = "";

    public static String street = "";
    public static String community = "";
    public static String userId;
    public static com.syredor.hljbusinessalliance2.bean.CityBean shopInfo;
    public static String userPhone;
    public static com.syredor.hljbusinessalliance2.bean.CityBean defaultShop = null;
    public static String appAccount = "YOUR_APP_ACCOUNT";
    public static String appUser = "YOUR_APP_USER";
    public static String appPassword = "YOUR_APP_PASSWORD";
    public static String cityCode = "";
    public static String points = "";
    public static int screenWidth;
    public static String couponBalance = "";
    public static String feeBalance = "";
    public static String memberLevel;
    public static LocationClient locationClient = null;

    public static BDLocation lastLocation = null;

    /**
     * An inner, non-static class, so each instance belongs to the Application object that creates
     * it.
     */
    class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                lastLocation = location;
                // city is filled only while it is still empty. The first fix that carries a city
                // name sets it: if city is "" and the fix reports one, city takes that name, and
                // later fixes never overwrite it.
                if (TextUtils.isEmpty(city) && location.getCity() != null) {
                    city = location.getCity();
                }
            }
        }

        public void handleLocation(BDLocation location) {

        }
    }

    public LocationListener locationListener = new LocationListener();

    /**
     * getActivityStack hands out this list itself, so every caller adds to and reads the same
     * instance.
     */
    private static ArrayList<Activity> activityStack = new ArrayList<Activity>();

    public static ArrayList<Activity> getActivityStack() {
        return activityStack;
    }

    public static String city = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // The map SDK is initialised with the application context before the location client and
        // any map component are created.
        SDKInitializer.initialize(this);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // GPS is enabled, coordinates use bd09ll and address details are requested, which lets
        // getCity return a name. The scan span asks for a fix every 1000 ms.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Loader threads run at NORM_PRIORITY - 2, below normal. LIFO order means the most
        // recently requested image loads first. The disk cache is capped at 50*1024*1024 =
        // 52,428,800 bytes and 100 files, and file names are MD5 hashes of the URIs.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                this)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .build();
        // The ImageLoader singleton must be initialised here before any view asks it to display an
        // image.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
        ToastUtil.init(getApplicationContext());

    }


    /**
     * Images are stretched to the exact target size and decoded as RGB_565, which takes 2 bytes
     * per pixel instead of 4 for ARGB_8888. They are cached in memory and on disk.
     */
    public static final com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheOnDisk(true).cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Shows placeholder drawables while loading, on failure and for empty URIs. It downsamples by
     * an integer factor and, unlike imageOptions, caches on disk only.
     */
    public static final com.nostra13.universalimageloader.core.DisplayImageOptions imageOptionsWithDefault = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheOnDisk(true).showImageOnFail(R.drawable.defaultpic1).showImageForEmptyUri(R.drawable.defaultpic1).showImageOnLoading(R.drawable.defaultpic)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565).build();


}
