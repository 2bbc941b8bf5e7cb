/*
 * Full-screen view with one TextView pinned to the bottom, which it switches between three styles.
 * showText shows recognised speech, showContent shows an instruction title and content on two
 * styled lines, and showHint shows a default hint, either cut to maxLength or with a layout
 * listener registered. Each show method sets the size, color, line spacing and padding it needs,
 * so calls may alternate. The public style fields are read at each call.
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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.DisplayUtils;

/**
 * 全屏样式的语音识别文案视图，文字显示在底部
 */
@SuppressLint("AppCompatCustomView")
public class VoiceSpeechScreenView extends FrameLayout {
    public Context mContext;
    public TextView mTextView;
    //语音识别文案文字
    public int textColor = 0xffffffff; //文字颜色
    /**
     * Text sizes are in dip, both for setTextSize and for the dip-flagged AbsoluteSizeSpan.
     */
    public int textSize = 16; //文字字号
    //语音识别title提示文字
    public int titleColor = 0xff999999; //title文字颜色
    public int titleSize = 11; //title文字字号
    //语音识别content文字
    public int contentColor = 0xffffffff; //content文字颜色
    public int contentSize = 16; //content文字字号
    //默认文字
    public int hintColor = 0xffffffff; //缺省文字颜色
    public int hintSize = 16; //缺省文字字号

    /**
     * Extra line spacing passed as the add argument of setLineSpacing; the int multiplier is
     * passed as a float.
     */
    public int lineSpacing = 39; //行间距
    public int lineSpacingMultiplier = 1; //行间距倍数
    //缺省文字字数限制
    public int maxLength = -1;

    // 供布局监听器读取字数限制
    public static int getMaxLength(VoiceSpeechScreenView view) {
        return view.maxLength;
    }

    // 供布局监听器写入字数限制
    public static int setMaxLength(VoiceSpeechScreenView view, int maxLength) {
        view.maxLength = maxLength;
        return maxLength;
    }

    public VoiceSpeechScreenView(Context context) {
        this(context, null);
    }

    public VoiceSpeechScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceSpeechScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init runs here, before any subclass constructor body, so subclasses can change mTextView
        // after it exists.
        init(context);
    }

    protected void init(Context context) {
        mContext = context;

        if (mTextView == null) {
            mTextView = new TextView(context);
        }
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mTextView.setMaxLines(2);
        // Full width with centred gravity centres the text, and BOTTOM places it at the foot of
        // the frame.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mTextView.setLayoutParams(params);
        addView(mTextView);
    }

    public void showText(CharSequence content) {
        if (!TextUtils.isEmpty(content) && mTextView != null) {
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Clears any extra spacing that showContent or showHint set.
            mTextView.setLineSpacing(0, lineSpacingMultiplier);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mTextView.setTextColor(textColor);
            int paddingBottom = DisplayUtils.dip2px(AppContextHolder.getAppContext(), 13);
            mTextView.setPadding(0, 0, 0, paddingBottom);
            mTextView.setText(content);
        }
    }

    public void showContent(InstructText instructText) {
        if (instructText != null && !TextUtils.isEmpty(instructText.getTitle())
                && !TextUtils.isEmpty(instructText.getContent())) {
            if (mTextView != null) {
                mTextView.setLineSpacing(lineSpacing, lineSpacingMultiplier);
                // Both parts lose their newlines and are joined by exactly one, giving two lines
                // for the two-line limit. For example, 你可以说 and "下一篇" split at index 4, so the
                // title span is 0 to 4 and the content span starts at the newline. The colors come
                // from the spans, not from setTextColor.
                String str = instructText.getTitle().replace("\n", "") + "\n" + instructText.getContent().replace("\n", "");
                Spannable spannable = new SpannableString(str);
                spannable.setSpan(new AbsoluteSizeSpan(titleSize, true), 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(contentSize, true), str.indexOf("\n"), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(titleColor), 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(contentColor), str.indexOf("\n"), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextView.setPadding(0, 0, 0, 0);
                mTextView.setText(spannable);
            }
        }
    }

    public void showHint(CharSequence hint) {
        if (!TextUtils.isEmpty(hint) && mTextView != null) {
            // 18 px of extra spacing between the hint lines.
            mTextView.setLineSpacing(18, lineSpacingMultiplier);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintSize);
            mTextView.setTextColor(hintColor);
            int paddingBottom = DisplayUtils.dip2px(AppContextHolder.getAppContext(), 6);
            mTextView.setPadding(0, 0, 0, paddingBottom);
            // Without a positive maxLength, a new MaxLinesLayoutListener is added on each call.
            if (maxLength > 0) {
                hint = truncateText(hint, maxLength);
            } else {
                addLayoutListener();
            }
            mTextView.setText(hint);
        }
    }

    public boolean hasText() {
        // init creates mTextView during construction, so it is set here.
        return !TextUtils.isEmpty(mTextView.getText());
    }

    public void clearText() {
        if (mTextView != null) {
            mTextView.setText("");
        }
    }

    protected void addLayoutListener() {
        if (mTextView != null) {
            ViewTreeObserver vto = mTextView.getViewTreeObserver();//获取viewTreeObserver对象
            vto.addOnGlobalLayoutListener(new MaxLinesLayoutListener(this));
        }
    }

    // 超出字数限制时只保留末尾部分，并在开头加上"..."
    protected CharSequence truncateText(final CharSequence text, final int maxLength) {
        // Keeps the tail of the text. For example, length 20 and maxLength 10 give endIndex 10,
        // and "..." plus characters 13 to 19 makes exactly 10 characters. When maxLength is 3 or
        // less the sum check fails and the text is returned whole, as are null, empty or short
        // texts.
        CharSequence finalText = text;
        if (!TextUtils.isEmpty(text)) {
            if (maxLength >= text.length()) {
                finalText = text;
            } else {
                int endIndex = text.length() - maxLength;
                if ((endIndex + "...".length()) < text.length()) {
                    finalText = "..." + text.subSequence(endIndex + "...".length(),
                            text.length());
                }
            }
        }
        return finalText;
    }
}
