/*
 * Event carrying only the class of its invoker. setClazzOfInvoker returns the event for chaining,
 * and both accessors first defer to the static $ic hook, whose non-null result is returned
 * instead.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ToolCommentShowEvent implements NoProGuard {
    public static Interceptable $ic;
    public Class<?> mClazzOfInvoker;

    public Class<?> getClazzOfInvoker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47152, this);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        return this.mClazzOfInvoker;
    }

    public ToolCommentShowEvent setClazzOfInvoker(Class<?> clzz) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result skips the assignment, so mClazzOfInvoker keeps its previous
            // value, which is null on a new event.
            InterceptResult result = interceptable.invokeL(47153, this, clzz);
            if (result != null) {
                return (ToolCommentShowEvent) result.objValue;
            }
        }
        this.mClazzOfInvoker = clzz;
        return this;
    }
}
