/*
 * A RelativeLayout whose width can be changed from code: setWidth writes the new width into the
 * view's current layout params and requests a new layout pass.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.titan.runtime.Interceptable;

public class VoiceSearchChangeWidthRelativeLayout extends RelativeLayout {
    // Hotfix hook: when set, it may take over setWidth.
    public static Interceptable $ic;

    public VoiceSearchChangeWidthRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VoiceSearchChangeWidthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceSearchChangeWidthRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Needs layout params to be present already, as after inflation or being added to a parent,
     * since getLayoutParams returns null before then.
     */
    public void setWidth(int width) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(28826, this, width) != null) {
            return;
        }
        getLayoutParams().width = width;
        requestLayout();
    }
}
