/*
 * Callback that receives a download type, or -1 on failure.
 */
package android.com.hwebview.iface;

public interface IhttpCaller {
    /**
     * 下载完毕 如果失败返回 int类型-1
     *
     * @param downLoadType 下载的文件的类型
     * @param <T>          泛型参数
     */
    <T> void OnComplete(int downLoadType);
}
