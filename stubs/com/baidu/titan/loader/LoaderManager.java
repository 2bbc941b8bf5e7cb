// Stand-in for the hotfix runtime's (Titan) patch loader: no patch is ever installed, so loading
// always reports that there was none.
package com.baidu.titan.loader;

public class LoaderManager {
    public static final int LOAD_STATE_NO_PATCH = -1;

    private static final LoaderManager INSTANCE = new LoaderManager();

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    public int load() {
        return LOAD_STATE_NO_PATCH;
    }

    /** The id of the loaded patch's app build; none is loaded. */
    public String getCurrentApkId() {
        return null;
    }
}
