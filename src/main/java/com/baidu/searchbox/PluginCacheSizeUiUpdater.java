/*
 * Writes the plugin size text from PluginCacheScanListener onto the plugin cache item and clears
 * the loading drawable refreshPluginCache put there; it is posted through Utility.runOnUiThread.
 */
package com.baidu.searchbox;

public class PluginCacheSizeUiUpdater implements Runnable {

    public final PluginCacheScanListener listener;
    public final String sizeText;

    public PluginCacheSizeUiUpdater(PluginCacheScanListener listener, String sizeText) {
        this.listener = listener;
        this.sizeText = sizeText;
    }

    @Override
    public void run() {
        StorageCacheManager.getActivity(listener.cleaner).getCacheItems().clearApsPref.setSubTitle(sizeText);
        StorageCacheManager.getActivity(listener.cleaner).getCacheItems().clearApsPref.setLoadingDrawable(null);
    }

}
