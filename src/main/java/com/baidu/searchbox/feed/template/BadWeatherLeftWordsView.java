/*
 * Bad-weather card variant that differs from BadWeatherTemplateView only in the layout it
 * inflates. This view is passed as the root, so the layout is attached to it and the view itself
 * is returned.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;

/**
 * 恶劣天气：文案位于左侧
 */
public class BadWeatherLeftWordsView extends BadWeatherTemplateView {
    public BadWeatherLeftWordsView(Context context) {
        super(context);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_bad_weather_left_words, this);
    }
}
