/*
 * Shows a link to a file: a file-info line, the link itself, and download, play, open and copy
 * buttons. One handler instance is created per view and passed to every button listener. The
 * static helpers let that handler and the listeners read and update the private file state. The
 * shown info starts as the link's last path segment, and applyUrlType later replaces the stored
 * fields.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.google.zxing.searchbox.Result;

/**
 * A scanned link to a file: the file's name and link with download, play, open and copy buttons.
 * The file's kind starts unknown (-1); a UrlType sent to its handler (message 1002) fills it in.
 */
public class WebFileResultView extends BaseChildResultView {

    /**
     * Shared with all four button listeners, so it must be created before they are.
     */
    private final WebFileResultHandler mHandler;
    private TextView mFileInfoView;
    private String mUrl;
    private String mFileInfo;
    /**
     * Stays -1 until applyUrlType copies in a UrlType's fileType.
     */
    private int mFileType = -1;
    private boolean mTypeResolved;
    private String mExtraInfo;

    public WebFileResultView(Context context, Result result) {
        super(context);
        mResult = result;
        mHandler = new WebFileResultHandler(this);
        // Starts as the parsed display text, and applyUrlType may replace it when the UrlType
        // carries its own link.
        mUrl = result.getParsedResult().getDisplayResult();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mFileInfoView = new TextView(context);
        root.addView(mFileInfoView);
        TextView urlView = new TextView(context);
        urlView.setText(mUrl);
        root.addView(urlView);
        root.addView(PlainTextResultView.button(context, "download", new WebFileDownloadClickListener(this, mHandler)));
        root.addView(PlainTextResultView.button(context, "play", new WebFilePlayClickListener(this, mHandler)));
        root.addView(PlainTextResultView.button(context, "open", new WebFileBrowseClickListener(this, mHandler)));
        root.addView(PlainTextResultView.button(context, "copy", new WebFileCopyClickListener(this, mHandler)));
        addView(root);
        // The first info shown is the path's last segment. For a path "/dir/file.pdf" that is
        // "file.pdf"; a link with no path segments gives null, which shows as empty text.
        showFileInfo(this, Uri.parse(mUrl).getLastPathSegment());
    }

    public static String getUrl(WebFileResultView view) {
        return view.mUrl;
    }

    public static String getFileInfo(WebFileResultView view) {
        return view.mFileInfo;
    }

    public static int getFileType(WebFileResultView view) {
        return view.mFileType;
    }

    public static Boolean isTypeResolved(WebFileResultView view) {
        return view.mTypeResolved;
    }

    public static String getExtraInfo(WebFileResultView view) {
        return view.mExtraInfo;
    }

    /**
     * Overwrites info, type, resolved flag and extra info from the UrlType. The link is replaced
     * only when the UrlType's url is non-null. It does not touch the text view, so showFileInfo
     * must be called to show the new info.
     */
    public static void applyUrlType(WebFileResultView view, UrlType type) {
        view.mFileInfo = type.fileInfo;
        view.mFileType = type.fileType;
        view.mTypeResolved = type.resolved;
        view.mExtraInfo = type.extraInfo;
        if (type.url != null) {
            view.mUrl = type.url;
        }
    }

    /**
     * Keeps the stored info and the shown text equal. Set both here rather than changing either
     * field alone.
     */
    public static void showFileInfo(WebFileResultView view, String fileInfo) {
        view.mFileInfo = fileInfo;
        view.mFileInfoView.setText(fileInfo);
    }

    /**
     * Asks for a new layout pass, for when the shown content changes size.
     */
    public static void refreshLayout(WebFileResultView view) {
        view.requestLayout();
    }
}
