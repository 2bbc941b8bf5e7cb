/*
 * Contract for a page that supplies its layout resource id and receives onCreate2, onPause and
 * onResume calls.
 */
package com.baidu.searchbox.push.set;

import android.os.Bundle;

public interface LayoutPage {
    int getLayoutId();
    void onCreate2(Bundle bundle);
    void onPause();
    void onResume();
}
