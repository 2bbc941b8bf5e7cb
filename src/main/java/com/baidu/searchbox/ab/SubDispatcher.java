package com.baidu.searchbox.ab;

import android.content.Context;

/**
 * Handles the schemes of one module. A dispatcher may hand a path to a nested dispatcher
 * (getSubDispatcher); else it runs the scheme itself (invoke).
 */
public abstract class SubDispatcher {
    /** The dispatcher class for the given path, or null to let invoke run the scheme. */
    public abstract Class<? extends SubDispatcher> getSubDispatcher(String path);

    /** Runs the scheme; true if it was handled. */
    public abstract boolean invoke(Context context, ActivityParams params, CallbackHandler handler);

    /** Dispatches a scheme that no page waits on for an answer. */
    public boolean dispatch(Context context, ActivityParams params) {
        return dispatch(context, params, null);
    }

    /**
     * Routes the scheme: to the nested dispatcher of the path segment it has reached when there is
     * one (stepping past that segment), else to invoke. Records in params whether it was handled.
     */
    public boolean dispatch(Context context, ActivityParams params, CallbackHandler handler) {
        Class<? extends SubDispatcher> subClass = getSubDispatcher(params.getPath(false));
        boolean handled;
        if (subClass != null && subClass != getClass()) {
            SubDispatcher sub;
            try {
                sub = subClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                sub = null;
            }
            params.getPath(true);
            handled = sub != null && sub.dispatch(context, params, handler);
        } else {
            handled = invoke(context, params, handler);
        }
        if (handled) {
            params.mHandled = true;
        } else if (params.result == null) {
            params.result = DispatchStatus.buildStatus(DispatchStatus.NOT_FOUND);
        }
        return handled;
    }
}
