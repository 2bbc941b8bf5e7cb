/*
 * Static helpers for feed templates: color and gravity parsing, sizes based on the screen's short
 * side, a check for whether a model has anything to show, pressed-state colors and drawables, and
 * truncation of text so a colored suffix fits a TextView's line limit. getSmallImageSize and
 * getFittingCharCount share one small-image width formula built on getScreenShortSide.
 * buildEllipsizedText gets a first estimate of the prefix from ellipsizeText and then refines it
 * by re-measuring with TextMeasureUtils.getLineCount.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.util.TextMeasureUtils;

public final class FeedTextUtils {

    /**
     * A non-empty uiColor is used only in the isNightMode branch, where Color.parseColor throws
     * IllegalArgumentException if the string cannot be parsed; the other branch always takes the
     * resource color nightColor.
     */
    public static void applyTextColor(Context context,
                                       TextView textView,
                                       String uiColor,
                                       int color,
                                       int nightColor,
                                       boolean isNightMode) {
        if (isNightMode) {
            textView.setTextColor(TextUtils.isEmpty(uiColor) ? context.getResources().getColor(color) : Color.parseColor(uiColor));
        } else {
            textView.setTextColor(context.getResources().getColor(nightColor));
        }
    }

    /**
     * A null view or an empty string leaves the current color untouched, but an unparseable string
     * still makes Color.parseColor throw.
     */
    public static void setTextColorFromString(TextView textView, String colorString) {
        if (textView != null && !TextUtils.isEmpty(colorString)) {
            textView.setTextColor(Color.parseColor(colorString));
        }
    }

    /**
     * checkNotNull throws NullPointerException on null; only "center" maps to Gravity.CENTER, and
     * "left" and every other string give Gravity.LEFT.
     */
    public static int parseGravity(String source) {
        com.facebook.common.internal.Preconditions.checkNotNull(source);
        switch (source) {
            case "center":
                return Gravity.CENTER;
            case "left":
                return Gravity.LEFT;
            default:
                break;
        }
        return Gravity.LEFT;
    }

    /**
     * 获取公用小图的画布大小
     *
     * @param context Context
     * @return 长度为2的数组, 0为width, 1为height
     */
    public static int[] getSmallImageSize(Context context) {
        Resources resources = context.getResources();
        // Width of one of three images side by side: the short side minus twice m1 and twice m4,
        // divided by 3 with integer truncation, e.g. 1080 - 2*36 - 2*12 = 984, and 984 / 3 = 328.
        int expectWidth = (getScreenShortSide(context) -
                resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2 -
                resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * 2) / 3;
        // Height keeps the integer width:height ratio from resources; the float division keeps the
        // fraction until rounding, e.g. width 329 with a 4:3 ratio gives round(246.75) = 247.
        int expectHeight = Math.round((float)expectWidth / resources.getInteger(FeedResources.IntegerRes.feed_list_small_image_width) *
                resources.getInteger(FeedResources.IntegerRes.feed_list_small_image_height));
        return new int[]{expectWidth, expectHeight};

    }

    /**
     * Returns what TextMeasureUtils.getLineCount reports for the text laid out beside one small
     * image: the width used is the short side minus the getSmallImageSize width, one m4 gap and
     * the two m1 margins.
     */
    public static int getFittingCharCount(Context context, TextPaint textPaint, String text) {
        int dashLineWidth = (getScreenShortSide(context) -
                context.getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2 -
                context.getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * 2) / 3;

        return TextMeasureUtils.getLineCount(textPaint, getScreenShortSide(context) - dashLineWidth - context.getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * 1 -
                context.getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2, text);
    }

    /**
     * 获取的当前屏幕短边长度
     */
    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // Taking the minimum gives the same value in portrait and landscape.
        int screenShortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return screenShortSide;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Whether the model has content to show. Models of the listed layouts always count as having it.
     *
     * @return true, if exist displayable item, if not, return false
     */
    public static boolean hasDisplayableContent(FeedBaseModel model) {
        // This flag is never set, so every path without an early return ends with false, including
        // a null model.
        boolean hasDisplayableContenet = false;
        if (model != null) {
            String templateName = model.templateId;
            if (TextUtils.equals(templateName, FeedLayout.POLYMERIZE.getName())
                    || TextUtils.equals(templateName, FeedLayout.SLIDE.getName())
                    || TextUtils.equals(templateName, FeedLayout.KNOW_IMAGE.getName())
                    || TextUtils.equals(templateName, FeedLayout.KNOW_TEXT.getName())
                    || TextUtils.equals(templateName, FeedLayout.NOVEL_BOOKSHELF.getName())
                    || TextUtils.equals(templateName, FeedLayout.COMBINATION.getName())
                    || TextUtils.equals(templateName, FeedLayout.TAB_RECOMMEND_CHANGE.getName())
                    || TextUtils.equals(templateName, FeedLayout.TAB_RECOMMEND_SLIDE.getName())
                    || TextUtils.equals(templateName, FeedLayout.STAR_FOLLOW.getName())
                    || TextUtils.equals(templateName, FeedLayout.COMMON_CONTENT_CHANGE.getName())
                    || TextUtils.equals(templateName, FeedLayout.FEED_COMMON_HCROLLVIEW.getName())
                    || TextUtils.equals(templateName, FeedLayout.EXPRESS_ASSISTANT.getName())
                    || TextUtils.equals(templateName, FeedLayout.FEED_MINI_VIDEO.getName())) {
                return true;
            }

            // Outside the listed layouts, a non-empty title, a non-null titleRich or a non-empty
            // icon is enough; a null itemData falls through to false.
            if (model.itemData != null) {
                if (!TextUtils.isEmpty(model.itemData.title) || model.itemData.titleRich != null) {
                    return true;
                }
            }
            if (model.itemData != null && !TextUtils.isEmpty(model.itemData.icon)) {
                return true;
            }
        }

        return hasDisplayableContenet;
    }

    public static ColorStateList createPressedColorStateList(int color) {
        // The pressed color keeps the RGB and scales alpha by 0.5 with truncation, e.g. an opaque
        // 255 becomes 127.
        float factor = 0.5f;
        int alpha = (int) (Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int lightModeColor = Color.argb(alpha, red, green, blue);
        int[] colors = new int[]{lightModeColor, color};
        // ColorStateList uses the first spec that matches, so the pressed spec must come before
        // the empty spec, which matches every state and supplies the original color.
        int[][] states = new int[colors.length][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static ColorStateList createLightPressedColorStateList(int color) {
        // Same layout as createPressedColorStateList with factor 0.2, so alpha 255 becomes 51 when
        // pressed.
        float factor = 0.2f;
        int alpha = (int) (Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int lightModeColor = Color.argb(alpha, red, green, blue);
        int[] colors = new int[]{lightModeColor, color};
        int[][] states = new int[colors.length][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * For drawable which needs to react pressed effect
     * @param drawable original
     * @return state list drawable which changes alpha value on pressed state
     */
    public static StateListDrawable createPressedDrawable(Drawable drawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A null drawable yields an empty StateListDrawable.
        if (drawable != null) {
            stateListDrawable.addState(new int[] {-android.R.attr.state_pressed}, drawable);
            float factor = 0.2f;
            int alpha = (int) (drawable.getAlpha() * factor);
            // The copy comes from the constant state and is mutated so setAlpha changes only the
            // pressed copy, not the original or drawables sharing its state; without a constant
            // state no pressed entry is added.
            Drawable mutateDrawable = drawable.getConstantState() == null ? null : drawable.getConstantState().newDrawable().mutate();
            if (mutateDrawable != null) {
                // Alpha derives from the drawable's current alpha, e.g. 255 * 0.2 truncates to 51.
                mutateDrawable.setAlpha(alpha);
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, mutateDrawable);
            }
        }
        return stateListDrawable;
    }

    /**
     * 构建带后缀的文字
     *
     * @param text          源文字
     * @param parentWidth   父容器宽度
     * @param textView      显示文字的textview，TODO 把这个参数拆分成最大行数、字号、行间距三个参数
     * @param tagText       后缀文字
     * @param tagTextColor  后缀文字颜色
     */
    public static SpannableStringBuilder buildEllipsizedText(String text,
                                                             int parentWidth,
                                                             TextView textView,
                                                             String tagText,
                                                             int tagTextColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Both text and suffix are required; if either is empty the result is an empty builder,
        // not the bare text.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(tagText)) {
            return builder;
        }
        TextPaint measurePaint = textView.getPaint();
        int lines = textView.getMaxLines();
        // requiredWidth holds the line count getLineCount reports for the whole text at
        // parentWidth; if it is within maxLines the text is kept whole and no suffix is added.
        int requiredWidth = TextMeasureUtils.getLineCount(measurePaint, parentWidth, text);
        if (requiredWidth <= lines) {
            builder.append(text);
        } else {
            // ellipsizeText treats all lines as one strip of parentWidth * lines and ignores where
            // lines wrap, so its result is only a first guess that the loop below shortens.
            String truncatedText = ellipsizeText(measurePaint, parentWidth, lines, text, tagText);
            if (!TextUtils.isEmpty(truncatedText)) {
                String finalText = truncatedText + tagText;
                // Drops one character per pass until prefix plus suffix fits the line limit; once
                // the prefix is empty, substring(0, -1) throws and the full text is shown without
                // a suffix.
                while (TextMeasureUtils.getLineCount(measurePaint, parentWidth, finalText) > lines) {
                    try {
                        truncatedText = truncatedText.substring(0, truncatedText.length() - 1);
                        finalText = truncatedText + tagText;
                    } catch (StringIndexOutOfBoundsException e1) {
                        //TODO: 测量文字宽度无法正确的显示文案，这里做降级处理 直接展示文案不做截断
                        builder.append(text);
                        return builder;
                    }
                }
                // Removes one more character as a margin once the fit is found, e.g. a fitting
                // prefix "abcdef" becomes "abcde" before the suffix; a one-character prefix is
                // kept.
                if (!TextUtils.isEmpty(truncatedText) && truncatedText.length() > 1) {
                    finalText = truncatedText.substring(0, truncatedText.length() - 1) + tagText;
                }
                builder.append(finalText);
                // Only the trailing suffix characters get tagTextColor; the prefix keeps the
                // view's own color.
                builder.setSpan(new ForegroundColorSpan(tagTextColor), finalText.length() - tagText.length(),
                        finalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An empty estimate, from too little room for the suffix, falls back to the full
                // text with no suffix.
                builder.append(text);
            }
        }
        return builder;
    }

    /**
     * Get text that can ellipsized within given lines of textview
     */
    public static String ellipsizeText(TextPaint textPaint, int parentWidth, int maxLine,
                                       String fullText, String tagText) {
        // A null paint or empty text is returned unchanged; zero or negative width or line count
        // gives an empty string.
        if (textPaint == null || TextUtils.isEmpty(fullText)) {
            return fullText;
        }
        if (parentWidth <= 0 || maxLine <= 0) {
            return "";
        }
        int ellipsizedWidth = parentWidth * maxLine;
        if (!TextUtils.isEmpty(tagText)) {
            // The compound assignment truncates the float result to int, e.g. 300 * 2 lines minus
            // a 40.5-pixel suffix leaves 559.
            ellipsizedWidth -= textPaint.measureText(tagText);
        }
        if (ellipsizedWidth <= 0) {
            return "";
        }
        // breakText counts how many leading characters fit within the width, measuring forward; a
        // count of zero yields an empty string.
        int numberLeft = textPaint.breakText(fullText, true, ellipsizedWidth, null);
        return numberLeft > 0 ? fullText.substring(0, numberLeft) : "";
    }

    /**
     * 解析省略符号颜色值
     */
    public static int parseEllipsisTagColor(String ellipsisTagColor, int defaultColor) {
        // Empty input and any string Color.parseColor rejects both give defaultColor; the failure
        // is printed only when GLOBAL_DEBUG is on.
        if (!TextUtils.isEmpty(ellipsisTagColor)) {
            try {
                return Color.parseColor(ellipsisTagColor);
            } catch (IllegalArgumentException e) {
                if (FeedState.GLOBAL_DEBUG) {
                    e.printStackTrace();
                    Log.d("NewsFeedBaseView", "解析ellipsisTagColor失败");
                }
            }
        }
        return defaultColor;
    }
}
