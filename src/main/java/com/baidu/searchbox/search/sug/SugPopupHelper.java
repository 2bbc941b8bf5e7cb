/*
 * Static helpers for the search suggestion screen's popups and its empty-history view.
 * setupMorePopup themes a popup for day or night and wires its rows to click listeners, one of
 * them PrivateSwitchClickListener, which flips private mode. showPrivacyPopup sets the privacy
 * checkbox from the offline flag and the pending-update state, shows the popup, then moves it
 * below or above the anchor view. Every method first consults $ic and runs its own body only when
 * $ic is null or its call returns null.
 */
package com.baidu.searchbox.search.sug;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.mms.voicesearch.api.IInputMethodController;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.search.sug.popup.SugPopupStyle;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SugPopupHelper {
    public static Interceptable $ic;

    public static void translateSuggestion(IInputMethodController inputMethodController, String sug) {
        if ($ic == null || $ic.invokeLL(43440, null, inputMethodController, sug) == null) {
            // A null controller makes this a no-op.
            if (inputMethodController != null) {
                inputMethodController.translateSug(sug);
            }
        }
    }

    public static void clearSearchHistory(Context context) {
        if ($ic == null || $ic.invokeL(43442, null, context) == null) {
            // Two statistic events are sent on every call; the success toast follows only when
            // PrivateModeControl.isSyncAllowed() is false.
            StatisticsHelper.onEvent(context, "010205");
            SugUbcReporter.reportLoginStatus(context, "010706");
            if (!PrivateModeControl.isSyncAllowed()) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getText(R.string.clear_history_success)).showToast();
            }
        }
    }

    public static void setupMorePopup(View parent, PopupWindow popup, Context context) {
        if ($ic == null || $ic.invokeLLL(43438, null, parent, popup, context) == null) {
            boolean isNightMode = NgWebViewUtils.isNightMode(context);
            // applyStyle fills the resource ids for the chosen mode, and it runs before
            // popupBgRes, dividerRes, textColorRes and itemBgRes are read below.
            SugPopupStyle style = new SugPopupStyle();
            style.applyStyle(isNightMode);
            popup.setBackgroundDrawable(context.getResources().getDrawable(style.popupBgRes));
            popup.setAnimationStyle(R.style.toolbar_menu);
            parent.findViewById(R.id.first_divider).setBackgroundResource(style.dividerRes);
            parent.findViewById(R.id.second_divider).setBackgroundResource(style.dividerRes);
            TextView tv = (TextView) parent.findViewById(R.id.more_settings);
            tv.setTextColor(context.getResources().getColor(style.textColorRes));
            tv.setBackgroundDrawable(context.getResources().getDrawable(style.itemBgRes));
            tv.setOnClickListener(new MoreSettingsClickListener(popup, context));
            tv = (TextView) parent.findViewById(R.id.local_search_setting);
            tv.setTextColor(context.getResources().getColor(style.textColorRes));
            tv.setBackgroundDrawable(context.getResources().getDrawable(style.itemBgRes));
            tv.setOnClickListener(new LocalSearchClickListener(popup, context));
            // The privacy label gets only a text color; clicks are taken by the enclosing
            // private_switch_layout row.
            tv = (TextView) parent.findViewById(R.id.search_privacy_text);
            tv.setTextColor(context.getResources().getColor(style.textColorRes));
            parent.findViewById(R.id.private_switch_layout)
                    .setOnClickListener(new PrivateSwitchClickListener(popup, context));
        }
    }

    public static void showPrivacyPopup(View parent, PopupWindow privacyPopup, Context context,
            boolean isOffline, boolean hidePrivateSwitch) {
        if ($ic == null || $ic.invokeCommon(43439, null, new Object[]{parent, privacyPopup, context, Boolean.valueOf(isOffline), Boolean.valueOf(hidePrivateSwitch)}) == null) {
            View contentView = privacyPopup.getContentView();
            CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.search_privacy_mode_setting);
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.checkbox_private));
            View switchView = contentView.findViewById(R.id.private_switch_layout);
            // Hiding the switch also hides first_divider, so no divider is left above a missing
            // row.
            if (hidePrivateSwitch) {
                switchView.setVisibility(View.GONE);
                contentView.findViewById(R.id.first_divider).setVisibility(View.GONE);
            }
            // The box shows checked when the caller is not offline.
            checkBox.setChecked(!isOffline);
            boolean updatingFlag = PrivateModeControl.isPrivateModeUpdating();
            // After a PrivateSwitchClickListener tap, both controls stay disabled until the
            // pending mode update finishes.
            switchView.setEnabled(!updatingFlag);
            checkBox.setEnabled(!updatingFlag);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            // The soft keyboard is closed before showing, so the screen height used for placement
            // below is not reduced by it.
            Utility.hideInputMethod(context, parent);
            int shadowHeight = context.getResources().getDimensionPixelSize(R.dimen.shadow_height);
            int popMinMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.search_popupwindow_edge_left);
            // The popup is first shown at a fixed spot so its content can be measured, then moved
            // by update() to its real position.
            privacyPopup.showAtLocation(parent, 8388661, 1, 1);
            if (privacyPopup.isShowing()) {
                privacyPopup.getContentView().measure(-2, -2);
                int displayHeight = Utility.getDisplayHeight(context);
                int displayWidth = Utility.getDisplayWidth(context);
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                // For an anchor at screen y 1700 with height 100 and content measuring 400, y =
                // 1700 - 400 - 100 = 1200.
                int y = (location[1] - privacyPopup.getContentView().getMeasuredHeight()) - parent.getHeight();
                // x is the gap between the anchor's right edge and the display's right edge,
                // floored at search_popupwindow_edge_left. For display width 1080, anchor x 900,
                // width 150 and a floor of 24: max(30, 24) = 30.
                int x = Math.max(displayWidth - location[0] - parent.getWidth(), popMinMarginLeft);
                // Place the popup above the anchor when there is not enough room below it
                if ((displayHeight - location[1]) - (parent.getHeight() * 2) < privacyPopup.getContentView().getMeasuredHeight()) {
                    privacyPopup.update(x, y - shadowHeight, -1, -1);
                } else {
                    // Otherwise it sits just under the anchor's bottom edge, pushed down by the
                    // shadow height.
                    privacyPopup.update(x, (location[1] + parent.getHeight()) + shadowHeight, -1, -1);
                }
            }
        }
    }

    public static void setupEmptyView(Context context, View emptyView, BdBaseImageView emptyImage, TextView emptyText) {
        if ($ic == null || $ic.invokeCommon(43437, null, new Object[]{context, emptyView, emptyImage, emptyText}) == null) {
            Resources resources = context.getResources();
            // Colors and icon are reloaded from resources on each call.
            emptyView.setBackgroundColor(resources.getColor(R.color.his_empty_view));
            emptyImage.setImageDrawable(resources.getDrawable(R.drawable.empty_icon_document));
            emptyText.setTextColor(resources.getColor(R.color.his_empty_view_text));
        }
    }

    public static void dismissPopup(PopupWindow popup) {
        // Null-safe: a null or already hidden popup is left alone.
        if (($ic == null || $ic.invokeL(43441, null, popup) == null) && popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
