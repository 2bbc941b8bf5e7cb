/*
 * A payload that carries one query string. Reads and writes go first to the static hook $ic and
 * use the field only when it declines.
 */
package com.baidu.searchbox.echoshow.dueros.model;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class QueryPayload extends BoxBasePayload implements NoProGuard {
    public static Interceptable $ic;
    public String query;

    public String getQuery() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9031, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return query;
    }

    /**
     * The query is stored only when $ic is null or its call returns null. A non-null hook result
     * means the assignment is skipped.
     */
    public void setQuery(String query) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9032, this, query) == null) {
            this.query = query;
        }
    }
}
