/*
 * Callback for the godeye plugin's imageSearchHasBitmap query, which
 * ImageEditJSInterface.editImage starts. When the plugin reports a cached bitmap for the key, it
 * adds the key and the image_edit flag to the prepared scanner intent, starts it and logs a
 * statistics event. Otherwise a toast about the missing cached image is posted to the UI thread.
 */
package com.baidu.searchbox.barcode;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class EditResultCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final ImageEditJSInterface imageEditInterface;
    public final Intent intent;
    /**
     * Image key that was queried; it goes into both the intent and the statistics event.
     */
    public final String key;

    public EditResultCallback(ImageEditJSInterface imageEditJSInterface, Intent intent, String str) {
        this.imageEditInterface = imageEditJSInterface;
        this.intent = intent;
        this.key = str;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int i, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(40563, this, i, str) == null) {
            // The integer status is ignored and only the JSON body decides the outcome; an empty
            // reply does nothing at all.
            if (!TextUtils.isEmpty(str)) {
                try {
                    // getBoolean throws JSONException when hasBitmap is missing or not a boolean.
                    // Such replies are only printed, and neither the activity nor the toast
                    // appears.
                    if (new JSONObject(str).getBoolean(ImageEditJSInterface.PARAM_HASBITMAP)) {
                        this.intent.putExtra("key", this.key);
                        this.intent.putExtra("image_edit", true);
                        this.imageEditInterface.mContext.startActivity(this.intent);
                        StatisticsHelper.onEvent(this.imageEditInterface.mContext, "016504", this.key);
                    } else {
                        // The toast is posted through Utility.runOnUiThread rather than shown
                        // directly, so it does not depend on which thread delivers this callback.
                        Utility.runOnUiThread(new NoCacheImageToast(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
