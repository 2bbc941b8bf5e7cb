/*
 * Hosts a PluginShareView and, once that view has dispatched its first draw, hands the launching
 * intent to a ShareViewDrawListener. Process-wide static maps hold bitmaps and plugin result
 * listeners keyed by string, and they are written under the class lock. Any touch routed to this
 * listener finishes the activity, and onDestroy clears SocialShare state. ShareResultForwarder
 * fans each share callback out to a plugin result listener, then a downstream callback, then a
 * finish hook.
 */
package com.baidu.searchbox.plugins;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareException;
import com.baidu.searchbox.share.social.share.SocialShare;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginShareActivity extends BaseActivity implements View.OnTouchListener {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * These maps are static, so entries outlive any single activity instance. getBitmapCache
     * returns the live map, not a copy.
     */
    public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    public static Map<String, SharePluginManager.PluginShareResultListener> resultListeners =
            new HashMap<String, SharePluginManager.PluginShareResultListener>();

    /**
     * Returns the handler created in onCreate. It stays null when the activity was started with a
     * null intent.
     */
    public static Handler getHandler(PluginShareActivity activity) {
        return activity.mHandler;
    }

    public static Map<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public static void putBitmapCache(String path, Bitmap bitmap) {
        synchronized (PluginShareActivity.class) {
            bitmapCache.put(path, bitmap);
        }
    }

    /**
     * A second put with the same key replaces the earlier listener.
     */
    public static void putResultListener(String key, SharePluginManager.PluginShareResultListener listener) {
        synchronized (PluginShareActivity.class) {
            resultListeners.put(key, listener);
        }
    }

    public Handler mHandler;
    public PluginShareView shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_share_layout);
        shareView = (PluginShareView) findViewById(R.id.plugin_share_view);

        Intent intent = getIntent();
        // With no intent, the activity finishes without creating a handler or attaching a draw
        // listener.
        if (intent == null) {
            finish();
        } else {
            // Created on the main thread in onCreate, so work posted to it runs on the main
            // looper.
            mHandler = new Handler();
            shareView.setViewDrawListener(new ShareViewDrawListener(this, intent));
        }
    }

    @Override
    protected void onDestroy() {
        // Shared share state is cleared before the framework teardown in super.onDestroy.
        SocialShare.clean();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch event finishes the activity. Returning false leaves the event unconsumed.
        finish();
        return false;
    }

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Every callback follows the same order: plugin result listener, then downstream callback,
     * then finish hook. The result codes are 0 for success and start, and 1 for error, while
     * cancel goes to onCancel with "". onStart also fires the finish hook, just as the terminal
     * callbacks do.
     */
    public static class ShareResultForwarder implements ShareCallback {

        public FinishCallback finishCallback;
        public ShareCallback downstreamListener;
        public SharePluginManager.PluginShareResultListener resultListener;

        public void setFinishCallback(FinishCallback callback) {
            this.finishCallback = callback;
        }

        public void setDownstreamListener(ShareCallback listener) {
            this.downstreamListener = listener;
        }

        public void setResultListener(SharePluginManager.PluginShareResultListener listener) {
            this.resultListener = listener;
        }

        @Override
        public void onArraySuccess(JSONArray array) {
            if (resultListener != null) {
                // A null array is reported as "", so the listener never receives null.
                resultListener.onResult(0, array != null ? array.toString() : "");
            }

            if (downstreamListener != null) {
                downstreamListener.onArraySuccess(array);
            }

            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }

        @Override
        public void onObjectSuccess(JSONObject object) {
            if (resultListener != null) {
                resultListener.onResult(0, object != null ? object.toString() : "");
            }

            if (downstreamListener != null) {
                downstreamListener.onObjectSuccess(object);
            }

            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }

        @Override
        public void onError(ShareException exception) {
            if (resultListener != null) {
                resultListener.onResult(1, "");
            }

            if (downstreamListener != null) {
                downstreamListener.onError(exception);
            }

            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }

        @Override
        public void onStart() {
            if (resultListener != null) {
                resultListener.onResult(0, "");
            }

            if (downstreamListener != null) {
                downstreamListener.onStart();
            }

            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }

        @Override
        public void onCancel() {
            if (resultListener != null) {
                resultListener.onCancel("");
            }

            if (downstreamListener != null) {
                downstreamListener.onCancel();
            }

            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }
    }
}
