/*
 * Long-click handler for the skin entry button. It consumes the long click without acting, so no
 * click fires when the finger lifts after a long press.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.view.View;

public class SkinEnterViewLongClickListener implements View.OnLongClickListener {

    public final SkinEnterView enterView;

    public SkinEnterViewLongClickListener(SkinEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public boolean onLongClick(View v) {
        // 消费长按事件，不做处理
        return true;
    }
}
