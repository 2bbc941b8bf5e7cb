/*
 * Follows the same flow as LocalSearchClickListener but opens SearchBoxSettingsActivity. It logs
 * the same event id with the "more" label, so the two menu items differ in the statistics only by
 * that label. SugPopupHelper.setupMorePopup attaches it.
 */
package com.baidu.searchbox.search.sug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public final class MoreSettingsClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PopupWindow popupWindow;
    public final Context context;

    public MoreSettingsClickListener(PopupWindow popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if ($ic == null || $ic.invokeL(43444, this, v) == null) {
            // The popup is closed before the new screen starts, and popupWindow must not be null.
            this.popupWindow.dismiss();
            Intent intent = new Intent(v.getContext(), SearchBoxSettingsActivity.class);
            Utility.startActivitySafely(this.context, intent);
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            // Same event id as the local search item; only the second argument tells the two
            // apart.
            StatisticsHelper.onEvent(this.context, "010243", "more");
        }
    }
}
