/*
 * Flips the owning SafeUrlPopCheckBox's state on each click, then passes the new state to its
 * listener if one is set. The state is read again after setChecked, so the listener gets the
 * flipped value.
 */
package com.baidu.searchbox.safeurl;

import android.view.View;

/**
 * CheckBox 的点击事件：点击时切换选中状态并通知监听器
 */
public class CheckBoxClickListener implements View.OnClickListener {

    public final SafeUrlPopCheckBox box;

    public CheckBoxClickListener(SafeUrlPopCheckBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        box.setChecked(!SafeUrlPopCheckBox.isChecked(box));
        if (SafeUrlPopCheckBox.getListener(box) != null) {
            SafeUrlPopCheckBox.getListener(box).onCheckedChanged(SafeUrlPopCheckBox.isChecked(box));
        }
    }
}
