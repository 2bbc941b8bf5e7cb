package com.baidu.searchbox.sociality.bdcomment.mutilview;

/**
 * Contract for something that can be shown and later dismissed.
 */
public interface PopupControl {
    void dismiss();

    void show();
}
