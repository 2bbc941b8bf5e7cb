/*
 * Keeps one process-wide manager that downloads plugin icons on a background thread and reports
 * each success to up to two Handlers, one for the center page and one for the detail page.
 * grabIcon records a plugin-name-to-URL request in a pending map and starts a worker thread if
 * none is running. The worker takes one entry at a time, notes it in the record map, downloads it
 * through PluginIconLoader and posts UPDATE_PLUGIN_ICON_MSG with the plugin name. It pauses 300 ms
 * between entries and exits once the map is empty. The maps, the handler fields and the worker's
 * running flag are all guarded by the manager instance's monitor.
 */
package com.baidu.searchbox.aps.center.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 组件图标更新管理器，在后台线程中加载组件图标，
 * 加载完成后通知页面刷新
 */
public final class PluginIconUpdateManager {

    public static final String TAG =
            PluginIconUpdateManager.class.getSimpleName();
    /**
     * 分发状态更新消息
     */
    public static final int UPDATE_PLUGIN_ICON_MSG = 1;
    /**
     * 单例变量
     */
    public static PluginIconUpdateManager mInstance;
    /**
     * 分发Icon加载消息给Center页面的Handler
     */
    public Handler mRefreshCenterIconHandler;
    /**
     * 分发Icon加载消息给Detail页面的Handler
     */
    public Handler mRefreshDetailIconHandler;
    /**
     * Application上下文
     */
    public Context mAppContext;
    /**
     * 已处理过的图标记录，用于识别是否已经处理过该图标
     */
    public Map<String, String> mRecord;
    /**
     * Icon请求队列
     */
    public Map<String, String> mIconQueue;
    /**
     * Icon加载线程对象
     */
    public IconUpdateThread mThread;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private PluginIconUpdateManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // passed in.
        mAppContext = context.getApplicationContext();

        mIconQueue = new HashMap<>();
        mRecord = new HashMap<>();
    }

    /**
     * 单例函数
     *
     * @param context 上下文
     * @return 单例对象
     */
    public static PluginIconUpdateManager getInstance(Context context) {
        // The class lock makes concurrent first calls create a single instance; the context passed
        // on later calls is ignored.
        synchronized (PluginIconUpdateManager.class) {
            if (mInstance == null) {
                mInstance = new PluginIconUpdateManager(context);
            }
            return mInstance;
        }
    }

    /**
     * 分发加载Icon消息给Center页面Handler onHandleMessage函数处理
     *
     * @param pluginName 组件名称
     */
    private void sendMsgToCenter(String pluginName) {
        // The handler is read under the lock but the message is sent outside it; a null handler
        // means that page gets no notice.
        Handler handler;
        synchronized (this) {
            handler = mRefreshCenterIconHandler;
        }
        if (handler != null) {
            // what is 1 and obj is the plugin name, which the page uses to find the row to
            // refresh.
            Message msg = handler.obtainMessage(UPDATE_PLUGIN_ICON_MSG, pluginName);
            msg.sendToTarget();
        }
    }

    /**
     * 分发加载Icon消息给Detail页面Handler onHandleMessage函数处理
     *
     * @param pluginName 组件名称
     */
    private void sendMsgToDetail(String pluginName) {
        Handler handler;
        synchronized (this) {
            handler = mRefreshDetailIconHandler;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(UPDATE_PLUGIN_ICON_MSG, pluginName);
            msg.sendToTarget();
        }
    }

    /**
     * 清除已处理的图标记录，之后同一图标可以再次加载
     */
    public void clearRecord() {
        synchronized (this) {
            // After clearing, a grabIcon with a name and URL already handled is queued and
            // downloaded again.
            mRecord.clear();
        }
    }

    /**
     * Icon加载队列数据操作，并启动线程加载Icon
     *
     * @param url Icon图片Url
     * @param pluginName 组件名称
     */
    public void grabIcon(String url, String pluginName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pluginName)) {
            return;
        }

        synchronized (this) {
            // 如果已经处理过的Icon，则抛弃
            if (mRecord.containsKey(pluginName)) {
                String originUrl = mRecord.get(pluginName);
                if (TextUtils.equals(originUrl, url)) {
                    return;
                }
            }

            // 没有处理过，则添加到待处理队列
            mIconQueue.put(pluginName, url);

            // run clears mRunning under this same lock when it finds the map empty, so either the
            // old worker still sees the new entry or a new worker is started.
            if (mThread == null || !mThread.isRunning()) {
                mThread = new IconUpdateThread();
                mThread.start();
            }
        }
    }

    /**
     * 设置Center页面接受分发消息的Handler
     *
     * @param refreshCenterIconHandler Handler对象
     */
    public void setRefreshCenterIconHandler(Handler refreshCenterIconHandler) {
        synchronized (this) {
            mRefreshCenterIconHandler = refreshCenterIconHandler;
        }
    }

    /**
     * 设置Detail页面接受分发消息的Handler
     *
     * @param refreshDetailIconHandler Handler对象
     */
    public void setRefreshDetailIconHandler(Handler refreshDetailIconHandler) {
        synchronized (this) {
            mRefreshDetailIconHandler = refreshDetailIconHandler;
        }
    }

    /**
     * Icon加载线程
     *
     */
    class IconUpdateThread extends Thread {
        /**
         * 线程执行状态
         */
        public boolean mRunning = true;

        /**
         * 通知Icon加载完成
         *
         * @param pluginName 组件名称
         */
        private void notifyIconReady(String pluginName) {
            // Runs on the worker thread; each message is handled on the looper of its Handler.
            sendMsgToCenter(pluginName);
            sendMsgToDetail(pluginName);
        }

        /**
         * 线程执行状态获取函数
         *
         * @return 线程执行状态，true为正在执行，false为完成状态
         */
        public boolean isRunning() {
            return mRunning;
        }

        @Override
        public void run() {
            // 设置线程优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // The loop ends only through the empty-map return below.
            while (true) {
                String iconUrl;
                String name = null;
                synchronized (PluginIconUpdateManager.this) {
                    // 如果Icon请求队列为空，则结束加载
                    if (mIconQueue.size() == 0) {
                        mRunning = false;
                        return;
                    }

                    // 取数据，然后删除
                    Set<String> keyObject = mIconQueue.keySet();
                    Iterator it = keyObject.iterator();
                    if (it.hasNext()) {
                        // 获取组件名称
                        name = (String) it.next();
                    }
                    // 删除Map中组件名称相关数据
                    iconUrl = mIconQueue.remove(name);

                    // 没有图标，放弃该次加载，继续下一个
                    if (TextUtils.isEmpty(iconUrl)) {
                        // Skips the record update and the 300 ms sleep, then goes straight to the
                        // next entry.
                        continue;
                    }

                    // 添加到记录
                    mRecord.put(name, iconUrl);
                }

                // 加载Icon
                if (PluginIconLoader.downloadIcon(mAppContext, iconUrl, name)) {
                    // 图标加载成功后通知页面刷新
                    notifyIconReady(name);
                }

                // 每次Icon加载之后线程休眠300毫秒
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interrupt only shortens the pause; the loop carries on with the next
                    // entry.
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
