/*
 * Makes a browser around its frame view and routes the links a window picks back to it. A window
 * takes a message from obtainMessage, obtainNewWindowMessage or obtainDownloadMessage and sends
 * it; the main-thread handler hands it to handleHrefMessage, which reads its URL and opens, spawns
 * or downloads it by the message code. The static sCurrent points at the newest unreleased
 * browser, so showPageInfo can reach the shown page without a reference. release drops pending
 * messages and clears sCurrent only if it still points here.
 */
package com.baidu.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.framework.BdFrameView;
import com.baidu.browser.framework.BdWindow;
import com.baidu.browser.framework.BdWindowWrapper;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;

/**
 * The browser: its frame view with the windows, and the messages by which a window hands back the
 * link that the user picked from a page (to open it here, in a new window, or to download it).
 */
public class Browser {
    /**
     * The "& true" leaves the value equal to GLOBAL_DEBUG; it only gates warning logs below.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    private static final String TAG = "Browser";
    /**
     * Message codes (what) of the three link messages, which handleHrefMessage switches on.
     */
    public static final int MSG_OPEN_URL = 1006;
    public static final int MSG_NEW_WINDOW = 1007;
    public static final int MSG_DOWNLOAD = 1008;

    /** The browser that was made last and is not released: the one whose page is shown. */
    private static Browser sCurrent;

    private final Context mContext;
    private final BdFrameView mFrameView;
    private final Handler mHandler;

    /**
     * Each new browser becomes sCurrent, replacing any earlier one even if that one is not
     * released yet.
     */
    public Browser(Context context) {
        mContext = context;
        mFrameView = new BdFrameView(context);
        mFrameView.setBrowser(this);
        // The handler is bound to the main looper, so link messages are handled on the UI thread
        // whichever thread sends them.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleHrefMessage(msg);
            }
        };
        sCurrent = this;
    }

    public BdFrameView getFrameView() {
        return mFrameView;
    }

    public BdWindowWrapper getWindowController() {
        return mFrameView.mWindowWrapper;
    }

    public BdWindow getCurrentWindow() {
        return mFrameView.getCurrentWindow();
    }

    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mFrameView.loadUrl(url);
        }
    }

    /**
     * The returned message already targets this browser's handler; the sender only fills in the
     * URL and sends it.
     */
    public Message obtainMessage() {
        return mHandler.obtainMessage(MSG_OPEN_URL);
    }

    public Message obtainNewWindowMessage() {
        return mHandler.obtainMessage(MSG_NEW_WINDOW);
    }

    public Message obtainDownloadMessage() {
        return mHandler.obtainMessage(MSG_DOWNLOAD);
    }

    /**
     * A message whose URL is empty or unreadable is dropped whatever its code.
     */
    private void handleHrefMessage(Message msg) {
        String url = BrowserUtils.getUrlFromMessage(msg);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        switch (msg.what) {
            case MSG_OPEN_URL:
                openUrl(url);
                break;
            case MSG_NEW_WINDOW:
                // The opener of the new window is the window carried in obj when there is one,
                // else the window in front.
                BdWindow from = msg.obj instanceof BdWindow ? (BdWindow) msg.obj : getCurrentWindow();
                getWindowController().createNewWindowOpenUrl(url, from);
                break;
            case MSG_DOWNLOAD:
                download(url);
                break;
            default:
                break;
        }
    }

    /** Hands the URL to the system's download manager. */
    public void download(String url) {
        // A null service means no download manager; the URL is dropped silently.
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The notification shows while downloading and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            manager.enqueue(request);
        } catch (IllegalArgumentException e) {
            if (DEBUG) {
                Log.w(TAG, "cannot download " + url, e);
            }
        }
    }

    /** Leaves the browser for the home tab of the main screen. */
    public void goHome() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setAction("com.baidu.searchbox.action.HOME_TAB");
        // CLEAR_TOP makes an existing main activity come forward with the activities above it
        // closed, rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivitySafely(mContext, intent);
    }

    public void release() {
        // Pending link messages are removed first, so none reaches handleHrefMessage after the
        // frame view is released.
        mHandler.removeCallbacksAndMessages(null);
        mFrameView.release();
        // Only cleared when this is still the current browser, so releasing an older browser
        // leaves a newer one in place.
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    /** Starts the activity; false when no activity takes the intent. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            if (DEBUG) {
                Log.w(TAG, "cannot start " + intent, e);
            }
            return false;
        }
    }

    /** Offers the page's title and URL to the apps that share text. */
    public static void share(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
        startActivitySafely(context, Intent.createChooser(send, title));
    }

    /** Shows the title and address of the page that the browser shows. */
    public static void showPageInfo(Context context) {
        BdWindow window = sCurrent != null ? sCurrent.getCurrentWindow() : null;
        // A dialog needs an activity window, so other contexts show nothing; no current browser or
        // window also shows nothing.
        if (window == null || !(context instanceof Activity)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(window.getTitle())
                .setMessage(window.getUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
