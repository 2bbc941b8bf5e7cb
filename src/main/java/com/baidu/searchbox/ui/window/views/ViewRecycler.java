/*
 * Pool of reusable views of type V, chosen and filled through data of type T. release hands a view
 * to callback.recycle and pushes it onto the front of pool. obtain looks for a pooled view that
 * callback.matches the key, otherwise takes the front one, and builds a new view through
 * callback.create only when the pool is empty. Every returned view passes through callback.bind,
 * which is told whether the view was freshly created.
 */
package com.baidu.searchbox.ui.window.views;

import android.content.Context;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;
import java.util.LinkedList;

public class ViewRecycler<V, T> {
    public static Interceptable $ic;
    /**
     * Used as a stack: push and pop both work on the head, so the most recently released view is
     * reused first when none matches.
     */
    public LinkedList<V> pool;
    public ViewRecyclerCallback<V, T> callback;
    public Context mContext;

    /**
     * create builds a view, matches tests whether a pooled view suits a key, bind fills a view
     * with data, and recycle readies a view before it goes back into the pool.
     */
    interface ViewRecyclerCallback<V, T> {
        V create(Context context);
        boolean matches(V v, T data);
        void bind(V v, T data, boolean isNewView);
        void recycle(V v);
    }

    public ViewRecycler(Context context, ViewRecyclerCallback<V, T> callback) {
        pool = new LinkedList<V>();
        mContext = context;
        this.callback = callback;
    }

    public void release(V v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9761, this, v) != null) {
            return;
        }
        callback.recycle(v);
        pool.push(v);
    }

    public V obtain(T key, T data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(9762, this, key, data);
            if (result != null) {
                return (V) result.objValue;
            }
        }
        // The key picks the view and data fills it; the two may differ.
        boolean isNewView = false;
        V v = null;
        // A pooled view that does not match is still reused rather than creating a new one, so
        // bind must fully rewrite it. Example: with pool [A, B] and a key that only B matches, B
        // is returned; if nothing matches, A is popped.
        if (!pool.isEmpty()) {
            Iterator<V> iterator = pool.iterator();
            while (iterator.hasNext()) {
                V value = iterator.next();
                if (callback.matches(value, key)) {
                    v = value;
                    iterator.remove();
                    break;
                }
            }
            if (v == null) {
                v = pool.pop();
            }
        } else {
            v = callback.create(mContext);
            // Only a newly created view gets isNewView set to true.
            isNewView = true;
        }
        callback.bind(v, data, isNewView);
        return v;
    }
}
