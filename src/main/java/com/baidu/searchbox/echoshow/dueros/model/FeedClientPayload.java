/*
 * A payload subclass that carries a single feed id string, reached through hook-aware accessors.
 */
package com.baidu.searchbox.echoshow.dueros.model;

import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedClientPayload extends Payload implements NoProGuard {
    public static Interceptable $ic;

    public String feedNid;

    /**
     * When the static hook $ic is set and returns a non-null result, that result's object is
     * returned instead of the field.
     */
    public String getFeedNid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9023, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return feedNid;
    }

    /**
     * The field is assigned only if $ic is null or its call returns null; otherwise the hook takes
     * over and the value is not stored.
     */
    public void setFeedNid(String feedNid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9024, this, feedNid) == null) {
            this.feedNid = feedNid;
        }
    }
}
