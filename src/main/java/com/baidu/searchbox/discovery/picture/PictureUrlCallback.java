/*
 * Single-method callback interface for handing over a URL string.
 */
package com.baidu.searchbox.discovery.picture;

public interface PictureUrlCallback {
    void onUrl(String str);
}
