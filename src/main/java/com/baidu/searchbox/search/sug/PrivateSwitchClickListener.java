/*
 * Toggles the search no-history (private) mode when the private switch row of the suggestion popup
 * is tapped. SugPopupHelper.setupMorePopup attaches it with that popup and context.
 */
package com.baidu.searchbox.search.sug;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;
import com.baidu.titan.runtime.Interceptable;

public final class PrivateSwitchClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PopupWindow popupWindow;
    public final Context context;

    public PrivateSwitchClickListener(PopupWindow popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if ($ic == null || $ic.invokeL(43448, this, v) == null) {
            View view = this.popupWindow.getContentView();
            CheckBox build = (CheckBox) view.findViewById(R.id.search_privacy_mode_setting);
            // The row and checkbox are disabled before the mode flips, so a second tap cannot
            // start another update. showPrivacyPopup enables them again only once
            // PrivateModeControl.isPrivateModeUpdating() reports false.
            view.findViewById(R.id.private_switch_layout).setEnabled(false);
            build.setEnabled(false);
            boolean isNoHistory = PrivateModeControl.isNoHistory(this.context);
            // The stored mode is inverted: if no-history is currently true it becomes false. The
            // reporter below receives the old value, not the new one.
            PrivateModeControl.updatePrivateMode(this.context, !isNoHistory);
            IncognitoStateUtil.onPrivateModeChanged(isNoHistory ? false : true);
            SugUbcReporter.reportHisWindow(isNoHistory);
        }
    }
}
