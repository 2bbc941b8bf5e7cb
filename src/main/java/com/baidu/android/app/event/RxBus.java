/*
 * Static front end of the event bus built on BusRegistry. A subscription either happens at once or
 * goes into a per-tag queue, which the RxBus handler thread drains later. A post drains that queue
 * first, on the caller's thread, so queued subscribers see the event; the async variant does the
 * same work from the handler thread. Each tag holds at most one live subscription per event class,
 * and later attempts for that pair are ignored while its stream stays cached.
 */
package com.baidu.android.app.event;

import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.functions.Action1;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RxBus {
    public static Interceptable $ic;

    // Registrations waiting to be handed to the registry on the handler thread, keyed by tag
    public static ConcurrentHashMap<Object, ConcurrentLinkedQueue<Registration>>
            subscribers = new ConcurrentHashMap<Object, ConcurrentLinkedQueue<Registration>>();

    /**
     * Bound to a dedicated looper thread that the static initializer starts once. Queued
     * subscription flushes and asynchronous posts therefore run off the caller's thread, in
     * message order.
     */
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("RxBus");
        thread.start();
        handler = new BusHandler(thread.getLooper());
    }

    public static void flushPending() {
        dispatchPending();
    }

    public static <T> void subscribe(Object tag, Class<T> eventType, Action1<T> action
    ) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19453, null, tag, eventType, action) == null) {
            subscribeInternal(tag, eventType, action, Mode.DEFAULT);
        }
    }

    /**
     * Does nothing when any argument is null or the registry already caches a stream for this tag
     * and class, so the first subscription for a pair wins. MAIN moves delivery to the Android
     * main thread, IO moves it to Schedulers.io, and DEFAULT or any other value adds no thread
     * switch. doOnError passes errors to DefaultErrorAction and retry resubscribes, so an action
     * that throws does not end the subscription.
     */
    private static <T> void subscribeInternal(Object tag, Class<T> eventType, Action1<T> action,
                                              int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(19454, null, new Object[]{tag, eventType, action, mode}) != null) {
            return;
        }
        if (tag == null || eventType == null || action == null
                || BusRegistry.getInstance().isRegistered(tag, eventType)) {
            return;
        }
        DefaultErrorAction defErrorAction = new DefaultErrorAction();
        Observable<T> obs =
                BusRegistry.getInstance().observe(tag, eventType);

        if (mode == Mode.MAIN) {
            obs.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(action)
                    .doOnError(defErrorAction)
                    .retry().subscribe();
        } else if (mode == Mode.IO) {
            obs.observeOn(Schedulers.io())
                    .doOnNext(action)
                    .doOnError(defErrorAction)
                    .retry().subscribe();
        } else if (mode == Mode.DEFAULT) {
            obs.doOnNext(action)
                    .doOnError(defErrorAction)
                    .retry().subscribe();

        } else {
            obs.doOnNext(action)
                    .doOnError(defErrorAction)
                    .retry().subscribe();
        }
    }


    /**
     * Works like subscribeInternal, but delivery moves to the given scheduler and errors go to
     * QuietErrorAction. A null scheduler also makes the call do nothing.
     */
    public static <T> void subscribeOnScheduler(Object tag, Class<T> eventType,
                                                Scheduler scheduler, Action1 action) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(19455, null, new Object[]{tag, eventType, scheduler, action}) != null) {
            return;
        }
        if (tag == null || eventType == null || action == null
                || scheduler == null || BusRegistry.getInstance().isRegistered(tag, eventType)) {
            return;
        }
        Observable<T> obs =
                BusRegistry.getInstance().observe(tag, eventType);
        QuietErrorAction quietErrAction = new QuietErrorAction();
        obs.observeOn(scheduler)
                .doOnNext(action)
                .doOnError(quietErrAction)
                .retry().subscribe();
    }

    /**
     * Runs under the class lock, so it cannot interleave with queueSticky or dispatchPending. It
     * drops the tag's still-queued registrations, then clears every stream and subscriber the
     * registry holds for the tag.
     */
    public static void unregister(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19464, null, tag) == null) {
            synchronized (RxBus.class) {
                if (tag != null) {
                    if (subscribers.size() > 0) {
                        ConcurrentLinkedQueue<Registration> queue =
                                subscribers.remove(tag);
                        if (queue != null) {
                            queue.clear();
                        }
                    }
                    BusRegistry.getInstance().unregister(tag);
                }
            }
        }
    }

    /**
     * Delivers tag as an event to every subscriber whose class it matches. When registrations are
     * queued, any waiting MSG_SUBSCRIBE messages are removed and the queue is drained here first,
     * on the calling thread, so subscriptions requested before this post already receive it.
     * Dropping those messages loses nothing, because the drain covers every tag.
     */
    public static void unregisterInternal(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19465, null, tag) == null) {
            if (subscribers.size() > 0) {
                handler.removeMessages(BusHandler.MSG_SUBSCRIBE);
                dispatchPending();
            }
            BusRegistry.getInstance().post(tag);
        }
    }

    /**
     * Subscribes at once in MAIN mode; nothing is queued.
     */
    public static <T> void subscribeSticky(Object tag, Class<T> eventType, Action1<T> action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19456, null, tag, eventType, action) == null) {
            subscribeInternal(tag, eventType, action, Mode.MAIN);
        }
    }

    public static <T> void subscribeStickyMain(Object tag, Class<T> eventType, Action1<T> action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19458, null, tag, eventType, action) == null) {
            queueSticky(tag, eventType, action, Mode.MAIN);
        }
    }

    public static <T> void subscribeStickyIo(Object tag, Class<T> eventType, Action1<T> action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19459, null, tag, eventType, action) == null) {
            queueSticky(tag, eventType, action, Mode.IO);
        }
    }

    public static <T> void subscribeStickyDefault(Object tag, Class<T> eventType, Action1<T> action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19460, null, tag, eventType, action) == null) {
            queueSticky(tag, eventType, action, Mode.DEFAULT);
        }
    }

    /**
     * Queues the registration under the class lock, then wakes the handler thread. The
     * subscription happens when BusHandler calls flushPending, or sooner if a post reaches
     * unregisterInternal first. Registration equality looks only at the event class, so a second
     * request for the same tag and class is dropped while the first is still queued, even with
     * another action or mode.
     */
    private static <T> void queueSticky(Object tag, Class<T> eventType, Action1<T> action, int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(19457, null, new Object[]{tag, eventType, action, mode}) != null) {
            return;
        }
        if (tag == null || eventType == null || action == null) {
            return;
        }
        synchronized (RxBus.class) {
            ConcurrentLinkedQueue<Registration> regs =
                    subscribers.get(tag);
            if (regs == null) {
                regs = new ConcurrentLinkedQueue<Registration>();
                ConcurrentLinkedQueue<Registration> previous =
                        subscribers.putIfAbsent(tag, regs);
                if (previous != null) {
                    regs = previous;
                }
            }
            Registration r = new Registration(eventType, action, mode);
            if (!regs.contains(r)) {
                regs.add(r);
            }
        }
        // A message is sent on every call, even for a dropped duplicate. Extra messages find
        // nothing queued and do nothing.
        handler.sendEmptyMessage(BusHandler.MSG_SUBSCRIBE);
    }

    public static <T> void subscribeIo(Object tag, Class<T> eventType, Action1<T> action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19461, null, tag, eventType, action) == null) {
            subscribeInternal(tag, eventType, action, Mode.IO);
        }
    }

    /**
     * Returns at once. The object is delivered as an event from the handler thread, after messages
     * already waiting there, such as pending subscription flushes.
     */
    public static void unregisterAsync(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19466, null, tag) == null) {
            handler.sendMessage(handler.obtainMessage(BusHandler.MSG_UNREGISTER, tag));
        }
    }

    /**
     * Runs on whichever thread calls it: the handler thread through flushPending, or a posting
     * thread through unregisterInternal. For example, if tag A has String and Integer
     * registrations queued, it subscribes String and removes it, subscribes Integer and removes
     * it, then drops A's entry.
     */
    private static void dispatchPending() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19462, null) != null) {
            return;
        }
        if (subscribers.size() > 0) {
            for (Map.Entry<Object,
                    ConcurrentLinkedQueue<Registration>> entry : subscribers.entrySet()) {
                try {
                    ConcurrentLinkedQueue<Registration> queue = entry.getValue();
                    synchronized (RxBus.class) {
                        while (queue != null && !queue.isEmpty()) {
                            // remove matches by event class only, but r is the head, so r is the
                            // entry it removes.
                            Registration r = queue.peek();
                            if (r != null) {
                                subscribeInternal(entry.getKey(), r.eventType, r.action, r.mode);
                                queue.remove(r);
                            }
                        }
                        // The two-argument remove deletes the tag's entry only while it still maps
                        // to the queue just drained.
                        subscribers.remove(entry.getKey(), entry.getValue());
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }

    /** Sends the event to its subscribers on this thread (see unregisterInternal). */
    public static void post(Object event) {
        unregisterInternal(event);
    }

    /**
     * Same delivery as post, on the calling thread.
     */
    public static void emit(Object event) {
        unregisterInternal(event);
    }

    public static void send(Object event) {
        unregisterInternal(event);
    }

    /** Sends the event to its subscribers from the bus thread (see unregisterAsync). */
    public static void postAsync(Object event) {
        unregisterAsync(event);
    }

    /** Subscribes at once; the action runs on the main thread. */
    public static <T> void register(Object tag, Class<T> eventType, Action1<T> action) {
        subscribeInternal(tag, eventType, action, Mode.MAIN);
    }

    /**
     * Same as register.
     */
    public static <T> void registerMain(Object tag, Class<T> eventType, Action1<T> action) {
        subscribeInternal(tag, eventType, action, Mode.MAIN);
    }

    /** Subscribes at once; the action runs on an io thread. */
    public static <T> void registerBackground(Object tag, Class<T> eventType, Action1<T> action) {
        subscribeInternal(tag, eventType, action, Mode.IO);
    }

    /** Subscribes at once; the action runs on the posting thread. */
    public static <T> void registerDirect(Object tag, Class<T> eventType, Action1<T> action) {
        subscribeInternal(tag, eventType, action, Mode.DEFAULT);
    }

    /**
     * A queued subscription request. Its fields go unchanged to subscribeInternal when the queue
     * is drained.
     */
    private static class Registration {
        public static Interceptable $ic;

        public final Class eventType;

        public final Action1 action;

        public final int mode;

        public Registration(Class eventType, Action1 action, int mode) {
            this.eventType = eventType;
            this.action = action;
            this.mode = mode;
        }

        // Two registrations are the same when they listen to the same event type
        @Override
        public boolean equals(Object o) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19451, this, o);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // A null argument gives false.
            return o == null ? false :
                    eventType.equals(((Registration) o).eventType);
        }
    }

    // Thread on which a subscriber is called
    private static final class Mode {
        static final int MAIN = 0;
        static final int IO = 1;
        static final int DEFAULT = 2;
    }

}
