/*
 * Extracts a zip archive, which may be password-protected, into the directory that holds the
 * archive, using the zip4j library.
 */
package android.com.hwebview.utils;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class HZipUtils {

    /**
     * 解压到压缩包所在的目录
     *
     * @param password 加密包的密码, 没有时为null
     */
    public static void unzip(String zipPath, String password) throws ZipException {
        ZipFile zipFile = new ZipFile(zipPath);
        if (password != null && zipFile.isEncrypted()) {
            zipFile.setPassword(password);
        }
        // getParent returns null when zipPath has no directory part.
        zipFile.extractAll(new File(zipPath).getParent());
    }
}
