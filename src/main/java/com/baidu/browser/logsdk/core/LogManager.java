/*
 * Serializes all log work for the SDK on one background HandlerThread through a lazily created
 * singleton. Callers wrap save, send, flush, retry and commit tasks as Runnables in Messages, and
 * handleMessage runs each task and then checks whether the manager can tear itself down. Saves
 * made before setReady(true) are parked in a static list and replayed when the flush event is
 * handled. init must succeed before isReady can be true, and destroy clears initialized so that a
 * later release check can succeed.
 */
package com.baidu.browser.logsdk.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.browser.logsdk.ILogSDKListener;
import com.baidu.browser.logsdk.ILogUploader;
import com.baidu.browser.logsdk.config.SdkConfig;
import com.baidu.browser.logsdk.store.LogSender;
import com.baidu.browser.logsdk.store.LogStore;
import com.baidu.browser.logsdk.store.UploadItem;
import com.baidu.browser.logsdk.upload.FlushData;
import com.baidu.browser.logsdk.upload.UploadConfig;
import com.baidu.browser.logsdk.upload.UploadResources;
import com.baidu.browser.logsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志管理器
 */
public class LogManager implements Handler.Callback {

    /**
     * Volatile so the double-checked locking in getInstance never returns a partly built object;
     * release resets it to null, so the next getInstance builds a new manager with a new worker
     * thread.
     */
    public static volatile LogManager instance;

    public boolean initialized = false;

    // 日志流程是否就绪
    public boolean ready = false;

    public Context appContext;

    public ILogSDKListener listener;

    public ILogUploader uploader;

    public Handler handler;

    /**
     * Static, so queued saves outlive a release and recreate; every access locks on the list
     * itself.
     */
    public static final List<Message> pendingMessages = new ArrayList<Message>();

    /**
     * Holds each non-empty key made by saveLog; key and value are the same string, and canRelease
     * refuses to release while any entry remains.
     */
    public ConcurrentHashMap<String, String> pendingKeys = new ConcurrentHashMap<String, String>();

    /**
     * 配置管理器
     */
    public SdkConfig sdkConfig;
    public UploadConfig uploadConfig;

    /**
     * 缓存管理器
     */
    public LogFileStore fileStore;

    /**
     * 日志存储
     */
    public LogStore logStore;

    /**
     * Started in the constructor; every handleMessage call runs on this thread.
     */
    public HandlerThread workerThread;

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The thread must be started before getLooper is called, since the Handler binds to that
     * looper.
     */
    private LogManager() {
        workerThread = new HandlerThread("BdLogSDK");
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), this);
    }

    public static ConcurrentHashMap<String, String> getPendingKeys(LogManager manager) {
        return manager.pendingKeys;
    }

    public static Context getContext() {
        if (getInstance().appContext == null) {
            throw new RuntimeException("LogSDK getContext null! please init first.");
        }
        return getInstance().appContext;
    }

    /**
     * Needs all four conditions at once; getLogStore and getUploadConfig create their objects if
     * absent, so a fresh manager reads as empty and idle. Release happens under the same lock as
     * the check.
     */
    private boolean canRelease() {
        boolean canRelease = false;
        // 没执行日志初始化 && 日志存储为空 && 上传空闲 && 暂存缓存为空 认为可以回收
        synchronized (this) {
            if (!initialized &&
                    getLogStore().isEmpty() &&
                    getUploadConfig().isIdle() &&
                    pendingKeys.isEmpty()) {
                canRelease = true;
            }
            LogUtils.log("BdLogSDK", "checkCanRelease = " + canRelease);
            if (canRelease) {
                release();
            }
        }
        return canRelease;
    }

    private void release() {
        LogUtils.log("BdLogSDK", "releaseDelay");
        if (instance != null) {
            UploadResources.release();
            // quitSafely (API 18+) lets messages already due run first, while quit drops every
            // queued message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                workerThread.quitSafely();
            } else {
                workerThread.quit();
            }
            ready = false;
            appContext = null;
            instance = null;
        }
    }

    /**
     * Takes one message at a time under the lock and sends it outside the lock, so saveLog callers
     * are not held while the queue drains; order stays first in, first out.
     */
    private void flushPendingMessages() {
        Message msg;
        while (true) {
            msg = null;
            synchronized (pendingMessages) {
                if (pendingMessages.size() > 0) {
                    msg = pendingMessages.get(0);
                    pendingMessages.remove(0);
                }
            }
            if (msg == null) {
                break;
            }
            handler.sendMessage(msg);
        }
    }

    public String getValue(String key) {
        return getFileStore().readFull(appContext, key);
    }

    public String getLogData(String id, String type) {
        // Type "full" reads the whole entry; any other type, including null, goes to read with
        // that type.
        return "full".equals(type) ? getFileStore().readFull(appContext, id) :
                getFileStore().read(appContext, id, type);
    }

    /**
     * If release is refused, event 3 is posted after the delay; its handler reposts with 500 ms
     * only while the log store is busy. Example: destroy calls this with 0, the check fails, event
     * 3 arrives at once, and if isBusy is true another check follows 500 ms later.
     */
    public void scheduleRelease(long delayMillis) {
        if (!canRelease()) {
            // 稍后再次检查是否可回收
            handler.sendEmptyMessageDelayed(3, delayMillis);
        }
    }

    public void postUploadTask(UploadItem upload) {
        Runnable runnable = new UploadTask(this, upload);
        if (handler != null) {
            // Sent whether or not the SDK is ready; only saves wait for readiness.
            Message msg = handler.obtainMessage(4);
            msg.obj = runnable;
            handler.sendMessage(msg);
        }
    }

    public void postFlush(FlushData flush, long delay, boolean retry) {
        Runnable runnable = new FlushTask(this, flush, delay, retry);
        if (handler != null) {
            Message msg = handler.obtainMessage(4);
            msg.obj = runnable;
            handler.sendMessage(msg);
        }
    }

    public void saveLog(String id, String content, long timestamp) {
        // 插入暂存队列
        String key = LogUtils.makeKey(content + timestamp);
        if (!TextUtils.isEmpty(key)) {
            pendingKeys.put(key, key);
        }
        Runnable runnable = new SaveLogTask(this, id, content, timestamp, key);
        if (handler != null) {
            Message msg = handler.obtainMessage(1);
            msg.obj = runnable;
            // Until ready, the message waits in pendingMessages and is sent only when
            // EVENT_WILL_FLUSH is handled.
            if (isReady()) {
                handler.sendMessage(msg);
            } else {
                synchronized (pendingMessages) {
                    pendingMessages.add(msg);
                }
            }
        }
    }

    public void setReady(boolean value) {
        LogUtils.log("BdLogSDK", "BdLogManager setReady = " + value);
        ready = value;
        // Setting false only clears the flag; queued saves stay parked until a later true.
        if (isReady() && handler != null) {
            Message msg = handler.obtainMessage(2);
            handler.sendMessage(msg);
        }
    }

    public boolean init(Context context, ILogSDKListener listener, ILogUploader uploader) {
        LogUtils.log("BdLogSDK", "BdLogManager init invoked");
        // Runs once; later calls just report the earlier outcome. The uploader may be null, but
        // the context and listener may not.
        if (!initialized) {
            if (context == null) {
                throw new RuntimeException("LogSDK init: Context null!");
            }
            if (listener == null) {
                throw new RuntimeException("LogSDK init: ILogSDKListener null!");
            }
            LogUtils.log("BdLogSDK", "BdLogManager init execute");
            try {
                this.uploader = uploader;
                this.listener = listener;
                // appContext must be set before getFileStore, because LogFileStore is built with
                // it.
                this.appContext = context;
                // 初始化各模块
                getSdkConfig().setConfigUrl(listener.getConfigUrl()).load();
                getUploadConfig().setUploadUrl(listener.getUploadUrl());
                getFileStore();
                getLogStore();
                initialized = true;
            } catch (Exception e) {
                LogUtils.printException(e);
            }
        }

        return initialized;
    }

    public void scheduleRetry(long delayMillis) {
        RetryTask retry = new RetryTask(this);
        if (handler != null) {
            Message msg = handler.obtainMessage(EVENT_WILL_RETRY);
            msg.obj = retry;
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    // sdk控制在ready时才进行上传等流程
    public boolean isReady() {
        // All four must hold; init alone is not enough until setReady(true).
        return initialized && listener != null && appContext != null && ready;
    }

    // 外部主动调用销毁
    public void destroy() {
        // 刷写文件
        LogUtils.log("BdLogSDK", "destroy");
        if (instance != null) {
            if (logStore != null) {
                // The store is flushed before initialized is cleared, and the release check runs
                // on the caller's thread.
                logStore.flush();
            }
            initialized = false;
            scheduleRelease(0);
        }
    }

    public ILogSDKListener getListener() {
        if (listener == null) {
            throw new RuntimeException("LogSDK getListener null! please init first.");
        }
        return listener;
    }

    public ILogUploader getUploader() {
        return uploader;
    }

    public SdkConfig getSdkConfig() {
        if (sdkConfig == null) {
            sdkConfig = new SdkConfig();
        }
        return sdkConfig;
    }

    public UploadConfig getUploadConfig() {
        if (uploadConfig == null) {
            uploadConfig = new UploadConfig();
        }
        return uploadConfig;
    }

    /**
     * 消息处理, 由各事件驱动
     */

    private static final int EVENT_WILL_SAVE = 1;
    private static final int EVENT_WILL_FLUSH = 2;
    private static final int EVENT_WILL_RELEASE = 3;
    private static final int EVENT_WILL_SEND = 4;
    private static final int EVENT_WILL_RETRY = 5;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case EVENT_WILL_FLUSH:
                // These saves are queued behind this message, so they run after the prepare and
                // send below.
                flushPendingMessages();
                getLogStore().prepare(3);
                getSender().send();
                // 定时检查, 主动发送一些日志
                scheduleRetry(3000L);
                break;
            case EVENT_WILL_SEND:
            case EVENT_WILL_RETRY:
            case EVENT_WILL_SAVE:
                // 执行任务, 之后检查是否可回收
                if (msg.obj instanceof Runnable) {
                    ((Runnable) msg.obj).run();
                }
                // Reached after every task, so the manager tries to release as soon as work stops.
                scheduleRelease(0);
                break;
            case EVENT_WILL_RELEASE:
                // 评估是否回收
                if (getLogStore().isBusy()) {
                    scheduleRelease(500);
                }
                break;
        }

        return true;
    }

    public LogFileStore getFileStore() {
        if (fileStore == null) {
            // Uses appContext as it is at first call; a call before init builds the store with
            // null.
            fileStore = new LogFileStore(appContext);
        }
        return fileStore;
    }

    public LogStore getLogStore() {
        if (logStore == null) {
            logStore = new LogStore();
        }
        return logStore;
    }

    public LogSender getSender() {
        return getLogStore().getSender();
    }

    public void postCommitTask() {
        Runnable runnable = new CommitTask(this);
        if (handler != null) {
            // Shares the retry event code, so it is handled like any task and followed by a
            // release check.
            Message msg = handler.obtainMessage(EVENT_WILL_RETRY);
            msg.obj = runnable;
            handler.sendMessage(msg);
        }
    }
}
