/*
 * Callback for a picture operation that either reports an int result or signals an error.
 */
package com.baidu.searchbox.discovery.picture;

public interface PictureResultCallback {
    void onResult(int i);

    void onError();
}
