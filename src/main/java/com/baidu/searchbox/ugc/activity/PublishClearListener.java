/*
 * On a dialog click, removes the attached video from the publish page. It resets a non-empty media
 * id to the empty string, hides the video layout, shows the add-video view, and calls
 * handleEmptyContent if the content text is empty. Unlike the cancel listener, it leaves uploads
 * running.
 */
package com.baidu.searchbox.ugc.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * 移除单个视频的动作
 *
 */
public class PublishClearListener implements DialogInterface.OnClickListener {
    public final PublishActivity publishActivity;

    /**
     * 构造函数
     *
     * @param activity 引用发布页面
     */
    public PublishClearListener(PublishActivity activity) {
        this.publishActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(PublishActivity.getVideoMediaId(publishActivity))) {
            PublishActivity.setVideoMediaId(publishActivity, "");
        }

        PublishActivity.getVideoLayout(publishActivity).setVisibility(View.GONE);
        PublishActivity.getAddVideoView(publishActivity).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(PublishActivity.getContentEditText(publishActivity).getText())) {
            PublishActivity.handleEmptyContent(publishActivity);
        }
    }
}
