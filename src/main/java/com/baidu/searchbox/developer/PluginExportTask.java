package com.baidu.searchbox.developer;

/**
 * The plugin export job whose cache results a {@link PluginExportResultCallback} writes out.
 */
public class PluginExportTask {
}
