/*
 * Contract that a picture viewer exposes to its host: queries about what is currently shown, a way
 * to feed it an intent, and control over its bars.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.picture.utils.ShareInfo;

public interface PictureContainer {
    View getContentView();

    int getCurrentPosition();

    View getCurrentView();

    String getCurrentSource();

    String getCurrentUrl();

    ShareInfo getFirstPicture();

    void handleIntent(Intent intent);

    void setBarVisibility(int i);
}
