/*
 * Builds the small up-screen voice panel: it inflates a layout into itself, sizes the content area
 * to a share of the screen height, and hands out its content, mic and shadow children. A skin
 * entry chosen in selectSkinByEntry is stored in skinEntryName and pushed to the mic and content
 * views. The two animation color getters read colors for that same entry, so they follow whichever
 * entry was selected last. setViewCallbacks connects the content view and the mic view's gesture
 * events to the caller's handlers. Window focus changes go out through an optional
 * RootViewCallback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.resources.VoiceResources;
import com.baidu.voicesearch.middleware.callback.MicCallback;

public class SmallUpScreenRootView extends RelativeLayout {
    public final String tag = "SmallUpScreenRootView";
    public SmallUpScreenView contentView;
    public UpScreenMicView micView;
    public RelativeLayout bottomView;
    public View shadowView;
    /**
     * Share of the screen height given to the content view: 0.37 in portrait and 0.53 in
     * landscape, picked once in initViews.
     */
    public final float portraitHeightRatio = 0.37f;
    public final float landscapeHeightRatio = 0.53f;
    /**
     * Prefix of the skin color keys; each color getter appends its own method name to it to form
     * the lookup key.
     */
    public String skinPathPrefix = "SmallUpScreenSkin/SmallUpScreenRootView/";
    /**
     * Cleared on the first onDraw, so the render speed point is recorded only once per instance.
     */
    public boolean firstDraw = true;
    public String skinEntryName = "";

    public SmallUpScreenRootView(Context context) {
        super(context);
        initViews(context);
    }

    public SmallUpScreenRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SmallUpScreenRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shared by all three constructors; the child lookups assume the inflated layout holds these
     * ids and cast them to the expected view types.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(VoiceResources.LayoutIds.mms_voice_smallupscreen_root_view, this, true);
        // ViewGroups skip onDraw by default; without this the first-draw speed point in onDraw
        // would never be recorded.
        setWillNotDraw(false);
        // Replaces any id given through XML attributes with the fixed mask id.
        setId(VoiceResources.ViewIds.upscreen_top_mask);
        contentView = (SmallUpScreenView) findViewById(VoiceResources.ViewIds.upscreen_content_view);
        micView = (UpScreenMicView) findViewById(VoiceResources.ViewIds.upscreen_mic_view);
        bottomView = (RelativeLayout) findViewById(VoiceResources.ViewIds.upscreen_bottom_view);

        // height of contentview is determined by screen orientation.
        int displayHeight = Tools.getScreenHeight(context);
        // Chosen only at construction, so a later rotation keeps the earlier height. Example: a
        // reported height of 2000 in portrait gives (int)(2000 * 0.37) = 740, and 1080 in
        // landscape gives 572.4, truncated to 572.
        float ratio =
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? landscapeHeightRatio : portraitHeightRatio;
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (displayHeight * ratio));
        // Pins the content area to the bottom of this view, leaving the space above it uncovered.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(params);
        bottomView.setOnClickListener(new SmallUpScreenRootClickListener(this));
        shadowView = findViewById(VoiceResources.ViewIds.iv_shadow);

    }

    /**
     * Stores the entry before refreshing the children, so the color getters and the children read
     * the same entry.
     */
    private void applySkinEntry(String entry) {
        skinEntryName = entry;
        if (micView != null) {
            micView.refresh(skinEntryName);
        }
        if (contentView != null) {
            contentView.applySkin(skinEntryName);
        }
    }

    /**
     * 根据skin 入口选择skin，并进行渲染
     */
    public void selectSkinByEntry(int entryType, Integer skinId) {

        // A non-null skinId wins; otherwise the host's voice search callback supplies the id,
        // which needs VoiceSearchManager to have one registered.
        int id;
        if (skinId != null)
            id = skinId.intValue();
        else
            id = VoiceSearchManager.getInstance().getVoiceSearchCallback()
                    .getSkinId(VoiceSearchManager.getApplicationContext());
        AppLogger.i(tag, "selectSkinByEntry: skinId=" + id);
        // 根据skinId获取皮肤名称
        String skinName = SkinManager.getSkinNameWithId(id);
        AppLogger.i(tag, "selectSkinByEntry: skinName=" + skinName + ", entry = " + entryType);

        // 设置使用的皮肤库和皮肤入口
        String entryName = SkinManager.getSkinEntryNameWithType(entryType);
        // Registers the skin name under the entry name before the children are refreshed, so their
        // skin lookups for that entry see the new skin.
        SkinManager.getInstance().setCurrentSkinName(getContext(), entryName, skinName);
        applySkinEntry(entryName);
    }

    public void hideSettingButton() {
        if (contentView != null) {
            contentView.setSettingButtonHide(true);
        }
    }

    /**
     * The mic view reports its gestures through the middleware's MicCallback; each goes to the
     * panel's handler of that gesture. While moving, the finger on the button gives onRecordStop
     * and above it onRecordStart; released there, onRecordFinish or onRecordCancel. A click that is
     * no touch (keyboard or accessibility) is the panel's short click.
     */
    public void setViewCallbacks(SmallUpScreenView.UpScreenCallback upScreenCallback, final VoiceSearchMicCallback voiceSearchMicCallback) {

        // The content view gets its callback even when the mic callback is null.
        if (contentView != null) {
            contentView.init(upScreenCallback);
        }
        // A null mic callback only removes the MicCallback; the click listener set further down is
        // left as it was.
        if (micView != null && voiceSearchMicCallback == null) {
            micView.setVoiceSearchMicViewCallBack(null);
        } else if (micView != null) {
            micView.setVoiceSearchMicViewCallBack(new MicCallback() {
                @Override
                public void onPressDown() {
                    voiceSearchMicCallback.onMicPressDown();
                }

                @Override
                public void onShortPress() {
                    voiceSearchMicCallback.onMicShortPress();
                }

                @Override
                public void onRecordStart() {
                    voiceSearchMicCallback.onMicSlideOut();
                }

                @Override
                public void onRecordStop() {
                    voiceSearchMicCallback.onMicSlideIn();
                }

                @Override
                public void onRecordCancel() {
                    voiceSearchMicCallback.onMicPressUpToCancel();
                }

                @Override
                public void onRecordFinish() {
                    voiceSearchMicCallback.onMicPressUpToQuery();
                }

                // Long press and the attach, detach and visibility events are ignored.
                @Override
                public void onLongPress() {
                }

                // A plain press-up is treated like a cancelled release, so the panel hears
                // onMicPressUpToCancel both from onRecordCancel and from here.
                @Override
                public void onPressUp() {
                    voiceSearchMicCallback.onMicPressUpToCancel();
                }

                @Override
                public void onAttachedToWindow() {
                }

                @Override
                public void onDetachedFromWindow() {
                }

                @Override
                public void onVisibilityChanged(int visibility) {
                }
            });
            micView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    voiceSearchMicCallback.onMicShortClick();
                }
            });
        }
    }

    /**
     * Clears the shadow background to keep the layout transparent.
     */
    public void clearShadowBackground() {
        if (shadowView != null) {
            shadowView.setBackground(null);
        }
    }

    /**
     * Looks up the skin color for the current entry under the prefix plus "getAnimationEndColor".
     * An empty value, or one Color.parseColor rejects (logged), falls back to the resource color.
     * Example: "#FF0000" gives 0xFFFF0000.
     */
    public int getAnimationEndColor() {
        String key = skinPathPrefix + "getAnimationEndColor";
        String value = SkinManager.getInstance().getSkinColorWithKey(skinEntryName, key);
        try {
            if (!TextUtils.isEmpty(value))
                return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return getResources().getColor(VoiceResources.ColorIds.mms_voice_call_up_button_color_to);
    }

    /**
     * Same lookup and fallback as getAnimationEndColor, under its own key and with the start-color
     * resource.
     */
    public int getAnimationStartColor() {
        String key = skinPathPrefix + "getAnimationStartColor";
        String value = SkinManager.getInstance().getSkinColorWithKey(skinEntryName, key);
        try {
            if (!TextUtils.isEmpty(value))
                return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return getResources().getColor(VoiceResources.ColorIds.mms_voice_call_up_button_color_from);
    }

    /**
     * Returns the mic view, not the bottomView field.
     */
    public UpScreenMicView getBottomView() {
        return micView;
    }

    public SmallUpScreenView getContentView() {
        return contentView;
    }

    /**
     * Looked up by id on each call rather than cached like the other children.
     */
    public View getTopShadowView() {
        return findViewById(VoiceResources.ViewIds.top_shadow_view);
    }

    public View getTopView() {
        return findViewById(VoiceResources.ViewIds.upscreen_content_view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (firstDraw) {
            StatisticProcessor.recordSpeedPoint("renderEnd");
            firstDraw = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Forwarded only when a callback is set; the base handling runs first either way.
        if (rootViewCallback != null) {
            rootViewCallback.onRootViewWindowFocusChanged(hasWindowFocus);
        }
    }

    public interface RootViewCallback {
        void onRootViewWindowFocusChanged(boolean hasFocus);
    }

    /**
     * Null until setRootViewCallback is called; setting it back to null stops the forwarding.
     */
    public RootViewCallback rootViewCallback;

    public void setRootViewCallback(RootViewCallback rootViewCallback) {
        this.rootViewCallback = rootViewCallback;
    }
}
