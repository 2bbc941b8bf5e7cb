package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.resources.VoiceResources;

/**
 * The up-screen panel's microphone button, built from the voice SDK's button layout: a background
 * (rl_btn_view), an icon and a label, which subclasses restyle per state. A press is reported on down; released within 300 ms it is a short press,
 * later it ends the query, or cancels it when the finger was slid above the button.
 */
public abstract class VoiceSearchMicView extends FrameLayout {
    /**
     * The input the button serves; mode 7 is the input method's (see UpScreenMicView).
     */
    public static class InputConfig {
        public int mode;

        public int getMode() {
            return mode;
        }
    }

    public View micBackgroundView;
    public ImageView microphoneIconView;
    public TextView microphoneTextView;
    public InputConfig inputConfig;
    public VoiceSearchMicCallback callBack;
    public long downTime;
    /**
     * True while the finger is above the button during a press.
     */
    public boolean slidOut;

    public VoiceSearchMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public VoiceSearchMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoiceSearchMicView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(VoiceResources.LayoutIds.mms_voice_voice_button_view_layout, this, true);
        micBackgroundView = findViewById(VoiceResources.ViewIds.rl_btn_view);
        microphoneIconView = (ImageView) findViewById(VoiceResources.ViewIds.iv_btn_view_mic);
        microphoneTextView = (TextView) findViewById(VoiceResources.ViewIds.tv_btn_view);
    }

    public void setVoiceSearchMicViewCallBack(VoiceSearchMicCallback callBack) {
        this.callBack = callBack;
    }

    public void setTextViewText(String text) {
        microphoneTextView.setText(text);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callBack != null) {
            callBack.onMicShortClick();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callBack == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                slidOut = false;
                callBack.onMicPressDown();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean above = event.getY() < 0;
                if (above != slidOut) {
                    slidOut = above;
                    if (above) {
                        callBack.onMicSlideOut();
                    } else {
                        callBack.onMicSlideIn();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (slidOut) {
                    callBack.onMicPressUpToCancel();
                } else if (System.currentTimeMillis() - downTime < 300) {
                    callBack.onMicShortPress();
                } else {
                    callBack.onMicPressUpToQuery();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                callBack.onMicPressUpToCancel();
                break;
            default:
                break;
        }
        return true;
    }
}
