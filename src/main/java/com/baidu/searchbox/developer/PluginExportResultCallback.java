/*
 * Receives plugin cache bytes through onResult and writes them unchanged to the output stream
 * supplied at construction.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.plugins.utils.PluginCacheManager;

import java.io.IOException;
import java.io.OutputStream;

public class PluginExportResultCallback implements PluginCacheManager.PluginCacheResult {

    private final PluginExportTask exportTask;
    /**
     * Owned by the caller; this class never flushes or closes it, so the caller must do both after
     * the last onResult.
     */
    private final OutputStream outputStream;

    public PluginExportResultCallback(PluginExportTask exportTask, OutputStream outputStream) {
        this.exportTask = exportTask;
        this.outputStream = outputStream;
    }

    @Override
    public void onResult(byte[] bytes) {
        try {
            OutputStream os = outputStream;
            // Writes the whole array in one call; a null array throws NullPointerException, which
            // the catch below does not handle.
            os.write(bytes);
        } catch (IOException e) {
            // The IOException is printed and rethrown unchecked so the export stops with a failure.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
