/*
 * On a click, logs event code "010705" through SugUbcReporter.reportLoginStatus with the owning
 * frame's context, then builds and shows a dialog titled with the clear_history string. The
 * dialog's positive button is wired to a ClearHistoryConfirmListener built from this listener.
 */
package com.baidu.searchbox.frame;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.search.sug.SugUbcReporter;
import com.baidu.titan.runtime.Interceptable;

/**
 * Reports the clear-history click and shows a confirmation dialog.
 */
public class ClearHistoryClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public ClearHistoryClickListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // With $ic null the body always runs. When an installed Interceptable's invokeL returns
        // non-null, the report and the dialog are both skipped.
        if (interceptable == null || interceptable.invokeL(18040, this, view) == null) {
            SugUbcReporter.reportLoginStatus(this.searchFrame.getContext(), "010705");
            ClearHistoryConfirmListener cancelListener = new ClearHistoryConfirmListener(this);
            // The dialog is cancelable only when getThemeMode(true) is CLASSIC_MODE; in other
            // modes setCancelable(false) leaves the buttons as the way out.
            boolean z = SearchFrameThemeModeManager.getThemeMode(true) == SearchFrameThemeModeManager.SearchFrameThemeMode.CLASSIC_MODE;
            // The negative button is given a null listener, so only the positive button runs extra
            // code.
            new BaseDialog.DialogBuilder(this.searchFrame.getContext()).setTitle(R.string.clear_history).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm_clean, cancelListener).setMessage(R.string.confirm_clean_search_history).setCancelable(z).show();
        }
    }
}
