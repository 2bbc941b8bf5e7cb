/*
 * Empty interface accepted by ResultViewHandler.setCallback; DefaultResultViewHandler ignores it.
 */
package com.baidu.searchbox.barcode.entry;

public interface ResultCallback {
}
