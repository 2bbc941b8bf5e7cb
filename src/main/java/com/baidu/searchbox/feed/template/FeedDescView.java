/*
 * A description line under a feed item, hidden until bindItem finds description data. When
 * userText is non-empty, it shows the user name followed by the description, with the name as a
 * coloured clickable span on a tinted background; otherwise it shows plain text. A tap on the name
 * span or on the rest of the view invokes the description command only for a logged-out user, and
 * reports action 0 or 1. touchConsumed is set when a span is touched and makes performClick
 * swallow the view click, so a name tap does not also fire the view's own handler.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedTextAction;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.widget2.TextLinkMovement;

import java.util.HashMap;

public class FeedDescView extends EllipsizeTextView implements OnClickListener {

    public FeedTextAction descInfo;

    public FeedBaseModel item;

    public boolean hasRichText;

    /**
     * Set by DescTouchListener when a touch lands on a span, and cleared at the start of every
     * onTouchEvent.
     */
    public boolean touchConsumed;

    public FeedDescView(Context context) {
        this(context, null);
    }

    public FeedDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedDescView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The view starts GONE; the line spacing adds a fixed dimension while keeping the current
     * multiplier.
     */
    private void init() {
        setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_template_t7_3_color_normal));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_t7_3));
        setMaxLines(2);
        setOnClickListener(this);
        setVisibility(GONE);
        setLineSpacing(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m10_real), getLineSpacingMultiplier());
    }

    private boolean hasDescData(FeedBaseModel item) {
        return item != null && item.itemData != null && item.itemData.desc != null;
    }

    /**
     * Without description data the view is only hidden; the previously stored item and text stay
     * as they were.
     */
    public void bindItem(FeedBaseModel item) {
        if (hasDescData(item)) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            // Stored before updateUI, because updateUI and the click handlers read this field.
            this.item = item;
            updateUI();
        } else {
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
            }
        }
    }

    private void updateUI() {
        if (item == null || item.itemData == null || item.itemData.desc == null) {
            return;
        }
        descInfo = item.itemData.desc;
        hasRichText = !TextUtils.isEmpty(descInfo.userText);
        if (hasRichText) {
            showRichText();
        } else {
            showPlainText();
        }
    }

    private void showRichText() {
        // The fixed 9 and 15 pixel offsets are subtracted from the m3 dimension for the top and
        // bottom padding.
        setPadding(
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4),
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m3) - 9,
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4),
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m3) - 15
        );
        setBackgroundColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_desc_rich_text_bg_color));
        String userName = descInfo.userText;
        String descWord = descInfo.text;
        SpannableString textSpan = new SpannableString(userName + descWord);
        ColorClickableSpan userNameClickListener = new ColorClickableSpan(
                ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_desc_user_text_color)) {
            @Override
            public void onClick(View widget) {
                if (!isLoggedIn()) {
                    FeedState.getFeedContext().invokeCommand(getContext(), descInfo.cmd);
                }
                reportCommentAction(0);
            }
        };
        // The span covers exactly the user-name prefix of the combined text; the description that
        // follows is not clickable.
        textSpan.setSpan(userNameClickListener, 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(textSpan);
        // The movement method routes touches to the span and tells DescTouchListener whether a
        // span was hit.
        TextLinkMovement movement = new TextLinkMovement();
        movement.setListener(new DescTouchListener());
        setMovementMethod(movement);
        // A transparent highlight stops the span from showing a pressed background.
        setHighlightColor(Color.TRANSPARENT);
    }

    private void showPlainText() {
        setPadding(
                0,
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m3) - 15,
                0,
                0
        );
        FeedUtil.setViewBackground(this, null);
        setText(descInfo.text);
        // Clearing the movement method stops span handling left over from an earlier rich-text
        // bind.
        setMovementMethod(null);
    }

    public boolean isRichText() {
        return hasRichText;
    }

    @Override
    public void onClick(View v) {
        if (!isLoggedIn()) {
            FeedState.getFeedContext().invokeCommand(getContext(), descInfo.cmd);
        }
        reportCommentAction(1);
    }

    boolean isLoggedIn() {
        return FeedState.getFeedContext().isLoggedIn();
    }

    private class DescTouchListener implements TextLinkMovement.OnLinkTouchListener {

        @Override
        public void onSpanTouched(TextView widget, MotionEvent event) {
            touchConsumed = true;
        }

        @Override
        public void onNoSpanTouched(TextView widget, MotionEvent event) {
        }

    }

    @Override
    public boolean performClick() {
        // A touch already handled by the name span is reported as handled without running onClick.
        if (touchConsumed) {
            return true;
        } else {
            return super.performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset on every event so that a span touch from an earlier gesture cannot suppress a
        // later plain click.
        touchConsumed = false;
        return super.onTouchEvent(event);
    }

    /**
     * Action 0 comes from the name span and 1 from the view click; any other value sends an empty
     * value. Event 422 is sent with source "video" when sourceType is "video", and "feed"
     * otherwise.
     */
    void reportCommentAction(int action) {
        String value = "";
        switch (action) {
            case 0:
                value = "0";
                break;
            case 1:
                value = "1";
                break;
            default:
                break;
        }

        HashMap<String, String> valueMap = new HashMap<String, String>();
        valueMap.put("from", "feed");
        valueMap.put("type", "comment");
        valueMap.put("page", "atlas");
        valueMap.put("nid", item.id);
        valueMap.put("value", value);
        valueMap.put("ext", item.feedback != null
                ? item.feedback.ext
                : "");
        String source = "video".equals(item == null ? "feed" : item.sourceType)
                ? "video"
                : "feed";
        FeedState.getFeedContext().onUbcEvent("422", valueMap, source);
    }

    /**
     * Draws the span in a fixed colour and without underline, on top of the default link state.
     */
    abstract static class ColorClickableSpan extends ClickableSpan {

        public int mColor;

        public ColorClickableSpan(int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mColor);
            ds.setUnderlineText(false);
        }

    }

}
