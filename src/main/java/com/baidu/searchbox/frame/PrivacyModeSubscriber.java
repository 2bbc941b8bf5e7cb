/*
 * Rx action that takes a PrivateModeResult and, only if the frame has a popup menu, refreshes that
 * menu's privacy checkbox, the history hint and the history suggestions. A null result counts as a
 * failed sync in non-private mode. Every handled result, synced or not, ends by logging event
 * "010714" with the login state and "hispage". With no popup menu, nothing happens at all.
 */
package com.baidu.searchbox.frame;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.search.sug.SugUbcReporter;
import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import rx.functions.Action1;

public class PrivacyModeSubscriber implements Action1 {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public PrivacyModeSubscriber(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any other emitted type; null passes through and
        // is handled as a failure.
        handlePrivacyState((PrivateModeControl.PrivateModeResult) obj);
    }

    public void handlePrivacyState(PrivateModeControl.PrivateModeResult privateModeResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18026, this, privateModeResult) == null) {
            boolean synced = privateModeResult != null && privateModeResult.success;
            boolean privateMode = privateModeResult != null && privateModeResult.privateMode;
            if (SearchFrameBase.getPopupMenu(this.searchFrame) != null) {
                Context context = this.searchFrame.getContext();
                View contentView = SearchFrameBase.getPopupMenu(this.searchFrame).getContentView();
                CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.search_privacy_mode_setting);
                View findViewById = contentView.findViewById(R.id.private_switch_layout);
                // The checkbox and its row are re-enabled before the result is checked, so they
                // end up enabled on success and on failure.
                checkBox.setEnabled(true);
                findViewById.setEnabled(true);
                // The flag is stored from isNoHistory and passed as-is to updateHistoryHint.
                SearchFrameBase.setHasHistory(this.searchFrame, PrivateModeControl.isNoHistory(this.searchFrame.getContext()));
                SearchFrameBase.updateHistoryHint(this.searchFrame, this.searchFrame.getIntent(), SearchFrameBase.hasHistory(this.searchFrame));
                // On success the checkbox is checked exactly when private mode is off, and history
                // loads only then. On failure the checkbox keeps its state and a sync-failed toast
                // is shown.
                if (synced) {
                    this.searchFrame.showSuggestionsOfType(SuggestionsAdapter.SuggestionType.HISTORY);
                    boolean showHistory = !privateMode;
                    checkBox.setChecked(showHistory);
                    if (!privateMode) {
                        this.searchFrame.loadHistory(true, showHistory);
                    }
                } else {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), context.getResources().getText(R.string.private_mode_sync_failed)).show();
                }
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(SugUbcReporter.getLoginState());
                arrayList.add("hispage");
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010714", arrayList);
            }
        }
    }
}
