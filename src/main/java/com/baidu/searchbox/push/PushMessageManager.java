package com.baidu.searchbox.push;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Process-wide singleton that exposes the unread count and change notifications.
 */
public final class PushMessageManager implements ObservableHost {
    public static Interceptable $ic = null;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile PushMessageManager sInstance;
    /**
     * The application context is captured once, when the instance is constructed.
     */
    public Context mContext = AppContextHolder.getAppContext();
    public UiObservable notifier;

    private PushMessageManager() {
    }

    public static PushMessageManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(37558, null);
            if (invokeV != null) {
                return (PushMessageManager) invokeV.objValue;
            }
        }
        if (sInstance == null) {
            synchronized (PushMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new PushMessageManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void clearUnread() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37557, this) == null) {
            ImSdkManager.getInstance(this.mContext).clearUnreadCount();
        }
    }

    @Override
    public UiObservable getObservable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(37555, this);
            if (invokeV != null) {
                return (UiObservable) invokeV.objValue;
            }
        }
        if (this.notifier == null) {
            // The check repeats inside the lock, so at most one notifier is created per manager.
            synchronized (PushMessageManager.class) {
                if (this.notifier == null) {
                    this.notifier = new ChangeNotifier(this);
                }
            }
        }
        return this.notifier;
    }

    @Override
    public int getUnreadCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(37556, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // The count is 0 when unread is disabled. Otherwise it comes from ImSdkManager, while the
        // disabled check uses ImSdkManager.
        if (!ImSdkManager.getInstance(this.mContext).isUnreadDisabled(this.mContext)) {
            return ImSdkManager.getInstance(AppContextHolder.getAppContext()).getNewMsgCount();
        }
        return 0;
    }
}
