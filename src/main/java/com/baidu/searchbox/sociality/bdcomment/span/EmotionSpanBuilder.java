/*
 * Turns a comment's raw text into a styled CharSequence for a TextView. It colors the name ranges,
 * swaps smiley phrases for drawables, and draws outlined rounded boxes over badge ranges. When the
 * emotion switch is on, it also swaps bracketed emotion codes for scaled bitmaps. The constructor
 * reads the smiley string array and pairs it by index with VipIconHelper's icon ids. It builds the
 * lookup map before the regex, so a length mismatch fails first. buildCommentText stores textSize
 * in a field that addRoundedBackground later reads, so it must run before the badge spans are
 * added.
 */
package com.baidu.searchbox.sociality.bdcomment.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionSwitch;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionSpanFactory;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  评论渲染引擎
 */
public class EmotionSpanBuilder {
    public Context mContext;
    public String[] smileyTexts;

    /**
     * Maps each smiley phrase to the drawable id at the same array index; addSmileySpans depends
     * on every regex match being a key here.
     */
    public HashMap<String, Integer> smileyResIdMap;
    public Pattern mPattern;
    public Comment currentComment;

    public static final int[] smileyResIds = VipIconHelper.getVipIconIds();

    /**
     * Set by buildCommentText and read by addRoundedBackground; 0 falls back to 14, so the badge
     * text becomes 12 dp.
     */
    public int textSize;


    public EmotionSpanBuilder(Context context) {
        super();

        mContext = context;
        smileyTexts = mContext.getResources().getStringArray(R.array.smiley_array);

        smileyResIdMap = buildSmileyMap();
        mPattern = buildSmileyPattern();
    }

    /**
     * 构建SmileyMap
     */
    private HashMap<String, Integer> buildSmileyMap() {
        int smileyResIds[] = VipIconHelper.getVipIconIds();
        // Pairing is purely by index, so the string array must have exactly as many entries as the
        // four icon ids, in matching order.
        if (smileyResIds.length != smileyTexts.length) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }

        HashMap<String, Integer> result = new HashMap<String, Integer>(smileyTexts.length);
        for (int i = 0; i < smileyTexts.length; i++) {
            result.put(smileyTexts[i], smileyResIds[i]);
        }

        return result;
    }

    /**
     * 构建SmileyPattern
     */
    private Pattern buildSmileyPattern() {
        // Each phrase is quoted so that brackets or other regex characters match literally; for
        // example "[a]" and "[b]" give "(\Q[a]\E|\Q[b]\E)". At any one position, the phrase listed
        // earlier wins.
        StringBuilder patternString = new StringBuilder(smileyTexts.length * 3);
        patternString.append('(');
        for (String s : smileyTexts) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Swaps the trailing '|' for the closing parenthesis. The map check already rejects an
        // empty array, so a '|' is always present here.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    /**
     * 构建评论文本的Span
     *
     * @return charSequence
     */
    public CharSequence buildCommentText(Comment comment, CharSequence originText, int vipNameWidth,
                                         int autorNameWidth, boolean hasLevel, boolean hasMedal,
                                         int contentSpanOffset, int badgeSpacing, boolean hasVipIcon,
                                         boolean hasMedialIcon, int leftMargin, int badgeOffset,
                                         int iconHorizontalMargin, int textSize, TextView textView) {
        this.textSize = textSize;
        currentComment = comment;
        int start = 0;
        // Works out where the author section starts from the name width and the margins in use.
        // For example, with level and VIP icon, vipNameWidth 10, iconHorizontalMargin 2 and
        // leftMargin 3 give start 15, and the VIP box then covers 12 to 15.
        if (hasLevel) {
            if (hasVipIcon) {
                start = vipNameWidth + iconHorizontalMargin + leftMargin;
            } else {
                start = vipNameWidth + iconHorizontalMargin;
            }
        } else if (hasVipIcon) {
            start = vipNameWidth + leftMargin;
        } else {
            start = vipNameWidth;
        }
        int end = 0;
        if (hasMedal) {
            if (hasMedialIcon) {
                end = autorNameWidth + iconHorizontalMargin + leftMargin;
            } else {
                end = autorNameWidth + iconHorizontalMargin;
            }
        } else if (hasMedialIcon) {
            end = autorNameWidth + leftMargin;
        } else {
            end = autorNameWidth;
        }

        // Copying without edits keeps every offset in originText valid for contentSpans, which the
        // regex passes below rely on.
        SpannableStringBuilder contentSpans = new SpannableStringBuilder(originText);
        addSecondNameColor(contentSpans, 0, vipNameWidth, 1);
        if (autorNameWidth > 0) {
            addSecondNameColor(contentSpans, start + badgeOffset, start + badgeOffset + autorNameWidth, 2);
        }
        addSmileySpans(contentSpans, originText, contentSpanOffset, badgeSpacing);

        if (hasVipIcon) {
            addRoundedBackground(contentSpans, start - leftMargin, start);
        }
        if (hasMedialIcon) {
            // The medal box ends at start + end + badgeOffset and spans the leftMargin characters
            // just before that point.
            addRoundedBackground(contentSpans, start + end - leftMargin + badgeOffset,
                end + start + badgeOffset);
        }

        if (EmotionSwitch.isEmotionEnabled()) {
            addEmotionImages(contentSpans, originText, textView);
        }

        return contentSpans;
    }


    /**
     * 添加表情图片
     */
    private void addEmotionImages(SpannableStringBuilder contentSpans,
                                  CharSequence originText, TextView textView) {
        // Matches square brackets around one or more CJK unified ideographs or word characters.
        // Each match is looked up in the classic emotion table, and codes not in the table stay as
        // plain text.
        String patternEmotionCN = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern pattern = Pattern.compile(patternEmotionCN);
        Matcher matcher = pattern.matcher(originText);
        while (matcher.find()) {
            String group = matcher.group();
            int start = matcher.start();
            Integer drawableId = EmotionUtils.getEmotionResId(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, group);
            if (drawableId != null) {
                // The image is 1.1 times the TextView's pixel text size; for example, 40 px text
                // gives 44 px bitmaps.
                int size = (int) ((textView.getTextSize() * 11) / 10f);
                Bitmap bitmap = BitmapFactory.decodeResource(EmotionSpanBuilder.this.mContext.getResources(),
                    drawableId.intValue());
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    SpannableStringBuilder bitmapSpan = contentSpans;
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span covers the whole
                    // bracketed code, so that code is drawn as the image.
                    bitmapSpan.setSpan(new EmotionSpanFactory.EmotionImageSpan(EmotionSpanBuilder.this.mContext,
                        bitmap), start, start + group.length(), 33);
                }
            }
        }
    }

    /**
     * 添加表情图
     *
     * @param contentSpans 内容spans
     * @param originText   原始文本
     */
    public void addSmileySpans(SpannableStringBuilder contentSpans, CharSequence originText,
                               int mIconHorizontalMargin, int leftMargin) {
        Matcher m = mPattern.matcher(originText);
        while (m.find()) {
            // Unboxing is safe only because the pattern is built from the same phrases that key
            // the map.
            int resId = smileyResIdMap.get(m.group());
            Drawable d = mContext.getResources().getDrawable(resId);
            // The drawable is sized to the given width and height, and CenteredImageSpan centers
            // it by its bottom bound.
            d.setBounds(0, 0, mIconHorizontalMargin, leftMargin);
            contentSpans.setSpan(new CenteredImageSpan(d), m.start(),
                m.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void addRoundedBackground(SpannableStringBuilder contentSpans, int vipNameWidth, int autorNameWidth) {
        int bgColor = 0xff666666;
        int padding = 8;
        if (textSize == 0) {
            textSize = 14;
        }
        // The corner radius is 8 and the badge text is two units smaller than the comment text
        // size, applied as dp by RoundedTextSpan.
        contentSpans.setSpan(new RoundedTextSpan(bgColor, padding, textSize - 2), vipNameWidth,
            autorNameWidth,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void addSecondNameColor(SpannableStringBuilder contentSpans, int vipNameWidth,
                                   int autorNameWidth, int spanMode) {
        contentSpans.setSpan(new ForegroundColorSpan(mContext.getResources()
            .getColor(R.color.bdcomment_item_second_name_color)),
            vipNameWidth, autorNameWidth, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * 带圆角边框的Text
     */
    public class RoundedTextSpan extends ReplacementSpan {
        // 测量得到的宽度
        public int mSize;
        public int mColor;
        public int cornerRadius;
        public int textSizeDp;

        /**
         * Constructor
         *
         * @param color        边框的色值
         * @param cornerRadius 圆角
         * @param textSizeDp   字体大小，单位为dp
         */
        public RoundedTextSpan(int color, int cornerRadius, int textSizeDp) {
            super();
            this.mColor = color;
            this.cornerRadius = cornerRadius;
            this.textSizeDp = textSizeDp;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Stores the text width plus one corner radius on each side; for example, 30 px text
            // with radius 8 gives 46. draw reads this stored value, so it relies on layout calling
            // getSize first.
            mSize = (int) (paint.measureText(text, start, end) + (2.0F * cornerRadius));
            return mSize;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                         int y, int bottom,
                         Paint paint) {
            // Changes color, style and stroke on the layout's shared paint, then draws the text
            // with a copy.
            paint.setColor(mColor);

            int padding = 4;
            int stroke = 1;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // The outline is inset 4 px on each side of the measured width and runs from one pixel
            // below the ascent down to the descent, around the baseline.
            canvas.drawRoundRect(new RectF(x + padding, y + paint.ascent() + stroke, x + mSize - padding, y + paint.descent()),
                cornerRadius,
                cornerRadius,
                paint);

            TextPaint textPaint = createTextPaint(paint);
            textPaint.setStrokeWidth(1);
            textPaint.setFakeBoldText(false);
            textPaint.setStyle(Paint.Style.FILL);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // The text starts the corner radius plus 5 px in from x and uses the dp size converted
            // to pixels instead of the line's text size.
            canvas.drawText(text, start, end, x + cornerRadius + 5.0F,
                y,
                textPaint);
        }

        /**
         * Copies the paint so that resizing the text does not change the paint used for the rest
         * of the line.
         */
        private TextPaint createTextPaint(Paint paint) {
            TextPaint newTextPaint = new TextPaint(paint);
            newTextPaint.setTextSize(DisplayUtils.dip2px(mContext, textSizeDp));
            return newTextPaint;
        }
    }

    /**
     * 表情类
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Moves the drawable so that its vertical middle sits at the middle of the font's
            // ascent-to-descent band. For example, baseline 50, ascent -20, descent 5 and drawable
            // height 20 give (55 + 30) / 2 - 10 = 32.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.translate(x, transY);

            b.draw(canvas);

            canvas.restore();
        }
    }

    /**
     * 获取VipIcon
     */
    public static class VipIconHelper {
        /**
         * The order here pairs by index with the smiley_array strings, and getVipIconIds hands out
         * this same array.
         */
        public static final int[] vipIconIds = {
            R.drawable.comment_list_vip_r_icon,
            R.drawable.comment_list_vip_b_icon,
            R.drawable.comment_list_vip_y_icon,
            R.drawable.comment_list_vip_auth_icon
        };

        public static int reservedCounter = 0;

        public static int[] getVipIconIds() {
            return vipIconIds;
        }

        /**
         * 获取VipIconId
         */
        public static int getVipIconId(int index) {
            return vipIconIds[index];
        }
    }
}
