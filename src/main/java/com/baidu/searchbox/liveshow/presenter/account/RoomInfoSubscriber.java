/*
 * Rx subscriber that feeds each emitted LiveRoom into its presenter by storing it in roomInfo and
 * then calling onRoomChanged. Errors are logged only in debug builds, and completion does nothing.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RoomInfoSubscriber extends rx.Subscriber<LiveRoom> {

    public final BasePresenter presenter;
    public static Interceptable $ic;

    public RoomInfoSubscriber(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LiveRoom liveRoom) {
        // onNext has no interceptor check of its own and goes straight to onRoomInfo, which has
        // one.
        onRoomInfo(liveRoom);
    }

    @Override
    public void onCompleted() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(27657, this);
            if (invokeV != null) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(27658, this, throwable);
            if (invokeL != null) {
                return;
            }
        }
        // After onError the stream is finished, so the presenter keeps the last room it received.
        if (AppContextHolder.DEBUG) {
            Log.e(BasePresenter.TAG, Log.getStackTraceString(throwable));
        }
    }

    public void onRoomInfo(LiveRoom liveRoom) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(27656, this, liveRoom);
            if (invokeL != null) {
                return;
            }
        }
        // roomInfo is set before onRoomChanged, so an override that reads the field sees the new
        // room; a null emission clears it.
        presenter.roomInfo = liveRoom;
        presenter.onRoomChanged(liveRoom);
    }
}
