/*
 * Drives the loading of a hybrid landing page through one process-wide singleton. init stores a
 * weak application context, a weak handler and the replacement parameters, and prepareCloudHybrid
 * runs a PrepareTask in the background that records the key and the H5 url on the engine. If
 * prefetch html is already cached, the engine uses it at once; otherwise it waits briefly on a
 * running prefetch task, whose PrefetchWaitListener calls back into the engine. Usable html is
 * written, with its replacements applied, to a file. The handler then gets message 1 with that
 * file's path, message 2 with the H5 url, or an empty message 3 when neither is available. init
 * must run first, because the later steps dereference contextRef and handlerRef without a null
 * check.
 */
package com.baidu.searchbox.feed.hybrid;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.Closeables;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.prefetch.LandingTaskQueue;
import com.baidu.searchbox.feed.prefetch.PrefetchTask;
import com.baidu.searchbox.feed.hybrid.template.UrlUtils;
import com.baidu.searchbox.util.FileUtils2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CloudHybridEngine {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    static final String TAG = "CloudHybridEngine";

    /**
     * Created lazily under the class lock in getInstance and shared by every caller.
     */
    public static CloudHybridEngine instance;

    public WeakReference<Context> contextRef;
    public WeakReference<Handler> handlerRef;

    /**
     * Key of the page being prepared; it stays "-1" until a PrepareTask overwrites it, and it also
     * names the file that buildPrefetchHtml writes.
     */
    public String mKey = "-1";
    /**
     * Fallback page sent as message 2; when it is null or empty, the fallback becomes message 3
     * instead.
     */
    public String mH5Url;
    // 参数替换
    public Map<String, String> extraParams;

    public static CloudHybridEngine getInstance() {
        CloudHybridEngine engine;
        synchronized (CloudHybridEngine.class) {
            if (instance == null) {
                instance = new CloudHybridEngine();
            }
            engine = instance;
        }
        return engine;
    }

    private CloudHybridEngine() {
    }

    public CloudHybridEngine init(Context context, Handler handler, Map<String, String> extras) {
        if (context == null || handler == null) {
            throw new NullPointerException("CloudHybridEngine context or handler con not be null!");
        }

        // Only the application context is kept, and only weakly, along with a weak handler; the
        // send methods skip their message once the handler has been collected.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        handlerRef = new WeakReference<Handler>(handler);
        extraParams = extras;
        return instance;
    }

    /**
     * Prepares the page for the given key in a background task.
     *
     * @param nid String
     * @param url String
     */
    public void prepareCloudHybrid(String nid, String url) {
        Runnable prepareTask = new PrepareTask(this, nid, url);
        TaskExecutor.execute(prepareTask, "prepareCloudHybrid");
    }

    /**
     * Waits up to 500 ms for a running prefetch task, otherwise falls back to the H5 url.
     */
    void waitPrefetchTask() {
        PrefetchTask task = LandingTaskQueue.getInstance().findRunningTask(mKey, 0);
        if (task != null) {
            if (DEBUG) Log.d(TAG, "get running task");
            // The listener is attached before the bounded wait so that the task's finish can drive
            // the prefetch path.
            task.setListener(new PrefetchWaitListener(this));
            try {
                // Any exception from this 500 ms wait, including running past the limit, leads to
                // the H5 fallback.
                task.get(500, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
                if (DEBUG) Log.d(TAG, "wait prefetch data timeout)");
                sendH5Fallback();
            }
        } else {
            if (DEBUG) Log.d(TAG, "load template html(no prefetch data)");
            sendH5Fallback();
        }
    }

    void sendPrefetchHtml(String html) {
        if (handlerRef.get() != null) {
            // The message carries the path of the written file, not the html itself; an empty path
            // means writing or reading back failed.
            String template = buildPrefetchHtml(html);
            if (!TextUtils.isEmpty(template)) {
                Message msg = handlerRef.get().obtainMessage(1);
                msg.obj = template;
                handlerRef.get().sendMessage(msg);
            } else {
                sendH5Fallback();
            }
        }
    }

    /**
     * 获取Native template 失败，加载原H5
     */
    void sendH5Fallback() {
        if (handlerRef.get() != null) {
            if (!TextUtils.isEmpty(mH5Url)) {
                Message msg = handlerRef.get().obtainMessage(2);
                msg.obj = mH5Url;
                handlerRef.get().sendMessage(msg);
            } else {
                sendFailure();
            }
        }
    }

    /**
     * 获取Native template、H5都失败
     */
    private void sendFailure() {
        if (handlerRef.get() != null) {
            Message msg = handlerRef.get().obtainMessage(3);
            handlerRef.get().sendMessage(msg);
        }
    }

    private String buildPrefetchHtml(String html) {
        // Example: with mKey "123" the file is <filesDir>/template/prefetch/123, and it is
        // overwritten if it already exists.
        String templateRoot = getTemplatePath() + File.separator;
        String path = templateRoot + "prefetch" + File.separator + mKey;
        File cacheFile = new File(path);

        // Replacements from extraParams are applied before writing; the bytes use the platform
        // default charset.
        ByteArrayInputStream input = new ByteArrayInputStream(UrlUtils.applyReplacements(html, extraParams).getBytes());

        boolean success = false;
        if (!cacheFile.exists()) {
            if (FileUtils2.createNewFileSafely(cacheFile)) {
                FileUtils2.saveToFile(input, cacheFile);
                success = true;
            }
        } else {
            FileUtils2.saveToFile(input, cacheFile);
            success = true;
        }
        Closeables.closeSafely(input);

        // The file is read back, and an empty read also yields "", so the handler never receives a
        // path to an empty file.
        if (success) {
            String str = null;
            try {
                str = StreamUtils.streamToString(
                        new FileInputStream(cacheFile));
                if (TextUtils.isEmpty(str)) {
                    path = "";
                }
            } catch (FileNotFoundException e) {
                path = "";
                e.printStackTrace();
            }
        } else {
            path = "";
        }

        return path;
    }

    private String getTemplatePath() {
        return contextRef.get().getFilesDir().getAbsolutePath() + File.separator + "template";
    }


}
