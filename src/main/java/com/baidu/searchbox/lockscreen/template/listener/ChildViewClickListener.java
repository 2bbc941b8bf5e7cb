package com.baidu.searchbox.lockscreen.template.listener;

import android.view.View;

/**
 * Receives clicks that a lock-screen card hands on from its children.
 */
public interface ChildViewClickListener {
    void onClick(View view);
}
