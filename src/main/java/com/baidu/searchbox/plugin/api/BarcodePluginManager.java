/*
 * Singleton that collects one-shot listeners for a barcode scan result and hands the scanned text
 * to them. getHandler lazily builds a ResultHandler whose three-argument handleResultText calls
 * notifyResult. notifyResult takes the whole listener list under the instance lock and clears it,
 * so each registered listener hears about one result at most and must be added again for the next
 * scan. addListener, getHandler and notifyResult all lock on the same instance. ResultHandler
 * turns the rest of the BarcodeActionHandler actions into no-ops or false.
 */
package com.baidu.searchbox.plugin.api;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.barcode.entry.BarcodeActionHandler;
import com.baidu.searchbox.qrcode.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BarcodePluginManager implements NoProGuard {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "BarcodePluginManager";

    /**
     * Created lazily by getInstance and then reused; it is public, so other code can also read or
     * replace it directly.
     */
    public static BarcodePluginManager sInstance;

    /**
     * Built on the first getHandler call and reused for later calls.
     */
    public ResultHandler mHandler;
    /**
     * Null while no listener is waiting; each notifyResult sets it back to null.
     */
    public List<ResultListener> mListenerList;

    public static BarcodePluginManager getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (BarcodePluginManager.class) {
            if (sInstance == null) {
                sInstance = new BarcodePluginManager();
            }
            return sInstance;
        }
    }

    public ResultHandler getHandler() {
        synchronized (this) {
            if (mHandler == null) {
                mHandler = new ResultHandler() {
                    @Override
                    public void handleResultText(Context context, String resultText, boolean forceAuto) {
                        // The handler's forceAuto argument is passed on as the success flag.
                        notifyResult(forceAuto, resultText);
                    }
                };
            }
            return mHandler;
        }
    }

    public void notifyResult(boolean success, String result) {
        List<ResultListener> resultListenerList;
        // The list is taken and cleared inside the lock, but listeners are called outside it. A
        // listener added during delivery goes into a fresh list for the next result. Example:
        // after adding A and B, one notifyResult calls both, and a second call reaches nobody.
        synchronized (this) {
            resultListenerList = mListenerList;
            mListenerList = null;
        }
        if (resultListenerList != null) {
            for (ResultListener listener : resultListenerList) {
                if (listener != null) {
                    listener.onResult(success, result);
                }
            }
        }
    }

    public void addListener(ResultListener listener) {
        synchronized (this) {
            if (listener != null) {
                if (mListenerList == null) {
                    mListenerList = new ArrayList<ResultListener>();
                }
                for (ResultListener resultListener : mListenerList) {
                    // Duplicates are found by reference identity, not equals, so adding the same
                    // object twice still gives one callback.
                    if (resultListener == listener) {
                        return;
                    }
                }
                mListenerList.add(listener);
            }
        }
    }

    public static interface ResultListener extends NoProGuard {
        public void onResult(boolean success, String result);
    }

    /**
     * Subclasses supply only the three-argument handleResultText; every other action reports not
     * handled (false) or does nothing.
     */
    public static abstract class ResultHandler implements BarcodeActionHandler {

        public abstract void handleResultText(Context context, String resultText, boolean forceAuto);

        @Override
        public boolean shareContent(String content) {
            return false;
        }

        @Override
        public void browseLinkInSearchBox(String url) {
        }

        @Override
        public boolean sendEmail(String title, String body, String url) {
            return false;
        }

        @Override
        public void launchSearch(String query) {
        }

        @Override
        public void openDreamQrLightApp() {
        }

        @Override
        public void onResultPlayClick(View v, String resultText, String source) {
        }

        @Override
        public void onResultDownloadClick(View view, int type, String locationUrl, String fileName, String downloadUrl) {
        }

        public void release() {
        }

        @Override
        public boolean handleSpecialScheme(Context context, String resultText) {
            return false;
        }

        @Override
        public boolean handleResultText(Context context, String resultText) {
            // The scanned text is always routed with forceAuto true, then the activity behind
            // context is finished through ActivityUtils, and the result is reported as handled.
            handleResultText(context, resultText, true);
            ActivityUtils.finish(context);
            return true;
        }

        @Override
        public void addStatistic(Context context, int ct, Collection<String> tags) {
        }

        @Override
        public boolean isCallFromSearchBox() {
            return false;
        }
    }
}
