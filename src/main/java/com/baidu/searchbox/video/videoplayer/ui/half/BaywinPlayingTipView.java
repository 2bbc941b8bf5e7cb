/*
 * Builds a panel with a fixed background colour and one centred label that shows the playing-tip
 * string. The label's size comes from a 30 dp constant applied in pixels. Everything is set up
 * once, in the constructor.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.titan.runtime.Interceptable;

public class BaywinPlayingTipView extends FrameLayout {
    public static Interceptable $ic;
    /**
     * Computed once when the class loads; init applies it with COMPLEX_UNIT_PX, so it is not
     * scaled a second time.
     */
    public static final int textSize = DimenUtils.dpToPx(30.0f);
    public TextView tipView;

    public BaywinPlayingTipView(Context context) {
        // Both the panel and its label are built on the application context rather than the
        // context passed in.
        super(context.getApplicationContext());
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        // If the $ic hook is set and returns non-null, setup is skipped and tipView stays null.
        if (interceptable == null || interceptable.invokeV(15183, this) == null) {
            setBackgroundColor(-1579033);
            this.tipView = new TextView(getContext().getApplicationContext());
            this.tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.tipView.setTextColor(-5987164);
            this.tipView.setText(R.string.player_zeus_baywin_playing_tip);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 17 is Gravity.CENTER, which centres the label in the frame.
            params.gravity = 17;
            addView(this.tipView, params);
        }
    }
}
