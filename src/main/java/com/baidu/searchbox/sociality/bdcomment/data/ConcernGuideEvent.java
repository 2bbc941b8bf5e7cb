/*
 * Event holding a type string and the class of its invoker for the concern guide. It is built by
 * chaining the setters, which return the event itself unless the static $ic hook supplies a
 * replacement object. The getters consult the same hook before reading their fields.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ConcernGuideEvent implements NoProGuard {
    public static Interceptable $ic;
    public Class<?> mClazzOfInvoker;
    /**
     * Stored as given; no allowed values are checked here, and it is null until setType is called.
     */
    public String mType;

    public Class<?> getClazzOfInvoker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47147, this);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        return this.mClazzOfInvoker;
    }

    public ConcernGuideEvent setClazzOfInvoker(Class<?> clzz) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47149, this, clzz);
            // A non-null hook result is returned cast to ConcernGuideEvent, and mClazzOfInvoker is
            // left unassigned.
            if (result != null) {
                return (ConcernGuideEvent) result.objValue;
            }
        }
        this.mClazzOfInvoker = clzz;
        return this;
    }

    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47148, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mType;
    }

    public ConcernGuideEvent setType(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The same interception applies here: when the hook answers, mType is not written and
            // the hook's object continues the chain.
            InterceptResult result = interceptable.invokeL(47150, this, type);
            if (result != null) {
                return (ConcernGuideEvent) result.objValue;
            }
        }
        this.mType = type;
        return this;
    }
}
