/*
 * Handles string callbacks from an image/text search plugin, where params is a JSON object whose
 * "methodName" picks the action. A start shows the static loading dialog held by
 * FloatSearchBoxLayout. A finish or an error dismisses that dialog and clears the static
 * reference, and an error also shows a network error toast. "shortcut" asks for a barcode desktop
 * shortcut when the OEM config permits it. Apart from a hotfix patch's result, the method returns
 * null.
 */
package com.baidu.searchbox.ui;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.explore.LoadingDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageTextSearchInvokeListener implements InvokeListener {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;

    public ImageTextSearchInvokeListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeListener
    public String onExecute(String params) {
        // Hotfix hook: a patch that handles the call supplies the result.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7226, this, params);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A null or empty params string skips all handling and returns null.
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // optString yields an empty string when "methodName" is absent, so no branch
                // matches and the call does nothing.
                String methodName = jsonObject.optString("methodName");
                if (methodName.equals("onImageTextSearchStart")) {
                    // This branch needs FloatSearchBoxLayout.loadingDialog to already be non-null,
                    // because finish and error both leave it null after dismissing.
                    FloatSearchBoxLayout.loadingDialog.show();
                } else if (methodName.equals("onImageTextSearchFinish")) {
                    if (FloatSearchBoxLayout.loadingDialog != null) {
                        FloatSearchBoxLayout.loadingDialog.dismiss();
                        // With the reference cleared, a later finish or error finds null and skips
                        // the dismiss.
                        FloatSearchBoxLayout.loadingDialog = null;
                    }
                } else if (methodName.equals("onImageTextSearchError")) {
                    // On error the dialog, if one exists, is closed and its reference is cleared, and
                    // a network error toast is shown.
                    if (FloatSearchBoxLayout.loadingDialog != null) {
                        FloatSearchBoxLayout.loadingDialog.dismiss();
                        FloatSearchBoxLayout.loadingDialog = null;
                    }
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.net_error).show();
                } else if (TextUtils.equals(methodName, "shortcut")) {
                    // The shortcut is requested only when the OEM config enables scanner
                    // shortcuts, using the BARCODE type and the FUNCTION_USE strategy.
                    if (OemConfig.getInstance(FloatSearchBoxLayout.peekContext(this.layout)).isCreateScannerShortcut()) {
                        CloudShortcutSpUtil.parseDeskIconProtocol(FloatSearchBoxLayout.peekContext(this.layout), CloudShortcutSpUtil.ShortCutType.BARCODE, CloudShortcutSpUtil.ShortCutStrategy.FUNCTION_USE);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the method still returns null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
