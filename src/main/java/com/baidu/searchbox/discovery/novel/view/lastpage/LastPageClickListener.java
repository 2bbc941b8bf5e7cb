package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;

public class LastPageClickListener implements View.OnClickListener {
    public final LastPageView owner;
    public final String url;

    public LastPageClickListener(LastPageView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Without an owner context the click does nothing. The statistics event is sent only after
        // the page is opened and only while parentView still has a context.
        if (owner.context != null) {
            NovelJavaScriptInterface javaScriptInterface = new NovelJavaScriptInterface(owner.context, null);
            javaScriptInterface.openSubPage(url);
            if (owner.parentView != null && owner.parentView.getContext() != null) {
                StatisticsHelper.onEvent(owner.parentView.getContext(), "015314");
            }
        }
    }
}
