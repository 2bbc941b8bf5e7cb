/*
 * Immutable name/value pair that fits the NameValuePair interface but keeps the value's own type:
 * getValue and toString give text, while getRawValue returns the stored object. Each getter first
 * asks $ic, and a non-null result from its invokeV is returned in place of the normal result.
 */
package com.baidu.searchbox.net.request;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.apache.http.NameValuePair;

public final class ParamPair<V> implements NameValuePair {
    public static Interceptable $ic;
    public final String name;
    public final V value;

    public ParamPair(String name, V value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(32407, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.name;
    }

    @Override
    public String getValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(32408, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // A null value becomes an empty string, so the pair ("q", null) renders as "q=" rather
        // than "q=null".
        return this.value == null ? "" : this.value.toString();
    }

    /**
     * Returns the stored object itself, for example an Integer 5 rather than the "5" that getValue
     * gives.
     */
    public V getRawValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(32406, this);
            if (invokeV != null) {
                return (V) invokeV.objValue;
            }
        }
        return this.value;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(32409, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Goes through getName and getValue, so the null-to-empty rule and any $ic override of
        // those getters carry into the "name=value" text.
        StringBuilder sb = new StringBuilder(getName());
        sb.append('=');
        sb.append(getValue());
        return sb.toString();
    }
}
