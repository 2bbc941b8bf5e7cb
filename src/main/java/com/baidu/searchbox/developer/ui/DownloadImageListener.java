package com.baidu.searchbox.developer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.searchbox.downloads.ext.DownloadClient;

/**
 * Debug button that asks for an image url and hands it to the app's download module; the
 * download's Uri is kept for QueryDownloadImageIdListener.
 */
public class DownloadImageListener implements View.OnClickListener {
    /** The Uri of the last image download started here, null before the first. */
    static Uri sLastDownload;
    public final DebugPanelView host;

    public DownloadImageListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final EditText input = new EditText(host.getContext());
        new AlertDialog.Builder(host.getContext())
                .setTitle("下载图片")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(url)) {
                            sLastDownload = DownloadClient.getInstance(host.getContext(), host.getContext().getPackageName())
                                    .download(url, null, Uri.parse(url).getLastPathSegment());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
