/*
 * A WebView that shows a site described by a downloaded config file, either from a remote URL or
 * from a zip cached in external storage. startLoad must be called first: it creates the
 * HSiteConflg and HZip helpers, which share this view's paths and report downloads back through
 * OnComplete. OnComplete compares the new config's ts and package-ts with the values stored in
 * shared preferences. It then loads the URL, downloads the zip or uses the cached zip, and stores
 * the new values for the next run.
 */
package android.com.hwebview.hwebview;

import android.com.hwebview.iface.IhttpCaller;
import android.com.hwebview.utils.HFile;
import android.com.hwebview.utils.PrefUtils;
import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

public class HWebView extends WebView implements IhttpCaller {
    public final static int SITECONFLG = 100;
    public final static int ZIP = 101;
    public final static int NETERROR = -1;

    private String zipPath = "";
    private String indexHtml = "index.html";

    private HZip hZip;

    public String getZipName() {
        return zipName;
    }

    private String zipName = "cacheHtml.zip";
    private HSiteConflg hSiteConflg;
    private int status = 0;

    public HZip getHZip() {
        return hZip;
    }

    public String getZipPath() {
        // Requires a loaded config bean. The site name must resolve inside defaultPath: "site1"
        // gives .../HaBeWeb/site1/, while "../x" resolves outside and throws.
        String name = hSiteConflg.getSiteConflgBean().name;
        String path = defaultPath + name + "/";
        if (!isInsideDefaultPath(path))
            throw new IllegalStateException("Invalid site name: " + name);
        return path;
    }

    private boolean isInsideDefaultPath(String path) {
        try {
            // Canonical paths resolve ".." and symbolic links before the prefix test. Appending
            // the separator keeps a sibling such as HaBeWeb2 from matching.
            String base = new File(defaultPath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that can't be resolved counts as outside, so getZipPath throws.
            return false;
        }
    }

    public String getCompleteHtmlPath() {
        return getZipPath() + completeHtmlPath;
    }

    private String completeHtmlPath = "Test/";


    public String getIndexHtml() {
        return indexHtml;
    }

    public String getDownLoadSiteConflgUrl() {
        return downLoadSiteConflgUrl;
    }

    private String downLoadSiteConflgUrl = "";
    private String defaultPath = Environment.getExternalStorageDirectory() + "/HaBeWeb/";

    public String getDefaultPath() {
        return defaultPath;
    }

    public String getSiteConflgPath() {
        return siteConflgPath;
    }

    /**
     * Must stay below defaultPath: field initializers run in order, and an earlier position would
     * read defaultPath as null.
     */
    private String siteConflgPath = defaultPath + "siteconfig.json";

    public HWebView(Context context) {
        super(context);
    }

    public HWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public HWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The URL is kept for HSiteConflg.downloadSiteConflg. If a config is already on disk, the
     * cached state is read first; otherwise only the download runs.
     */
    public void startLoad(String url) {
        this.downLoadSiteConflgUrl = url;
        hSiteConflg = new HSiteConflg(this);
        hZip = new HZip(this);
        //创建 文件目录
        HFile.createFilePath(defaultPath);
        if (hSiteConflg.isSiteConflg())
            hSiteConflg.readSiteConflg();
        else
            hSiteConflg.downloadSiteConflg();
    }

    @Override
    public <T> void OnComplete(int type) {
        switch (type) {
            case SITECONFLG:
                // Reloads siteConflgBean from the file just written, because the checks below read
                // that field.
                hSiteConflg.isSiteConflgDebug();  //先读入新下载的配置文件
                if (hSiteConflg.getSiteConflgBean() == null) {  //配置文件为空或读不出
                    OnComplete(NETERROR);
                    break;
                }
                // The preferences are written only after these checks, so each check compares the
                // new file with the values saved by the previous run.
                if (hSiteConflg.isSiteConflgTimeStamp() && hSiteConflg.isZipTimeStamp()) {  //如果条件满足 下载并且直接使用url
                    if (hSiteConflg.isSiteConflgDebug()) {  //如果是调试模式
                        loadUrl(hSiteConflg.getSiteConflgBean().url + indexHtml);
                    } else {     //正常模式下 下载压缩包
                        hZip.downloadZip(hSiteConflg.getSiteConflgBean());
                    }
                } else if (hSiteConflg.isSiteConflgTimeStamp()) {   //如果条件满足 直接使用url
                    if (hSiteConflg.isSiteConflgDebug()) {  //如果是调试模式
                        loadUrl(hSiteConflg.getSiteConflgBean().url + indexHtml);
                    } else {// 读取压缩包
                        if (hZip.isZipExist()) {
                            hZip.readZip();
                        }
                    }
                } else if (!hSiteConflg.isSiteConflgTimeStamp() && !hSiteConflg.isZipTimeStamp()) {
                    loadUrl(hSiteConflg.getSiteConflgBean().url + indexHtml);
                } else {
                    Log.v("TestWebView: OnComplete", "Error");
                }
                //写入偏好文件 压缩包的时间戳   哪个文件 ，哪个字段， zippackagets字段
                PrefUtils.WriteSharedPreferencesString("zipTimeStamp", "timeStamp", hSiteConflg.getSiteConflgBean().zippackagets, getContext());
                //写入偏好文件 站点文件时间戳    哪个文件， 那个字段，ts字段
                PrefUtils.WriteSharedPreferencesString("siteConflgTimeStamp", "timeStamp", hSiteConflg.getSiteConflgBean().ts, getContext());
                break;
            case ZIP:
                // Reached after a zip download succeeds; readZip unpacks and loads the zip, and a
                // missing file is only logged.
                if (hZip.isZipExist()) {
                    hZip.readZip();
                    Log.v("TestWebView: ZIP", "Error Zip包存在");
                } else {
                    Log.v("TestWebView: ZIP", "Error Zip包不存在");
                }
                break;
            // Failures are only logged; the view shows nothing.
            case NETERROR:
                Log.v("HWebView:  NetError", "网络有问题");
                break;
        }
    }

    public int getState() {
        return status;
    }

    public void setState(int state) {
        this.status = state;
    }

    public HSiteConflg getHSiteConflg() {
        return hSiteConflg;
    }
}
