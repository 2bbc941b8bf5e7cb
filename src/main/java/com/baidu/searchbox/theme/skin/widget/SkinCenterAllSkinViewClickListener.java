/*
 * Click handler for the all-skins view: it scrolls that view back to the top and records the tap
 * with both statistics helpers.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.ubc.UBC;

public class SkinCenterAllSkinViewClickListener implements View.OnClickListener {

    public final SkinCenterAllSkinView allSkinView;

    public SkinCenterAllSkinViewClickListener(SkinCenterAllSkinView allSkinView) {
        this.allSkinView = allSkinView;
    }

    @Override
    public void onClick(View view) {
        // The scroll is run before logging, so the view reacts even if either statistics call is
        // slow.
        SkinCenterAllSkinView.callScrollToTop(allSkinView);
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(),"018007");
        UBC.onEvent("225");
    }
}
