/*
 * Shows AbTestManager's in-memory raw switches as text in a dialog, with a notice when that text
 * is empty. The copy button passes the displayed text to CopySwitchInfoListener.
 */
package com.baidu.searchbox.developer;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.abtest.AbTestManager;

/**
 * 展示开关信息
 */
public class ShowSwitchInfoListener implements View.OnClickListener {

    public final DebugAbTestActivity activity;

    public ShowSwitchInfoListener(DebugAbTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The emptiness check applies to the toString result, so the notice appears only when that
        // string is empty.
        String rawSwitches = AbTestManager.getInstance().getRawSwitch().toString();
        if (TextUtils.isEmpty(rawSwitches)) {
            rawSwitches = "获取开关信息为空，使用默认值";
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle("内存中加载的开关信息")
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage(rawSwitches)
                .setPositiveButton("复制", new CopySwitchInfoListener(this, rawSwitches))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
