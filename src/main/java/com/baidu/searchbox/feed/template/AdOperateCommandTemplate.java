/*
 * Shows a feed ad with an optional app name and a command button. After validation, each bind sets
 * the name text or hides the label, then shows the button only if both its text and its cmd are
 * non-empty. When shown, the button gets a fresh click listener that carries this model and the
 * cmd.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;

/**
 * Feed广告列表：命令按钮模板
 */
public class AdOperateCommandTemplate extends FeedAdTemplateHolder {
    public final TextView appNameView;
    public final Button actionButton;

    public AdOperateCommandTemplate(int templateId, View itemView) {
        super(templateId, itemView);
        appNameView = findView(FeedResources.IdRes.feed_ad_operate_command_app_name);
        actionButton = findView(FeedResources.IdRes.feed_ad_operate_command_button);
        // Sets default colors and the button background before any data is bound.
        applyTheme();
    }

    private void applyTheme() {
        appNameView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
        actionButton.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_ad_download_button_text_color));
        actionButton.setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_ad_progress_button_bg));
    }

    @Override
    protected void bindData(FeedBaseModel model, FeedAdBaseView holder, boolean isNight) {
        super.bindData(model, holder, isNight);
        if (isAdDataValid(model)) {
            applyTheme();
            FeedItemData.Operate.OperateDesc title = model.itemData.operate.desc;
            // A null desc or empty text hides the label with GONE, which removes its space from
            // the layout.
            if (title != null && !TextUtils.isEmpty(title.text)) {
                appNameView.setText(title.text);
                updateAppNameColor(model, isNight);
                appNameView.setVisibility(View.VISIBLE);
            } else {
                appNameView.setVisibility(View.GONE);
            }

            FeedItemData.Operate.OperateButton button = model.itemData.operate.button;
            // Text alone is not enough: an empty cmd below hides the button even though it was
            // just made visible.
            if  (button != null && !TextUtils.isEmpty(button.text)) {

                actionButton.setText(button.text);
                actionButton.setVisibility(View.VISIBLE);

                String cmd = model.itemData.operate.button.cmd;
                if (!TextUtils.isEmpty(cmd)) {
                    actionButton.setVisibility(View.VISIBLE);
                    // A new listener is made on each bind, so a recycled view's button always
                    // carries the current model and cmd.
                    actionButton.setOnClickListener(new AdOperateCommandClickListener(this, model, cmd));
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            } else {
                actionButton.setVisibility(View.GONE);
            }
        } else {
            // DEBUG is the constant inherited from FeedAdTemplateHolder; release builds leave the
            // views as they were.
            if (DEBUG) {
                throw new IllegalStateException("Data invalid");
            }
        }
    }

    /**
     * Same rule as the download template: the read state picks the night or day color, and TTS
     * with a nonzero displayCount switches to the highlight color.
     */
    private void updateAppNameColor(FeedBaseModel model, boolean isNight) {
        int textColorResId;
        if (isNight) {
            textColorResId = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_cr : FeedResources.ColorIds.feed_title_txt_color_cu;
        } else {
            textColorResId = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_nr : FeedResources.ColorIds.feed_title_txt_color_nu;
        }

        appNameView.setTextColor(getResources().getColor(textColorResId));
        if (model.isTtsEnabled()) {
            if (model.displayCount != 0) {
                appNameView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_tts_high_light));
            }
        }
    }
}
