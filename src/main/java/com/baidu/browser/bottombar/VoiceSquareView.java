/*
 * Centered LinearLayout that fills itself from the voice item layout and paints the comment
 * input's normal background; all three constructors end in init.
 */
package com.baidu.browser.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.baidu.searchbox.common.res.CommonR;
import com.baidu.titan.runtime.Interceptable;

public class VoiceSquareView extends LinearLayout {
    public static Interceptable $ic;

    public VoiceSquareView(Context context) {
        super(context);
        init();
    }

    public VoiceSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceSquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7352, this) != null) {
            return;
        }
        setGravity(Gravity.CENTER);

        // Passing this as the root attaches the inflated views directly under this layout, so no
        // addView call is needed.
        LayoutInflater.from(getContext()).inflate(CommonR.layout.common_tool_item_voice_layout, this);
        // The background is set once here; nothing in this class changes it later.
        setBackgroundDrawable(getResources().getDrawable(CommonR.drawable.common_tool_bar_item_comment_input_bg_normal));
    }

}
