/*
 * Holds one process-wide load flag for bookmarks that starts as STATE_LOADING and becomes
 * STATE_LOADED when markDone is called. No shown method sets it back. Callers reach the shared
 * object through getInstance and read the flag with getState.
 */
package com.baidu.searchbox.bookmark;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BookmarkState {
    public static Interceptable $ic;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    /**
     * Public and mutable, so code can write it directly without going through markDone.
     */
    public int state = STATE_LOADING;

    /**
     * The JVM initializes this nested holder only on its first use, so the single instance is
     * built lazily and exactly once, even with concurrent callers.
     */
    private static class SingletonHolder {
        public static Interceptable $ic;

        public static final BookmarkState instance = new BookmarkState();

        public static BookmarkState getInstance() {
            return instance;
        }
    }

    public static BookmarkState getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41166, null);
            if (result != null) {
                return (BookmarkState) result.objValue;
            }
        }
        return SingletonHolder.getInstance();
    }

    public void markDone() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41167, this) != null) {
            return;
        }
        state = STATE_LOADED;
    }

    public int getState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41168, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return state;
    }
}
