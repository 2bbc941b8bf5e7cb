package com.baidu.searchbox.newtips;

/**
 * Supplies the current tip count and text of one new tips source.
 */
public interface NewTipsSrcProvider {
    int getNewTipsCount();

    String getNewTipsText();
}
