/*
 * Lets a host drive a page view's lifecycle and night mode, and get the Android View to place in
 * its layout.
 */
package com.baidu.browser.explore;

import android.view.View;

public interface LifecycleView {
    View getView();

    void onDestroy();

    void onPause();

    void onResume();

    void updateUIForNight(boolean isNight);
}
