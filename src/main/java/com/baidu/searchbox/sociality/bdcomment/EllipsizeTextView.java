/*
 * A TextView that shortens its own text after each measure when the layout has more lines than the
 * line limit or is taller than the padded measured height. onMeasure checks both limits, and
 * ellipsizeText keeps the text up to the end of the last visible line. It trims that prefix until
 * the ellipsis and a trailing suffix fit in the layout width, then sets prefix, ellipsis and
 * suffix as the new text. findTrimIndex steps back by code points and jumps to the start of any
 * CharacterStyle span it lands in, so a styled run is dropped whole.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EllipsizeTextView extends TextView {

    /**
     * Copy of the limit kept by setMaxLines; zero or below turns off the line check in
     * exceedsMaxLines.
     */
    public int maxLines;
    /**
     * Count of characters from the end of the text that are re-appended after the ellipsis; the
     * default 0 gives an empty suffix.
     */
    public int suffixLength;
    public CharSequence ellipsis;
    public boolean measureExactly;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Falls back to "..." unless a value is later assigned through the public field.
        if (ellipsis == null) {
            ellipsis = "...";
        }
    }


    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureExactly = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        Layout layout = getLayout();
        if (layout != null) {
            // The layout only exists once super.onMeasure has built it; either limit triggers
            // trimming.
            if (exceedsMaxLines(layout) || exceedsHeight(layout)) {
                ellipsizeText(layout);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    private boolean exceedsMaxLines(Layout layout) {
        return layout.getLineCount() > maxLines && maxLines > 0;
    }

    private boolean exceedsHeight(Layout layout) {
        return layout.getHeight() > getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
    }

    private void ellipsizeText(Layout layout) {
        CharSequence text = getText();
        // The suffix is the last suffixLength characters, e.g. 3 on "abcdef" gives "def".
        CharSequence span = text.subSequence(text.length() - suffixLength, text.length());
        int maxWidth = layout.getWidth();
        // The returned index is the first line that passes the height limit, so line - 1 is the
        // last line kept.
        int line = findLastVisibleLine(layout);
        int lineWidth = (int) layout.getLineWidth(line - 1);
        int lineEnd = layout.getLineEnd(line - 1);

        // The extra 1 px offsets the int truncation, e.g. widths 12.4 + 20.7 = 33.1 become 33 + 1
        // = 34.
        int expendWidth = (int) (Layout.getDesiredWidth(ellipsis, getPaint()) + Layout.getDesiredWidth(span, getPaint())) + 1;
        if (lineWidth + expendWidth > maxWidth) {
            // Width to cut from the kept prefix, e.g. lineWidth 300, expendWidth 34 and maxWidth
            // 320 give 14.
            int targetWidth = lineWidth + expendWidth - maxWidth;
            int trimIndex = findTrimIndex(targetWidth, text.subSequence(0, lineEnd));
            CharSequence once = text.subSequence(0, lineEnd - trimIndex);
            this.setText(once);
            this.append(ellipsis);
            this.append(span);
        } else {
            CharSequence once = text.subSequence(0, lineEnd);
            this.setText(once);
            this.append(ellipsis);
            this.append(span);
        }

    }

    private int findLastVisibleLine(Layout layout) {
        int heightLimitation = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (heightLimitation < layout.getLineBottom(i)) {
                return i;
            }
        }
        // Every line fits, so the caller keeps through the last line.
        return layout.getLineCount();
    }

    private int findTrimIndex(int targetWidth, CharSequence visible) {
        if (TextUtils.isEmpty(visible)) {
            return 0;
        }

        List<Range<Integer>> spanRange = getSpanRanges(visible);
        String text = visible.toString();
        int maxIndex = text.length();
        int codePointCount = text.codePointCount(0, maxIndex);

        int now = 0;
        int codePointEnd;

        // Each pass moves the cut one code point earlier, or back to a span start, and remeasures
        // the removed tail. It stops once the tail is at least targetWidth wide or no code points
        // remain.
        while (codePointCount > 0 && targetWidth > now) {
            codePointEnd = text.offsetByCodePoints(0, codePointCount - 1);
            Range<Integer> containedRange = findRangeContaining(spanRange, codePointEnd);
            if (null != containedRange) {
                // 不截断 span，整体回退到其起点
                codePointEnd = containedRange.getLower();
            }
            codePointCount = text.codePointCount(0, codePointEnd);
            CharSequence trim = visible.subSequence(codePointEnd, visible.length());

            now = (int) Layout.getDesiredWidth(trim, getPaint());
        }

        // Number of characters to drop from the end of visible.
        return maxIndex - text.offsetByCodePoints(0, codePointCount);
    }

    private Range<Integer> findRangeContaining(List<Range<Integer>> ranges, int index) {
        // With no spans, no cut point is moved.
        if ((ranges == null) || (ranges.isEmpty())) {
            return null;
        }
        for (Range<Integer> range : ranges) {
            if (range.contains(index)) {
                return range;
            }
        }
        return null;
    }

    private List<Range<Integer>> getSpanRanges(CharSequence spannable) {
        // Every CharacterStyle over the whole text is collected with its start and end offsets.
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(spannable);
        CharacterStyle[] spans = builder
                .getSpans(0, builder.length(), CharacterStyle.class);
        if ((spans == null) || (spans.length == 0)) {
            return Collections.emptyList();
        }

        List<Range<Integer>> result = new ArrayList<Range<Integer>>();
        for (CharacterStyle span : spans) {
            result.add(new Range<Integer>(Integer.valueOf(builder.getSpanStart(span)),
                    Integer.valueOf(builder.getSpanEnd(span))));
        }
        return result;
    }


    /**
     * Half-open interval [lower, upper); the constructor rejects lower greater than upper.
     */
    public static final class Range<T extends Comparable<? super T>> {
        public final T lower;
        public final T upper;

        public Range(T lower, T upper) {
            this.lower = lower;
            this.upper = upper;
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }

        public T getLower() {
            return lower;
        }

        public boolean contains(T value) {
            // A range 5..9 contains 5 but not 9, so an index at a span's end is outside that span.
            return (value.compareTo(lower) >= 0) && (value.compareTo(upper) < 0);
        }
    }
}
