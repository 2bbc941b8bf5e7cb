package com.baidu.searchbox.update;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.Utility;

import java.util.List;

/**
 * Answer of UpdateManager's check (daily, weekly and preview builds): a newer version code opens
 * the update dialog, whose confirm button downloads the package; while the dialog shows, the
 * manager's receiver keeps its message in step with the network. Without a newer version, or on
 * a network error, the listener hears onNoUpdate or onNetworkError like UpdateChecker's.
 */
public class UpdateCheckCallback extends ResponseCallback2.ResponseCallbackAdapter<UpdateManager.UpdateData> {
    private final UpdateManager manager;
    private final UpdateStateListener listener;
    private final Context context;

    public UpdateCheckCallback(UpdateManager manager, UpdateStateListener listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleNetException(int status) {
        manager.checking = false;
        if (listener != null) {
            listener.onNetworkError();
        }
    }

    @Override
    public void handleNoResponse(int status, List<ParamPair<String>> headers) {
        manager.checking = false;
        if (listener != null) {
            listener.onNoUpdate();
        }
    }

    @Override
    public void handleResponse(int status, List<ParamPair<String>> headers, final UpdateManager.UpdateData data) {
        manager.checking = false;
        int current;
        try {
            current = Integer.parseInt(Utility.readVersionCode());
        } catch (NumberFormatException e) {
            current = 0;
        }
        if (data == null || data.version <= current) {
            if (listener != null) {
                listener.onNoUpdate();
            }
            return;
        }
        String message = "您有升级啦！";
        if (!Utility.isWifiNetworkConnected(manager.mContext)) {
            message = message + "（当前非wifi连接）";
        }
        manager.mContext.registerReceiver(manager.networkReceiver, manager.intentFilter);
        manager.updateDialog = new BaseDialog.DialogBuilder(context)
                .setTitle(R.string.update_finish_title)
                .setMessage(message)
                .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                .setPositiveButton(R.string.dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateDownloadManager.getInstance(manager.mContext).startDownload(data.url, null, null, data.md5);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        manager.mContext.unregisterReceiver(manager.networkReceiver);
                    }
                })
                .show(false);
    }
}
