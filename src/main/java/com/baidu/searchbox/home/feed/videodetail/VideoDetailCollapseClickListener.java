/*
 * Click handler that toggles a TopVideoInfoView between full and short info. It re-binds the view
 * with the same data, animates its expand icon, and then logs a collapse_clk event describing the
 * new state.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class VideoDetailCollapseClickListener implements View.OnClickListener {
    public final TopVideoInfoView collapsePanel;
    public final VideoDetailData collapseData;

    public VideoDetailCollapseClickListener(TopVideoInfoView topVideoInfoView, VideoDetailData videoData) {
        this.collapsePanel = topVideoInfoView;
        this.collapseData = videoData;
    }

    @Override
    public void onClick(View view) {
        collapsePanel.showFullInfo = !collapsePanel.showFullInfo;
        collapsePanel.bindData(collapseData, collapsePanel.fromPage);
        collapsePanel.animateExpandIcon(collapsePanel.expandIcon, collapsePanel.showFullInfo);
        StringBuilder sb = new StringBuilder();
        if (collapsePanel.showFullInfo && collapseData != null && collapseData.items != null) {
            for (VideoDetailData.ItemInfo itemInfo : collapseData.items) {
                sb.append(itemInfo.mName + ",");
            }
            // Names are joined as "A,B," and the trailing comma is dropped to give "A,B". When
            // collapsing, or when there is no data or no items, the string stays empty.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        ShortVideoController.applyPlayState(false);
        // The first event value is "0" after expanding and "1" after collapsing.
        VideoDetailUbcUtils.sendVideoEventSimple("collapse_clk",
                collapsePanel.fromPage,
                new String[]{collapsePanel.showFullInfo ? "0" : "1", sb.toString()}, null);
    }
}
