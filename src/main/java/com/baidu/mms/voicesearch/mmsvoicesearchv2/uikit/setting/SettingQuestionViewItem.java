/*
 * Renders one question row with a title, an optional red point and an arrow, and restyles them
 * through SkinManager. Each skin key is skinKeyPrefix plus a fixed per-part suffix, passed with a
 * default resource id from VoiceResources. setOnQuestionClickListener wraps the listener in a
 * QuestionItemClickHandler, which calls it and then hides the red point. recycle clears the red
 * point and arrow images and drops those references.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;

public class SettingQuestionViewItem extends FrameLayout {
    public TextView titleView;
    public ImageView redPointView;
    public ImageView arrowView;
    public RelativeLayout questionLayout;
    public QuestionClickListener clickListener;
    public String skinKeyPrefix = "SettingPage/SettingQuestionView/";
    public String skinName = "";

    public interface QuestionClickListener {
        void onQuestionClick();
    }

    public SettingQuestionViewItem(Context context) {
        // Both shorter constructors chain to the three-argument one, so initViews runs exactly
        // once whichever constructor is used.
        this(context, null);
    }

    public SettingQuestionViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingQuestionViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as parent attaches the row's views to this FrameLayout, so the
        // lookups below find them inside it.
        LayoutInflater.from(context).inflate(VoiceResources.LayoutIds.mms_voice_setting_question_item, this);
        titleView = (TextView) findViewById(VoiceResources.ViewIds.voice_setting_question_title);
        redPointView = (ImageView) findViewById(VoiceResources.ViewIds.voice_setting_question_red_point);
        arrowView = (ImageView) findViewById(VoiceResources.ViewIds.voice_setting_question_arrow);
        questionLayout = (RelativeLayout) findViewById(VoiceResources.ViewIds.voice_setting_question_layout);
    }

    /**
     * release the images and listener held by this item
     */
    public void recycle() {
        // Only images and references are released; the row itself stays in its parent until that
        // parent removes it.
        if (redPointView != null) {
            redPointView.setImageDrawable(null);
            redPointView = null;
        }
        if (arrowView != null) {
            arrowView.setImageDrawable(null);
            arrowView = null;
        }
        if (clickListener != null) {
            clickListener = null;
        }
    }

    /**
     * switch skin, set skin name and apply the skin
     */
    public void applySkin(String skinName) {
        // Stored first because each helper reads the field, not a parameter.
        this.skinName = skinName;
        applyTextColor();
        applyArrowDrawable();
        applyRedPointDrawable();
        applyBackgroundDrawable();
    }

    private void applyTextColor() {
        // Yields the key SettingPage/SettingQuestionView/setQuestionTextColor, which is sent with
        // the default text color id.
        String key = skinKeyPrefix + "setQuestionTextColor";
        SkinManager.getInstance().setTextColor(getContext(), skinName, titleView, key,
                VoiceResources.ColorIds.mms_voice_robot_setting_text_color);
    }

    private void applyArrowDrawable() {
        String key = skinKeyPrefix + "setArrowDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, arrowView, key,
                VoiceResources.DrawableIds.mms_voice_setting_arrow, false);
    }

    private void applyRedPointDrawable() {
        String key = skinKeyPrefix + "setRedPointDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, redPointView, key,
                VoiceResources.DrawableIds.mms_voice_setting_question_red_point, false);
    }

    private void applyBackgroundDrawable() {
        String key = skinKeyPrefix + "setViewBackgroundDrawable";
        // The skinned background goes on the inner questionLayout rather than on this FrameLayout.
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, questionLayout, key,
                VoiceResources.DrawableIds.mms_voice_selector_tab_background, false);
    }

    /**
     * click forward to internal handler
     */
    public void setOnQuestionClickListener(QuestionClickListener listener) {
        // Installs the handler as this view's ordinary click listener, replacing any earlier one;
        // the listener itself is held by the handler.
        setOnClickListener(new QuestionItemClickHandler(this, listener));
    }

    /**
     * set red point visible
     */
    public void setQuestionRedPoint(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden red point takes no space.
        redPointView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * set question title in the textView
     */
    public void setQuestionTitle(String title) {
        // An empty or null title hides the whole row, and titleView keeps whatever text it had.
        if (TextUtils.isEmpty(title)) {
            setVisibility(GONE);
        } else {
            titleView.setText(title);
        }
    }
}
