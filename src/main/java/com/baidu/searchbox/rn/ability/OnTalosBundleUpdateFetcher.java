/*
 * Callback for refreshing the whole bundle list, or a single bundle identified by its host.
 */
package com.baidu.searchbox.rn.ability;

public interface OnTalosBundleUpdateFetcher {

    void updateBundleList();

    void updateBundle(String bundleHost);
}
