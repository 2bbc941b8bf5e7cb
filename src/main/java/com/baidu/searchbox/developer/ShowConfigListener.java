/*
 * Shows the config string stored under switch_config in the activity's preferences in a dialog,
 * putting a hint in its place when it is missing or empty. The copy button hands the displayed
 * text, hint included, to CopyConfigListener.
 */
package com.baidu.searchbox.developer;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;

/**
 * 展示最新配置信息
 */
public class ShowConfigListener implements View.OnClickListener {

    public final DebugAbTestActivity activity;

    public ShowConfigListener(DebugAbTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String config = activity.preferences.getString("switch_config", "");
        // Empty covers both a missing key, through the empty default, and an empty stored value.
        if (TextUtils.isEmpty(config)) {
            config = "本地未获取到配置信息，请确保已通过UPDATE拉取";
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle("最新获取到的配置信息")
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage(config)
                .setPositiveButton("复制", new CopyConfigListener(this, config))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
