package com.baidu.searchbox.push;

import android.content.Context;

import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Access to the push message cache
 */
public class PushMsgCache implements ObservableHost {
    public static Interceptable $ic;
    public UiObservable msgObservable;
    public Context mContext;

    public static boolean sDefaultEnabled = true;

    public PushMsgCache(Context context) {
        mContext = context.getApplicationContext();

    }

    @Override
    public UiObservable getObservable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36698, this);
            if (result != null) {
                return (UiObservable) result.objValue;
            }
        }
        if (msgObservable == null) {
            synchronized (PushMsgCache.class) {
                if (msgObservable == null) {
                    msgObservable = new MessageObservable(this);
                }
            }
        }
        return msgObservable;
    }

    @Override
    public int getUnreadCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36699, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return BaiduMsgControl.getInstance(mContext).getUnreadMsgCount();
    }

    @Override
    public void clearUnread() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36700, this) != null) {
            return;
        }
        BaiduMsgControl.getInstance(mContext).clearUnread();
    }

    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36701, this) != null) {
            return;
        }
        if (msgObservable != null) {
            msgObservable.deleteObservers();
            msgObservable = null;
        }
    }

}
