/*
 * Base for presenters that pair a LiveView with a LiveDataSource. create instantiates a subclass
 * through its no-arg constructor and hands it the views. setData then subscribes to the data
 * source's current-room stream, and each emitted room passes through RoomInfoSubscriber into
 * roomInfo and onRoomChanged, which subclasses override. onDestroy and clearData end that
 * subscription and drop the stream reference.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.View;

import com.baidu.searchbox.liveshow.framework.PairedDataObserver;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.Observable;

public abstract class BasePresenter extends PairedDataObserver<LiveView, LiveDataSource> {

    /**
     * Subscription to the current-room stream, kept so that clearData can unsubscribe it.
     */
    public rx.Subscription subscription;
    public Observable<LiveRoom> roomObservable;
    public LiveRoom roomInfo;
    public static final String TAG = BasePresenter.class.getSimpleName();
    public static Interceptable $ic;

    // Instantiates the given presenter class reflectively and binds it to the views
    public static BasePresenter create(Class clazz, View... views) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeCommon(27640, null, new Object[]{clazz, views});
            if (result != null) {
                return (BasePresenter) result.objValue;
            }
        }

        // A null class gives null. Instantiation failures are printed and also give null, and
        // bindViews runs only on an instance that was actually created.
        if (clazz == null) {
            return null;
        }

        BasePresenter presenter = null;
        try {
            presenter = (BasePresenter)clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (presenter != null) {
            presenter.bindViews(views);
        }
        return presenter;
    }

    @Override
    public void updateUI() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(27654, this);
            if (result != null) {
                return;
            }
        }
    }

    @Override
    public void setData(LiveView view, LiveDataSource dataSource) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeLL(27641, this, view, dataSource);
            if (result != null) {
                return;
            }
        }
        super.setData(view, dataSource);
        // With a null data source no subscription is made, so roomInfo keeps whatever value it
        // had.
        if (dataSource != null) {
            roomObservable = dataSource.fetchCurrentRoom();
            // The trampoline scheduler queues each room on the emitting thread, so onRoomChanged
            // runs there rather than being moved to the main thread.
            subscription = roomObservable.observeOn(rx.schedulers.Schedulers.trampoline()).subscribe(new RoomInfoSubscriber(this));
        }
    }

    /**
     * Hook for subclasses; the base body does nothing beyond the interceptor check.
     */
    public void onRoomChanged(LiveRoom roomInfo) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(27646, this, roomInfo);
            if (result != null) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(27649, this);
            if (result != null) {
                return;
            }
        }
        super.onDestroy();
        // Calling clearData after the parent teardown makes destruction also cut the room
        // subscription and drop the stream.
        clearData();
    }

    @Override
    public void clearData() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(27642, this);
            if (result != null) {
                return;
            }
        }

        super.clearData();

        if(subscription != null) {
            subscription.unsubscribe();
        }
        // Only the stream reference is cleared here; the subscription field still points at the
        // unsubscribed subscription.
        roomObservable = null;
    }
}
