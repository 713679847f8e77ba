/*
 * Runs the app's main screen: a pager of fragments with a bottom bar of image tabs built from the
 * cached navigation config, plus version checks, self-update downloads and the IM connection.
 * onCreate registers both receivers, creates the requester, sends action 0, builds the tabs in
 * initViews and the pages in setupFragments, then connects IM if the application reports it ready.
 * Tab i, navItems entry i and page i must line up, because a tab click selects pager item i by
 * index. Server replies arrive in onResult by action code: 0 may open the upgrade dialog, and 52
 * stores an IM token and reconnects. Analytics begin/end events use the fragment name at the
 * current pager position.
 */
package com.android.sexycat.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.sexycat.R;
import com.android.sexycat.adapter.MainPagerAdapter;
import com.android.sexycat.attribute.NoMoveViewPager;
import com.android.sexycat.bean.IMToken;
import com.android.sexycat.bean.MainNavBean;
import com.android.sexycat.bean.VerBean;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.fragment.DealFragment;
import com.android.sexycat.fragment.InfoFragment;
import com.android.sexycat.fragment.PersonFragment;
import com.android.sexycat.fragment.TalkFragment;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.DeviceInfo;
import com.android.sexycat.util.PrefsUtil;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseActivity {
    /**
     * Set true as soon as RongIM.connect returns without throwing, before LoginCallback reports
     * any outcome.
     */
    public static boolean imConnected = false;
    /**
     * Set to the newest activity in onCreate so getInstance can hand it to outside callers; null
     * until the first onCreate.
     */
    private static MainActivity instance = null;

    public NoMoveViewPager viewPager;
    /**
     * Back-press state: the first press sets it and posts handler message 0 after 2000 ms; a press
     * while it is true exits.
     */
    boolean exitPending = false;
    /**
     * Pages in the same order as navItems, so pager index i shows the page for tab i.
     */
    private ArrayList<Fragment> fragments;
    public DealFragment shopFragment;
    public InfoFragment infoFragment;
    public TalkFragment talkFragment;
    public PersonFragment personFragment;

    private boolean checkUpdate = true;
    private boolean loadOnResume = true;
    private boolean fromNotification = false;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Handler handler;
    /**
     * Filled and sorted by setupNavigation; the index into this list is also the tab index and the
     * page index.
     */
    private ArrayList<MainNavBean.Nav> navItems;
    private LinearLayout navContainer;

    private BroadcastReceiver connectivityReceiver;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver ignores completions with any other id, so a second
     * downloadApk call replaces the one that will be installed.
     */
    private long downloadId;
    /**
     * Taken from the download URL and used twice: as the destination name when enqueuing and to
     * rebuild the file path on completion.
     */
    private String apkFileName;
    private DownloadCompleteReceiver downloadReceiver;

    /**
     * The dialog text comes from the server's directions field; both buttons hand the same VerItem
     * to their listeners.
     */
    private void showUpgradeDialog(final VerBean.VerItem data) {
        new AlertDialog.Builder(context)
                .setTitle("升级")
                .setMessage(data.directions)
                .setPositiveButton("确定", new UpdateDownloadClickListener(this, data))
                .setNegativeButton("取消", new ForceExitClickListener(this, data)).show();
    }

    /**
     * Receives every download-complete broadcast in the system and acts only on the one matching
     * downloadId.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // A broadcast without the id extra yields -1.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    // Files not ending in .apk are ignored without any message.
                    if (apkFileName.endsWith(".apk")) {
                        try {
                            // Rebuilds the same path downloadApk chose with
                            // setDestinationInExternalPublicDir, public Downloads directory plus
                            // file name.
                            String apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + apkFileName;
                            // The installer is only started when the downloaded archive is signed
                            // by the same set of certificates as the running app.
                            if (!hasSameSignature(apkPath)) {
                                return;
                            }
                            String apkUrl = "file://" + apkPath;
                            Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            updateIntent.setDataAndType(Uri.parse(apkUrl), "application/vnd.android.package-archive");
                            startActivity(updateIntent);
                            // The activity finishes once the install intent is handed off.
                            finish();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares signers as sets, so order and repeats do not matter: installed {A} against archive
     * {A, A} is true, {A} against {A, B} is false. An archive the PackageManager cannot parse, one
     * with no signatures, or a lookup failure all give false.
     */
    private boolean hasSameSignature(String archivePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            Set<Signature> expected = new HashSet<Signature>(Arrays.asList(installed.signatures));
            return expected.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("NewApi")
    final void downloadApk(String downloadUrl) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        apkFileName = DeviceInfo.getFileName(downloadUrl);
        request.setTitle(apkFileName);
        // Notification visibility is only set on API levels above 10.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);

        downloadId = downloadManager.enqueue(request);
    }

    private void registerDownloadReceiver() {
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Sends action 0 with the code under "loc"; onResult reads that action's reply as a VerBean
     * version result.
     */
    private void requestLocation(String code) {
        Bundle param = new Bundle();
        param.putString("loc", code);
        apiRequester.handleAction(0, param);
    }

    /**
     * Action 52 with isnew "1" or "0"; the reply is handled in onResult case 52.
     */
    void requestImToken(boolean generate) {
        Bundle param = new Bundle();
        param.putString("isnew", generate ? "1" : "0");
        apiRequester.handleAction(52, param);
    }

    /**
     * With no stored token it asks the server for one (isnew "0"); case 52 saves the returned
     * token under the same prefs name and key and calls this method again, which then connects.
     */
    final void connectIm() {
        String rongyuntoken = PrefsUtil.getString("im_token_name", "im_token_key");
        if (TextUtils.isEmpty(rongyuntoken)) {
            requestImToken(false);
        } else {
            try {
                RongIM.connect(rongyuntoken, new LoginCallback(this));
                imConnected = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes a standard Base64 string to bytes, then to a Bitmap; the nav tab images arrive in
     * this form.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] bitmapArray;
        bitmapArray = Base64.decode(base64, Base64.DEFAULT);
        return NBSBitmapFactoryInstrumentation.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * Position is an index into both navContainer's children and navItems.
     */
    class NavItemClickListener implements View.OnClickListener {
        private int position;

        public NavItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Analytics.trackEvent("click", getPageName(), "-", "-",
                EventTextUtil.buildText(navItems.get(position).text));
            // Begin/end fire only on a real switch; "end" names the old page because
            // setCurrentItem has not run yet at this point.
            if (position != viewPager.getCurrentItem()) {
                Analytics.trackEvent("begin", getFragmentName(position), "-", "-", null);
                Analytics.trackEvent("end", getFragmentName(viewPager.getCurrentItem()), "-", "-", null);
            }
            // Every tab is redrawn each click: the chosen one gets imagechecked, the rest get
            // image, each decoded from Base64 again.
            for (int i = 0; i < navContainer.getChildCount(); i++) {
                if (i == position) {
                    navContainer.getChildAt(i).setBackgroundDrawable(
                            new BitmapDrawable(decodeBase64Bitmap(navItems.get(i).imagechecked)));
                    viewPager.setCurrentItem(i, false);
                } else {
                    navContainer.getChildAt(i).setBackgroundDrawable(
                            new BitmapDrawable(decodeBase64Bitmap(navItems.get(i).image)));
                }
            }
        }
    }

    /**
     * An unrecognised name, or one whose tab the nav lacks, yields 0, the same value a real tab may
     * use as its ordercol.
     */
    private int getOrderCol(String itemName) {
        int orderCol = 0;
        if (itemName.equals("商城") && AppConfig.mainNavCache.retdata.m != null) {
            orderCol = AppConfig.mainNavCache.retdata.m.ordercol;
        } else if (itemName.equals("圈子") && AppConfig.mainNavCache.retdata.s != null) {
            orderCol = AppConfig.mainNavCache.retdata.s.ordercol;
        } else if (itemName.equals("文章") && AppConfig.mainNavCache.retdata.z != null) {
            orderCol = AppConfig.mainNavCache.retdata.z.ordercol;
        } else if (itemName.equals("我的") && AppConfig.mainNavCache.retdata.g != null) {
            orderCol = AppConfig.mainNavCache.retdata.g.ordercol;
        }
        return orderCol;
    }

    /**
     * Maps the name to an ordercol, then returns the first tab with that ordercol. Example: "文章"
     * with z.ordercol 2 and tab ordercols [0, 1, 2, 3] gives index 2. No matching tab also gives
     * 0, the first tab.
     */
    public int getTabIndex(String itemName) {
        int index = 0;
        for (int i = 0; i < navItems.size(); i++) {
            if (navItems.get(i).ordercol == getOrderCol(itemName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Checks run in the order m, z, s, g, so if two entries share an ordercol the first one wins.
     * No match, or no tab at index (no nav cached), gives an empty name.
     */
    private String getFragmentName(int index) {
        String fragmentName = "";
        // Guards calls such as onResume's when no nav was cached and the list is empty.
        if (index >= navItems.size()) {
            return fragmentName;
        }
        if (AppConfig.mainNavCache.retdata.m != null && navItems.get(index).ordercol == AppConfig.mainNavCache.retdata.m.ordercol) {
            fragmentName = "DealFragment";
        } else if (AppConfig.mainNavCache.retdata.z != null && navItems.get(index).ordercol == AppConfig.mainNavCache.retdata.z.ordercol) {
            fragmentName = "InfoFragment";
        } else if (AppConfig.mainNavCache.retdata.s != null && navItems.get(index).ordercol == AppConfig.mainNavCache.retdata.s.ordercol) {
            fragmentName = "TalkFragment";
        } else if (AppConfig.mainNavCache.retdata.g != null && navItems.get(index).ordercol == AppConfig.mainNavCache.retdata.g.ordercol) {
            fragmentName = "PersonFragment";
        }
        return fragmentName;
    }

    @Override
    public <T> void onCallback(int action, T result) {

    }

    @Override
    public <T> void onResult(int action, T result) {
        // The base class sees every result before the action-specific handling below.
        super.onResult(action, result);
        switch (action) {
            case 0:
                // Only ret 1 with a non-null retdata whose isUpdate is true opens the dialog;
                // anything else is dropped.
                if (((VerBean) result).ret == 1) {
                    VerBean.VerItem verInfo = ((VerBean) result).retdata;
                    if (verInfo != null) {
                        if (verInfo.isUpdate()) {
                            showUpgradeDialog(verInfo);
                        }
                    }
                }
                break;

            case 52:
                IMToken imToken = ((IMToken) result);
                // The token is saved first so the connectIm call below reads it and connects
                // instead of requesting again.
                if (imToken != null && imToken.ret == 1) {
                    PrefsUtil.putString("im_token_name", "im_token_key", imToken.retdata.rongyuntoken);
                    connectIm();
                }
                break;

            // On an error reply, handler message 1 is posted after 1000 ms only while shopFragment
            // has not yet been created by setupFragments.
            case -1:
                if (shopFragment == null) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                Log.v("报错: ", "Error");
                break;

            default:
                break;
        }
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Handler and receiver are made here so they already exist when onCreate registers the
     * receiver.
     */
    public MainActivity() {
        handler = new MainHandler(this);
        connectivityReceiver = new ConnectivityReceiver(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public void initViews() {
        viewPager = (NoMoveViewPager) findViewById(R.id.activity_main_fragments_vp);
        viewPager.setScanScroll(false);
        setViewSize(R.id.activity_main_foot_bg_rl, -10, 100);
        navContainer = (LinearLayout) findViewById(R.id.activity_main_foot_rl);

        // With no cached nav, no tabs are added and navItems stays empty.
        if (AppConfig.mainNavCache != null) {
            setupNavigation(AppConfig.mainNavCache);
        }
    }

    /**
     * Appends the non-null m, z, s, g entries, sorts them with Nav's own ordering, then adds one
     * ImageView per entry whose view id is its ordercol.
     */
    public void setupNavigation(MainNavBean mainNav) {
        if (mainNav.retdata.m != null) {
            navItems.add(mainNav.retdata.m);
        }
        if (mainNav.retdata.z != null) {
            navItems.add(mainNav.retdata.z);
        }
        if (mainNav.retdata.s != null) {
            navItems.add(mainNav.retdata.s);
        }
        if (mainNav.retdata.g != null) {
            navItems.add(mainNav.retdata.g);
        }

        Collections.sort(navItems);

        for (int i = 0; i < navItems.size(); i++) {
            ImageView tabItem = new ImageView(this);
            tabItem.setId(navItems.get(i).ordercol);
            // Width 0 with weight 1 splits the bar evenly among the tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, SexCatApplication.scaleSmallWidth(150));
            layoutParams.weight = 1;
            // The tab whose ordercol is 0 starts with its checked image; all others start plain.
            if (tabItem.getId() == 0) {
                tabItem.setBackgroundDrawable(new BitmapDrawable(decodeBase64Bitmap(navItems.get(i).imagechecked)));
            } else {
                tabItem.setBackgroundDrawable(new BitmapDrawable(decodeBase64Bitmap(navItems.get(i).image)));
            }
            navContainer.addView(tabItem, layoutParams);
        }
        // Listeners are attached after all tabs exist so each index i matches navItems entry i.
        for (int i = 0; i < navContainer.getChildCount(); i++) {
            navContainer.getChildAt(i).setOnClickListener(new NavItemClickListener(i));
        }
    }

    /**
     * Creates all four fragments, then adds one page per nav entry by matching its ordercol
     * against the cached m, z, s, g entries in that order; an entry matching none adds no page.
     * With an empty list the loop never touches the nav cache, so a null cache is not read here.
     */
    public void setupFragments(ArrayList<MainNavBean.Nav> nav) {
        fragments = new ArrayList<Fragment>();
        shopFragment = new DealFragment();
        infoFragment = new InfoFragment();
        talkFragment = new TalkFragment();
        personFragment = new PersonFragment();

        for (int i = 0; i < nav.size(); i++) {
            if (AppConfig.mainNavCache.retdata.m != null && nav.get(i).ordercol == AppConfig.mainNavCache.retdata.m.ordercol) {
                fragments.add(shopFragment);
            } else if (AppConfig.mainNavCache.retdata.z != null && nav.get(i).ordercol == AppConfig.mainNavCache.retdata.z.ordercol) {
                fragments.add(infoFragment);
            } else if (AppConfig.mainNavCache.retdata.s != null && nav.get(i).ordercol == AppConfig.mainNavCache.retdata.s.ordercol) {
                fragments.add(talkFragment);
            } else if (AppConfig.mainNavCache.retdata.g != null && nav.get(i).ordercol == AppConfig.mainNavCache.retdata.g.ordercol) {
                fragments.add(personFragment);
            }
        }

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count, so every page stays in memory once created.
        viewPager.setOffscreenPageLimit(fragments.size());

        // An "itemName" extra in the launching intent opens on that tab instead of the first.
        if (getIntent().getStringExtra("itemName") != null) {
            selectTab(getTabIndex(getIntent().getStringExtra("itemName")));
        }
    }

    /**
     * Negative positions are ignored; unlike a tab click, begin/end fire even when position is
     * already current.
     */
    public void selectTab(int position) {
        if (position > -1) {
            Analytics.trackEvent("begin", getFragmentName(position), "-", "-", null);
            Analytics.trackEvent("end", getFragmentName(viewPager.getCurrentItem()), "-", "-", null);

            for (int i = 0; i < navContainer.getChildCount(); i++) {
                if (i == position) {
                    navContainer.getChildAt(i)
                            .setBackgroundDrawable(
                                    new BitmapDrawable(decodeBase64Bitmap(navItems.get(i).imagechecked)));
                    viewPager.setCurrentItem(i, false);
                } else {
                    navContainer.getChildAt(i)
                            .setBackgroundDrawable(
                                    new BitmapDrawable(decodeBase64Bitmap(navItems.get(i).image)));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 20 for request 0 reloads the person page; the base class still gets
        // every result.
        if (resultCode == 20) {
            switch (requestCode) {
                case 0:
                    personFragment.loadData();
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unregistered in onDestroy together with the download receiver.
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        apiRequester = new ApiRequester(this);
        navItems = new ArrayList<MainNavBean.Nav>();
        instance = this;

        registerDownloadReceiver();
        // The version request goes out before the views exist; its reply arrives later through
        // onResult.
        requestLocation("");

        initViews();
        // Must follow initViews, which finds viewPager and fills navItems used here.
        setupFragments(navItems);

        // IM connection is attempted only when the application flags the IM SDK as ready.
        if (SexCatApplication.rongReady) {
            connectIm();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!exitPending) {
                // Flips to true on the first press; the 2000 ms message 0 posted below goes to
                // MainHandler.
                exitPending = !exitPending;
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                // The second press clears image caches, sends the stop command, then ends the
                // whole process.
                imageLoader.clearMemoryCache();
                imageLoader.clearDiscCache();
                Analytics.trackCommand("stop");
                finish();
                System.exit(0);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // Each resume opens a begin event for the visible page; onStop closes it with an end
        // event.
        Analytics.trackEvent("begin", getFragmentName(viewPager.getCurrentItem()), "-", "-", null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.trackEvent("end", getFragmentName(viewPager.getCurrentItem()), "-", "-", null);
    }
}
