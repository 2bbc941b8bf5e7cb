/*
 * Holds one process-wide event bus built on a serialized PublishSubject: post pushes any non-null
 * object into it, and observe returns a cached stream per tag and event class that filters the
 * subject by type. Each subscription to such a stream passes through TaggedOperator, which records
 * a ForwardingSubscriber under the same tag and class in tagSubscriptions. clearSubscriptions
 * undoes both maps for one class or for the whole tag, dropping cached streams and unsubscribing
 * recorded subscribers. Each method first offers its call to the static interceptor $ic, and a
 * non-null answer replaces the method's own work.
 */
package com.baidu.android.app.event;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class BusRegistry {
    public static Interceptable $ic;

    /**
     * Volatile so that the double-checked locking in getInstance hands a fully built registry to
     * other threads.
     */
    public static volatile BusRegistry instance;

    /**
     * Maps tag to (event class to cached stream). An entry here is what isRegistered reports as
     * registered.
     */
    public ConcurrentHashMap<Object, ConcurrentHashMap<Class, Observable>>
            subscriptions = new ConcurrentHashMap<Object,
            ConcurrentHashMap<Class, Observable>>();

    /**
     * Maps tag to (event class to the ForwardingSubscribers made for that stream). TaggedOperator
     * fills it and removeSubscriptions empties it.
     */
    public ConcurrentHashMap<Object, ConcurrentHashMap<Class, List<Subscriber>>>
            tagSubscriptions = new ConcurrentHashMap<Object,
            ConcurrentHashMap<Class, List<Subscriber>>>();

    /**
     * SerializedSubject lets onNext be called from several threads at once while the
     * PublishSubject still sees one call at a time.
     */
    public final SerializedSubject<Object, Object> subject = new SerializedSubject<Object, Object>(PublishSubject.create());

    private BusRegistry() {
    }

    /**
     * Returns the interceptor's object when it answers. Otherwise the instance is built at most
     * once, because the check is repeated inside the class lock and two racing first callers
     * therefore get the same registry.
     */
    public static BusRegistry getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19489, null);
            if (result != null) {
                return (BusRegistry) result.objValue;
            }
        }
        if (instance == null) {
            synchronized (BusRegistry.class) {
                if (instance == null) {
                    instance = new BusRegistry();
                }
            }
        }
        return instance;
    }

    public void post(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19491, this, tag) == null) {
            // A null event is dropped and reaches no subscriber.
            if (tag != null) {
                subject.onNext(tag);
            }
        }
    }

    /**
     * Returns null when tag or eventType is null. Repeated calls with an equal tag and class
     * return the same stream, so only the first call builds it.
     */
    public <T> Observable<T> observe(Object tag,
                                     Class<T> eventType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19483, this, tag, eventType);
            if (result != null) {
                return (Observable) result.objValue;
            }
        }
        if (tag != null && eventType != null) {
            Observable<T> obs = null;

            ConcurrentHashMap<Class, Observable> classObservableMap = subscriptions.get(tag);
            if (classObservableMap == null) {
                classObservableMap = new ConcurrentHashMap<Class, Observable>();
                // putIfAbsent settles a race between two first callers for one tag. The loser
                // discards its new map and uses the winner's, so both add to the same map.
                ConcurrentHashMap<Class, Observable> previous = subscriptions.putIfAbsent(tag, classObservableMap);
                if (previous != null) {
                    classObservableMap = previous;
                }
            }

            obs = classObservableMap.get(eventType);
            if (obs == null) {
                // The stream is built before it is known whether it will be stored. If another
                // thread stored one first, putIfAbsent returns that stream and this one is
                // discarded without use.
                Observable<T> fbus = createObservable(tag, eventType);
                obs = (Observable<T>) classObservableMap.putIfAbsent(eventType, fbus);
                if (obs == null) {
                    obs = fbus;
                }
            }
            return obs;
        }
        return null;
    }

    public <T> void unregister(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19490, this, tag) == null) {
            clearSubscriptions(tag, null);
        }
    }

    /**
     * A null eventType clears every class under the tag, and a null tag does nothing. Cached
     * streams are removed before subscribers are unsubscribed.
     */
    public <T> void clearSubscriptions(Object tag, Class<T> eventType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19484, this, tag, eventType) != null) {
            return;
        }
        if (tag == null) {
            return;
        }
        removeObservables(tag, eventType);
        removeSubscriptions(tag, eventType);
    }

    /**
     * The order of the chain matters. ofType keeps only posted objects that are instances of
     * eventType. The lift records each subscriber through TaggedOperator. The backpressure buffer
     * holds events that a subscriber has not yet requested. TagCleanupAction sees each event.
     * retry resubscribes upstream after an error, which runs TaggedOperator again and records a
     * new subscriber.
     */
    private <T> Observable<T> createObservable(Object tag, Class<T> eventType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19485, this, tag, eventType);
            if (result != null) {
                return (Observable) result.objValue;
            }
        }
        Observable<T> obs =
                (Observable<T>) subject.ofType(eventType)
                        .lift(new TaggedOperator<T>(tag, eventType))
                        .onBackpressureBuffer()
                        .doOnNext(new TagCleanupAction(this, tag))
                        .retry();

        return obs;
    }

    private <T> void removeObservables(Object tag, Class<T> eventType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19486, this, tag, eventType) != null) {
            return;
        }
        ConcurrentHashMap<Class, Observable> classObservableMap = subscriptions.get(tag);
        if (classObservableMap != null) {
            if (eventType == null) {
                classObservableMap.clear();
            } else {
                classObservableMap.remove(eventType);
            }

            // The tag's outer entry is removed once no class is left, so a later observe starts
            // from a fresh map.
            if (classObservableMap.isEmpty()) {
                subscriptions.remove(tag);
            }

        }
    }

    private <T> void removeSubscriptions(Object tag, Class<T> eventType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19487, this, tag, eventType) != null) {
            return;
        }
        ConcurrentHashMap<Class, List<Subscriber>> tagClassObsMap = tagSubscriptions.get(tag);
        if (tagClassObsMap != null) {
            if (eventType == null) {
                // The whole tag entry is detached before anything is unsubscribed. Unsubscribing a
                // ForwardingSubscriber also runs its TaggedSubscription, which calls
                // clearSubscriptions again for that tag and class. Because the entry is already
                // gone, that nested call finds nothing and leaves the lists iterated here
                // untouched.
                tagClassObsMap = tagSubscriptions.remove(tag);
                if (tagClassObsMap != null) {
                    Collection<List<Subscriber>> values = tagClassObsMap.values();
                    if (values != null && !values.isEmpty()) {
                        for (List<Subscriber> subscribers : values) {
                            if (subscribers != null && !subscribers.isEmpty()) {
                                for (Subscriber subscriber : subscribers) {
                                    if (subscriber != null && !subscriber.isUnsubscribed()) {
                                        subscriber.unsubscribe();
                                    }
                                }
                                subscribers.clear();
                            }
                        }
                        values.clear();
                    }
                }
            } else {
                // The list is removed from the map first for the same reason: the nested
                // clearSubscriptions call that each unsubscribe triggers finds no list for this
                // class.
                List<Subscriber> subscribers = tagClassObsMap.remove(eventType);
                if (subscribers != null) {
                    for (Subscriber subscriber : subscribers) {
                        if (subscriber != null && !subscriber.isUnsubscribed()) {
                            subscriber.unsubscribe();
                        }
                    }
                    subscribers.clear();
                }
            }
        }
    }

    /**
     * True only while observe has a cached stream for this tag and class. A null tag or class
     * gives false, and recorded subscribers are not consulted.
     */
    public <T> boolean isRegistered(Object tag, Class<T> eventType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19488, this, tag, eventType);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (tag == null) {
            return false;
        }
        if (eventType == null) {
            return false;
        }
        boolean registered = false;

        ConcurrentHashMap<Class, Observable> classObservableMap = subscriptions.get(tag);
        registered = classObservableMap == null ? false : classObservableMap.get(eventType) != null;

        return registered;
    }


    // Wraps each subscriber so it is tracked per tag and event type
    class TaggedOperator<T> implements Observable.Operator {
        public static Interceptable $ic;

        public final Object tag;

        public final Class<T> eventType;

        public TaggedOperator(Object tag, Class<T> eventType) {
            this.tag = tag;
            this.eventType = eventType;
        }

        @Override
        public Object call(Object subscriber) {
            return subscribeTo((Subscriber) subscriber);
        }

        /**
         * Gets or creates the list for this tag and class with the same putIfAbsent pattern as
         * observe, then wraps the downstream subscriber. The TaggedSubscription added to the
         * wrapper runs when the wrapper is unsubscribed: it ends the downstream subscriber and
         * clears this tag and class from the registry. For example, subscribing twice to one
         * stream leaves two wrappers in the same list.
         */
        public Subscriber<? super T> subscribeTo(Subscriber<? super T> subscriber) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19479, this, subscriber);
                if (result != null) {
                    return (Subscriber) result.objValue;
                }
            }
            ConcurrentHashMap<Class, List<Subscriber>> tagClassObsMap = tagSubscriptions.get(tag);

            if (tagClassObsMap == null) {
                tagClassObsMap = new ConcurrentHashMap<Class, List<Subscriber>>();
                ConcurrentHashMap<Class, List<Subscriber>> previous = tagSubscriptions.putIfAbsent(tag, tagClassObsMap);
                if (previous != null) {
                    tagClassObsMap = previous;
                }
            }

            List<Subscriber> fObservables = tagClassObsMap.get(eventType);
            if (fObservables == null) {
                fObservables = new ArrayList<Subscriber>();
                List<Subscriber> previous = tagClassObsMap.putIfAbsent(eventType, fObservables);
                if (previous != null) {
                    fObservables = previous;
                }
            }
            Subscriber forwarding = new ForwardingSubscriber(this, subscriber);
            forwarding.add(new TaggedSubscription(tag, eventType, subscriber));
            fObservables.add(forwarding);
            return forwarding;
        }
    }

    /**
     * A subscription bound to one tag and class. Unsubscribing it ends the wrapped subscription
     * and removes the registry's entries for that pair.
     */
    private class TaggedSubscription implements Subscription {
        public static Interceptable $ic;

        /**
         * Set only after cleanup finishes, so isUnsubscribed stays false while clearSubscriptions
         * is still running.
         */
        public boolean unsubscribed;

        public Object mTag;

        public Class mType;

        public Subscription subscription;

        public TaggedSubscription(Object tag, Class type, Subscription subscription) {
            mTag = tag;
            mType = type;
            this.subscription = subscription;
        }

        @Override
        public void unsubscribe() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(19477, this) == null) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                clearSubscriptions(mTag, mType);
                unsubscribed = true;
            }
        }

        @Override
        public boolean isUnsubscribed() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(19476, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return unsubscribed;
        }
    }
}
