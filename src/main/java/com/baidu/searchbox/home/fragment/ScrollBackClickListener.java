/*
 * On click, scrolls the fragment's web view by the negative of its current scroll offset, which
 * returns it to the top. An offset of 500, for example, scrolls by -500.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

/**
 * 滑到顶部
 */
public class ScrollBackClickListener implements View.OnClickListener {

    public final NewsDetailFragment fragment;

    public ScrollBackClickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.multiViewLayout.scrollWebViewBy(- fragment.multiViewLayout.getWebViewScrollOffset());
    }


}
