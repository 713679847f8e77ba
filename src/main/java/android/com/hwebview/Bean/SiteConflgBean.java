/*
 * Holds one site config as strings, filled by JsonUtils from keys including package and
 * package-ts.
 */
package android.com.hwebview.Bean;

public class SiteConflgBean {
    public String defaultmode;//使用哪个站点配置默认 发布地址
    public String name;//压缩包名称
    public String ts;//站点配置文件更新时间

    public String url;//调试 测试 发布地址
    public String zipPackage;//压缩包地址
    public String zippackagets;//压缩包更新时间
}
