/*
 * Callback for picture selection and alpha changes, taking raw int parameters.
 */
package com.baidu.searchbox.discovery.picture.ad;

import com.baidu.searchbox.discovery.picture.utils.ShareInfo;

public interface OnPictureListener {
    void onAlphaChanged(int i, float f, int i2, int i3);

    void onPictureSelected(int i, int i2, ShareInfo shareInfo);
}
