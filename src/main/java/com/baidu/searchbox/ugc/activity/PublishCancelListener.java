/*
 * On a dialog click, cancels a video publish. It hides the video layout, shows the add-video view
 * again, has UploadManager stop all uploads and clears the uploading flag.
 */
package com.baidu.searchbox.ugc.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.ugc.ui.UploadManager;

/**
 *取消发布的动作
 *
 */
public class PublishCancelListener implements DialogInterface.OnClickListener {
    public final PublishActivity publishActivity;

    /**
     * 构造方法
     *
     * @param activity 引用当前的发布页面
     */
    public PublishCancelListener(PublishActivity activity) {
        this.publishActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PublishActivity.getVideoLayout(publishActivity).setVisibility(View.GONE);
        PublishActivity.getAddVideoView(publishActivity).setVisibility(View.VISIBLE);
        UploadManager.getInstance().stopAll();
        PublishActivity.setUploading(publishActivity, false);
        // handleEmptyContent runs only when the content box has no text; TextUtils.isEmpty treats
        // both null and an empty string as empty.
        if (TextUtils.isEmpty(PublishActivity.getContentEditText(publishActivity).getText())) {
            PublishActivity.handleEmptyContent(publishActivity);
        }
    }
}
