/*
 * Keeps one process-wide registry that maps each install file type to its install callback,
 * created lazily through getInstance. setCallback replaces any earlier entry for the same type.
 * For a type that was never registered, getCallback returns a new DefaultInstallCallback on every
 * call instead of null.
 */
package com.baidu.dynamic.download.state.callback;

import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.state.callback.impl.DefaultInstallCallback;

import java.util.HashMap;
import java.util.Map;

public class InstallCallbackRegistry {
    private static InstallCallbackRegistry instance = null;
    private static Map<InstallFileType, InstallCallback> callbacks = null;

    public static InstallCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (InstallCallbackRegistry.class) {
                if (instance == null) {
                    instance = new InstallCallbackRegistry();
                }
            }
        }
        return instance;
    }

    private InstallCallbackRegistry() {
        callbacks = new HashMap<>();
    }


    public InstallCallback getCallback(InstallFileType key) {
        synchronized (this) {
            // A type that was stored with a null callback still returns null here, because
            // containsKey is true for it.
            if (callbacks.containsKey(key)) {
                return callbacks.get(key);
            } else {
                return new DefaultInstallCallback();
            }
        }
    }

    public synchronized void setCallback(InstallFileType key, InstallCallback callback) {
        if (callbacks.containsKey(key)) {
            callbacks.remove(key);
        }
        callbacks.put(key, callback);
    }
}
