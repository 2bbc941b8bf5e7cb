/*
 * Retry handler for the all-skins error state: it hides the error view and asks the host activity
 * to load the skin data again.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.view.View;

import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;

public class SkinCenterAllSkinViewCloseListener implements View.OnClickListener {

    public final SkinCenterAllSkinView allSkinView;

    public SkinCenterAllSkinViewCloseListener(SkinCenterAllSkinView allSkinView) {
        this.allSkinView = allSkinView;
    }

    @Override
    public void onClick(View view) {
        // The error view is hidden first so it does not stay on screen while the reload runs.
        SkinCenterAllSkinView.getErrorView(allSkinView).setVisibility(View.GONE);
        // 重新加载
        ((SkinCenterNewActivity) SkinCenterAllSkinView.getHostContext(allSkinView)).loadSkinData();
    }
}
