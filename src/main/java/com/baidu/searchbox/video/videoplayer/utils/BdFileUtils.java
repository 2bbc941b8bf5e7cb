/*
 * Helpers that check whether a local file exists and decode a bitmap from a file URI on external
 * storage.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.net.URI;

/**
 * 文件操作工具类
 */
public class BdFileUtils {
    /**
     * 获取本地 Bitmap 对象
     *
     * @param path 文件 URI
     *
     * @return bitmap
     */
    public static Bitmap loadLocalBitmap(String path) {
        Bitmap localBitmap = null;

        // Decoding is attempted only while external storage is mounted; otherwise null is
        // returned.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            try {
                URI camera = URI.create(path);
                if (new File(camera.getPath()).exists()) {
                    localBitmap = BitmapFactory.decodeFile(camera.getPath());
                }
            } catch (IllegalArgumentException e) {
                BdVideoLog.e(e.getMessage());
            }
        }
        return localBitmap;
    }


    public static boolean fileExists(String path) {
        // Null or empty paths count as missing instead of being passed to File.
        return TextUtils.isEmpty(path) ? false : new File(path).exists();
    }

}
