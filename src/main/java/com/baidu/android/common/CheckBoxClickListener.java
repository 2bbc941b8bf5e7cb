/*
 * Toggles the wrapped checkbox on each click and copies its new state into
 * NetCommonUtils.sCheckBoxChecked, which rememberChoice later reads.
 */
package com.baidu.android.common;

import android.view.View;

import com.baidu.searchbox.ui.DownloadCheckBox;

/**
 * 数据流弹层中的CheckBox点击事件.
 */
public final class CheckBoxClickListener implements View.OnClickListener {

    public final DownloadCheckBox mCheckBox;

    public CheckBoxClickListener(final DownloadCheckBox checkbox) {
        mCheckBox = checkbox;
    }

    @Override
    public void onClick(final View v) {
        mCheckBox.setChecked(!mCheckBox.isChecked());
        NetCommonUtils.sCheckBoxChecked = mCheckBox.isChecked();
    }
}
