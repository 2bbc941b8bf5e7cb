/*
 * Defers a call to the fragment's loadH5OrErrorPage so it can be posted or scheduled as a
 * Runnable.
 */
package com.baidu.searchbox.home.fragment;

public class LoadH5OrErrorPageRunnable implements Runnable {
    public final NewsDetailFragment fragment;

    public LoadH5OrErrorPageRunnable(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.loadH5OrErrorPage();
    }
}
