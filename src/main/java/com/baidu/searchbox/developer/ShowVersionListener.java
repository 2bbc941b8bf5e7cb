/*
 * Reads the loaded experiment config version and app version from the activity's preferences and
 * joins them into one line. It shows that line in a dialog whose copy button hands the same line
 * to CopyVersionListener.
 */
package com.baidu.searchbox.developer;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;

/**
 * 展示版本信息
 */
public class ShowVersionListener implements View.OnClickListener {

    public final DebugAbTestActivity activity;

    public ShowVersionListener(DebugAbTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The default here is 0, so a missing key shows 0; the placeholder appears only when an
        // empty string is stored.
        String confVersion = activity.preferences.getString("conf_version", "0");
        if (TextUtils.isEmpty(confVersion)) {
            confVersion = "未获取到已加载的实验配置版本";
        }
        // Unlike conf_version, a missing app_version defaults to empty and so gets the
        // placeholder.
        String appVersion = activity.preferences.getString("app_version", "");
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "未获取到已加载的配置应用版本";
        }
        // For example, conf_version 12 and app_version 9.0 give 实验配置版本：12  实验应用版本：9.0, with two
        // spaces between the parts.
        String result = "实验配置版本：" + confVersion + "  实验应用版本：" + appVersion;
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle("实验版本信息")
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage(result)
                .setPositiveButton("复制", new CopyVersionListener(this, result))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
