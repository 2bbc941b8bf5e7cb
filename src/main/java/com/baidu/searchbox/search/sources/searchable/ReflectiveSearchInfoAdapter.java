/*
 * SearchInfoAdapter that reads searchable metadata by calling public getters on an object of
 * unknown type through reflection. Each getter consults the static $ic hook first, then passes its
 * own name to invokeGetter and casts the returned Object. A missing method or any failure during
 * the call yields null, so callers see null fields rather than exceptions. A value of the wrong
 * type still fails at the cast in the calling getter.
 */
package com.baidu.searchbox.search.sources.searchable;

import android.content.ComponentName;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ReflectiveSearchInfoAdapter extends SearchInfoAdapter {
    public static Interceptable $ic;
    /**
     * Typed as Object; its class is only looked up at call time.
     */
    public final Object wrappedInfo;

    public ReflectiveSearchInfoAdapter(Object info) {
        this.wrappedInfo = info;
    }

    @Override
    public ComponentName getSearchActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42511, this);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        // The name string must match the wrapped class's public getter exactly, because getMethod
        // is case-sensitive.
        return (ComponentName) invokeGetter("getSearchActivity");
    }

    @Override
    public String getSuggestPackage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42515, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return (String) invokeGetter("getSuggestPackage");
    }

    @Override
    public String getSuggestAuthority() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42512, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return (String) invokeGetter("getSuggestAuthority");
    }

    @Override
    public String getSuggestPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42516, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return (String) invokeGetter("getSuggestPath");
    }

    @Override
    public String getSuggestSelection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42517, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return (String) invokeGetter("getSuggestSelection");
    }

    @Override
    public String getSuggestIntentAction() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42513, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return (String) invokeGetter("getSuggestIntentAction");
    }

    @Override
    public String getSuggestIntentData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42514, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return (String) invokeGetter("getSuggestIntentData");
    }

    // Calls a no-argument getter by name; returns null if the call fails.
    public Object invokeGetter(String methodName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42518, this, methodName);
            if (result != null) {
                return result.objValue;
            }
        }
        // getClass() runs outside the try, so a null wrappedInfo throws NullPointerException
        // instead of returning null.
        Class<? extends Object> clazz = this.wrappedInfo.getClass();
        Object result = null;
        // getMethod with an empty parameter list finds only a public no-argument method, including
        // inherited ones. NoSuchMethodException, IllegalAccessException and an exception thrown by
        // the getter itself (wrapped in InvocationTargetException) all land in the catch. Example:
        // invokeGetter("getSuggestPath") on an object without that method prints the trace and
        // returns null.
        try {
            result = clazz.getMethod(methodName, new Class[0]).invoke(this.wrappedInfo, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
