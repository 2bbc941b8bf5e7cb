package com.baidu.searchbox.theme.skin.widget;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

/**
 * Opens the skin center. The first click also clears the entry's new-dot flag, which the view's
 * preference listener turns into a hidden dot.
 */
public class SkinEnterViewClickListener implements View.OnClickListener {

    public final SkinEnterView enterView;

    public SkinEnterViewClickListener(SkinEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils2.setBoolean("home_skin_enter_new_prefer", false);
        Utility.startActivitySafely(enterView.getContext(), new Intent(enterView.getContext(), SkinCenterNewActivity.class));
    }
}
