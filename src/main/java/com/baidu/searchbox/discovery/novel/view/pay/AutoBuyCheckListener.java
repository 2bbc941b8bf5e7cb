/*
 * Reports a click on the auto-buy check box to statistics, but only when the preview's buy info
 * has buy type "chapter". The new checked state is not read, so checking and unchecking log the
 * same event.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.text.TextUtils;
import android.widget.CompoundButton;

public class AutoBuyCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PayPreviewManager view;

    public AutoBuyCheckListener(PayPreviewManager view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (TextUtils.equals("chapter", PayPreviewManager.accessBuyInfo(view).buyType)) {
            PayStatistics.logAutoBuy("click");
        }
    }
}
