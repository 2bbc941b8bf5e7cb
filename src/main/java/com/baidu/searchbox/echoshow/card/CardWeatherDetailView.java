/*
 * Shows one forecast's condition, high temperature and low temperature in three text views from
 * its own layout. All three constructors lead to init, which inflates the layout without attaching
 * it, colors the text, then adds the layout as a child. bindForecast hides the whole view for a
 * null forecast, and otherwise shows it and copies in the three strings.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.response.payload.WeatherPayload;

public class CardWeatherDetailView extends FrameLayout {
    public TextView weatherConditionView;
    public TextView highTemperatureView;
    public TextView lowTemperatureView;

    /**
     * Kept from construction so that initView can read color resources.
     */
    public Context mContext;

    public CardWeatherDetailView(Context context) {
        this(context, null);
    }

    public CardWeatherDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardWeatherDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // attachToRoot is false, so the views can be looked up and styled on the returned layout
        // before addView attaches it at the end of init.
        View layout = LayoutInflater.from(context).inflate(R.layout.card_weather_detail_view, this, false);
        weatherConditionView = (TextView) layout.findViewById(R.id.weather_condition);
        highTemperatureView = (TextView) layout.findViewById(R.id.high_temperature);
        lowTemperatureView = (TextView) layout.findViewById(R.id.low_temperature);

        initView();
        addView(layout);
    }

    private void initView() {
        weatherConditionView.setTextColor(mContext.getResources().getColor(R.color.card_weather_detail_text_color));
        highTemperatureView.setTextColor(mContext.getResources().getColor(R.color.card_weather_detail_text_color));
        lowTemperatureView.setTextColor(mContext.getResources().getColor(R.color.card_weather_detail_text_color));
    }

    public void bindForecast(WeatherPayload.WeatherForecast payload) {
        if (payload == null) {
            // GONE rather than INVISIBLE, so a missing forecast takes no space in the parent.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        weatherConditionView.setText(payload.getWeatherCondition());
        highTemperatureView.setText(payload.getHighTemperature());
        lowTemperatureView.setText(payload.getLowTemperature());
    }
}
