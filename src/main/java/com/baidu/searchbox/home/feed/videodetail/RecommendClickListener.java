/*
 * On click, sends a recommend click event that carries the view's tag as pd together with the
 * fixed scheme string. It then invokes that same scheme through Utility in the inside mode.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.searchbox.util.Utility;

public class RecommendClickListener implements View.OnClickListener {
    public final VideoDetailFeedAdapter controller;

    public RecommendClickListener(VideoDetailFeedAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // A missing tag is sent as an empty pd.
        String pd = v.getTag() != null ? (String) v.getTag() : "";
        VideoDetailUbcUtils.sendVideoEventSimple("recommendClk", VideoDetailFeedAdapter.getPageSource(controller), new String[]{pd, "exampleapp://v11/appTab/select?item=video&upgrade=0&pd=landing_page&refresh=1"}, null);
        Utility.invokeSchemeOrCmd(VideoDetailFeedAdapter.getContext(controller), "exampleapp://v11/appTab/select?item=video&upgrade=0&pd=landing_page&refresh=1", "inside");
    }
}
