package com.baidu.searchbox.downloads;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the names of the screens that follow download states while they are alive: a screen
 * registers when its ui is ready and unregisters when it is destroyed.
 */
public final class DownloadStateManager {
    private static final DownloadStateManager INSTANCE = new DownloadStateManager();

    private final Set<String> mRegistered = new HashSet<String>();

    private DownloadStateManager() {
    }

    public static DownloadStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name) {
        mRegistered.add(name);
    }

    public synchronized void unregister(String name) {
        mRegistered.remove(name);
    }
}
