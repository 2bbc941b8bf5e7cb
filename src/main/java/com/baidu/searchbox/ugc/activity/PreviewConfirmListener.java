/*
 * Positive-button handler for the preview's mobile-data dialog. It returns RESULT_OK with the
 * previewed video path under the "path" extra and finishes the preview, just as submitResult does
 * on Wi-Fi.
 */
package com.baidu.searchbox.ugc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 *预览确定监听
 *
 */
public class PreviewConfirmListener implements DialogInterface.OnClickListener {

    public final VideoPreviewActivity previewActivity;

    public PreviewConfirmListener(VideoPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("path", VideoPreviewActivity.getPreviewPath(previewActivity));
        previewActivity.setResult(Activity.RESULT_OK, intent);
        previewActivity.finish();
    }
}
