/*
 * Clears the kinds of stored data the user selected on ManageSpaceActivity, then closes the
 * screen. The activity's checked-item flags decide the path. If flag 4 is set, nothing is wiped
 * here; a confirmation dialog is shown instead, and its positive button goes to
 * ClearConfirmListener. Otherwise flags 0 to 3 select cache, history, cookies and form data. These
 * are cleared one after another with the help of a temporary WebView.
 */
package com.baidu.searchbox;

import android.util.Log;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public class ClearDataClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final ManageSpaceActivity activity;

    public ClearDataClickListener(ManageSpaceActivity manageSpaceActivity) {
        this.activity = manageSpaceActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9591, this, view) != null) {
            return;
        }
        // Flag 4 overrides the others. While it is checked, nothing is cleared until the user
        // confirms. The negative button has no listener, so cancelling clears nothing and leaves
        // the activity open.
        if (ManageSpaceActivity.getCheckedItems(this.activity)[4]) {
            new BaseDialog.DialogBuilder(this.activity).setTitle(this.activity.getString(R.string.clear_data_dlg_title)).setMessage(this.activity.getString(R.string.clear_data_dlg_text)).setPositiveButton(R.string.dialog_positive_button_text, new ClearConfirmListener(this)).setNegativeButton(R.string.dialog_nagtive_button_text, null).show();
            return;
        }
        // The WebView is created only to reach its cache, history and form-data clearing methods.
        // It is never shown.
        WebView webView = new WebView(this.activity);
        if (ManageSpaceActivity.getCheckedItems(this.activity)[0]) {
            if (ManageSpaceActivity.DEBUG) {
                Log.d("cl", "clear cache dir");
            }
            // Both the app's cache directory and the WebView cache are cleared for this one flag.
            FileUtils2.deleteFile(this.activity.getCacheDir());
            webView.clearCache(true);
        }
        if (ManageSpaceActivity.getCheckedItems(this.activity)[1]) {
            if (ManageSpaceActivity.DEBUG) {
                Log.d("cl", "clear search history");
            }
            webView.clearHistory();
            // History is cleared in two places: the WebView's own history and the store managed by
            // HistoryControl.
            HistoryControl.getInstance(this.activity).clearHistory();
        }
        if (ManageSpaceActivity.getCheckedItems(this.activity)[2]) {
            if (ManageSpaceActivity.DEBUG) {
                Log.d("cl", "clear cookies");
            }
            ManageSpaceActivity.clearCookies(this.activity);
        }
        if (ManageSpaceActivity.getCheckedItems(this.activity)[3]) {
            if (ManageSpaceActivity.DEBUG) {
                Log.d("cl", "clear form");
            }
            webView.clearFormData();
        }
        // This point is reached on every path that skips the dialog, even when no flag is set. The
        // temporary WebView is released before the activity finishes.
        webView.destroy();
        this.activity.finish();
    }
}
