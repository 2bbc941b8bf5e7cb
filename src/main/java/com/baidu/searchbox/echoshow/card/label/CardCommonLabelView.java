/*
 * Renders a card label as a row of a bordered tag, a source text and a comment text, plus a TTS
 * animation icon, all inflated from one layout in the constructor. Binding a CardLabel shows or
 * hides each text by whether its string is empty. It styles each shown text from the label's size
 * and color strings, with resource values passed as the second argument to the DisplayUtils
 * parsers. startTts and stopTts forward to the icon view.
 */
package com.baidu.searchbox.echoshow.card.label;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;

public class CardCommonLabelView extends FrameLayout implements CardLabelRenderer {

    public Context mContext;

    public CardLabelTagView tagView;
    public TextView sourceView;
    public TextView commentView;
    public CardLabelTTSView ttsView;

    public CardCommonLabelView(Context context) {
        this(context, null);
    }

    public CardCommonLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardCommonLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated with attachToRoot false and attached by addView afterwards, so
        // the child fields are filled before any bind call can use them.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.card_common_label_view, this, false);
        tagView = contentView.findViewById(R.id.card_label_tag);
        sourceView = contentView.findViewById(R.id.card_label_source);
        commentView = contentView.findViewById(R.id.card_label_comment);
        ttsView = contentView.findViewById(R.id.card_label_tts);
        addView(contentView);
    }

    @Override
    public void bindLabel(BoxBasePayload.CardLabel label) {
        // The one-argument form always takes the TTS path, so the width limits are applied.
        bindLabel(label, true);
    }

    @Override
    public void bindLabel(BoxBasePayload.CardLabel label, boolean showTTS) {
        // A null label changes nothing, so the views keep whatever an earlier bind set. The
        // private bind helpers rely on this check and read label fields without their own null
        // checks.
        if (label != null) {
            // Limits are set only when showTTS is true; passing false later does not undo limits
            // from an earlier true call on the same view.
            if (showTTS) {
                tagView.setMaxEms(4);
                sourceView.setMaxWidth(DisplayUtils.dip2px(mContext, 68));
                commentView.setMaxEms(6);
            }
            bindTag(label);
            bindSource(label);
            bindComment(label);
        }
    }

    private void bindTag(BoxBasePayload.CardLabel label) {
        if (TextUtils.isEmpty(label.mTag)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(label.mTag);
            // The parsed size is applied as pixels, matching the resource dimension, which is read
            // as a pixel size.
            float textSize = DisplayUtils.parseTextSize(label.mTagTextSize, mContext.getResources().getDimensionPixelSize(R.dimen.card_label_tag_size));
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int color = DisplayUtils.parseColor(label.mTagColor, mContext.getResources().getColor(R.color.card_label_tag_color));
            tagView.setTextColor(color);
            // The border color is set only when its string differs from the tag color string. When
            // they match, the tag keeps following its text color, unless an earlier bind already
            // set an explicit border color, which then stays.
            if (!TextUtils.equals(label.mTagColor, label.mTagBorderColor)) {
                int strokeColor = DisplayUtils.parseColor(label.mTagBorderColor, mContext.getResources().getColor(R.color.card_label_tag_color));
                tagView.setBorderColor(strokeColor);
            }
            // Only the exact string "0" turns the border off; null, empty or any other value such
            // as "1" keeps it.
            boolean hasBorder = !TextUtils.equals("0", label.mTagHasBorder);
            tagView.setHasBorder(hasBorder);
        }
    }

    private void bindSource(BoxBasePayload.CardLabel label) {
        if (TextUtils.isEmpty(label.mSource)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setVisibility(View.VISIBLE);
            float textSize = DisplayUtils.parseTextSize(label.mSourceSize, mContext.getResources().getDimensionPixelSize(R.dimen.card_label_source_size));
            sourceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int color = DisplayUtils.parseColor(label.mSourceColor, mContext.getResources().getColor(R.color.card_label_source_color));
            sourceView.setTextColor(color);
            sourceView.setText(label.mSource);
        }
    }

    private void bindComment(BoxBasePayload.CardLabel label) {
        if (TextUtils.isEmpty(label.mComment)) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            float textSize = DisplayUtils.parseTextSize(label.mCommontSize, mContext.getResources().getDimensionPixelSize(R.dimen.card_label_comment_size));
            commentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int color = DisplayUtils.parseColor(label.mCommentColor, mContext.getResources().getColor(R.color.card_label_comment_color));
            commentView.setTextColor(color);
            commentView.setText(label.mComment);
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
