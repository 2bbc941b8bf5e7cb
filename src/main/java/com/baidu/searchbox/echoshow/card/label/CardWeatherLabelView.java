/*
 * Renders a weather label as an icon, place, date and description with dividers between them, plus
 * a TTS icon, all inflated from one layout. The three texts get a fixed color at construction.
 * Binding shows each text only when its label field is non-empty and sets divider visibility from
 * which texts are present. This view never reads the showTTS flag, and binding never touches the
 * icon view. startTts and stopTts forward to the TTS view when it exists.
 */
package com.baidu.searchbox.echoshow.card.label;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;

public class CardWeatherLabelView extends FrameLayout implements CardLabelRenderer {

    public Context mContext;

    public ImageView iconView;
    public TextView placeView;
    public View placeDivider;
    public TextView dateView;
    public View dateDivider;
    public TextView descView;
    public CardLabelTTSView ttsView;

    public CardWeatherLabelView(Context context) {
        this(context, null);
    }

    public CardWeatherLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardWeatherLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.card_weather_label_view, this, false);
        iconView = contentView.findViewById(R.id.card_weather_label_icon);
        placeView = contentView.findViewById(R.id.card_weather_label_place);
        placeDivider = contentView.findViewById(R.id.card_weather_label_place_divider);
        dateView = contentView.findViewById(R.id.card_weather_label_date);
        dateDivider = contentView.findViewById(R.id.card_weather_label_date_divider);
        descView = contentView.findViewById(R.id.card_weather_label_description);
        ttsView = contentView.findViewById(R.id.card_weather_label_tts);
        // Colors are set once, before addView; bindLabel never changes them.
        initView();
        addView(contentView);
    }

    private void initView() {
        placeView.setTextColor(getResources().getColor(R.color.card_weather_label_text_color));
        dateView.setTextColor(getResources().getColor(R.color.card_weather_label_text_color));
        descView.setTextColor(getResources().getColor(R.color.card_weather_label_text_color));
    }

    @Override
    public void bindLabel(BoxBasePayload.CardLabel label) {
        bindLabel(label, true);
    }

    @Override
    public void bindLabel(BoxBasePayload.CardLabel label, boolean showTTS) {
        // A null label leaves every view as the previous bind left it.
        if (label != null) {
            if (TextUtils.isEmpty(label.mWeatherPlace)) {
                placeView.setVisibility(GONE);
            } else {
                placeView.setVisibility(VISIBLE);
                placeView.setText(label.mWeatherPlace);
            }
            if (TextUtils.isEmpty(label.mWeatherDate)) {
                dateView.setVisibility(GONE);
            } else {
                dateView.setVisibility(VISIBLE);
                dateView.setText(label.mWeatherDate);
            }
            if (TextUtils.isEmpty(label.mWeatherDesc)) {
                descView.setVisibility(GONE);
            } else {
                descView.setVisibility(VISIBLE);
                descView.setText(label.mWeatherDesc);
            }
            // The date divider depends only on the description, not on the date, so it shows even
            // when the date is empty.
            if (TextUtils.isEmpty(label.mWeatherDesc)) {
                dateDivider.setVisibility(GONE);
            } else {
                dateDivider.setVisibility(VISIBLE);
            }
            // The place divider needs both place and date. For example, place "X", an empty date
            // and description "Y" show place, description and date divider, and hide date and
            // place divider.
            if (TextUtils.isEmpty(label.mWeatherPlace) || TextUtils.isEmpty(label.mWeatherDate)) {
                placeDivider.setVisibility(GONE);
            } else {
                placeDivider.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void startTts() {
        // ttsView is null when the layout has no view with that id, and the call then does
        // nothing.
        if (ttsView != null) {
            ttsView.startTts();
        }
    }

    @Override
    public void stopTts() {
        if (ttsView != null) {
            ttsView.stopTts();
        }
    }
}
