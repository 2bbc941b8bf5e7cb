/*
 * Maps a url to a cache file named by the url's digest, placed in a subfolder picked by that
 * digest, then reports whether the file exists or downloads into it through a temporary file.
 * getCachedPath and downloadFile both build the location through hashKey and then getCacheDir, so
 * they agree on where a url lives. pendingPaths is shared across threads. downloadFile adds a url
 * to it before the transfer and removes it once downloadToFile returns, while isDownloading only
 * reads it.
 */
package com.baidu.searchbox.liveshow.utils;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.DigestUtils;
import com.baidu.searchbox.util.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地缓存工具类
 */
public class FileCacheUtils {

    /**
     * Keyed by url and valued by the final cache path the running download will produce.
     */
    public static ConcurrentHashMap<String, String> pendingPaths = new ConcurrentHashMap<>();

    /**
     * 检查指定url是否在下载中
     *
     * @param path 下载文件的url
     * @return true表示相应文件正在下载，否则相反
     */
    public static boolean isDownloading(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return pendingPaths.containsKey(path);
    }

    /**
     * 获取本地缓存path
     *
     * @param url         下载文件的url
     * @param subCacheDir 缓存的子文件夹名称
     * @return 本地缓存path
     */
    public static String getCachedPath(String url, String subCacheDir) {
        String path = null;
        if (!TextUtils.isEmpty(url)) {
            String key = hashKey(url);
            File file = new File(getCacheDir(key, subCacheDir), key);
            if (file.exists()) {
                path = file.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * 下载文件，并缓存，文件名为url的摘要
     *
     * @param url        下载文件的url
     * @param subCacheDir 缓存的子文件夹名称
     * @return 本地缓存path
     */
    protected static String downloadFile(String url, String subCacheDir) throws IOException {
        if (!TextUtils.isEmpty(url)) {
            // A url already in progress returns the path its running download will write to,
            // without waiting for that download to finish.
            if (pendingPaths.containsKey(url)) {
                return pendingPaths.get(url);
            }
            String key = hashKey(url);
            File file = new File(getCacheDir(key, subCacheDir), key);
            // Data goes to a .tmp sibling first and is renamed onto the cache name only after a
            // transfer of more than zero bytes, so the name getCachedPath checks appears only
            // after the rename.
            File temp = new File(file.getAbsolutePath() + ".tmp");
            temp.deleteOnExit();
            temp.createNewFile();
            pendingPaths.put(url, file.getAbsolutePath());
            long size = FileUtils2.downloadToFile(temp, url);
            pendingPaths.remove(url);
            // A size of zero or less leaves the .tmp file behind and falls through to return null.
            if (size > 0) {
                temp.renameTo(file);
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    private static String hashKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return DigestUtils.digest(str.getBytes(), true);
    }

    private static String getCacheDir(String hashKey, String subCacheDir) {
        String subDir = "";
        if (!TextUtils.isEmpty(hashKey)) {
            // Files are spread over subfolders named by the first digest character. Any character
            // that is not a letter or digit is replaced by 0, e.g. a key starting with '-' goes to
            // folder 0.
            char hash = hashKey.charAt(0);
            if (!Character.isLetterOrDigit(hash)) {
                hash = '0';
            }
            File cacheDir = new File(FileUtils2.getCacheRootPath() + File.separator + subCacheDir + File.separator + hash);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            subDir = cacheDir.getAbsolutePath();
        }
        return subDir;
    }

}
