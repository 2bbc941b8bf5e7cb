/*
 * Declares nine yes-or-no flag queries, answered by DefaultViewFlags and MutableViewFlags.
 */
package com.baidu.searchbox.video.videoplayer.ui;

public interface ViewFlagProvider {
    boolean isFlagA();
    boolean isFlagB();
    boolean isFlagC();
    boolean isFlagD();
    boolean isFlagE();
    boolean isFlagF();
    boolean isFlagG();
    boolean isFlagH();
    boolean isFlagI();
}
