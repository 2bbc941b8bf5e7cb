/*
 * Handles the result of an extension-library download for one CyberPlayer. A result of 0 counts as
 * success: it logs the library root path, reports state 0, and records a success statistic. Any
 * other code counts as failure: it reports -1, records the code and message, and persists
 * "extlib_dl_success" as "false". In both cases the player's download-complete listener, if one is
 * set, is then told whether the result was 0.
 */
package com.baidu.cyberplayer.core;

import com.baidu.cyberplayer.utils.ModuleDownloader;
import com.baidu.titan.runtime.Interceptable;

public class ExtendDownloadCallback implements ModuleDownloader.ProgressListener {
    // Hotfix hook: when set and it returns a result, the method body is skipped.
    public static Interceptable $ic;
    public final CyberPlayer player;

    public ExtendDownloadCallback(CyberPlayer player2) {
        this.player = player2;
    }

    @Override
    public void onResult(int result, String errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(16504, this, result, errMsg) != null) {
            return;
        }
        boolean z = false;
        if (result == 0) {
            String extLibPath = this.player.getExtendLibRootPath();
            PlayerConfig.logInfo("cyberplayer", "onDownloadComplete success...");
            PlayerConfig.logInfo("cyberplayer", "setExtendLibPath:" + extLibPath);
            this.player.reportExtendState(0);
            // The success statistic is sent, and the flag flipped to "true", only when the stored
            // flag reads "false" (compared ignoring case). Repeated successes after one failure
            // are therefore counted once, and a missing key, which yields "", records nothing.
            String extlib_dl_success = SettingsManager.getInstance().getString(this.player.context, "extlib_dl_success", "");
            if (extlib_dl_success != null && extlib_dl_success.equalsIgnoreCase("false")) {
                this.player.setExtendLibStatisticsInfo("download", 0, "success", 0);
                SettingsManager.getInstance().putString(this.player.context, "extlib_dl_success", "true");
            }
        } else {
            PlayerConfig.logInfo("cyberplayer", "onDownloadComplete error:" + result);
            this.player.reportExtendState(-1);
            this.player.setExtendLibStatisticsInfo("download", result, errMsg, 0);
            SettingsManager.getInstance().putString(this.player.context, "extlib_dl_success", "false");
        }
        // Listener notification runs after the statistics and persisted flag are updated, for both
        // success and failure.
        if (this.player.extendDownloadCompleteListener != null) {
            CyberPlayer.OnExtendDownloadCompleteListener onExtendDownloadCompleteListener = this.player.extendDownloadCompleteListener;
            if (result == 0) {
                z = true;
            }
            onExtendDownloadCompleteListener.onExtendDownloadComplete(z);
        }
    }
}
