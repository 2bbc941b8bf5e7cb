/*
 * Shows a feed ad download bar: an app name label and a progress button whose download state is
 * handled by an AdAppDownloadPresenter. The constructor finds and themes the views, then builds
 * the presenter with three listeners that each keep this template and later read the bound model
 * back through getTag. bindData must run first, since its call to super stores the model as the
 * root view tag that those listeners compare download objects against. onShow and onHide register
 * and unregister the presenter in pairs.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.template.appdownload.AdAppDownloadPresenter;
import com.baidu.searchbox.feed.template.appdownload.AdAppDownloadView;

/**
 * Feed广告列表：下载模板
 */
public class AdAppDownloadTemplate extends FeedAdTemplateHolder {
    public final TextView appNameView;
    public final AdAppDownloadView progressButton;
    public final AdAppDownloadPresenter downloadPresenter;
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public AdAppDownloadTemplate(int templateId, View itemView) {
        super(templateId, itemView);
        itemView.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_ad_download_bar_bg));
        appNameView = findView(FeedResources.IdRes.feed_ad_operate_download_app_name);
        progressButton = findView(FeedResources.IdRes.feed_ad_operate_progress_button);
        // Runs only after both views are assigned, because it styles each of them; it runs again
        // on every valid bind.
        applyTheme();
        // The presenter is built only after progressButton exists, because it receives the button
        // directly.
        downloadPresenter = new AdAppDownloadPresenter(progressButton, new AdDownloadStateListener(this), new AdDownloadActionListener(this));
        downloadPresenter.setChangeListener(new AdDownloadProgressListener(this));
    }

    private void applyTheme() {
        progressButton.setForeground(getResources().getColor(FeedResources.ColorIds.feed_ad_download_button_fg));
        progressButton.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_ad_download_button_text_color));
        progressButton.setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_ad_progress_button_bg));
        appNameView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
    }

    @Override
    protected void bindData(FeedBaseModel model, FeedAdBaseView holder, boolean isNight) {
        // Stores the model as the root view tag, so the listeners' getTag calls see this item and
        // not a recycled one.
        super.bindData(model, holder, isNight);
        if (isAdDataValid(model)) {
            // Resets colors, because updateAppNameColor may have left a read or highlight color
            // from an earlier item on this reused view.
            applyTheme();
            // A null desc clears the name text; the color stays as applyTheme set it.
            if (model.itemData.operate.desc != null) {
                appNameView.setText(model.itemData.operate.desc.text);
                updateAppNameColor(model, isNight);
            } else {
                appNameView.setText("");
            }
            downloadPresenter.bind(model.itemData.extraData.adDownload);
        } else {
            // On invalid data the views keep the previous item's content and the presenter is not
            // rebound; debug builds fail fast instead.
            if (DEBUG) {
                throw new IllegalStateException("Data invalid");
            }
        }
    }

    /**
     * Night picks cr or cu and day picks nr or nu, by read state; for example day with isRead true
     * gives nr. If TTS is on and displayCount is nonzero, the highlight color overwrites that
     * choice.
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

    @Override
    protected void onShow() {
        super.onShow();
        // Paired with unregister in onHide, so the presenter listens only while the item is
        // visible.
        downloadPresenter.register();
    }

    @Override
    protected void onHide() {
        super.onHide();
        downloadPresenter.unregister();
    }

    @Override
    protected void onRecycle() {
        super.onRecycle();
        // Nothing to do
    }
}
