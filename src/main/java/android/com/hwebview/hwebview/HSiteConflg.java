/*
 * Reads, downloads and checks the site config JSON for an HWebView. isSiteConflgDebug is the only
 * method that loads the file into the shared siteConflgBean field. The timestamp checks and
 * readSiteConflg depend on that field, so it must run before them. Downloads are asynchronous:
 * their result reaches HWebView.OnComplete, not these return values, which are always false.
 */
package android.com.hwebview.hwebview;

import android.com.hwebview.Bean.SiteConflgBean;
import android.com.hwebview.Json.JsonUtils;
import android.com.hwebview.http.HttpRep;
import android.com.hwebview.utils.HFile;
import android.com.hwebview.utils.PrefUtils;
import android.util.Log;

import java.io.IOException;

public class HSiteConflg {
    private HWebView hWebView;
    private SiteConflgBean siteConflgBean;

    public HSiteConflg(HWebView hWebView) {
        this.hWebView = hWebView;
    }

    /**
     * 下载站点配置文件
     */
    public boolean downloadSiteConflg() {
        new HttpRep(hWebView).download(HWebView.SITECONFLG, hWebView.getDownLoadSiteConflgUrl(), hWebView.getSiteConflgPath());

        return false;
    }

    public SiteConflgBean getSiteConflgBean() {
        return siteConflgBean;
    }

    /**
     * 检测站点配置文件是存在
     *
     * @return  true 存在 false 不存在
     */
    public boolean isSiteConflg() {
        return HFile.isExistes(hWebView.getSiteConflgPath());
    }

    /**
     * 检测是否存在调试模式
     *
     * @return 是返回true 否返回false
     */
    public boolean isSiteConflgDebug() {
        this.siteConflgBean = null;  //只反映文件中的配置, 空文件或读不出时为null
        try {
            String str = HFile.readSDFile(hWebView.getSiteConflgPath());
            if (str == null || str.equals(""))
                Log.v("TestWebView: isStiteConflgDebug ", "siteConflg返回值null");
            else
                this.siteConflgBean = JsonUtils.toSiteConflgBean(str);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return this.siteConflgBean != null && this.siteConflgBean.defaultmode.equals("debug");
    }

    /**
     * 检测站点配置文件的时间戳
     *
     * @return true不等 false相等
     */
    public boolean isSiteConflgTimeStamp() {
        //偏好存入 siteConflgTimeStamp 文件 中有一个字段名 TimeStamp的文件 字段值
        String ts = PrefUtils.ReadSharedPreferencesString("siteConflgTimeStamp", "timeStamp", hWebView.getContext());
        // True when no timestamp is stored, no config is loaded, or the loaded ts differs. A
        // stored "5" with a loaded "6" gives true; both "5" gives false.
        if (ts == null || (siteConflgBean != null && !siteConflgBean.ts.equals(ts)) || siteConflgBean == null)
            return true;
        return false;
    }

    /**
     * 检测压缩包的时间戳
     *
     * @return true不等 false相等
     */
    public boolean isZipTimeStamp() {
        //偏好存入 zipTimeStamp 文件 中有一个字段名 TimeStamp的文件 字段值
        String zts = PrefUtils.ReadSharedPreferencesString("zipTimeStamp", "timeStamp", hWebView.getContext());
        // Same rule as isSiteConflgTimeStamp, applied to the package-ts value held in
        // zippackagets.
        if (zts == null || (siteConflgBean != null && !siteConflgBean.zippackagets.equals(zts)) || siteConflgBean == null)
            return true;
        return false;
    }


    public boolean readSiteConflg() {
        // isSiteConflgDebug runs first and loads siteConflgBean, so the null check sees the file
        // just read.
        if (isSiteConflgDebug() || siteConflgBean == null) {  //调试模式或配置文件读不出时 重新下载
            downloadSiteConflg();
        } else {
            if (hWebView.getHZip().isZipExist()) {
                // With a cached zip the page is shown from it at once. The config is still
                // downloaded again so that OnComplete can compare timestamps.
                hWebView.getHZip().readZip();
                downloadSiteConflg();
            } else {
                hWebView.getHZip().downloadZip(siteConflgBean);
            }

        }
        return false;
    }
}
