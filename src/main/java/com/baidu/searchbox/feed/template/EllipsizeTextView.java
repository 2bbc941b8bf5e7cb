/*
 * Shortens a TextView's text after measuring so that it ends with an ellipsis plus a kept tail
 * instead of running past its line limit or its padded measured height. onMeasure lays the text
 * out and checks it with exceedsMaxLines and exceedsHeight. When either check fails, ellipsize
 * finds the last line that fits completely, cuts the text at that line's end, and trims further
 * with computeTrimCount so the ellipsis and suffix fit. It then sets the new text.
 * computeTrimCount removes whole CharacterStyle spans rather than splitting them, using the ranges
 * built by getSpanRanges and matched by findSpanContaining.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ellipsizes a TextView if its text does not fit in its height or will cause line count
 * to go beyond the limit if supplied.
 * <p>
 * Please make sure you are passing the full text when calling {@link #setText(CharSequence)}.
 */
public class EllipsizeTextView extends TextView {
    /**
     * When set, each method first passes its call to this hook; a non-null result replaces the
     * method's own body, and for value-returning methods it also supplies the returned value.
     */
    public static Interceptable $ic;
    /**
     * Appended after the cut text; the constructor sets it to three dots if it is still null.
     */
    public CharSequence ellipsisText;

    /**
     * Refreshed on every measure; true when the width spec was EXACTLY, so setText then requests a
     * new layout and the new text gets checked again.
     */
    public boolean mExactWidth;

    /**
     * Updated only through setMaxLines; while it is 0 the line-count check is skipped, and only
     * the height check can trigger ellipsizing.
     */
    public int mMaxLines;

    /**
     * Number of characters taken from the end of the full text and re-appended after the ellipsis;
     * 0 keeps no tail.
     */
    public int suffixLength = 0;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (ellipsisText == null) {
            ellipsisText = "...";
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12537, this, maxLines) == null) {
            super.setMaxLines(maxLines);
            // Kept locally so exceedsMaxLines can compare against the same limit that the
            // superclass applies.
            mMaxLines = maxLines;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(12533, this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), null}) == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Recorded after super.onMeasure so the next setText knows whether to request a
            // layout.
            mExactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

            Layout layout = getLayout();
            // getLayout can be null before any text has been laid out, so nothing is trimmed then.
            if (layout != null && (exceedsMaxLines(layout) || exceedsHeight(layout))) {
                ellipsize(layout);
            }

        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(12539, this, text, type) == null) {
            super.setText(text, type);
            if (mExactWidth) {
                requestLayout();
            }
        }
    }

    private boolean exceedsMaxLines(Layout layout) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(12518, this, layout);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // A non-positive limit means no limit.
        return layout.getLineCount() > mMaxLines && mMaxLines > 0;
    }

    private boolean exceedsHeight(Layout layout) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(12521, this, layout);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Compares the full text height with the space left between the top and bottom padding.
        return layout.getHeight() > getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
    }

    private void ellipsize(Layout layout) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12522, this, layout) == null) {
            final CharSequence text = getText();
            // Read from the current text before it is replaced; suffixLength must not exceed the
            // text length.
            final CharSequence suffix = text.subSequence(text.length() - suffixLength, text.length());
            final int availableWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
            final int lastVisibleLine = findLastVisibleLine(layout);
            // No line fits completely inside the height, so the text is left as it is.
            if (lastVisibleLine == 0) {
                return;
            }
            // Works on line lastVisibleLine - 1, the last line that fits, because the result is a
            // count of lines.
            final int lastLineWidth = (int) layout.getLineWidth(lastVisibleLine - 1);
            final int lineEnd = layout.getLineEnd(lastVisibleLine - 1);
            // The +1 rounds up the width lost when the float sum is cast to int.
            final int ellipsisSuffixWidth = (int) (Layout.getDesiredWidth(ellipsisText, getPaint())
                    + Layout.getDesiredWidth(suffix, getPaint())) + 1;
            if (lastLineWidth + ellipsisSuffixWidth > availableWidth) {
                int charactersToRemove = computeTrimCount(
                        lastLineWidth + ellipsisSuffixWidth - availableWidth,
                        text.subSequence(0, lineEnd));
                // setText replaces the text and append adds to it, so the ellipsis and suffix end
                // up after the trimmed prefix.
                setText(text.subSequence(0, lineEnd - charactersToRemove));
                append(ellipsisText);
                append(suffix);
            } else {
                // The ellipsis and suffix already fit after the last visible line, so the text is
                // only cut at that line's end.
                setText(text.subSequence(0, lineEnd));
                append(ellipsisText);
                append(suffix);
            }

        }
    }

    /**
     * Returns the number of lines whose bottom lies within the padded height, or the full line
     * count if all lines fit. Example: with a visible height of 100 and line bottoms of 40, 80 and
     * 120, it returns 2.
     */
    private int findLastVisibleLine(Layout layout) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(12523, this, layout);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        final int visibleHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (visibleHeight < layout.getLineBottom(i)) {
                return i;
            }
        }

        return layout.getLineCount();
    }

    /**
     * Computes the number of characters to cut from the end of the text so that the given width
     * is freed, without cutting through a span.
     */
    private int computeTrimCount(int widthToTrim, CharSequence excludingSpans) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(12520, this, widthToTrim, excludingSpans);
            if (invokeIL != null) {
                return invokeIL.intValue;
            }
        }
        // Nothing to trim from an empty or null prefix.
        if (TextUtils.isEmpty(excludingSpans)) {
            return 0;
        }
        final List<Range<Integer>> ranges = getSpanRanges(excludingSpans);
        String text = excludingSpans.toString();
        // Counts code points so that stepping back never splits a surrogate pair.
        int charactersCount = text.codePointCount(0, excludingSpans.length());
        int trimmedWidth = 0;
        // Each pass moves the cut one code point earlier and measures the whole tail from the cut
        // to the end, stopping once that tail is at least widthToTrim wide or the text runs out.
        while (charactersCount > 0 && widthToTrim > trimmedWidth) {
            // Despite its name, lastCodePoint holds a char offset into the text.
            int lastCodePoint = text.offsetByCodePoints(0, --charactersCount);

            // algorithm is O(n * m) where n is len of excludingSpans and m is # of ranges
            final Range<Integer> rangeIntersected = findSpanContaining(ranges, lastCodePoint);
            // An offset inside a span moves the cut to the span's start, so the whole span is
            // removed. Example: "abcdef" at 10 px per char, with widthToTrim 15 and a span over
            // [3,5), gives offset 5 (tail "f", 10 px) and then offset 4. That offset lies in the
            // span, so the cut moves to 3 and the method returns 3.
            if (rangeIntersected != null) {
                lastCodePoint = rangeIntersected.getLower();
                charactersCount = text.codePointCount(0, lastCodePoint);
            }
            trimmedWidth = (int) Layout.getDesiredWidth(
                    excludingSpans.subSequence(lastCodePoint, excludingSpans.length()), getPaint());
        }
        // Converts the code-point cut back to a char offset and returns how many chars lie after
        // it; with no span, the example above returns 2.
        return excludingSpans.length() - text.offsetByCodePoints(0, charactersCount);
    }

    /**
     * Returns the {@link Range} that contains the given {@code position}.
     */
    private Range<Integer> findSpanContaining(List<Range<Integer>> ranges, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(12532, this, ranges, position);
            if (invokeLI != null) {
                return (Range<Integer>) invokeLI.objValue;
            }
        }
        // Null or empty ranges mean no span can be hit.
        if (ranges == null || ranges.isEmpty()) {
            return null;
        }
        for (Range<Integer> range : ranges) {
            // Upper bounds are exclusive, so an offset equal to a span's end is not treated as
            // inside it.
            if (range.contains(position)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Returns the character ranges covered by the spans of the given text.
     */
    private List<Range<Integer>> getSpanRanges(CharSequence charSequence) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(12517, this, charSequence);
            if (invokeL != null) {
                return (List<Range<Integer>>) invokeL.objValue;
            }
        }
        // assume all spanned text has CharacterStyle
        if (!(charSequence instanceof SpannableStringBuilder)) {
            // Wrapping lets getSpans be used on any CharSequence; spans of a plain String yield an
            // empty result.
            charSequence = SpannableStringBuilder.valueOf(charSequence);
        }
        final SpannableStringBuilder ssb = (SpannableStringBuilder) charSequence;
        final CharacterStyle[] spans = ssb.getSpans(0, ssb.length(), CharacterStyle.class);
        if (spans == null || spans.length == 0) {
            // An empty list makes findSpanContaining return null, so trimming goes char by char.
            return Collections.emptyList();
        }
        final List<Range<Integer>> ranges = new ArrayList<>();
        for (CharacterStyle style : spans) {
            // Each span becomes a half-open range [start, end) in char offsets.
            ranges.add(new Range<>(ssb.getSpanStart(style), ssb.getSpanEnd(style)));
        }
        return ranges;
    }

    /**
     * Represents a range of values.
     */
    public static final class Range<T extends Comparable<? super T>> {
        /**
         * Same hook as in the outer class, applied to getLower and contains.
         */
        public static Interceptable $ic;
        public final T lower;
        public final T upper;

        public Range(T lower, T upper) {
            this.lower = lower;
            this.upper = upper;
            // The fields are assigned before the check, and a null lower throws
            // NullPointerException from compareTo.
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }

        public T getLower() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(12513, this);
                if (invokeV != null) {
                    return (T) invokeV.objValue;
                }
            }
            return lower;
        }

        /**
         * Returns whether {@code value} is between lower (inclusive) and upper (exclusive) boundary.
         */
        public boolean contains(T value) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeL = interceptable.invokeL(12512, this, value);
                if (invokeL != null) {
                    return invokeL.booleanValue;
                }
            }
            // Lower bound is inclusive and upper bound exclusive.
            final boolean fitsLower = value.compareTo(lower) >= 0;
            final boolean fitsUpper = value.compareTo(upper) < 0;
            return fitsLower && fitsUpper;
        }
    }

}
