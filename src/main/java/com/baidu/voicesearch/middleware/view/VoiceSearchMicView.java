/*
 * Abstract frame layout that inflates a voice-button layout, turns raw touch events into press,
 * slide and record calls on a MicCallback, and sets the button's background and icon from a skin
 * lookup with resource fallbacks. Touch handling keeps timing state across events: ACTION_DOWN
 * stamps downTime, lastMoveTime and downRawY and re-arms canSlide, and the later MOVE, UP and
 * CANCEL events are measured against those values. A fast upward move within the first 300 ms
 * clears canSlide, so the release that follows is not reported. Lifecycle hooks pass attach,
 * detach and visibility changes to the callback, and detach also drops the drawables. Children
 * added through addView(View) go into the inner button layout, centred, while getGifContainer
 * lazily inserts a full-size layer beneath them.
 */
package com.baidu.voicesearch.middleware.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceButtonTransferAnimation;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.voicesearch.middleware.VoiceSearchRes;
import com.baidu.voicesearch.middleware.callback.MicCallback;
import com.baidu.voicesearch.middleware.skin.SkinResourceProvider;
import com.baidu.voicesearch.middleware.skin.SkinUtils;

/**
 * Touch and skin state are public fields, so code outside this class can change them between
 * events.
 */
public abstract class VoiceSearchMicView extends FrameLayout implements
        IVoiceButtonTransferAnimation {
    /**
     * The input the button serves; mode 7 is the input method's (see UpScreenMicView).
     */
    public static class InputConfig {
        public int mode;

        public int getMode() {
            return mode;
        }
    }

    /**
     * Each use is null-checked, so without a callback the view still handles touches but reports
     * nothing.
     */
    public MicCallback callBack;
    /**
     * downTime is the reference for the 300 ms click/long-press split and the 600 ms repeat-press
     * guard; lastMoveTime advances on each move that is not quick, so slide speed is measured per
     * move step rather than from the press.
     */
    public long downTime, lastMoveTime;
    /**
     * Raw screen Y of the last accepted event; DOWN sets it and each non-quick MOVE overwrites it,
     * so the quick-slide distance is the step since the previous move.
     */
    public float downRawY;
    /**
     * Cleared once a quick slide is detected; while false, the UP and late CANCEL paths skip
     * handleTouchUp and isQuickSlide stops firing, until the next DOWN sets it again.
     */
    public boolean canSlide = true;
    public Context mContext;
    public ImageView micView;
    public RelativeLayout buttonLayout;
    /**
     * The label beside the icon; empty unless a subclass sets a text per state.
     */
    public TextView microphoneTextView;
    public InputConfig inputConfig;
    /**
     * Prefix for skin lookup keys; each drawable setter appends its own suffix, e.g. the prefix
     * plus "setMicViewBackgroundNormalDrawable".
     */
    public String skinPathPrefix = "MiddlewareSkin/VoiceSearchMicView/";
    /**
     * Zero means not yet loaded; isInCancelArea reads the dimension resource the first time it
     * needs it and keeps it here.
     */
    public int cancelDistance = 0;

    /**
     * Created by the first getGifContainer call; stays null if buttonLayout was null at that time.
     */
    public FrameLayout gifContainer;

    /**
     * Passed with every skin path to getSkinDrawable, read at call time, so set it before calling
     * the drawable setters.
     */
    public String voiceFrom;

    public void setVoiceFrom(String voiceFrom) {
        this.voiceFrom = voiceFrom;
    }

    public VoiceSearchMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public VoiceSearchMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VoiceSearchMicView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Inflates into this view itself, then keeps the three children; micView is made non-clickable
     * so its touches go on to this layout's onTouchEvent.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(
                VoiceSearchRes.LayoutRes.voicesearch_middleware_voice_button,
                this, true);
        micView = (ImageView) findViewById(VoiceSearchRes.IdRes.iv_btn_view_mic);
        buttonLayout = (RelativeLayout) findViewById(VoiceSearchRes.IdRes.rl_btn_view);
        microphoneTextView = (TextView) findViewById(VoiceSearchRes.IdRes.tv_btn_view);
        micView.setClickable(false);
    }

    public void setTextViewText(String text) {
        if (microphoneTextView != null) {
            microphoneTextView.setText(text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes every event, so nothing beneath it reacts and no callback
        // fires.
        if (!isEnabled()) {
            return true;
        }

        // Ignores a new DOWN arriving 1 to 599 ms after the previous one: with downTime 1000 and
        // now 1400 the span is 400, so false is returned, downTime is kept, and the rest of that
        // gesture is not delivered here.
        long pressSpanTime = System.currentTimeMillis() - downTime;
        if (event.getAction() == MotionEvent.ACTION_DOWN && pressSpanTime < 600
                && pressSpanTime > 0)
            return false;

        switch (event.getAction()) {
            // A cancel within 300 ms of the press counts as a plain lift (onPressUp); a later one
            // is reported like a release through handleTouchUp, unless a quick slide already ended
            // the gesture.
            case MotionEvent.ACTION_CANCEL:

                if (System.currentTimeMillis() - downTime < 300) {
                    if (callBack != null) {
                        callBack.onPressUp();
                    }
                } else {
                    if (canSlide) {
                        handleTouchUp(event);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Resets all gesture state for the new press, and the button width is saved under
                // KEY_WIDTH_SAVED on every press.
                downTime = System.currentTimeMillis();
                lastMoveTime = downTime;
                downRawY = event.getRawY();
                canSlide = true;
                saveButtonWidth(getContext());
                if (callBack != null) {
                    callBack.onPressDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A fast upward flick in the first 300 ms ends the press with onPressUp; canSlide
                // is now false, so the UP that follows reports no release.
                if (isQuickSlide(event.getRawX(), event.getRawY())) {
                    AppLogger.i("VoiceSearchMicView", "isQuickSlide");
                    if (callBack != null) {
                        callBack.onPressUp();
                    }
                    return false;
                } else {
                    // Both reference points advance, and every move reports onRecordStop or
                    // onRecordStart by where the finger now is, so the callback can get these many
                    // times per gesture.
                    lastMoveTime = System.currentTimeMillis();
                    downRawY = event.getRawY();
                    if (callBack != null) {
                        if (isInCancelArea(event.getX(), event.getY())) {
                            callBack.onRecordStop();
                        } else {
                            callBack.onRecordStart();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (canSlide) {
                    handleTouchUp(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void saveButtonWidth(Context context) {
        if (context == null) {
            return;
        }
        // Prefers the measured width and falls back to the laid-out width when that is 0; if both
        // are 0, 0 is stored.
        int width = buttonLayout.getMeasuredWidth();
        if (width == 0) {
            width = buttonLayout.getWidth();
        }
        SharedPreferenceUtil.saveDataToSharedPreference(context,
                "KEY_WIDTH_SAVED", width);
    }

    /**
     * Uses the same 300 ms threshold as CANCEL: a quicker release is onShortPress; otherwise
     * onLongPress is followed by onRecordFinish inside the cancel area or onRecordCancel outside
     * it.
     */
    private void handleTouchUp(MotionEvent event) {
        if (callBack == null) {
            return;
        }
        if (System.currentTimeMillis() - downTime < 300) {
            // click
            callBack.onShortPress();
        } else {
            callBack.onLongPress();
            if (isInCancelArea(event.getX(), event.getY())) {
                callBack.onRecordFinish();
            } else {
                callBack.onRecordCancel();
            }
        }
    }

    /**
     * Coordinates are view-local: any y above 0 counts as inside. Otherwise the test is y >
     * getHeight() - cancelDistance; e.g. height 100 and distance 200 give y > -100, so a finger
     * almost 100 px above the top edge still counts.
     */
    private boolean isInCancelArea(float x, float y) {
        if (y > 0) {
            return true;
        }
        if (cancelDistance == 0) {
            cancelDistance = (int) getResources()
                    .getDimension(
                            VoiceSearchRes.DimenRes.voicesearch_middleware_voice_mic_view_cancel_distance);
        }
        return y > getHeight() - cancelDistance;
    }

    /**
     * 判断是否滑动很快
     *
     * @param rawX
     * @param rawY
     */
    private boolean isQuickSlide(float rawX, float rawY) {
        // Speed is the upward distance over the time since the previous accepted move, in pixels
        // per millisecond; e.g. a 60 px step in 20 ms gives 3, which reaches the threshold of 2.
        // Downward movement gives a negative distance and never qualifies.
        if (!canSlide) {
            return false;
        }

        long moveTime = System.currentTimeMillis();

        long criticalTime = moveTime - downTime;

        // 0.3秒内才使用滑动判断
        if (criticalTime >= 300) {
            return false;
        }

        float slideDistance = (downRawY - rawY);

        // Two events in the same millisecond would divide by zero, so they are not judged.
        if ((moveTime - lastMoveTime) > 0) {
            float slideSpeed = slideDistance / (moveTime - lastMoveTime);
            if (slideSpeed >= 2) {
                canSlide = false;
                return true;
            }
            return false;
        }
        return false;
    }

    public void setVoiceSearchMicViewCallBack(MicCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onAttachedToWindow() {
        // The callback is told first; micView is looked up again only when the field is null.
        super.onAttachedToWindow();
        AppLogger.i("VoiceSearchMicView", "onAttachedToWindow");
        if (callBack != null) {
            callBack.onAttachedToWindow();
        }
        if (micView == null) {
            micView = (ImageView) findViewById(VoiceSearchRes.IdRes.iv_btn_view_mic);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (callBack != null) {
            callBack.onVisibilityChanged(visibility);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the icon and background before the superclass detach; onAttachedToWindow does not
        // restore them, so the button stays blank until a drawable setter or resetDrawables runs
        // again.
        AppLogger.i("VoiceSearchMicView", "onDetachedFromWindow");
        if (callBack != null) {
            callBack.onDetachedFromWindow();
        }
        if (micView != null) {
            micView.setImageDrawable(null);
        }
        if (buttonLayout != null) {
            buttonLayout.setBackground(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void addView(View child) {
        if (buttonLayout != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            buttonLayout.addView(child, -1,
                    params);
        }
    }

    /**
     * Restores only the normal-state pair; pressed drawables are reset separately by
     * resetPressedDrawables.
     */
    public void resetDrawables() {
        resetNormalDrawables();
    }

    public void resetNormalDrawables() {
        setMicViewBackgroundNormalDrawable(null);
        setMicrophoneNormalDrawable(null);
    }

    public void resetPressedDrawables() {
        setMicViewBackgroundPressedDrawable(null);
        setMicrophonePressedDrawable(null);
    }

    /**
     * Null means use the default: first the skin drawable at this setter's path, then
     * SkinResourceProvider's copy, then the app resource. It sets buttonLayout's background, as
     * the pressed setter also does.
     */
    public void setMicViewBackgroundNormalDrawable(Drawable drawable) {
        Drawable backgroundDrawable = drawable;
        if (backgroundDrawable == null) {
            String path = skinPathPrefix + "setMicViewBackgroundNormalDrawable";
            backgroundDrawable = SkinUtils.getInstance().getSkinDrawable(getContext(), path, voiceFrom);
            if (null == backgroundDrawable) {
                backgroundDrawable = SkinResourceProvider.getInstance().getDrawable(
                        VoiceSearchRes.DrawableRes.mms_voice_button_background_normal);
                if (null == backgroundDrawable) {
                    backgroundDrawable = getResources().getDrawable(VoiceSearchRes.DrawableRes.mms_voice_button_background_normal);
                }
            }
        }
        if (buttonLayout != null) {
            buttonLayout.setBackgroundDrawable(backgroundDrawable);
        }
    }

    /**
     * Same lookup as the normal setter but without the SkinResourceProvider step: the skin path
     * first, then the pressed background resource.
     */
    public void setMicViewBackgroundPressedDrawable(Drawable drawable) {
        if (buttonLayout != null) {
            Drawable backgroundDrawable = drawable;
            if (backgroundDrawable == null) {
                String path = skinPathPrefix + "setMicViewBackgroundPressedDrawable";
                backgroundDrawable = SkinUtils.getInstance().getSkinDrawable(
                        getContext(), path, voiceFrom);
                if (null == backgroundDrawable) {
                    backgroundDrawable = getResources()
                            .getDrawable(
                                    VoiceSearchRes.DrawableRes.mms_voice_button_background_pressed);
                }
            }
            if (buttonLayout != null) {
                buttonLayout.setBackgroundDrawable(backgroundDrawable);
            }
        }
    }

    public void setMicrophoneNormalDrawable(Drawable drawable) {
        Drawable micDrawable = drawable;
        if (micDrawable == null) {
            String path = skinPathPrefix + "setMicrophoneIconNormalDrawable";
            micDrawable = SkinUtils.getInstance().getSkinDrawable(getContext(), path, voiceFrom);
            if (null == micDrawable) {
                micDrawable = SkinResourceProvider.getInstance().getDrawable(VoiceSearchRes.DrawableRes.mms_voice_mic_icon_normal_outer);
                if (null == micDrawable) {
                    micDrawable = getResources().getDrawable(VoiceSearchRes.DrawableRes.mms_voice_mic_icon_normal_outer);
                }
            }
        }
        if (micView != null) {
            micView.setImageDrawable(micDrawable);
        }
    }

    /**
     * Without a skin this falls back to the same normal icon resource as
     * setMicrophoneNormalDrawable and skips SkinResourceProvider, so the pressed icon looks the
     * same as the normal one.
     */
    public void setMicrophonePressedDrawable(Drawable drawable) {
        Drawable micDrawable = drawable;
        if (micDrawable == null) {
            String path = skinPathPrefix + "setMicrophoneIconPressedDrawable";
            micDrawable = SkinUtils.getInstance().getSkinDrawable(getContext(), path, voiceFrom);
            if (null == micDrawable) {
                micDrawable = getResources().getDrawable(VoiceSearchRes.DrawableRes.mms_voice_mic_icon_normal_outer);
            }
        }
        if (micView != null) {
            micView.setImageDrawable(micDrawable);
        }
    }

    /**
     * Lazily adds a full-size layer at index 0 of buttonLayout, behind the icon and label; later
     * calls return the same instance, and null is returned while buttonLayout is null.
     */
    public FrameLayout getGifContainer() {
        if (gifContainer == null) {
            if (buttonLayout != null) {
                gifContainer = new FrameLayout(getContext());
                buttonLayout
                        .addView(
                                gifContainer,
                                0,
                                new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
        return gifContainer;
    }

}
