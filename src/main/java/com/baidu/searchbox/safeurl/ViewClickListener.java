package com.baidu.searchbox.safeurl;

import android.view.View;

/**
 * Click on the sub message line of a SafeDialog.
 */
public interface ViewClickListener {
    void onClick(View view);
}
