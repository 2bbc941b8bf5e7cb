package com.baidu.searchbox.qrcode.result.webfile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.ext.DownloadFileUtils;

/**
 * Tells a link to a file (a download, a video, a document) from a link to a web page.
 */
public final class WebFileChecker {

    private WebFileChecker() {
    }

    /**
     * @return whether the link's path ends in a file suffix of a known type other than a web page
     */
    public static boolean checkWebFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        String suffix = DownloadFileUtils.getFileSuffix(path);
        if (TextUtils.isEmpty(suffix)) {
            return false;
        }
        String mimeType = FileClassifyHelper.guessMimeTypeFromExtension(suffix);
        return !TextUtils.isEmpty(mimeType) && !mimeType.startsWith("text/");
    }
}
