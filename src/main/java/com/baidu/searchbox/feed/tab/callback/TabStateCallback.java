/*
 * Single callback that restores its state from a saved Android Bundle.
 */
package com.baidu.searchbox.feed.tab.callback;

import android.os.Bundle;

public interface TabStateCallback {
    void restoreState(Bundle savedInstanceState);
}
