/*
 * Reports the read state of one personal-center entry through the ObservableHost and FeatureToggle
 * contracts, with a single boolean preference as its only stored state. Unless the static hook
 * intercepts them, the getters return fixed values: hasRead gives true, the unread count 0 and the
 * observable null. Only setHasRead and clearUnread change anything. The shared static instance can
 * be dropped with release.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.observer.FeatureToggle;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MyPointStateManager implements ObservableHost, FeatureToggle {
    public static Interceptable $ic;
    /**
     * Volatile so that the null written by release is seen by other threads at once.
     */
    public static volatile MyPointStateManager instance;
    public Context mContext;

    public static void release() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(33402, null) == null)) {
            return;
        }
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public boolean hasRead(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(33400, this, context);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Without an intercepting hook, the entry counts as read whatever the stored preference or
        // the context.
        return true;
    }

    @Override
    public void setHasRead(Context context, boolean hasRead) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(33401, this, context, hasRead) == null) {
            if (DEBUG) {
                Log.d("News", "mypoint.setHasRead()=" + hasRead);
            }
            // The context argument plays no part here; the flag is stored under one fixed
            // preference key, which clearUnread sets to true.
            PreferenceUtils2.setBoolean("key_person_mypoint_clickonce", hasRead);
        }
    }

    @Override
    public UiObservable getObservable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33397, this);
            if (invokeV != null) {
                return (UiObservable) invokeV.objValue;
            }
        }
        return null;
    }

    @Override
    public int getUnreadCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33398, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 0;
    }

    @Override
    public void clearUnread() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(33399, this) == null)) {
            return;
        }
        // Clearing unread only persists true; hasRead and getUnreadCount do not read that
        // preference, so their answers stay the same.
        setHasRead(mContext, true);
    }
}
