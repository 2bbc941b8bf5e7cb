/*
 * Implemented by views that restyle themselves with night mode on or off.
 */
package com.baidu.searchbox.video.videoplayer.ui;

public interface AdThemeable {
    void applyTheme(boolean nightModeEnabled);
}
