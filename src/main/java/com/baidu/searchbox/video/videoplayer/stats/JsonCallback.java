/*
 * Single-method callback that takes a string message and returns a string.
 */
package com.baidu.searchbox.video.videoplayer.stats;

public interface JsonCallback {

    String onExecute(String message);

}
