package com.baidu.searchbox.developer.ui;

import android.content.ContentUris;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;

/**
 * Debug button that shows the download id of the last image that DownloadImageListener started.
 */
public class QueryDownloadImageIdListener implements View.OnClickListener {
    public final DebugPanelView host;

    public QueryDownloadImageIdListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String text = DownloadImageListener.sLastDownload == null ? "没有下载图片"
                : "id=" + ContentUris.parseId(DownloadImageListener.sLastDownload);
        ToastBuilder.makeText(host.getContext(), text).showToast();
    }
}
