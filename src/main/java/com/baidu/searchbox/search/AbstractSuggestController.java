/*
 * Holds the current query and a single listener, and turns each query change, start call and stop
 * call into the matching listener callback. Subclasses supply the suggestion work; this base only
 * stores state and notifies.
 */
package com.baidu.searchbox.search;

import android.content.Context;

import com.baidu.titan.runtime.Interceptable;

public abstract class AbstractSuggestController {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public Context mContext;
    public String mQuery;

    /**
     * Only one listener is held, and setting another replaces it. While it is null, setQuery still
     * stores the query, and start and stop do nothing.
     */
    public SuggestListener listener;

    public AbstractSuggestController(Context context) {
        mContext = context;
    }

    public void setQuery(String query) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42442, this, query) != null) {
            return;
        }
        // The query is stored before the callback, so onQueryChanged can read mQuery and see the
        // new value.
        mQuery = query;
        if (listener != null) {
            listener.onQueryChanged();
        }
    }

    public void start() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42440, this) != null) {
            return;
        }
        if (listener != null) {
            listener.onStarted();
        }
    }

    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42441, this) != null) {
            return;
        }
        if (listener != null) {
            listener.onStopped();
        }
    }

    public void setListener(SuggestListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42439, this, listener) != null) {
            return;
        }
        this.listener = listener;
    }

    public interface SuggestListener {
        void onQueryChanged();
        void onStarted();
        void onStopped();
    }
}
