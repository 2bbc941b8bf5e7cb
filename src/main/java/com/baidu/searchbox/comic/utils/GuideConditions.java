package com.baidu.searchbox.comic.utils;

import android.content.Context;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Guide rules, each checked against the same context, params and callback handler. Every method
 * returns false unless the hook yields a result, so with no hook set no rule ever matches.
 */
public class GuideConditions {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;

    /**
     * Each matcher passes its own distinct numeric id along with all three arguments. Keep a new
     * rule's id unique, since the id is the only thing that tells these otherwise identical calls
     * apart.
     */
    public boolean matchesRuleG(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // Only a null InterceptResult falls through to the default. A hook that wants to force
        // false must still return a non-null result whose booleanValue is false.
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44286, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        // No hook, or a null hook result: the rule does not match.
        return false;
    }

    public boolean matchesRuleH(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44287, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesRuleI(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44288, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesRuleJ(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44289, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesRuleK(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44290, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesRuleL(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44291, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    /**
     * The ids in this class run without gaps from 44281 to 44291. The primary and secondary rules
     * take the lowest two.
     */
    public boolean matchesSecondaryRule(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44282, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesPrimaryRule(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44281, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesRuleC(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44283, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesRuleD(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44284, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }

    public boolean matchesRuleE(Context context, ActivityParams activityParams, CallbackHandler callbackHandler) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44285, this, context, activityParams, callbackHandler)) != null) {
            return invokeLLL.booleanValue;
        }
        return false;
    }
}
