/*
 * Supplies the layer prompt's tips and button texts from the config. It falls back to built-in
 * string resources when the config is null or gives a null or empty value.
 */
package com.baidu.searchbox.feed.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedResources;

public class DefaultAutoPlayTextProvider extends AutoPlayTextProvider {

    public DefaultAutoPlayTextProvider(AutoPlayConfig config, Context context) {
        super(config, context);
    }

    @Override
    public String getTipsText() {
        String tipsText = null;
        if (config != null) {
            tipsText = config.getTipsTitle();
        }
        if (TextUtils.isEmpty(tipsText)) {
            // mContext is used only on this fallback path and must be non-null when it is reached.
            tipsText = mContext.getResources().getString(FeedResources.string.feed_video_auto_play_text);
        }
        return tipsText;
    }

    @Override
    public String getButtonText() {
        String buttonText = null;
        if (config != null) {
            buttonText = config.getLayerButton();
        }
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = mContext.getResources().getString(FeedResources.string.feed_video_auto_play_btn_text);
        }
        return buttonText;
    }
}
