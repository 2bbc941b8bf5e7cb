/*
 * Builds a styled title for a TextView from a list of TitleRich segments. Each segment that has
 * text and no image is appended to one SpannableStringBuilder, and spans for bold, color, absolute
 * size in dip and baseline alignment are set over that segment's own character range. Color
 * depends on TTS read mode, read state, night mode and the segment's color strings, with resource
 * colors as fallbacks. Size comes from the segment's size string, the feed font size or the
 * TextView's current size. The largest size seen so far becomes the reference paint that
 * SuperscriptSpanAdjuster uses to centre smaller segments vertically against bigger ones.
 */
package com.baidu.searchbox.feed.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.skin.NightModeHelper;

import java.util.ArrayList;

public class RichTextProcessor {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Shifts the baseline so that text of a smaller size is vertically aligned
     * against a reference paint of the biggest text size.
     */
    private class SuperscriptSpanAdjuster extends MetricAffectingSpan {
        /**
         * Holds only the reference text size in pixels; its font metrics are what each span's own
         * paint is compared against.
         */
        public TextPaint mReferPaint = new TextPaint();

        public SuperscriptSpanAdjuster(int referTextSize) {
            this.mReferPaint.setTextSize((float) referTextSize);
            if (RichTextProcessor.DEBUG) {
                Log.d("SuperscriptSpanAdjuster", "biggest size is :" + referTextSize);
            }
        }

        @Override // android.text.style.CharacterStyle
        public void updateDrawState(TextPaint tp) {
            // Centres the span's line height inside the reference line height, measured from the
            // bottoms. Example: reference top -30, bottom 8 (height 38); span top -20, bottom 5
            // (height 25); (38-25)/2 = 6.5, minus 8 plus 5 gives 3.5, truncated to 3, so
            // baselineShift is -3 and the text is drawn 3 px higher.
            int shiftDy = (int) ((((this.mReferPaint.getFontMetrics().bottom - this.mReferPaint.getFontMetrics().top) - (tp.getFontMetrics().bottom - tp.getFontMetrics().top)) / 2.0f) - this.mReferPaint.getFontMetrics().bottom + tp.getFontMetrics().bottom);
            tp.baselineShift = -shiftDy;
            if (RichTextProcessor.DEBUG) {
                Log.d("SuperscriptSpanAdjuster", "updateDrawState change :" + shiftDy + "baselineShift :" + tp.baselineShift + "referBaseLineShift:" + this.mReferPaint.baselineShift);
            }
        }

        @Override // android.text.style.MetricAffectingSpan
        public void updateMeasureState(TextPaint tp) {
            // The same shift is applied while measuring, so layout and drawing place the text at
            // the same height.
            int shiftDy = (int) ((((this.mReferPaint.getFontMetrics().bottom - this.mReferPaint.getFontMetrics().top) - (tp.getFontMetrics().bottom - tp.getFontMetrics().top)) / 2.0f) - this.mReferPaint.getFontMetrics().bottom + tp.getFontMetrics().bottom);
            tp.baselineShift = -shiftDy;
            if (RichTextProcessor.DEBUG) {
                Log.d("SuperscriptSpanAdjuster", "updateMeasureState change :" + shiftDy + "baselineShift :" + tp.baselineShift + "referBaseLineShift:" + this.mReferPaint.baselineShift);
            }
        }
    }

    /**
     * Checks are made in priority order: TTS read mode gives the highlight color; a read item
     * outside TTS playback gives the read color; otherwise the parsed segment color is used, with
     * a resource fallback. The isNight flag and the global night mode are separate inputs.
     */
    private int resolveColor(Context context, boolean isNight, boolean isReadMode, boolean isRead, String colorStr, String colorSkin, boolean isPlayingTTS) {
        Resources r = context.getResources();
        if (isReadMode) {
            return r.getColor(FeedResources.ColorIds.feed_title_tts_high_light);
        }
        if (isRead && !isPlayingTTS) {
            return isNight ? r.getColor(FeedResources.ColorIds.feed_title_txt_color_cr) : r.getColor(FeedResources.ColorIds.feed_title_txt_color_nr);
        }
        int color = isNight ? resolveColorValue(context, colorStr, FeedResources.ColorIds.feed_title_txt_color_cu) : resolveColorValue(context, colorSkin, FeedResources.ColorIds.feed_type_txt_color_nu);
        // When global night mode is on and the segment has its own color string, the computed
        // color is replaced by the fixed rich-title color.
        if (!NightModeHelper.isNightMode() || TextUtils.isEmpty(colorStr)) {
            return color;
        }
        return r.getColor(FeedResources.ColorIds.feed_tpl_rich_title_color);
    }

    /**
     * Uses the model's own titleRich list; nothing is set when the model or its itemData is null.
     */
    public void applyRichText(Context context, TextView titleTv, FeedBaseModel feedBaseModel, boolean isNight, boolean isPlayingTTS) {
        if (feedBaseModel != null && feedBaseModel.itemData != null) {
            buildSpans(context, titleTv, feedBaseModel, feedBaseModel.itemData.titleRich, isNight, isPlayingTTS);
        }
    }

    public void applyRichText(Context context, TextView titleTv, FeedBaseModel feedBaseModel, ArrayList<FeedItemData.TitleRich> richTitles, boolean isNight, boolean isPlayingTTS) {
        buildSpans(context, titleTv, feedBaseModel, richTitles, isNight, isPlayingTTS);
    }

    private void buildSpans(Context context, TextView titleTv, FeedBaseModel feedBaseModel, ArrayList<FeedItemData.TitleRich> richTitles, boolean isNight, boolean isPlayingTTS) {
        // A null or empty list leaves the TextView's existing text untouched.
        if (titleTv != null && feedBaseModel != null && richTitles != null && richTitles.size() != 0) {
            int biggestTextSize = findBiggestSize(context, richTitles);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int usedtxtlen = 0;
            for (FeedItemData.TitleRich rich : richTitles) {
                // Segments with an image or with empty text add no characters, although
                // findBiggestSize still counted their sizes.
                if (!hasSubText(rich) && !TextUtils.isEmpty(rich.text)) {
                    String text = "" + rich.text;
                    String sizeStr = rich.size;
                    String colorStr = rich.color;
                    String colorSkin = rich.colorSkin;
                    String fontWeight = rich.bold;
                    boolean useFeedFontSize = rich.useFeedFontSize;
                    builder.append((CharSequence) text);
                    // The range from usedtxtlen to newtxtlen covers only this segment, so its
                    // spans never spill onto earlier text.
                    int newtxtlen = builder.length();
                    // Read mode means TTS is enabled and displayCount is non-zero.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(resolveColor(context, isNight, feedBaseModel.isTtsEnabled() && feedBaseModel.displayCount != 0, feedBaseModel.isRead, colorStr, colorSkin, isPlayingTTS));
                    // The TextView size is converted to dip because the size span below is built
                    // with dip set to true.
                    int sourceTextSize = DisplayUtils.px2dip(context, titleTv.getTextSize());
                    int textSize;
                    // During TTS playback every segment takes the TextView's size and the
                    // reference is reset to it, so the computed baseline shift comes out as zero.
                    if (isPlayingTTS) {
                        biggestTextSize = sourceTextSize;
                        textSize = sourceTextSize;
                    } else {
                        textSize = resolveTextSize(context, sizeStr, useFeedFontSize, sourceTextSize);
                        // The reference only grows. Example: findBiggestSize returns 18 for sizes
                        // "14" and "18", so a 14 dip segment is centred against 18.
                        if (biggestTextSize <= textSize) {
                            biggestTextSize = textSize;
                        }
                    }
                    // Converted back to pixels, because TextPaint sizes are in pixels.
                    SuperscriptSpanAdjuster superAdjuster = new SuperscriptSpanAdjuster(DisplayUtils.dip2px(context, (float) biggestTextSize));
                    AbsoluteSizeSpan speadSpan = new AbsoluteSizeSpan(textSize, true);
                    if ("1".equals(fontWeight)) {
                        // Style 1 is Typeface.BOLD, and flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                        builder.setSpan(new StyleSpan(1), usedtxtlen, newtxtlen, 17);
                    }
                    builder.setSpan(colorSpan, usedtxtlen, newtxtlen, 17);
                    builder.setSpan(speadSpan, usedtxtlen, newtxtlen, 17);
                    builder.setSpan(superAdjuster, usedtxtlen, newtxtlen, 17);
                    usedtxtlen = newtxtlen;
                }
            }
            titleTv.setText(builder);
        }
    }

    private boolean hasSubText(FeedItemData.TitleRich richText) {
        return !TextUtils.isEmpty(richText.image);
    }

    private int resolveTextSize(Context context, String tagTextSize, boolean useFeedFontSize, int sourceTextSize) {
        // When the TextView reports no size, a template dimension is used as the fallback base
        // size.
        if (sourceTextSize <= 0) {
            sourceTextSize = DisplayUtils.px2dip(context, context.getResources().getDimension(FeedResources.DimenRes.feed_template_t1));
        }
        // With useFeedFontSize set, the segment's size string is ignored and the user's feed font
        // size is used.
        return useFeedFontSize ? DisplayUtils.px2dip(context, (float) FeedState.getFontSizePixels()) : parseTagTextSize(tagTextSize, sourceTextSize);
    }

    /**
     * Returns tempSize when the string is empty or not a plain integer. For example, "16" gives
     * 16, while "16sp" gives tempSize. Zero and negative numbers pass through unchanged.
     */
    private int parseTagTextSize(String tagTextSize, int tempSize) {
        int textSize = tempSize;
        if (!TextUtils.isEmpty(tagTextSize)) {
            try {
                textSize = Integer.parseInt(tagTextSize);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    Log.d("FeedRichTextProcessor", "number Convert error tagTextSize:" + tagTextSize);
                }
            }
        }
        return textSize;
    }

    /**
     * Returns -1 when the context is null or the list is empty. Entries without a usable size
     * count as the feed font size in dip, and image segments are included.
     */
    private int findBiggestSize(Context context, ArrayList<FeedItemData.TitleRich> richTitles) {
        int textSize = -1;
        if (context != null) {
            if (richTitles != null && richTitles.size() != 0) {
                int fontSizeDip = DisplayUtils.px2dip(context, (float) FeedState.getFontSizePixels());
                textSize = -1;
                for (FeedItemData.TitleRich richText : richTitles) {
                    int tempTextSize = parseTagTextSize(richText.size, fontSizeDip);
                    // Keeps the running maximum, so the order of entries does not affect the
                    // result.
                    if (tempTextSize <= textSize) {
                        tempTextSize = textSize;
                    }
                    textSize = tempTextSize;
                }
            }
            if (DEBUG) {
                Log.d("FeedRichTextProcessor", "biggest size is : " + textSize);
            }
        }
        return textSize;
    }

    private int resolveColorValue(Context ctx, String color, int defaultColor) {
        int resolvedColor;
        if (ctx == null) {
            // -16777216 is opaque black, the same value as Color.BLACK.
            return -16777216;
        }
        int fallbackColor = ctx.getResources().getColor(defaultColor);
        if (TextUtils.isEmpty(color)) {
            resolvedColor = fallbackColor;
        } else {
            try {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // and the fallback resource color is returned in that case.
                resolvedColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                return fallbackColor;
            }
        }
        return resolvedColor;
    }
}
