/*
 * Shows the current weather condition icon and a low-to-high temperature range from a
 * WeatherPayload. WeatherTextUtils picks the icon and formats the text, and the payload's label is
 * bound when a label view exists.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.WeatherPayload;

public class WeatherCardView extends BaseCardView {

    public ImageView conditionImageView;
    public TextView temperatureView;

    public WeatherCardView(Context context) {
        super(context);
    }

    @Override
    public void initViews2() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_feed_other_weather_card, this);
        conditionImageView = (ImageView) findViewById(R.id.img_weather_condition);
        temperatureView = (TextView) findViewById(R.id.txt_temperature);
    }

    @Override
    public void bindPayload(BoxBasePayload payload) {
        if (payload instanceof WeatherPayload) {
            WeatherPayload weatherPayload = (WeatherPayload) payload;
            // conditionIcon always returns a drawable id, and falls back to the sunshine icon when
            // there is no current forecast.
            conditionImageView.setImageDrawable(getContext().getResources().getDrawable(WeatherTextUtils.conditionIcon(weatherPayload)));
            // An empty range, from a missing payload or forecast, leaves the temperature view's
            // existing text in place.
            if (!TextUtils.isEmpty(WeatherTextUtils.temperatureRangeText(weatherPayload))) {
                temperatureView.setText(WeatherTextUtils.temperatureRangeText(weatherPayload));
            }
            if (cardLabel != null) {
                cardLabel.bindLabel(weatherPayload.generateCardLabel());
            }
        }
    }
}
