/*
 * Receives JSON messages from the barcode plugin and turns them into state on the frame view.
 * onExecute reads the message's methodName and content and stores content, possibly null, in
 * mBarcodeJson whenever the message parses. It then either triggers desktop shortcut handling or
 * copies the recognition result fields into the frame view. The frame view's menu is refreshed
 * when a code type and text are both present. The method's own path returns null to the plugin.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the barcode plugin's callbacks for the frame view.
 */
public class BarcodeInvokeListener implements InvokeListener {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public BarcodeInvokeListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public String onExecute(String s) {
        // When a hook is installed and returns a non-null result, that value is returned at once
        // and none of the parsing below runs.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8984, this, s);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (BdFrameView.DEBUG) {
            Log.i("BdFrameView", "onExecute s = " + s);
        }
        // Null or empty input skips parsing entirely and falls through to return null.
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String methodName = jsonObject.optString("methodName");
                JSONObject content = jsonObject.optJSONObject("content");
                // Set before the method name is checked, so every parsed message overwrites the
                // previous value, with null when there is no content object. This includes unknown
                // methods.
                frameView.mBarcodeJson = content;
                if (TextUtils.equals(methodName, "shortcut")) {
                    // The shortcut request is acted on only when the device configuration allows a
                    // scanner shortcut; otherwise the message only updates mBarcodeJson.
                    if (OemConfig.getInstance(frameView.mContext).isCreateScannerShortcut()) {
                        CloudShortcutSpUtil.parseDeskIconProtocol(frameView.mContext, CloudShortcutSpUtil.ShortCutType.BARCODE, CloudShortcutSpUtil.ShortCutStrategy.FUNCTION_USE);
                    }
                } else if (TextUtils.equals(methodName, "directRecognizeBarcode")) {
                    if (content != null) {
                        JSONObject barcodeResult = content.optJSONObject("barcodeResult");
                        if (barcodeResult != null) {
                            // optString returns its default for a missing key, so an absent field
                            // replaces the earlier value instead of keeping it.
                            frameView.mCodeType = barcodeResult.optString("codeType");
                            frameView.mBarcodeFormat = barcodeResult.optString("barcodeFormat");
                            frameView.mCodeText = barcodeResult.optString("text");
                            frameView.mResultPageUrl = barcodeResult.optString("resultPageUrl");
                        }
                        if (BdFrameView.DEBUG) {
                            Log.d("BdFrameView", "codeType = " + frameView.mCodeType + ", text = " + frameView.mCodeText);
                        }
                        // When barcodeResult is absent, these fields keep values from an earlier
                        // message and can still pass this check.
                        if (!TextUtils.isEmpty(frameView.mCodeType) && !TextUtils.isEmpty(frameView.mCodeText)) {
                            frameView.updateMenuItemForAddBarcode();
                        }
                        // Read independently of barcodeResult, so a message may carry an image
                        // result alone.
                        JSONObject imageResult = content.optJSONObject("imageResult");
                        if (imageResult != null) {
                            frameView.mImageResult = imageResult.optString("result");
                        }
                    }
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so malformed input is printed
                // and leaves every field unchanged.
                e.printStackTrace();
            }
        }
        return null;
    }
}
