/*
 * Default handlers for comic reader actions. Each of the eleven instance methods takes a context,
 * the activity params and a callback handler, and returns whether it handled the action. None has
 * a body beyond the $ic hook check, so an action counts as handled only when the hook returns a
 * non-null result whose boolean is true, or when a subclass overrides the method. Each method
 * gives the hook its own id together with this instance, so one hook can tell apart both the
 * action and the handler object.
 */
package com.baidu.searchbox.comic.utils;

import android.content.Context;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Reader actions of the comic scheme (ComicSchemeHandler hands each action to the method of the
 * same name), each called with the same context, params and callback handler. Every method
 * returns false unless a subclass or the hook handles it.
 */
public class ComicReaderActionHandler {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;

    /**
     * Each method passes its own distinct numeric id along with all three arguments.
     */
    public boolean initReader(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // The instance is the second hook argument, unlike ComicHelper's static methods, which
        // pass null there.
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44286, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        // No hook, or a null hook result: the action is not handled.
        return false;
    }

    /**
     * Hook id 44287; the hook receives the id and the arguments but never the method name, so
     * renaming a method keeps the same id.
     */
    public boolean toggleMenu(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44287, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44288; with no hook the arguments are never touched, so null arguments cause no
     * error on that path.
     */
    public boolean closeReader(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44288, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44289; the callback handler is never invoked here, so a caller gets no callback
     * unless the hook or an override sends one.
     */
    public boolean updateCatalogue(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44289, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44290; the return type is only a handled flag, so any index for the caller would
     * have to travel through the callback handler.
     */
    public boolean getChapterIndex(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44290, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44291, the top of the range.
     */
    public boolean updateProgress(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44291, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * The ids in this class run without gaps from 44281 to 44291.
     */
    public boolean refreshDetail(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // Hook id 44282; ids do not follow declaration order, and openRecharge below holds the
        // lowest, 44281.
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44282, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44281.
     */
    public boolean openRecharge(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44281, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44283.
     */
    public boolean handleBuyResult(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44283, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44284; this method does not call ComicHelper.showChannelGuide, which needs an
     * Activity, a type and a scale.
     */
    public boolean showChannelGuide(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44284, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * Hook id 44285, one below initReader at 44286.
     */
    public boolean cancelAutoPay(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44285, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }
}
