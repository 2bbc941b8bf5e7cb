/*
 * Exposes a JavaScript bridge that lets a web page send an image to the code scanner screen for
 * editing. editImage parses the page's JSON request and then does one of three things: it shows a
 * toast, it launches CodeScannerActivity directly with the image URL, or it asks the godeye plugin
 * whether it holds a bitmap for the given key. In that last case the prepared intent is handed to
 * EditResultCallback.
 */
package com.baidu.searchbox.barcode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageEditJSInterface extends BaseJavaScriptInterface {
    public static Interceptable $ic = null;
    public static final String IMAGE_KEY = "key";
    public static final String IMAGE_REFERER = "referrer";
    public static final String IMAGE_URL = "url";
    /**
     * Pages may send the literal text "null" for an absent key or URL; the branches in editImage
     * treat it like an empty value.
     */
    public static final String IMAGE_VALUE_DEFAULT_NULL = "null";
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_imagesearch";
    public static final String METHOD_HAS_BITMAP = "imageSearchHasBitmap";
    public static final String PARAM_HASBITMAP = "hasBitmap";
    public static final String PARAM_KEY = "key";
    public static final String TAG = "BarcodeEditJSInterface";
    public boolean mKeyExistsCache;
    public Context mContext;
    /**
     * Logging of the full request and the referrer happens only when the app-wide debug flag is
     * set.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public ImageEditJSInterface(Context context, BdSailorWebView bdSailorWebView) {
        super(context, bdSailorWebView);
        // The context is kept for building the scanner intent, starting it and invoking the
        // plugin.
        this.mContext = context;
    }

    @JavascriptInterface
    public void editImage(String str) {
        Interceptable interceptable = $ic;
        // When a $ic hook is installed and its invokeL returns non-null, the whole body is
        // skipped.
        if (interceptable == null || interceptable.invokeL(31678, this, str) == null) {
            new JsLogger(this.mLogContext).setMethodName("editImage").setParams(str).record();
            if (DEBUG) {
                Log.v(TAG, str);
            }
            try {
                JSONObject jSONObject = new JSONObject(str);
                // getString throws JSONException when "url" or "key" is absent, so such a request
                // ends in the catch below; the referrer is optional and defaults to an empty
                // string.
                String imageUrl = jSONObject.getString("url");
                String imageKey = jSONObject.getString("key");
                String optString = jSONObject.optString(IMAGE_REFERER);
                if (DEBUG) {
                    Log.d(TAG, "referer = " + optString);
                }
                // Only true emptiness triggers the toast; key "null" with url "null" passes here
                // yet launches nothing below.
                if (TextUtils.isEmpty(imageKey) && TextUtils.isEmpty(imageUrl)) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.barcode_no_cache_image).show();
                } else {
                    Intent intent = new Intent(this.mContext, CodeScannerActivity.class);
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing scanner activity forward
                    // instead of stacking a new one.
                    intent.addFlags(131072);
                    // The raw JSON is forwarded unchanged, so the scanner also receives fields not
                    // parsed here.
                    intent.putExtra("option", str);
                    // A usable key takes priority; the URL path runs only when the key is empty or
                    // "null".
                    if (TextUtils.isEmpty(imageKey) || imageKey.equals(IMAGE_VALUE_DEFAULT_NULL)) {
                        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals(IMAGE_VALUE_DEFAULT_NULL)) {
                            intent.putExtra("url", imageUrl);
                            intent.putExtra("image_edit", true);
                            intent.putExtra(IMAGE_REFERER, optString);
                            this.mContext.startActivity(intent);
                            StatisticsHelper.onEvent(this.mContext, "016504", imageUrl);
                        }
                    } else {
                        // 先查询插件中是否缓存了该key对应的图片
                        JSONObject keyQuery = new JSONObject();
                        keyQuery.put("key", imageKey);
                        // The intent is not started here; it is passed with the key to
                        // EditResultCallback.
                        PluginInvoker.invokePlugin(this.mContext, "com.baidu.searchbox.godeye", METHOD_HAS_BITMAP, "searchbox:imageEditJS", keyQuery.toString(), new EditResultCallback(this, intent, imageKey), null);
                    }
                }
            } catch (JSONException e) {
                // Parse errors are only printed, and the page gets no feedback.
                e.printStackTrace();
            }
        }
    }
}
