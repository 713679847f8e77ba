/*
 * Static helpers for local files: a check that a path exists, reading a whole file as UTF-8 text,
 * creating a directory with its parents, and deleting a file or a directory tree depth-first.
 */
package android.com.hwebview.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class HFile {

    /**
     * 文件是否存在
     */
    public static boolean isExistes(String path) {
        return new File(path).exists();
    }

    /**
     * 读取文件内容(UTF-8)
     */
    public static String readSDFile(String path) throws IOException {
        // The stream is opened outside the try, so a missing file throws before anything needs
        // closing, and the finally block closes it on every later path.
        FileInputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int readedLength;
            while ((readedLength = in.read(bytes)) != -1) {
                out.write(bytes, 0, readedLength);
            }
            // Decoding happens once on all the collected bytes, so a multibyte character split
            // across two 1024-byte reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * 创建目录(含上级目录)
     */
    public static void createFilePath(String dir) {
        new File(dir).mkdirs();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteAll(File file) {
        // listFiles gives null for a plain file, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        // Runs after the children are gone, because a non-empty directory cannot be deleted; the
        // boolean result is not checked.
        file.delete();
    }
}
