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
        // the page is opened and only while mParent still has a context.
        if (owner.mReaderContext != null) {
            NovelJavaScriptInterface javaScriptInterface = new NovelJavaScriptInterface(owner.mReaderContext, null);
            javaScriptInterface.openSubPage(url);
            if (owner.mParent != null && owner.mParent.getContext() != null) {
                StatisticsHelper.onEvent(owner.mParent.getContext(), "015314");
            }
        }
    }
}
