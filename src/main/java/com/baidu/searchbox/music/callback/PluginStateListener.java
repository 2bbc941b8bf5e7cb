/*
 * Reacts to plugin install-state changes using a single stored InvokeCallback. On state 2 it calls
 * the plugin's "method_init" entry through PluginInvoker, handing over that callback and the
 * static MusicManager.mContext. For states 10, 11, 13 and 14 it calls the same callback directly
 * with the state code. All other states and all download-progress updates are ignored.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

public class PluginStateListener extends PluginStateChangeListener {
    public final MusicManager manager;
    public final InvokeCallback callback;

    public PluginStateListener(MusicManager manager, InvokeCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDownloadUpdate(String appId, PluginInstallManager.DownloadProgressData downloadProgressData) {
    }

    @Override
    public void onStateChanged(String appId, int i) {
        if (MusicManager.DEBUG) {
            Log.d("MusicManager", "——> onStateChanged: i " + i);
        }
        if (i == 2) {
            // The same callback object goes to invokePlugin, so one onResult method handles both
            // the init call and the forwarded state codes.
            PluginInvoker.invokePlugin(MusicManager.mContext, "com.ralnozo.music.baiduplugin", "method_init", "searchbox:", "", callback, null);
        } else {
            if (i == 14 || i == 11 || i == 10 || i == 13) {
                // The state code fills the int slot and the app id fills the string slot; for
                // example, state 13 for appId x arrives as onResult(13, x).
                callback.onResult(i, appId);
            } else {
                return;
            }
        }
    }
}
