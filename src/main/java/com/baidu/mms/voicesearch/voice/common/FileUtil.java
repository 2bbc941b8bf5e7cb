/*
 * Static helpers for the voice search's local files: reading whole files or assets as UTF-8 text,
 * writing bytes, deleting and moving directory trees, deriving names from URLs, decoding and
 * saving bitmaps, and resolving a picked file's URI to a path. Failures are logged through
 * AppLogger and returned as null or false instead of being thrown. moveFiles recurses through
 * directories and calls deleteFilePath to clear a target before a file is renamed onto it.
 */
package com.baidu.mms.voicesearch.voice.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 语音搜索的文件读写工具
 */
public class FileUtil {

    /**
     * All chunks are collected before decoding, so a multi-byte UTF-8 character split across two
     * 4096-byte reads is still decoded whole. The caller closes the stream.
     */
    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    /**
     * 读出文件的全部文本; 路径为空或读不了时为 null
     */
    public static String getFileContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // A directory or a missing path fails isFile and returns null without opening anything.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            AppLogger.e("FileUtil", "getFileContent: " + e);
            return null;
        }
    }

    /**
     * 读出 assets 中文件的全部文本; 读不了时为 null
     */
    public static String getAssetsFileContent(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            return readStream(in);
        } catch (IOException e) {
            AppLogger.e("FileUtil", "getAssetsFileContent: " + e);
            return null;
        }
    }

    /**
     * 删除文件或目录 (连同其中的全部内容)
     */
    public static void deleteFilePath(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // is null for a plain file, so the recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFilePath(child);
            }
        }
        file.delete();
    }

    /**
     * 把 from 目录 (或文件) 中的内容移到 to, 已有的同名文件被替换
     */
    public static void moveFiles(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }
        File source = new File(from);
        File target = new File(to);
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Each child moves to the same name under target, and subdirectories recurse,
                    // before the source directory is removed.
                    moveFiles(child.getPath(), new File(target, child.getName()).getPath());
                }
            }
            // Delete succeeds only on an empty directory, so if a child could not be renamed, the
            // source directory stays in place.
            source.delete();
        } else if (source.isFile()) {
            if (target.exists()) {
                // An existing target is removed first, including its whole tree if it is a
                // directory, so the rename can take its name.
                deleteFilePath(target);
            }
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            source.renameTo(target);
        }
    }

    /**
     * url 最后一段 (去掉参数), 如 "http://a/b/c.png?x=1" 为 "c.png"
     */
    public static String getCertainFileNameWithSuffixFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * url 最后一段去掉后缀, 如 "http://a/b/c.png" 为 "c"
     */
    public static String getCertainFileNameWithOutSuffixFromUrl(String url) {
        String name = getCertainFileNameWithSuffixFromUrl(url);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name whose only dot is its first character, such as ".nomedia", whole.
        // "a.tar.gz" loses only the last suffix and becomes "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getCertainPathWithDirAndFileName(String dir, String fileName) {
        return new File(dir, fileName).getPath();
    }

    /**
     * 应用文件目录下的下载目录, 不存在时创建
     */
    public static String getDownFileDirWithDir(String dirName) {
        // Needs VoiceSearchManager's application context to be set. mkdirs does nothing when the
        // directory exists, so repeated calls return the same path.
        File dir = new File(VoiceSearchManager.getApplicationContext().getFilesDir(), dirName);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 把数据写进文件; 写不了时为 null
     */
    public static File getFileFromBytes(byte[] bytes, String path) {
        if (bytes == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // FileOutputStream replaces any existing file, and an empty array gives an empty file.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            AppLogger.e("FileUtil", "getFileFromBytes: " + e);
            return null;
        }
    }

    public static Bitmap getBitmapFromCertainFilePath(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * 把图片缩成给定大小; 读不了时为 null
     */
    public static Bitmap getImageThumbnail(String path, int width, int height) {
        Bitmap source = getBitmapFromCertainFilePath(path);
        if (source == null) {
            return null;
        }
        // extractThumbnail scales and centre-crops to exactly width by height.
        // OPTIONS_RECYCLE_INPUT recycles the full-size decoded bitmap once the thumbnail is made.
        return ThumbnailUtils.extractThumbnail(source, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 把图片存成 png, 存完回收图片
     */
    public static boolean saveBitmapIntoFile(String path, Bitmap bitmap) {
        if (TextUtils.isEmpty(path) || bitmap == null) {
            return false;
        }
        // Parent directories are not created here, so a path under a missing directory ends in the
        // IOException branch.
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLogger.e("FileUtil", "saveBitmapIntoFile: " + e);
            return false;
        } finally {
            // The bitmap is recycled on success and on failure alike, so the caller must not draw
            // or reuse it after this call.
            bitmap.recycle();
        }
    }

    /**
     * 选中文件的 uri 对应的本地路径
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content URIs are resolved through the MediaStore DATA column. Any other scheme falls
            // through to null.
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                AppLogger.e("FileUtil", "getPath: " + e);
            }
        }
        return null;
    }
}
