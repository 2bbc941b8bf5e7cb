/*
 * Fetches the running experiments from AbTestManager and shows them in a dialog, replacing a null
 * or empty result with a notice that none are running. The copy button passes the displayed text
 * to CopyRunningExperimentListener.
 */
package com.baidu.searchbox.developer;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.abtest.AbTestManager;

/**
 * 展示正进行中的实验参数
 */
public class ShowRunningExperimentListener implements View.OnClickListener {

    public final DebugAbTestActivity activity;

    public ShowRunningExperimentListener(DebugAbTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String running = AbTestManager.getInstance().getRunningExperiments();
        // TextUtils.isEmpty treats null and an empty string alike, so both get the notice.
        if (TextUtils.isEmpty(running)) {
            running = "不存在正在进行中的实验";
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle("正在进行中的实验")
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage(running)
                .setPositiveButton("复制", new CopyRunningExperimentListener(this, running))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
