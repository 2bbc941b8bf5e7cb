package com.baidu.searchbox.downloads.ext;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File name helpers of the download manager and the category of a downloaded file, as the
 * download screens group them: 0 video, 1 music, 2 picture, 3 app, 4 document, 5 other, 6 novel.
 */
public final class DownloadFileUtils {
    private static final Set<String> VIDEO = set("mp4", "3gp", "3g2", "avi", "mkv", "mov", "flv", "f4v", "rmvb",
            "rm", "wmv", "mpg", "mpeg", "ts", "m3u8", "webm", "m4v");
    private static final Set<String> MUSIC = set("mp3", "aac", "m4a", "wav", "wma", "ogg", "flac", "amr", "ape", "mid");
    private static final Set<String> PICTURE = set("jpg", "jpeg", "png", "gif", "bmp", "webp", "ico");
    private static final Set<String> APP = set("apk");
    private static final Set<String> DOCUMENT = set("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "rtf",
            "wps", "et", "dps", "html", "htm", "epub", "umd", "chm");
    private static final Set<String> NOVEL = set("txt");

    private DownloadFileUtils() {
    }

    private static Set<String> set(String... suffixes) {
        return new HashSet<>(Arrays.asList(suffixes));
    }

    /**
     * The text after the last dot of the name, lower case, e.g. "apk" for "a/b.APK"; "" without one.
     */
    public static String getFileSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int slash = fileName.lastIndexOf('/');
        int dot = fileName.lastIndexOf('.');
        if (dot <= slash || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The name without its last extension, e.g. "book" for "book.txt".
     */
    public static String getFileNameExcludeExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        return dot > slash + 1 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * The category of a file from its suffix, or from its MIME type when the suffix tells none.
     */
    public static int getCategory(String suffix, String mimeType) {
        String s = suffix == null ? "" : suffix.toLowerCase(Locale.ROOT);
        if (VIDEO.contains(s)) {
            return 0;
        }
        if (MUSIC.contains(s)) {
            return 1;
        }
        if (PICTURE.contains(s)) {
            return 2;
        }
        if (APP.contains(s)) {
            return 3;
        }
        if (DOCUMENT.contains(s)) {
            return 4;
        }
        if (NOVEL.contains(s)) {
            return 6;
        }
        if (mimeType != null) {
            String m = mimeType.toLowerCase(Locale.ROOT);
            if (m.startsWith("video/")) {
                return 0;
            }
            if (m.startsWith("audio/")) {
                return 1;
            }
            if (m.startsWith("image/")) {
                return 2;
            }
            if (m.equals("application/vnd.android.package-archive")) {
                return 3;
            }
            if (m.equals("text/plain")) {
                return 6;
            }
            if (m.startsWith("text/") || m.equals("application/pdf") || m.contains("msword")
                    || m.contains("officedocument") || m.contains("ms-excel") || m.contains("ms-powerpoint")) {
                return 4;
            }
        }
        return 5;
    }

    /**
     * Whether the app's video player plays files of this suffix.
     */
    public static boolean isVideoKernelSupport(String suffix) {
        return suffix != null && VIDEO.contains(suffix.toLowerCase(Locale.ROOT));
    }
}
