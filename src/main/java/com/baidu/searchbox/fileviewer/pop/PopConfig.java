/*
 * Declares an empty interface with no constants or methods.
 */
package com.baidu.searchbox.fileviewer.pop;

public interface PopConfig {
}
