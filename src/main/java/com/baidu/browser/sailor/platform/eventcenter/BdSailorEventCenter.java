/*
 * Routes integer event ids to the listeners subscribed for each id, using a map from id to
 * listener list guarded by this object's lock. postEvent always queues an asynchronous dispatch on
 * the main-looper handler after a fixed delay. sendEvent runs a synchronous dispatch inline when
 * already on the main thread, and otherwise posts it without delay. Each dispatch copies the
 * listener list under the lock, then checks every listener against its EventFilter and its enabled
 * flag before calling the sync or async callback.
 */
package com.baidu.browser.sailor.platform.eventcenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.searchbox.NoProGuard;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 事件中心
 */
public final class BdSailorEventCenter implements NoProGuard {
    public static Interceptable $ic;

    /**
     * Delay in milliseconds, as Handler.postDelayed takes it, applied to every postEvent dispatch.
     */
    public final static long DEFAULT_ASYNC_MSG_DELAYED_TIME = 120;
    /**
     * Built on the main looper; both postEvent and off-main-thread sendEvent queue their dispatch
     * tasks through it.
     */
    public Handler mHandler;
    /**
     * Read and written only inside synchronized (this) blocks: in subscribe, unsubscribe and the
     * copy taken at dispatch.
     */
    public EventBindings mEventBindings;

    /**
     * webview创建事件
     */
    public final static int EVENT_WEBPAGE_ON_CREATED = 1;

    /**
     * webview点击事件
     */
    public final static int EVENT_WEBPAGE_ON_CLICK = 2;

    /**
     * 重写链接请求事件
     */
    public final static int EVENT_WEBPAGE_ON_OVERRIDE_URL_LOADING = 3;

    /**
     * 网页请求事件
     */
    public final static int EVENT_WEBPAGE_ON_LOAD_URL = 4;

    /**
     * 网页开始事件
     */
    public final static int EVENT_WEBPAGE_ON_PAGE_STARTED = 5;

    public final static int EVENT_WEBPAGE_ON_RECEIVED_ERROR = 6;
    /**
     * WEBPAGE_ON_GET_ERROR_CONTENT
     */
    public final static int EVENT_WEBPAGE_ON_GET_ERROR_CONTENT = 7;
    /**
     * WEBPAGE_ON_UPDATE_VISITED_HISTORY
     */
    public final static int EVENT_WEBPAGE_ON_UPDATE_VISITED_HISTORY = 8;

    /**
     * webpage progress changed
     */
    public final static int EVENT_WEBPAGE_ON_PROGRESS_CHANGED = 9;

    /**
     * WEBPAGE_ON_PAGE_FINISHED
     */
    public final static int EVENT_WEBPAGE_ON_PAGE_FINISHED = 10;

    /** WEBPAGE_ON_PAGE_GO_FORWARD */
    public final static int EVENT_WEBPAGE_ON_PAGE_GO_FORWARD = 11;
    /** WEBPAGE_ON_PAGE_GO_BACK */
    public final static int EVENT_WEBPAGE_ON_PAGE_GO_BACK = 12;
    /** WEBPAGE_ON_RELOAD */
    public final static int EVENT_WEBPAGE_ON_RELOAD = 14;
    /** WEBPAGE_ON_DESTROY */
    public final static int EVENT_WEBPAGE_ON_DESTROY = 15;
    /** WEBPAGE_ON_DETACHED_FROM_FORGROUND */
    public final static int EVENT_WEBPAGE_ON_DETACHED_FROM_FORGROUND = 16;
    /** WEBPAGE_ON_ATTACHED_TO_FORGROUND */
    public final static int EVENT_WEBPAGE_ON_ATTACHED_TO_FORGROUND = 17;
    /** WEBPAGE_ON_RECEIVED_TITLE */
    public final static int EVENT_WEBPAGE_ON_RECEIVED_TITLE = 18;
    /** WEBPAGE_ON_FIRST_LAYOUT */
    public final static int EVENT_WEBPAGE_ON_FIRST_LAYOUT = 19;
    /** WEBPAGE_ON_FIRST_PAINT */
    public final static int EVENT_WEBPAGE_ON_FIRST_PAINT = 20;
    /** WEBPAGE_ON_FIRST_Screen_PAINT */
    public final static int EVENT_WEBPAGE_ON_FIRST_SCREEN_PAINT = 21;
    /** WEBPAGE_ON_WEBVIEW_BACK_FORWARD */
    public final static int EVENT_WEBPAGE_ON_WEBVIEW_BACK_FORWARD = 22;
    /** WEBPAGE_ON_NEW_PRELOAD_PAGE */
    public final static int EVENT_WEBPAGE_ON_NEW_PRELOAD_PAGE = 23;


    /**
     * 特性开启事件
     */
    public final static int EVENT_FEATURE_ON_ENABLE = 100;

    /**
     * 特性关闭事件
     */
    public final static int EVENT_FEATURE_ON_DISABLE = 101;

    /**
     * 页面预渲染开关改变事件
     */
    public final static int EVENT_FEATURE_ON_PRELOAD_SWITCH = 200;

    /**
     * 搜索文字事件
     */
    public final static int EVENT_WEBPAGE_ON_TEXT_SEARCH = 300;

    /**
     * 网络改变事件
     */
    public final static int EVENT_FRAME_NET_CHANGED = 400;

    /**
     * 夜间模式改变事件
     */
    public final static int EVENT_FRAME_NIGHT_MODE_CHANGED = 401;

    /**
     * 小窗改变事件
     */
    public final static int EVENT_FRAME_WINDOW_CHANGE = 402;

    /**
     * The handler and bindings exist from construction, so events can be posted and subscribed
     * before init is called.
     */
    public BdSailorEventCenter() {
        mHandler = new CenterHandler(this, Looper.getMainLooper());
        mEventBindings = new EventBindings();
    }

    /**
     * Has no body of its own; the context is only handed to the interceptor when one is set.
     */
    public void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13422, this, context);
        }
    }

    public void postEvent(int event, BdSailorEventArgs<?> args) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(13423, this, event, args) == null) {
            // The three-argument constructor carries ASYNC mode, so listeners get
            // onSailorAsyncEventReceived. The task waits 120 ms even when postEvent is called on
            // the main thread.
            EventDispatchTask task = new EventDispatchTask(event, args, DeliveryMode.ASYNC);
            mHandler.postDelayed(task, DEFAULT_ASYNC_MSG_DELAYED_TIME);
        }
    }

    /**
     * 同步分发事件
     */
    public void sendEvent(int event, BdSailorEventArgs<?> args) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(13424, this, event, args) == null) {
            // The two-argument constructor sets SYNC mode, so listeners get onSailorEventReceived.
            EventDispatchTask task = new EventDispatchTask(event, args);
            // On the main thread, listeners have run by the time sendEvent returns. From any other
            // thread, sendEvent returns at once with the dispatch still queued.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                task.run();
            } else {
                mHandler.post(task);
            }
        }
    }


    public void subscribeEvent(int event, SailorEventListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(13425, this, event, listener) == null) {
            // Same lock as cancelSubscribeEvent and the dispatch copy, so a list is never changed
            // while it is being copied.
            synchronized (this) {
                // Adding the same listener twice for one id stores it twice, and it is then called
                // twice per event.
                mEventBindings.addListener(event, listener);
            }
        }
    }


    public void cancelSubscribeEvent(int event, SailorEventListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(13421, this, event, listener) == null) {
            synchronized (this) {
                // Removes a single occurrence; an unknown id or a listener that was never added is
                // ignored.
                mEventBindings.removeListener(event, listener);
            }
        }
    }

    /**
     * Map subclass whose helpers call super.get and super.put directly. No id entry is ever
     * removed, so an emptied list stays in the map.
     */
    private static class EventBindings extends HashMap<Integer, List<SailorEventListener>> {
        public static Interceptable $ic;

        private List<SailorEventListener> getListeners(int what) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeI(13405, this, what);
                if (result != null) {
                    return (List<SailorEventListener>) result.objValue;
                }
            }
            // Null for an id nobody subscribed to; dispatch treats null as nothing to deliver.
            return super.get(what);
        }

        private void addListener(int what, SailorEventListener listener) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeIL(13407, this, what, listener) != null) {
                return;
            }
            List<SailorEventListener> listeners = super.get(what);
            // The first listener for an id creates its list. Later ones are appended, and dispatch
            // calls them in that subscription order.
            if (null == listeners) {
                listeners = new ArrayList<SailorEventListener>();
                listeners.add(listener);
                super.put(what, listeners);
            } else {
                listeners.add(listener);
            }
        }

        private void removeListener(int what, SailorEventListener listener) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeIL(13409, this, what, listener) != null) {
                return;
            }
            List<SailorEventListener> listeners = super.get(what);
            if (null != listeners && listeners.size() > 0) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Chooses the callback in EventDispatchTask.run: SYNC calls onSailorEventReceived, ASYNC calls
     * onSailorAsyncEventReceived.
     */
    enum DeliveryMode {
        SYNC, ASYNC;

        public static Interceptable $ic;
    }

    /**
     * 事件分发任务
     */
    private class EventDispatchTask implements Runnable {
        public static Interceptable $ic;

        public int eventId;
        public BdSailorEventArgs<?> args;
        public DeliveryMode mode;

        /**
         * constructor
         *
         * @param eventId event id
         * @param args    event args
         */
        public EventDispatchTask(int eventId, BdSailorEventArgs<?> args) {
            this.eventId = eventId;
            this.args = args;
            // Used by sendEvent; postEvent passes ASYNC through the other constructor.
            mode = DeliveryMode.SYNC;
        }

        public EventDispatchTask(int eventId, BdSailorEventArgs<?> args, DeliveryMode mode) {
            this.eventId = eventId;
            this.args = args;
            this.mode = mode;
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(13413, this) != null) {
                return;
            }
            try {
                BdLog.d("An event is publishing:" + eventId);

                List eventListeners;
                // The list is copied under the lock and iterated outside it. A listener that
                // subscribes or unsubscribes from inside its callback does not disturb this loop;
                // the change takes effect from the next dispatch.
                synchronized (BdSailorEventCenter.this) {
                    List bound = mEventBindings.getListeners(eventId);
                    eventListeners = bound != null ? new ArrayList(bound) : null;
                }

                if (eventListeners != null) {
                    Iterator iterator = eventListeners.iterator();
                    while (iterator.hasNext()) {
                        SailorEventListener listener = (SailorEventListener) iterator.next();
                        try {
                            EventFilter intent = listener.getEventIntent();
                            boolean pass = true;

                            // A listener without a filter passes. One with a filter is judged by
                            // EventDelivery against the event's web view.
                            if (null != intent) {
                                pass = EventDelivery.shouldDeliver(eventId, args, listener, intent);
                            }

                            // A disabled listener is skipped even when its filter passes.
                            if (listener.isEnable() && pass) {
                                if (mode == DeliveryMode.SYNC) {
                                    listener.onSailorEventReceived(eventId, args);
                                } else if (mode == DeliveryMode.ASYNC) {
                                    // If the event's web view was destroyed during the delay, the
                                    // return leaves run, so no later listener in the copy receives
                                    // this event. Args without a web view are still delivered.
                                    BdWebView webview = args.getWebView();
                                    if (null != webview && webview.isDestroyed()) {
                                        BdLog.e(webview + " has been destoryed, "
                                            + "do not post event agian.");
                                        return;
                                    }
                                    listener.onSailorAsyncEventReceived(eventId, args);
                                } else {
                                    Log.e(BdSailorEventCenter.class.getSimpleName(),
                                        "not support event type. " + mode.name());
                                }
                            }
                        } catch (Exception e) {
                            // An exception thrown by one listener or its filter is logged, and the
                            // loop moves on to the next listener.
                            BdLog.i(e);
                        }

                    }
                }
            } catch (Exception ex) {
                // Catches failures outside the per-listener block, such as while copying the list.
                ex.printStackTrace();
            }
        }
    }
}
