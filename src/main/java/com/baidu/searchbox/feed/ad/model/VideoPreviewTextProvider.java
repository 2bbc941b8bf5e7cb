/*
 * Supplies the tip and button text for a video-preview ad, taking each from the config and falling
 * back to a string resource when the config is null or the value is empty; each getter first lets
 * the static interceptor supply the result.
 */
package com.baidu.searchbox.feed.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.feed.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/*
 * 视频预告样式广告的文案，未下发时使用默认文案
 */
public class VideoPreviewTextProvider extends AutoPlayTextProvider {
    /**
     * Stays null unless assigned elsewhere; while null, both getters run their normal lookup.
     */
    public static Interceptable $ic = null;
    public VideoPreviewTextProvider(AutoPlayConfig config, Context context) {
        super(config, context);
    }

    @Override
    public String getTipsText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result returns its objValue directly, skipping config and resources.
            InterceptResult result = interceptable.invokeV(10761, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String previewText = null;
        if (config != null) {
            previewText = config.getPreviewTitle();
        }

        // isEmpty is true for both null and "", so a null config or blank title yields the default
        // text.
        if (TextUtils.isEmpty(previewText)) {
            return mContext.getResources().getString(R.string.feed_video_preview_text);
        }
        return previewText;
    }

    @Override
    public String getButtonText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10760, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String buttonText = null;
        if (config != null) {
            buttonText = config.getPreviewButton();
        }

        // Same fallback for the button: a preview button of "" returns the default button string.
        if (TextUtils.isEmpty(buttonText)) {
            return mContext.getResources().getString(R.string.feed_video_preview_btn_text);
        }
        return buttonText;
    }
}
