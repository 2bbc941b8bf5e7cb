package com.baidu.searchbox.update;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

/**
 * The silent upgrade: a "sil_version" answer of the update check names a package that is
 * downloaded in the background (through the pre-download) when it is signed and not already
 * downloaded. beforeInstall marks the stored download as handed to the installer.
 */
public class SilentUpgradeHandler {
    private final Context mContext;

    public SilentUpgradeHandler(Context context) {
        mContext = context;
    }

    public ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse> getCallback() {
        return new ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse>() {
            @Override
            public void handleResponse(int status, List<ParamPair<String>> headers, CommandParser.NetResponse response) {
                CommandParser.NetCommandResult result = response != null ? response.getCommandResult() : null;
                if (result == null || result.isEmpty() || !(result.getDataList().get(0) instanceof UpdateInfo)) {
                    return;
                }
                UpdateInfo info = (UpdateInfo) result.getDataList().get(0);
                if (info.getSigCheckMatched() && !ApkVerifier.hasValidApk(info)
                        && UpdateDownloadManager.getInstance(mContext).getCurrentDownloadInfo() == null) {
                    ApkVerifier.startPreDownload(info);
                }
            }
        };
    }

    public static void beforeInstall() {
        UpdateDownloadManager.getInstance(AppContextHolder.getAppContext()).onInstallStart();
    }
}
