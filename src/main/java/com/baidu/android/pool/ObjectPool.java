/*
 * Bounded LIFO pool of reusable objects: recycle pushes non-null objects onto the end of a list,
 * and get pops from the same end. Both methods synchronize on the pool itself.
 */
package com.baidu.android.pool;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class ObjectPool<T> {
    public static Interceptable $ic;

    public ArrayList<T> pool = new ArrayList<T>();
    /**
     * Upper bound on stored objects. recycle keeps the size at or below it when the size starts
     * there.
     */
    public final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public void recycle(T t) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19449, this, t) == null) {
            synchronized (this) {
                if (t != null) {
                    // When full, the most recently recycled object is dropped
                    if (pool.size() >= maxSize) {
                        // For example, with maxSize 2 and a pool of [a, b], recycling c removes b
                        // and appends c, giving [a, c].
                        pool.remove(pool.size()-1);
                    }
                    pool.add(t);
                }
            }
        }
    }

    public T get() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19448, this);
            if (result != null) {
                return (T) result.objValue;
            }
        }
        synchronized (this) {
            // Nulls can sit in the public list only if it is changed directly. They are skipped
            // here, and null is returned only once the list is empty.
            while (pool.size() > 0) {
                T p = pool.remove(pool.size()-1);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
