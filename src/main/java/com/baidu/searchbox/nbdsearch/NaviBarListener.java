package com.baidu.searchbox.nbdsearch;

/**
 * Told when a tab of the search navigation bar is chosen.
 */
public interface NaviBarListener {

    void onTabSelected(int index);
}
