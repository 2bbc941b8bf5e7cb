/*
 * Retry handler for the category skins error state: it hides the error view and asks the host to
 * reload the skin data.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.view.View;

import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;

public class SkinCenterCategorySkinViewCloseListener implements View.OnClickListener {

    public final SkinCenterCategorySkinView categorySkinView;

    public SkinCenterCategorySkinViewCloseListener(SkinCenterCategorySkinView categorySkinView) {
        this.categorySkinView = categorySkinView;
    }

    @Override
    public void onClick(View view) {
        // The host context must be a SkinCenterNewActivity, or the cast throws.
        SkinCenterCategorySkinView.getErrorView(categorySkinView).setVisibility(View.GONE);
        ((SkinCenterNewActivity) SkinCenterCategorySkinView.getHostContext(categorySkinView))
            .loadSkinData();
    }
}
