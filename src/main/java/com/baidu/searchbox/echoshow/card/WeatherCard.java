/*
 * Card that shows today's weather: a condition icon, the current temperature and a forecast detail
 * view. An inflated layout supplies these views, and bindPayload fills them from a WeatherPayload,
 * with WeatherTextUtils picking the icon resource and the temperature text.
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

public class WeatherCard extends BaseCardView {
    public TextView temperatureText;
    public ImageView weatherIcon;

    public CardWeatherDetailView weatherDetailView;

    public WeatherCard(Context context) {
        super(context);
    }

    @Override
    public void initViews2() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_feed_today_weather_card, this);

        weatherIcon = findViewById(R.id.img_weather_condition);
        temperatureText = findViewById(R.id.txt_temperature);
        weatherDetailView = findViewById(R.id.weather_detail);
    }

    @Override
    public void bindPayload(BoxBasePayload data) {
        // Payloads of any other type are ignored, and the views keep their current contents.
        if (data instanceof WeatherPayload) {
            final WeatherPayload weatherPayload = (WeatherPayload) data;
            // The icon is always replaced, using the drawable resource id that WeatherTextUtils
            // picks for the payload.
            weatherIcon
                    .setImageDrawable(getContext().getResources().getDrawable(WeatherTextUtils
                            .conditionIcon(weatherPayload)));

            // An empty temperature text leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(WeatherTextUtils.currentTemperatureText(weatherPayload))) {
                temperatureText
                        .setText(WeatherTextUtils.currentTemperatureText(weatherPayload));
            }

            // Without a current forecast, the detail view is not bound again and keeps what it
            // showed before.
            if (weatherPayload.getCurrentWeatherForecast() != null) {
                weatherDetailView
                        .bindForecast(weatherPayload.getCurrentWeatherForecast());
            }

            // cardLabel comes from the base class and is only bound when present.
            if (cardLabel != null) {
                cardLabel.bindLabel(weatherPayload.generateCardLabel());
            }
        }
    }
}
