/*
 * Extracts a zip archive into a destination directory, either on the calling thread through unzip
 * or in the background, where unzipAsync hands a PresetUnzipTask to the executor. unzip walks
 * every entry. Directory entries become directories. File entries are copied through a 1024-byte
 * buffer. Each entry path is re-decoded and passed to checkInsideDest before it is created or
 * opened, and an entry that escapes dest aborts extraction with an IOException. getUnzipTargetFile
 * builds a file entry's path one segment at a time.
 */
package com.baidu.searchbox.preset;

import android.util.Log;

import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.common.executor.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 处理预安装包的解压缩
 **/
public final class PresetUnzipper {

    /**
     * ANDing with true leaves this equal to AppConfig.GLOBAL_DEBUG; it only gates logging.
     */
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG & true;

    /**
     * 异步解压
     * @param src zip文件所在路径
     * @param dest 解压路径
     */
    public static void unzipAsync(File src, String dest) {
        // The task deletes dest before extracting and deletes src after a successful extraction;
        // on failure it removes the partial dest and keeps src.
        TaskExecutor.execute(new PresetUnzipTask(dest, src), "PresetUnzip");
    }

    /**
     * 同步解压
     * @param zipPath zip文件所在路径
     * @param dest 解压路径
     */
    public static void unzip(File zipPath, String dest) throws ZipException,
            IOException {

        ZipFile zipFile = new ZipFile(zipPath);
        Enumeration<? extends ZipEntry> emu = zipFile.entries();

        byte[] buffer = new byte[1024];
        int readLen = 0;
        while (emu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) emu.nextElement();

            if (entry.isDirectory()) {
                if(DEBUG){
                    Log.d("presetunzip", "zipEntry dir name " + entry.getName());
                }

                String path = dest + "/" + entry.getName();
                // The path's characters are turned back into bytes as ISO-8859-1 and those bytes
                // are then read as GB2312, so the name on disk is the GB2312 reading of the stored
                // name.
                path = new String(path.getBytes("8859_1"), "GB2312");
                if(DEBUG){
                    Log.d("presetunzip", "zipEntry path " + path);
                }
                File directory = new File(path);
                checkInsideDest(dest, directory);
                directory.mkdirs();
                continue;
            }

            if(DEBUG){
                Log.d("presetunzip", "zipEntry file name " + entry.getName());
            }
            // This call already creates the entry's parent directories.
            File targetFile = getUnzipTargetFile(dest, entry.getName());
            checkInsideDest(dest, targetFile);
            OutputStream os = new BufferedOutputStream(new FileOutputStream(targetFile));
            InputStream is = new BufferedInputStream(zipFile.getInputStream(entry));

            // read returns -1 at the end of the entry, so each pass writes only the readLen bytes
            // actually filled.
            while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                os.write(buffer, 0, readLen);
            }

            is.close();
            os.close();
        }

        zipFile.close();

        if(DEBUG){
            Log.d("presetunzip", "unzip finish");
        }

    }

    private static void checkInsideDest(String dest, File target) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so "dest/../x" is compared by where it
        // really points.
        String base = new File(dest).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/data/out2" from passing as inside
        // "/data/out".
        if (!targetPath.equals(base) && !targetPath.startsWith(base.endsWith(File.separator)
                ? base : base + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + targetPath);
        }
    }

    public static File getUnzipTargetFile(String path, String name) {
        // For "a/b/c.txt" this gives ["a","b","c.txt"]; "a" and "b" become nested directories
        // under path and "c.txt" is the file name.
        String[] dir = name.split("/");
        File ret = new File(path);

        if (dir.length > 0) {
            for (int i = 0; i < dir.length - 1; i++) {
                String dirstr = dir[i];
                try {
                    dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, dirstr);
            }
            if (DEBUG) {
                Log.d("presetunzip", "1ret = " + ret);
            }
            if (!ret.exists()) {
                ret.mkdirs();
            }

            String substr = dir[dir.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
                if(DEBUG) {
                    Log.d("presetunzip", "substr = " + substr);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            if (DEBUG) {
                Log.d("presetunzip", "2ret = " + ret);
            }
        }
        return ret;
    }

}
