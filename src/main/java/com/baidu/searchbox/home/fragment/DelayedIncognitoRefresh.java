/*
 * Posted with a 200 ms delay by onEditModeChanged, it makes the incognito page show its empty
 * view.
 */
package com.baidu.searchbox.home.fragment;

public class DelayedIncognitoRefresh implements Runnable {

    public final MultiWindowFragment fragment;

    public DelayedIncognitoRefresh(MultiWindowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.incognitoView.showEmptyView();
    }
}
