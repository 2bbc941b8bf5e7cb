package com.baidu.searchbox.frame.data;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class NeighborDataLoader {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static NeighborDataLoader sInstance = null;

    /**
     * Load outcome. Network and server failures are kept apart so callers can tell which side
     * failed.
     */
    public enum State {
        STATE_NONE,
        STATE_SUCCEED,
        STATE_NETWORK_ERROR,
        STATE_SERVER_ERROR;

        public static Interceptable $ic;
    }
}
