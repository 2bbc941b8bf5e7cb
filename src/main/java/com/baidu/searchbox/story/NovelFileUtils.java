/*
 * Opens locally stored novel files in the reader. There are two entry paths. A finished download
 * item is turned into a NovelBookInfo and passed to ReaderManager. An incoming plain-text intent
 * is checked, resolved to a file path and imported through importTxtFile. Imported text files are
 * keyed by the MD5 of their file name, so a file that has already been imported is reopened from
 * its stored OnlineBookInfo and not added again. Failures are shown to the user as toasts rather
 * than thrown.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.downloads.ui.DownloadItem;
import com.baidu.searchbox.share.base.util.UriPathUtils;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import java.io.File;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NovelFileUtils {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final File DEVICE_ROOT = new File("/");

    /**
     * Does nothing when the item has no file path (held in imageUrl) or no file name. Otherwise it
     * requires mounted external storage and a readable regular file before starting the reader.
     */
    public static void openNovelFile(Activity activity, DownloadItem item) {
        StatisticsHelper.onEvent(activity.getApplicationContext(), "014602");
        StatisticsHelper.onEvent(activity.getApplicationContext(), "015301");
        if (!TextUtils.isEmpty(item.imageUrl) && !TextUtils.isEmpty(item.mFileName)) {
            File file = new File(item.imageUrl);
            if (!Environment.getExternalStorageState().equals("mounted")) {
                ToastBuilder.makeText(activity.getApplicationContext(), R.string.download_no_sdcard_dlg_title).show();
            } else if (!file.exists() || !file.isFile() || !file.canRead()) {
                ToastBuilder.makeText(activity.getApplicationContext(), R.string.novel_init_fail).show();
                StatisticsHelper.onEvent(activity.getApplicationContext(), "015302");
            } else {
                // The book id is taken from the item's size field, and the display name is the
                // file name without its extension.
                String id = String.valueOf(item.size);
                int type = item.type;
                String fileName = DownloadFileUtils.getFileNameExcludeExtension(item.mFileName);
                String readPositionString = item.extra;
                long createTime = item.createTime;
                long downloadId = item.mId;
                String uri = Uri.fromFile(file).getPath();
                String directoryUrl = item.path;
                String downloadInfo = item.title;
                String free = item.mFree;
                NovelBookInfo bookInfo = new NovelBookInfo();
                bookInfo.setId(id);
                bookInfo.setDisplayName(fileName);
                bookInfo.setBookType(type);
                bookInfo.parseOldReadPosition(readPositionString);
                bookInfo.setFilePath(uri);
                bookInfo.setDownloadTime(createTime);
                bookInfo.setDownloadId(downloadId);
                bookInfo.setDirectoryUrl(directoryUrl);
                bookInfo.setDownloadInfo(downloadInfo);
                bookInfo.setFree(free);
                // The extra info is set last so that the JSON snapshot includes every field set
                // above.
                bookInfo.setExtraInfo(bookInfo.toJson());
                ReaderManager.getInstance(activity.getApplicationContext()).startReader(bookInfo);
                // Passing zero for both animations suppresses the transition into the reader.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Returns true only for a text/plain intent whose URL-decoded data uses the file or content
     * scheme and resolves to a path ending in ".txt" or ".TXT". Mixed case such as ".Txt" is
     * rejected.
     */
    public static boolean isTextReaderIntent2(Activity activity, Intent intent) {
        boolean isTextIntent = false;
        if (intent != null) {
            String type = intent.getType();
            if (type != null && type.equals("text/plain")) {
                String dataString = intent.getDataString();
                if (!TextUtils.isEmpty(dataString)) {
                    NovelLog.d("ReaderManagerAdapter", "isTextReaderIntent():data=" + dataString);
                    Uri uri = null;
                    String filePath;
                    try {
                        uri = Uri.parse(URLDecoder.decode(dataString, "UTF-8"));
                        filePath = UriPathUtils.getFilePath(activity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any decode or resolve failure leaves the path empty, so the check below
                        // fails and the method returns false.
                        filePath = "";
                    }
                    if (uri != null
                            && ("file".equalsIgnoreCase(uri.getScheme()) || "content".equalsIgnoreCase(uri.getScheme()))
                            && !TextUtils.isEmpty(filePath) && (filePath.endsWith(".txt") || filePath.endsWith(".TXT"))) {
                        isTextIntent = true;
                    }
                }
            }
        }
        return isTextIntent;
    }

    /**
     * An intent with no data shows the "file does not exist" toast. A scheme other than file or
     * content gives an empty path, which importTxtFile ignores without a toast.
     */
    public static void handleTextIntent2(Context context, Intent intent) {
        String tempPath;
        if (intent == null || TextUtils.isEmpty(intent.getDataString())) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getString(R.string.novel_txt_file_no_exists_tips)).show();
            return;
        }
        try {
            Uri data = Uri.parse(URLDecoder.decode(intent.getDataString(), "UTF-8"));
            // A data URI with no scheme throws here and lands in the catch below, which shows the
            // toast. So does a context that is not an Activity.
            if (data.getScheme().equalsIgnoreCase("file") || data.getScheme().equalsIgnoreCase("content")) {
                tempPath = UriPathUtils.getFilePath((Activity) context, data);
            } else {
                tempPath = "";
            }
            NovelLog.d("ReaderManagerAdapter", "handleTextIntent():filePath=" + tempPath);
            // The source type defaults to 5 and becomes 4 when the intent's "package" extra
            // matches this app's own package name.
            int from = 5;
            String pkg = intent.getStringExtra("package");
            if (!TextUtils.isEmpty(pkg) && pkg.equalsIgnoreCase(context.getPackageName())) {
                from = 4;
            }
            importTxtFile(tempPath, from);
        } catch (Exception e) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getString(R.string.novel_txt_file_no_exists_tips)).show();
            e.printStackTrace();
        }
    }

    /**
     * An empty path does nothing, and a missing file shows a toast. An existing file is opened
     * through BookReaderManager, either as its stored record or as a new free record.
     */
    public static void importTxtFile(String filePath, int from) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                String absoluteFilePath = file.getPath();
                // The book name is the text between the last slash and the last dot, so
                // "/sdcard/a/story.txt" gives "story".
                String bookName = absoluteFilePath.substring(absoluteFilePath.lastIndexOf("/") + 1, absoluteFilePath.lastIndexOf("."));
                String itemKey = getTxtIdByFile(file);
                if (!TextUtils.isEmpty(bookName) && !TextUtils.isEmpty(itemKey)) {
                    OnlineBookInfo info = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext()).queryBookInfoByTxtid(itemKey);
                    if (info != null && info.isLocalTxt()) {
                        // The key depends only on the file name, so the same file moved to another
                        // directory finds its old record. The stored path is updated and
                        // persisted.
                        if (!absoluteFilePath.equalsIgnoreCase(info.getFilePath())) {
                            info.setFilePath(absoluteFilePath);
                            SearchBoxDownloadControl.getInstance(AppContextHolder.getAppContext()).updateBookInfo(info, -1);
                        }
                        // The type is set after the database update, so it only changes the
                        // in-memory record that is passed to openBook.
                        info.setType(from);
                    }
                    if (info == null) {
                        info = new OnlineBookInfo();
                        info.setCreateTime(System.currentTimeMillis());
                        info.setTxtId(itemKey);
                        info.setFilePath(absoluteFilePath);
                        info.setType(from);
                        info.setBookName(bookName);
                        // A new record is built only when none is found. A found record that is
                        // not a local txt is opened unchanged.
                        info.setFree("1");
                    }
                    BookReaderManager.getInstance().openBook(AppContextHolder.getAppContext(), info);
                    return;
                }
                return;
            }
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getString(R.string.novel_txt_file_no_exists_tips)).show();
        }
    }

    /**
     * Only the file name is hashed, not the path or the contents. A null file or an empty name
     * gives null.
     */
    public static String getTxtIdByFile(File txtFile) {
        if (txtFile == null || TextUtils.isEmpty(txtFile.getName())) {
            return null;
        }
        return getMd5(txtFile.getName());
    }

    /**
     * Returns a 32-character string for the 16-byte MD5 digest, or null when the input is null or
     * MD5 is unavailable. The bytes come from the platform default charset.
     */
    public static String getMd5(String arg) {
        if (arg == null) {
            return null;
        }
        char[] hexDigits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        String searchString = null;
        byte[] md5Byte = arg.getBytes();
        try {
            MessageDigest dirctoryMd5Alg = MessageDigest.getInstance("MD5");
            dirctoryMd5Alg.update(md5Byte);
            byte[] strTemp = dirctoryMd5Alg.digest();
            int j = strTemp.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (byte b : strTemp) {
                // The byte is sign-extended to an int, and the mask keeps only its high four bits.
                // For byte 0x3C this gives table indices 3 and then 12.
                str[k] = hexDigits[(b >>> 4) & 15];
                str[k + 1] = hexDigits[b & 15];
                k += 2;
            }
            searchString = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return searchString;
    }
}
