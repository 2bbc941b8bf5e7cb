/*
 * Shows the same three kinds of text as VoiceSpeechScreenView, but on a single line in a small
 * window. The constructor reuses the TextView created by the parent's init and makes it one
 * vertically centred line of limited width. The overridden show methods apply their own smaller,
 * semi-transparent styles, join title and content with a colon, and truncate hints by
 * miniMaxLength instead of maxLength.
 */
package com.baidu.searchbox.echoshow.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.baidu.searchbox.common.util.DisplayUtils;

/**
 * 小窗样式的语音识别文案视图，单行显示
 */
@SuppressLint("AppCompatCustomView")
public class VoiceSpeechMiniView extends VoiceSpeechScreenView {
    //语音识别文案文字
    public int miniTextColor = 0x99ffffff; //文字颜色
    /**
     * Sizes are in dip. Colors are ARGB, where 0x99ffffff is white at about 60 percent opacity.
     */
    public int miniTextSize = 11; //文字字号
    //语音识别title提示文字
    public int miniTitleColor = 0x99ffffff; //title文字颜色
    public int miniTitleSize = 11; //title文字字号
    //语音识别content文字
    public int miniContentColor = 0x99ffffff; //content文字颜色
    public int miniContentSize = 11; //content文字字号
    //默认文字
    public int miniHintColor = 0x99ffffff; //缺省文字颜色
    public int miniHintSize = 11; //缺省文字字号
    //缺省文字字数限制
    public int miniMaxLength = -1;

    public VoiceSpeechMiniView(Context context) {
        this(context, null);
    }

    public VoiceSpeechMiniView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceSpeechMiniView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextView.setMaxLines(1);
        // The cast holds because the parent's init gave the TextView FrameLayout params. Only the
        // gravity changes; the width stays MATCH_PARENT.
        LayoutParams params = (LayoutParams) mTextView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        mTextView.setLayoutParams(params);
        // 194 dp is converted to pixels for the current display.
        mTextView.setMaxWidth(DisplayUtils.dip2px(context, 194));
    }

    @Override
    public void showText(CharSequence content) {
        // Unlike the parent, this leaves padding and line spacing as the previous call set them.
        if (!TextUtils.isEmpty(content) && mTextView != null) {
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, miniTextSize);
            mTextView.setTextColor(miniTextColor);
            mTextView.setText(content);
        }
    }

    @Override
    public void showContent(InstructText instructText) {
        if (instructText != null && !TextUtils.isEmpty(instructText.getTitle())
                && !TextUtils.isEmpty(instructText.getContent())) {
            if (mTextView != null) {
                // Newlines are removed so the text fits on one line. For example, title 你可以说 and
                // content "返回" give 你可以说: "返回", where indexOf(": ") is 4, so the title style
                // covers 0 to 4 and the content style starts at the colon. A title that itself
                // contains ": " is split at that first occurrence.
                String str = instructText.getTitle().replace("\n", "") + ": " + instructText.getContent().replace("\n", "");
                Spannable spannable = new SpannableString(str);
                spannable.setSpan(new AbsoluteSizeSpan(miniTitleSize, true), 0, str.indexOf(": "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(miniContentSize, true), str.indexOf(": "), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(miniTitleColor), 0, str.indexOf(": "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(miniContentColor), str.indexOf(": "), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextView.setPadding(0, 0, 0, 0);
                mTextView.setText(spannable);
            }
        }
    }

    @Override
    public void showHint(CharSequence hint) {
        if (!TextUtils.isEmpty(hint) && mTextView != null) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, miniHintSize);
            mTextView.setTextColor(miniHintColor);
            mTextView.setPadding(0, 0, 0, 0);
            // Only miniMaxLength is checked here, not the parent's maxLength.
            if (miniMaxLength > 0) {
                hint = truncateText(hint, miniMaxLength);
            } else {
                addLayoutListener();
            }
            mTextView.setText(hint);
        }
    }
}
