/*
 * Handles the "showmenu" scheme action by notifying an optional listener and reporting success
 * through the callback. A caller registers the listener with setShowMenuListener, and invoke reads
 * that shared field when the action arrives. The invoke, getSubDispatcher and setShowMenuListener
 * methods first ask the static interceptable $ic, and a non-null result from it replaces the
 * method's own logic.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MenuDispatcher extends BaseDispatcher {
    public static Interceptable $ic;
    /**
     * Null until setShowMenuListener is called; invoke skips the notification when it is null but
     * still reports success.
     */
    public ShowMenuListener showMenuListener;

    public interface ShowMenuListener {
        void onShowMenu();
    }

    public MenuDispatcher() {
        this.showMenuListener = null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42033, this, context, params, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // In verify-only mode the action is not checked at all, so any action returns true without
        // setting a result.
        if (!params.isOnlyVerify()) {
            String action = params.getAction(false);
            if (TextUtils.equals(action, "showmenu")) {
                if (this.showMenuListener != null) {
                    this.showMenuListener.onShowMenu();
                }
                // Status 0 is sent through the callback, and the value it returns is stored on
                // params.result.
                params.result = DispatchStatus.callbackStatus(callback, params, 0);
            } else {
                // Any other action, including an empty one, gets status 302 and returns false.
                params.result = DispatchStatus.buildStatus(302);
                return false;
            }
        }
        return true;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42032, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        // No sub-dispatchers: every action is handled directly in invoke.
        return null;
    }

    public void setShowMenuListener(ShowMenuListener listener) {
        Interceptable interceptable = $ic;
        // The listener is stored only when no interceptable is installed or when it returns null.
        if (interceptable == null || interceptable.invokeL(42031, this, listener) == null) {
            this.showMenuListener = listener;
        }
    }
}
