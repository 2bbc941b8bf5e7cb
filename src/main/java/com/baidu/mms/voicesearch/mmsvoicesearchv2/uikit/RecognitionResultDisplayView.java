/*
 * Renders live speech-recognition text inside a TextView by drawing measured line segments itself
 * instead of using TextView's own text drawing. setContentText joins the final and not-yet-final
 * parts, breaks the result into width-limited TextSegment lines with splitLines, and, when there
 * are more lines than maxLine, keeps only the last maxLine lines and prefixes the first with
 * "...". onDraw then paints each stored line horizontally centered, coloring text before the
 * final/non-final boundary with the certain color and text after it with the uncertain color. The
 * fields lines, lineCount, splitIndex and fontHeight carry this state from setContentText and
 * onMeasure into onDraw.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;

import java.util.AbstractList;
import java.util.Vector;

/**
 * Function:实时语音识别字体渲染
 */
public class RecognitionResultDisplayView extends TextView {

    /**
     * Last laid-out string, after full-width to half-width conversion; setContentText compares
     * against it to drop repeated updates.
     */
    public String contentText = "";
    public int lineSpace = 0;
    public int paddingTop = 0;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public TextPaint textPaint;
    /**
     * Despite its name this holds a horizontal extent: the screen height from initView until the
     * first measure, then the measured width from onMeasure. Line width and centering are both
     * derived from it.
     */
    public int screenHeight;
    public int lineCount = 0;
    public int maxLine = 2;
    /**
     * Row pitch in pixels (font height plus line space); stays 0 until the first onDraw computes
     * it.
     */
    public int fontHeight;
    /**
     * Current display lines in top-to-bottom order; null when splitLines had nothing to split.
     */
    public Vector<TextSegment> lines = new Vector<TextSegment>();
    /**
     * A value of 0 means "unset" here, so the getters fall back to resource colors; a fully
     * transparent color can therefore never be kept.
     */
    public int unCertainColor = 0;
    public int certainColor = 0;
    /**
     * Number of characters in the non-final tail of contentText, or -1 when the whole text is
     * final.
     */
    public int splitIndex;

    /**
     * Skin lookup keys are this prefix plus the setter name, e.g. prefix + "setCertainTextColor".
     */
    public String skinPathPrefix = "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/RecognitionResultDisplayView/";

    public String skinKey = "";

    /**
     * One display line; width is its measured pixel width truncated to int and is used to center
     * the line.
     */
    class TextSegment {
        public String text;
        public int width;

        public TextSegment(String text, int width) {
            this.text = text;
            this.width = width;
        }
    }

    public RecognitionResultDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public RecognitionResultDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // initView also ran inside the chained three-argument constructor, so it runs again here
        // and once more from the one-argument constructor.
        initView(context);
    }

    public RecognitionResultDisplayView(Context context) {
        this(context, null);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the width spec, so screenHeight ends up as the view's available width.
        screenHeight = measureSize(widthMeasureSpec);
    }

    private int measureSize(int size) {
        // 500 is kept only for UNSPECIFIED mode; EXACTLY and AT_MOST both take the spec size.
        int resultSize = 500;
        int measureSize = View.MeasureSpec.getSize(size);
        int measureMode = View.MeasureSpec.getMode(size);
        switch (measureMode) {
            case View.MeasureSpec.EXACTLY:
                resultSize = measureSize;
                break;
            case View.MeasureSpec.AT_MOST:
                resultSize = measureSize;
                break;
        }
        return resultSize;
    }

    /**
     * 计算单行可以显示的字数（以一个汉字的宽度估算）
     */
    private int calcCharsPerLine(String content, float paintWidth) {
        if (TextUtils.isEmpty(content))
            return 13;

        // Example: paintWidth 600 and a glyph width of 45 give 600 / 45 = 13 characters; an empty
        // string, zero glyph width or a zero result all yield 13.
        float avgCharacterLength = measureTextWidth("国");
        if (avgCharacterLength <= 0)
            return 13;

        int ret = (int) (paintWidth / avgCharacterLength);
        return ret > 0 ? ret : 13;
    }

    /**
     * 快速一次定位当前位置
     * return <lineIndex, charIndex>
     */
    private int[] findCursorLine(AbstractList<TextSegment> lines) {
        // Locates the boundary between final and non-final text by counting characters backwards
        // from the last line, because the non-final part always sits at the end of contentText.
        int[] resultCursor = null;
        if (lines == null || lines.size() == 0) {
            return new int[]{-1, -1};
        }
        if (splitIndex != -1) {
            int lastLineIndex = -1;
            int lastLineCharIndex = -1;
            int beginCharIndex = -1;
            int endCharIndex = -1;
            for (int i = lines.size() - 1; i >= 0; i--) {
                String lineText = lines.get(i).text;
                // beginCharIndex starts at -1, so endCharIndex + 1 is the total character count of
                // this line and every later line.
                endCharIndex = beginCharIndex + lineText.length();
                if (endCharIndex + 1 >= splitIndex) // 当前截取的确认字串范围
                {
                    lastLineIndex = i;
                    // Example: last line "abcdef" and splitIndex 2 give 6 >= 2 on the first pass
                    // and 6 - (2 + 1) + 1 = 4, so characters 0-3 are final and 4-5 are not.
                    lastLineCharIndex = lineText.length() - (splitIndex - beginCharIndex) + 1;
                    break;
                }
                beginCharIndex += lineText.length();
            }
            if (lastLineIndex != -1) {
                resultCursor = new int[]{lastLineIndex, lastLineCharIndex};
            } else {
                resultCursor = new int[]{-1, -1};
            }
        } else {
            resultCursor = new int[]{-1, -1};
        }
        return resultCursor;
    }

    private String reverseString(String in) {
        String out = "";
        // Null or empty input yields an empty string.
        if (TextUtils.isEmpty(in))
            return out;
        char[] chars = in.toCharArray();
        for (int i = chars.length - 1; i >= 0; i--) {
            out += chars[i];
        }
        return out;
    }

    private Vector<TextSegment> reverseLines(Vector<TextSegment> in) {
        // Reads entries 0 to maxLine-1 of a split of the reversed text, which are the last maxLine
        // lines of the original; it needs at least maxLine entries. Each line's characters and the
        // line order are flipped back so they read normally top to bottom.
        Vector<TextSegment> result = new Vector<TextSegment>(maxLine);
        for (int i = maxLine - 1; i >= 0; i--) {
            result.add(new TextSegment(reverseString(in.get(i).text), in.get(i).width));
        }
        return result;
    }

    private Vector<TextSegment> splitLines(String in) {
        // Breaks the text into lines no wider than getSingleLineWidth by measuring substrings,
        // starting from a character-count guess and moving the end index until the width crosses
        // the limit. Returns null for empty text or a non-positive width.
        int screenWidth = getSingleLineWidth();
        if (TextUtils.isEmpty(in) || screenWidth <= 0)
            return null;

        Vector<TextSegment> sentLines = new Vector<TextSegment>();
        if (sentLines == null) {
            return null;
        }
        int strlen = in.length();


        int singlelinelen = calcCharsPerLine(in, screenWidth);
        // Estimated line count, e.g. total width 1300 and line width 600 give 1300 / 600 + 1 = 3
        // passes; the last pass may still emit more than one segment.
        int strlinenum = (int) (measureTextWidth(in) / screenWidth) + 1;
        int currentstrindex = 0;
        for (int i = 0; i < strlinenum; ++i) {
            int nextstrindex = 0;
            if (i == strlinenum - 1) {
                // The final pass takes whatever remains from currentstrindex.
                int lastlinelen = currentstrindex;
                if (measureTextWidth(in.substring(currentstrindex, strlen)) > screenWidth) {
                    // Scans end indices downward; after the first prefix narrower than the line is
                    // added, lastlinelen equals j, so the loop condition ends the scan.
                    for (int j = strlen; j > lastlinelen; --j) {
                        String linetext = in.substring(currentstrindex, j);
                        float linewidth = measureTextWidth(linetext);
                        if (linewidth < screenWidth) {
                            sentLines.addElement(new TextSegment(linetext, (int) linewidth));
                            lastlinelen = j;
                        }
                    }
                }
                // Whatever is left after that prefix (or the whole remainder when it already fit)
                // becomes one more segment.
                if (lastlinelen != strlen) {
                    String linetext = in.substring(lastlinelen, strlen);
                    float linewidth = measureTextWidth(linetext);
                    sentLines.addElement(new TextSegment(linetext, (int) linewidth));
                }
            } else {
                // Initial guess for this line's end, clamped to the string length.
                nextstrindex = currentstrindex + singlelinelen;
                if (nextstrindex > strlen) {
                    nextstrindex = strlen;
                }

                float strlinewidth = measureTextWidth(in.substring(currentstrindex, nextstrindex));
                boolean lineFound = false;
                // Guess is narrower than the line: extend one character at a time until the width
                // overflows, then end the line at j - 1 and let the next line start there.
                if (strlinewidth < screenWidth) {
                    for (int j = nextstrindex; j <= strlen; ++j) {
                        String substring = in.substring(currentstrindex, j);
                        float strwidth = measureTextWidth(substring);
                        if (strwidth > screenWidth) {
                            nextstrindex = j - 1;
                            String linetext = in.substring(currentstrindex, nextstrindex);
                            float linewidth = measureTextWidth(linetext);
                            sentLines.addElement(new TextSegment(linetext, (int) linewidth));
                            lineFound = true;
                            break;
                        }
                    }
                    // 没有找到断行位置时，下一轮从原位置重新开始
                    if (!lineFound) {
                        // No segment is added in this pass; the unplaced text is handled by a
                        // later pass, ultimately the last-line branch.
                        nextstrindex = currentstrindex;
                    }
                } else if (strlinewidth > screenWidth) {
                    // Guess is too wide: shrink from the guessed end until the prefix is strictly
                    // narrower than the line.
                    for (int j = nextstrindex; j > 0; --j) {
                        String linetext = in.substring(currentstrindex, j);
                        float linewidth = measureTextWidth(linetext);
                        if (linewidth < screenWidth) {
                            nextstrindex = j;
                            sentLines.addElement(new TextSegment(linetext, (int) linewidth));
                            lineFound = true;
                            break;
                        }
                    }
                    if (!lineFound) {
                        nextstrindex = currentstrindex;
                    }
                } else {
                    // Width exactly equals the line width, so the guess is taken as is.
                    String linetext = in.substring(currentstrindex, nextstrindex);
                    float linewidth = measureTextWidth(linetext);
                    sentLines.addElement(new TextSegment(linetext, (int) linewidth));
                }
            }
            currentstrindex = nextstrindex;
        }

        return sentLines;
    }

    private float measureTextWidth(String text) {
        float width = 0;
        if (TextUtils.isEmpty(text))
            return width;
        // Falls back to TextView's paint lazily so measuring works even if textPaint was not set
        // yet; empty text measures 0.
        if (textPaint == null) {
            textPaint = getPaint();
        }
        if (textPaint != null) {
            width = textPaint.measureText(text);
        }
        return width;
    }

    private void setupPaint(int color, float size, int fontType, Paint paint) {
        // The typeface is applied to the textPaint field, not to the paint argument; in initView
        // both are the same object.
        paint.setAntiAlias(true); // 设置抗锯齿
        paint.setColor(color); // 设置颜色
        paint.setTextSize(size);
        applyTypeface(fontType, textPaint);
    }

    private void applyTypeface(int val, Paint paint) {
        // Maps 0-3 to the four standard typefaces; any other value uses the default.
        switch (val) {
            case 0:
                paint.setTypeface(Typeface.DEFAULT);
                break;
            case 1:
                paint.setTypeface(Typeface.SANS_SERIF);
                break;
            case 2:
                paint.setTypeface(Typeface.SERIF);
                break;
            case 3:
                paint.setTypeface(Typeface.MONOSPACE);
                break;
            default:
                paint.setTypeface(Typeface.DEFAULT);
                break;
        }
    }

    private void initView(Context context) {
        // Reads text size, color, line space and padding from resources, mirrors them into fields
        // used by the custom drawing, and configures TextView's paint with them.
        float textSize = getResources().getDimension(VoiceResources.DimenIds.mms_voice_text_size_default_cutofftextview);
        int textcolor = getResources().getColor(VoiceResources.ColorIds.mms_voice_text_color_default_cutofftextview);
        float linespace = getResources().getDimension(VoiceResources.DimenIds.mms_voice_line_space_default_cutofftextview);
        int paddingTop = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_padding_top_voice_ui_voice_result);
        int paddingLeft = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_padding_left_voice_ui_voice_result);
        int paddingRight = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_padding_right_voice_ui_voice_result);
        int paddingBottom = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_padding_bottom_cutoffview);
        this.lineSpace = (int) linespace;
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        // Provisional value used for line width until onMeasure supplies the real width.
        this.screenHeight = Tools.getScreenHeight(context);
        textPaint = getPaint();
        setLineSpacing(lineSpace, 1);
        setupPaint(textcolor, textSize, 0, textPaint);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 省略行
     */
    private void ellipsizeLine(TextSegment segment) {
        // Makes room for a leading "..." by dropping characters from the front of the segment,
        // keeping the end that connects to the next line.
        int lineLength = getSingleLineWidth();
        String text = segment.text;
        float[] widthArray = new float[1];
        textPaint.getTextWidths(".", widthArray);
        // Example: a dot 7.2 px wide rounds up to 8, giving 24 px for three dots.
        int ellipsizeWidth = (int) Math.ceil(widthArray[0]) * 3;
        String newText;
        int width;
        if (segment.width + ellipsizeWidth > lineLength) { // 需要裁剪的情况
            StringBuilder sb = new StringBuilder(text);
            while (sb.length() > 0) {
                // Removes one leading character per pass until text plus ellipsis fits the line;
                // this can empty the builder, leaving just "...".
                sb.deleteCharAt(0); // 从前面开始删除
                String tempText = sb.toString();
                width = (int) measureTextWidth(tempText);
                if (ellipsizeWidth + width <= lineLength) {
                    break;
                }
            }
            newText = "..." + sb.toString();
        } else {
            newText = "..." + segment.text;
        }
        // Width is re-measured from the final text so centering in drawLines uses the new length.
        width = (int) measureTextWidth(newText);
        segment.text = newText;
        segment.width = width;
    }

    /**
     * 设置皮肤Json key
     */
    public void setSkinKey(String skinKey) {
        // Passing 0 makes both setters reload their colors from the skin for the new key.
        this.skinKey = skinKey;
        setCertainTextColor(0);
        setUnCertainTextColor(0);
    }

    /**
     * displayCutAsrText
     *
     * @param asrFinalText    the part of asr final
     * @param asrNotFinalText the part of asr not final
     */
    public void setContentText(String asrFinalText, String asrNotFinalText) {
        String mCommonText;

        // Final text comes first and non-final text last, which is why splitIndex can be measured
        // from the end of the string.
        mCommonText = asrFinalText + asrNotFinalText;

        if (TextUtils.isEmpty(mCommonText)) {
            contentText = "";
            setText("");
            return;
        }

        // 全角字符转半角，保证宽度计算正确
        String displayString = Tools.fullWidth2halfWidth(mCommonText);
        AppLogger.i("RecognitionResultDisplayView", "setContentText:" + displayString);

        // Only the length of the non-final part is kept; -1 marks text that is entirely final.
        int newSplitIndex = TextUtils.isEmpty(asrNotFinalText) ? -1 : asrNotFinalText.length();

        // Ignores an update whose text equals the current text, when the current text was fully
        // final and the new one marks a non-final tail, so already-final text is not drawn as
        // non-final again.
        if (displayString.equals(contentText) && splitIndex == -1 && newSplitIndex != -1) {
            AppLogger.i("RecognitionResultDisplayView", "filter repeat certain&notCertain strings");
        } else {
            splitIndex = newSplitIndex;
            contentText = displayString;
            lines = splitLines(contentText);
            if (lines == null) {
                lineCount = 0;
            } else {
                lineCount = lines.size();
            }
            // 处理换行，把头部行缩短，然后从后向前排队
            if (lineCount > maxLine) {
                String revertString = reverseString(contentText);
                lines.clear();
                lines = splitLines(revertString);
                lines = reverseLines(lines);
                // Only the top line gets the ellipsis, since text above it was dropped.
                ellipsizeLine(lines.get(0));
                lineCount = lines.size();
            }
            AppLogger.i("RecognitionResultDisplayView", "lines = " + lineCount);
            // Sets the TextView's height in lines to match the segments that onDraw will paint.
            setLines(lineCount);
        }

    }

    public void setLineSpace(int linespace) {
        this.lineSpace = linespace;
    }

    public void setMaxLine(int maxline) {
        this.maxLine = maxline;
    }

    public String getContentText() {
        return contentText;
    }

    /**
     * 设置确认部分的字的颜色，如果传值是0，用默认的颜色
     */
    public void setCertainTextColor(int color) {
        // A color of 0 triggers a skin lookup; when the skin has no value, 0 is stored and
        // getCertainTextColor falls back to the resource color.
        if (color == 0) {//如果没设置颜色，去取一下皮肤颜色
            String key = skinPathPrefix + "setCertainTextColor";
            String skinColor = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
            if (!TextUtils.isEmpty(skinColor)) {
                try {
                    color = Color.parseColor(skinColor);
                } catch (IllegalArgumentException iae) {
                    // An unparsable skin color leaves the previous certainColor unchanged.
                    return;
                }
            }
        }
        certainColor = color;
    }

    /**
     * 获取确认子串的颜色
     *
     * @return have set color or default color
     */
    private int getCertainTextColor() {
        // Non-zero means an explicit or skin color was set; otherwise the default resource text
        // color is used.
        if (certainColor != 0)
            return certainColor;
        return getResources().getColor(VoiceResources.ColorIds.mms_voice_text_color_default_cutofftextview);
    }

    /**
     * 获取非确认子串的颜色
     *
     * @return have set color or default color
     */
    private int getUnCertainTextColor() {
        if (unCertainColor != 0)
            return unCertainColor;
        // Non-final text defaults to a different resource color than final text.
        return getResources().getColor(VoiceResources.ColorIds.mms_voice_text_color_default_tips_title);

    }

    /**
     * 设置非确认部分的字的颜色如果传值是0，用默认的颜色
     */
    public void setUnCertainTextColor(int uncertaincolor) {
        // Same lookup rules as setCertainTextColor, using the "setUnCertainTextColor" skin key.
        if (uncertaincolor == 0) {
            String key = skinPathPrefix + "setUnCertainTextColor";
            String skinColor = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
            if (!TextUtils.isEmpty(skinColor)) {
                try {
                    uncertaincolor = Color.parseColor(skinColor);
                } catch (IllegalArgumentException iae) {
                    return;
                }
            }
        }
        this.unCertainColor = uncertaincolor;
    }

    /**
     * run in onDraw
     */
    private void drawLines(AbstractList<TextSegment> lines, Canvas canvas) {
        int posX = 0;
        // {-1, -1} means no boundary was found or there is no non-final text, so every line is
        // drawn in the certain color.
        int[] cursorPosition = findCursorLine(lines);
        if (cursorPosition.length >= 2) {
            int startLine = cursorPosition[0];
            int endCharIndex = cursorPosition[1];
            // Draws at most maxLine rows even if lineCount is larger, and stops early if lines
            // holds fewer entries.
            int realLineCount = Math.min(lineCount, maxLine);
            for (int i = 0; i < realLineCount; i++) {
                if (i >= lines.size()) {
                    break;
                }
                TextSegment segment = lines.get(i);
                // posX is the row index; the last argument is the horizontal start that centers
                // the line, (width - line width) / 2.
                drawLine(i, posX++, startLine, canvas, endCharIndex, segment.text,
                        (screenHeight - lines.get(i).width) / 2);
            }
        }
    }

    /**
     * @param posY 居中显示
     */
    private void drawLine(int i, int posX, int startLine, Canvas canvas,
                          int endCharIndex, String lineText, int posY) {
        // Baseline offset of the first row: top padding plus one row pitch, minus the line space
        // already included in fontHeight.
        int realFontHeight = (paddingTop + fontHeight) - lineSpace;
        if (TextUtils.isEmpty(lineText) || canvas == null) {
            return;
        }
        // Rows above the boundary row are final, rows below it are non-final, and the boundary row
        // is split at endCharIndex.
        if (i >= startLine && startLine != -1) {
            if (i == startLine) {
                textPaint.setColor(getCertainTextColor());
                canvas.drawText(lineText, 0, endCharIndex,
                        posY, posX * fontHeight + realFontHeight,
                        textPaint);
                // The final part's width sets where the non-final part starts on the same
                // baseline.
                float x = textPaint.measureText(lineText, 0,
                        endCharIndex);
                textPaint.setColor(getUnCertainTextColor());
                canvas.drawText(lineText, endCharIndex,
                        lineText.length(), posY + x, posX * fontHeight + realFontHeight,
                        textPaint);
            } else {
                // 其他行全部使用非确认部分的颜色
                textPaint.setColor(getUnCertainTextColor());
                canvas.drawText(lineText, posY, posX * fontHeight + realFontHeight, textPaint);
            }
        } else {
            textPaint.setColor(getCertainTextColor());
            canvas.drawText(lineText, posY, posX * fontHeight + realFontHeight, textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Font metrics are read once; descent minus ascent gives the glyph height, rounded up and
        // padded with lineSpace to form the row pitch.
        if (fontHeight == 0) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            fontHeight = ((int) Math.ceil(fontMetrics.descent - fontMetrics.ascent)) + lineSpace;
        }
        AppLogger.i("RecognitionResultDisplayView", "mLineCount:" + lineCount + "mFontHeight:" + fontHeight);
        // TextView's own onDraw is not called, so only these segments appear on screen.
        drawLines(lines, canvas);
    }

    private int getSingleLineWidth() {
        // Usable line width is the stored width minus left and right padding.
        return screenHeight - paddingLeft - paddingRight;
    }

}
