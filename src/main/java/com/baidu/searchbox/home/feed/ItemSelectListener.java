/*
 * Single-method callback that receives the selected item as a string.
 */
package com.baidu.searchbox.home.feed;

public interface ItemSelectListener {
    void onItemSelected(String str);
}
