/*
 * Downloads, checks and unpacks the site's cached zip. Every path comes from HWebView.getZipPath,
 * so a config bean must be loaded before any method runs. A finished download comes back through
 * HWebView.OnComplete with ZIP.
 */
package android.com.hwebview.hwebview;

import android.com.hwebview.Bean.SiteConflgBean;
import android.com.hwebview.http.HttpRep;
import android.com.hwebview.utils.HFile;
import android.com.hwebview.utils.HZipUtils;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

public class HZip {
    private HWebView hWebView;

    public HZip(HWebView hWebView) {
        this.hWebView = hWebView;
    }

    /**
     * 下载ZIP文件
     *
     * @param siteConflg 站点配置
     */
    public void downloadZip(SiteConflgBean siteConflg) {
        // The site directory is passed to HFile.createFilePath first, because the download opens a
        // FileOutputStream inside it.
        HFile.createFilePath(hWebView.getZipPath());
        new HttpRep(hWebView).download(HWebView.ZIP, siteConflg.zipPackage, hWebView.getZipPath() + hWebView.getZipName());
    }

    /**
     * isZip 包是否存在
     *
     * @return true 存在 false 不存在
     */
    public boolean isZipExist() {
        return HFile.isExistes(hWebView.getZipPath() + hWebView.getZipName());
    }

    /**
     * 读取Zip 包
     */
    public void readZip() {
        try {
            // Removes the pages extracted earlier before unzipping. A ZipException is reported as
            // NETERROR, which is only logged.
            HFile.deleteAll(new File(hWebView.getCompleteHtmlPath()));

            HZipUtils.unzip(hWebView.getZipPath() + hWebView.getZipName(), null);

            hWebView.loadUrl("file:///" + hWebView.getCompleteHtmlPath() + hWebView.getIndexHtml());

        } catch (ZipException e) {
            e.printStackTrace();
            hWebView.OnComplete(HWebView.NETERROR);
        }
    }


}
