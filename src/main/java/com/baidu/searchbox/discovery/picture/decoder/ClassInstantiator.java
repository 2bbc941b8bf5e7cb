/*
 * Factory that creates each instance by reflection from a stored class.
 */
package com.baidu.searchbox.discovery.picture.decoder;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ClassInstantiator<T> implements Factory<T> {
    public static Interceptable $ic = null;
    /**
     * Needs an accessible no-argument constructor; otherwise create() throws
     * InstantiationException or IllegalAccessException.
     */
    public Class<? extends T> instanceClass;

    public ClassInstantiator(Class<? extends T> instanceClass) {
        this.instanceClass = instanceClass;
    }

    /**
     * A non-null $ic hook result is returned instead of a new instance.
     */
    @Override
    public T create() throws IllegalAccessException, InstantiationException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(4899, this);
            if (invokeV != null) {
                return (T) invokeV.objValue;
            }
        }
        return this.instanceClass.newInstance();
    }
}
