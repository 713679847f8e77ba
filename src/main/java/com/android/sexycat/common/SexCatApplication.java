/*
 * Application subclass that sets up shared services at launch and runs a background sign-in chain.
 * onCreate configures the image loader, push, font and screen scale ratios, then dispatches action
 * 19 or 21 through an ApiRequester whose results come back to onResult. A successful 21 stores the
 * user's name, token and id, then dispatches 85 and 86. Action 85 downloads the startup ad through
 * a save listener that reads adImageName, and 86 refreshes AppConfig.mainNavCache. Static helpers
 * scale design sizes to the screen and convert full-width text.
 */
package com.android.sexycat.common;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.sexycat.bean.AdBean;
import com.android.sexycat.bean.MainNavBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.callback.DataCallback;
import com.android.sexycat.data.MainNavLoader;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;
import com.analytics.sdk.Analytics;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;

import java.io.File;

public class SexCatApplication extends Application implements DataCallback {

    //启动广告页
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions imageOptions;
    /**
     * Set in onResult for action 85 before the download starts; the save listeners read it when
     * the download finishes.
     */
    String adImageName; //广告图片文件名

    //启动广告页
    private static SexCatApplication instance = null;
    /**
     * Built with this application as its callback, so its results arrive in onResult.
     */
    private ApiRequester messageDispatcher = new ApiRequester(this);
    private MainNavLoader navLoader;
    private DisplayMetrics displayMetrics;
    private static Typeface typeface;
    // 微信
    public static IWXAPI wxApi;
    //mainNav
    MainNavBean mainNav;
    //触摸设备的屏幕尺寸比设计图大小的缩放比例
    public static double scaleWidth720 = 1.0;
    /**
     * These ratios stay 1.0 until onCreate computes them from the display size.
     */
    public static double scaleWidth1024 = 1.0;
    public static double scaleHeight1280 = 1.0;
    public static double scaleLarge = 1.0;
    public static double scaleSmall = 1.0;

    /**
     * Null until onCreate has run.
     */
    public static SexCatApplication getInstance() {
        return instance;
    }

    /**
     * Passing -10 leaves a dimension unchanged. Both width and height are multiplied by the width
     * ratio, so a 360 px design height becomes 540 px on a 1080-wide screen. The view must already
     * have layout params.
     */
    public static View setViewSize(View v, int width, int height) {
        if (width != -10) {
            v.getLayoutParams().width = scaleWidth(width);
        }
        if (height != -10) {
            v.getLayoutParams().height = scaleWidth(height);
        }
        return v;
    }

    /**
     * The cast truncates, so 101 at a ratio of 1.5 gives 151.
     */
    public static int scaleWidth(int i) {
        return (int) (i * scaleWidth720);
    }

    public static int scaleSmallWidth(int i) {
        return (int) (i * scaleWidth1024);
    }

    /**
     * Returns an empty string for null or empty input. Otherwise 12288 becomes an ASCII space, and
     * characters 65281–65374 are shifted down by 65248 into 33–126, so 65313 becomes 65. All other
     * characters pass through unchanged.
     */
    public static String toHalfWidth(CharSequence cs) {
        String str = "";
        if (!TextUtils.isEmpty(cs)) {
            char[] chars = cs.toString().toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == 12288) {
                    chars[i] = (char) 32;
                } else if (chars[i] > 65280 && chars[i] < 65375) {
                    chars[i] = (char) (chars[i] - 65248);
                }
            }
            str = new String(chars);
        }
        return str;
    }

    public static int scaleHeight(int i) {
        return (int) (i * scaleHeight1280);
    }

    public static boolean rongReady = true;

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public <T> void onResult(int actionID, T result) {
        switch (actionID) {
            case 19:
                // The chain moves on to action 21 when action 19 succeeds or fails with error 106;
                // any other outcome ends it.
                if (((UserBean) result).ret == 1) {
                    messageDispatcher.dispatch(21);
                } else if (((UserBean) result).ret == -1) {
                    if (((UserBean) result).errorcode == 106) {
                        messageDispatcher.dispatch(21);
                    }
                }
                break;
            case 21:
                if (((UserBean) result).ret == 1) {
                    PrefsUtil.putString("UserInformation", "name", ((UserBean) result).retdata.nickname);
                    UserSession.setAccessToken(((UserBean) result).retdata.accesstoken);
                    UserSession.setUserId(((UserBean) result).retdata.openid);
                    messageDispatcher.dispatch(85);
                    messageDispatcher.dispatch(86);
                } else if (((UserBean) result).ret == -1) {
                    // With the name cleared, the next launch starts at action 19 instead of 21.
                    PrefsUtil.putString("UserInformation", "name", null);
                }
                break;
            case 85:
                if (((AdBean) result).retdata != null && ((AdBean) result).retdata.list.size() > 0) {
                    // Takes the third '/'-separated part of the first entry, so "a/b/c.jpg" gives
                    // "c.jpg"; the entry must have at least three parts.
                    adImageName = ((AdBean) result).retdata.list.get(0).split("/")[2];
                    // A matching stored name skips the download. A different stored name uses
                    // BigAdSaveListener to replace the old file, and no stored name uses
                    // AdSaveListener.
                    if (PrefsUtil.getString("bigAd", "ad") != null) {
                        if (!(PrefsUtil.getString("bigAd", "ad").equals(adImageName))) {
                            imageLoader.loadImage("http://image.shop.example/source/" + ((AdBean) result).retdata.list.get(0), imageOptions, new BigAdSaveListener(this));
                        }
                    } else {
                        imageLoader.loadImage("http://image.shop.example/source/" + ((AdBean) result).retdata.list.get(0), imageOptions, new AdSaveListener(this));
                    }
                }
                break;
            case 86:
                // This local shadows the field, so the field keeps the value loaded in onCreate.
                // Only the static cache is updated, and a result with ret -1 leaves it as it was.
                MainNavBean mainNav = ((MainNavBean) result);
                if (mainNav.ret != -1) {
                    AppConfig.mainNavCache = mainNav;
                }
                break;


        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // initialize image loader
        initImageLoader(getApplicationContext());
        // initialize push
        JPushInterface.init(this);
        // debug info
        JPushInterface.setDebugMode(false);
        // push style
        initPush();
        // create necessary folders
        createDir(AppConfig.sdCardRoot);
        //为布局大小适配准备常数
        displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        // This is the only place the typeface used by applyFont is set.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/yl.otf");
        //缩放比例
        scaleWidth720 = displayMetrics.widthPixels / 720.0;
        // For a 1080 by 1920 display, scaleWidth720 and scaleHeight1280 are both 1.5 and
        // scaleWidth1024 is 1.0546875.
        scaleHeight1280 = displayMetrics.heightPixels / 1280.0;
        scaleWidth1024 = displayMetrics.widthPixels / 1024.0;
        //启动广告页
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

        // imageOptions must already exist here because action 85 passes it to the loader. A stored
        // name, written after a successful 21, lets the chain skip action 19.
        if (PrefsUtil.getString("UserInformation", "name") == null) {
            messageDispatcher.dispatch(19);
        } else {
            messageDispatcher.dispatch(21);
        }
        navLoader = new MainNavLoader(getApplicationContext());
        // Loads navigation data through MainNavLoader and publishes it to the shared cache, where
        // DealFragment reads its title.
        mainNav = navLoader.load();
        AppConfig.mainNavCache = mainNav;
        Analytics.setDebugMode(true);
        //初始化rong链接
        try {
            // An init failure only turns rongReady false; the launch carries on.
            RongIM.init(this);
        } catch (Exception e) {
            e.printStackTrace();
            rongReady = false;
        }
        //向微信注册
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * initialize ImageLoader
     *
     * @param context context instance
     */
    public static void initImageLoader(Context context) {
        // mkdirs also creates sdCardRoot, because this runs before createDir.
        File cacheDir = new File(AppConfig.sdCardRoot + "discCache/");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Three loader threads, a 2 MB weak-reference memory cache holding one size per image, and
        // a 50 MB disc cache with MD5 names. LIFO order makes the most recently requested images
        // load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCache(new WeakMemoryCache())
                .discCache(new TotalSizeLimitedDiscCache(cacheDir, 50 * 1024 * 1024))
                .discCacheSize(50 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Creates only the last folder level and swallows any exception.
     */
    private void createDir(String dirPath) {
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    private void initPush() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // Notifications built with id 1 disappear when tapped.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    // apply the bundled font
    public static void applyFont(TextView textView) {
        textView.setTypeface(typeface);
    }


}
