/*
 * TextEndsWithFlagView keeps the caller's full text in rawText, while the TextView's own buffer
 * may hold a trimmed copy, so getText always returns the untrimmed string. When showFlag is on,
 * onMeasure ellipsizes the last visible line to leave room for getFlagWidth plus flagMarginLeft,
 * and writes that copy through setTextInternal. onDraw then measures the displayed last line and
 * passes the subclass a point just after it through drawFlag. requestLayout sets needsRelayout,
 * which gates the trimming in onMeasure, and the line and height setters keep maxLinesLimit in
 * step with the TextView's own limits. Every concrete method first offers the call to the static
 * $ic hook and returns at once if the hook answers non-null.
 */
package com.baidu.searchbox.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * The TextView draw text and an FLAG icon at the end of the text
 */
public abstract class TextEndsWithFlagView extends TextView {
  /**
   * Static hook checked on entry to each method; while it is null the normal body always runs.
   */
  public static Interceptable $ic;
  public static final boolean DEBUG = AppContextHolder.DEBUG & false;

  /**
   * Last buffer type passed to setText, reused whenever the display buffer is rewritten so a
   * trimmed copy keeps the same type.
   */
  public BufferType bufferType;

  /**
   * Full text as the caller set it, never trimmed; null or empty input is stored as "".
   */
  public String rawText;

  /**
   * Number of lines treated as visible when choosing the last line; Integer.MAX_VALUE means
   * unlimited. With a limit of 2 and 5 laid-out lines, the last index is min(2, 5) - 1 = 1.
   */
  public int maxLinesLimit;
  /**
   * Set by every requestLayout and cleared in onMeasure once a trim pass starts, so trimming runs
   * at most once per layout request.
   */
  public boolean needsRelayout;
  /**
   * Set to true in init; refreshText does nothing while it is false.
   */
  public boolean flagEnabled;
  public boolean showFlag;

  /**
   * Offsets in pixels, added to the flag position in onDraw; the left margin is also reserved
   * during trimming.
   */
  public float flagMarginTop;
  public float flagMarginLeft;

  public TextEndsWithFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public TextEndsWithFlagView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public TextEndsWithFlagView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeL(42399, this, context) != null) {
      return;
    }
    // Defaults are read from dimension resources, so margins follow the density and configuration
    // of the given context.
    bufferType = BufferType.NORMAL;
    Resources res = context.getResources();
    flagMarginLeft = res.getDimension(R.dimen.card_flag_margin_left);
    flagMarginTop = res.getDimension(R.dimen.card_flag_margin_top);
    flagEnabled = true;

    // Only zero is replaced, so a limit that setLines or setMaxLines already stored during
    // superclass construction is kept.
    if (maxLinesLimit == 0) {
      maxLinesLimit = Integer.MAX_VALUE;
    }

    if (DEBUG) {
      addTextChangedListener(new FlagTextWatcher(this));
    }
  }

  @Override
  public void requestLayout() {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeV(42402, this) != null) {
      return;
    }
    super.requestLayout();
    // Set after the super call, so the next onMeasure recomputes the trimmed text for the new
    // layout.
    needsRelayout = true;
  }

  protected void refreshText(boolean enforceChanged) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeZ(42385, this, enforceChanged) != null) {
      return;
    }
    // Rewrites the display buffer from rawText (getText returns it), which drops any earlier
    // trimming, then requests layout so onMeasure trims again. It runs only when the flag is
    // enabled and either forced or currently shown, so margin changes while the flag is hidden
    // cost nothing.
    if (flagEnabled && (enforceChanged || showFlag)) {
      setTextInternal(getText(), bufferType);
      if (DEBUG) {
        Log.i("TextEndsWithFlagView", "reset text: " + getSuperText());
      }
      requestLayout();
    }
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeLL(42410, this, text, type) != null) {
      return;
    }
    // TextUtils.equals compares content, so setting the same text again does not reset the buffer
    // or trigger a relayout.
    if (!TextUtils.equals(text, rawText)) {
      if (TextUtils.isEmpty(text)) {
        rawText = "";
      } else {
        rawText = text.toString();
      }
      bufferType = type;
      // The full text goes into the display buffer first; trimming happens later in onMeasure.
      setTextInternal(text, type);
      refreshText(false);
    }
  }

  @Override
  public CharSequence getText() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(42397, this);
      if (result != null) {
        return (CharSequence) result.objValue;
      }
    }
    // Callers see the untrimmed text, or "" before any text has been set.
    return rawText == null ? "" : rawText;
  }

  /**
   * Returns the display buffer, which may be the trimmed copy that onDraw has to measure.
   */
  private CharSequence getSuperText() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(42396, this);
      if (result != null) {
        return (CharSequence) result.objValue;
      }
    }
    return super.getText();
  }

  /**
   * Calls the TextView implementation directly, so rawText and bufferType stay untouched when
   * onMeasure stores a trimmed copy.
   */
  private void setTextInternal(CharSequence text, BufferType type) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeLL(42383, this, text, type) != null) {
      return;
    }
    super.setText(text, type);
  }

  public void setFlagMarginTop(float flagMarginTop) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      Object[] args = new Object[2];
      args[0] = flagMarginTop;
      if (interceptable.invokeCommon(42404, this, args) != null) {
        return;
      }
    }
    this.flagMarginTop = flagMarginTop;
    refreshText(false);
  }

  public void setFlagMarginLeft(float flagMarginLeft) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      Object[] args = new Object[2];
      args[0] = flagMarginLeft;
      if (interceptable.invokeCommon(42403, this, args) != null) {
        return;
      }
    }
    this.flagMarginLeft = flagMarginLeft;
    refreshText(false);
  }

  public void setShowFlag(boolean showFlag) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeZ(42409, this, showFlag) != null) {
      return;
    }
    // Only a real change refreshes. The forced refresh also runs when the flag is turned off,
    // which restores the full untrimmed text.
    if (this.showFlag != showFlag) {
      this.showFlag = showFlag;
      refreshText(true);
    }
  }

  @Override
  public void setLines(int lines) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeI(42406, this, lines) != null) {
      return;
    }
    super.setLines(lines);
    // Zero or a negative count means no limit.
    maxLinesLimit = lines <= 0 ? Integer.MAX_VALUE : lines;
  }

  @Override
  public void setMaxLines(int maxlines) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeI(42408, this, maxlines) != null) {
      return;
    }
    super.setMaxLines(maxlines);
    maxLinesLimit = maxlines;
    maxLinesLimit = maxlines <= 0 ? Integer.MAX_VALUE : maxlines;
  }

  @Override
  public void setHeight(int pixels) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeI(42405, this, pixels) != null) {
      return;
    }
    super.setHeight(pixels);
    // A pixel-based height replaces any line limit, so the last laid-out line is the one used.
    maxLinesLimit = Integer.MAX_VALUE;
  }

  @Override
  public void setMaxHeight(int maxHeight) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeI(42407, this, maxHeight) != null) {
      return;
    }
    super.setMaxHeight(maxHeight);
    maxLinesLimit = Integer.MAX_VALUE;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      Object[] args = new Object[3];
      args[0] = widthMeasureSpec;
      args[1] = heightMeasureSpec;
      if (interceptable.invokeCommon(42401, this, args) != null) {
        return;
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Layout txtLayout = getLayout();

    // Trimming needs a pending layout request, a visible flag and existing raw text.
    if (needsRelayout && showFlag && rawText != null) {
      if (txtLayout != null && txtLayout.getLineCount() >= 1) {
        needsRelayout = false;

        int lastLineIndex = Math.min(maxLinesLimit, txtLayout.getLineCount()) - 1;
        int start = txtLayout.getLineStart(lastLineIndex);
        // Line offsets come from the layout of the display buffer, which can be shorter than
        // rawText, so the end is clamped to rawText's length.
        int end = Math.min(txtLayout.getLineEnd(lastLineIndex), rawText.length());
        TextPaint paint = getPaint();
        // Example: flag width 24 and left margin 6 reserve 30px, so a 300px ellipsized width
        // leaves 270px for the last line.
        float reservedWidth = getFlagWidth() + flagMarginLeft;
        CharSequence src = rawText.subSequence(start, end);

        if (DEBUG) {
          Log.i("TextEndsWithFlagView", "src text: " + src);
        }

        // Ellipsizes the raw slice of the last line into that reduced width, using the view's
        // ellipsize mode.
        CharSequence ellipsizedTxt = TextUtils.ellipsize(src, paint,
            txtLayout.getEllipsizedWidth() - reservedWidth, getEllipsize());

        // An unchanged result means the line already fits beside the flag, so the buffer stays as
        // it is.
        if (TextUtils.equals(src, ellipsizedTxt)) {
          // No ellipsized, keep the text not modified.
          if (DEBUG) {
            Log.i("TextEndsWithFlagView", "ellipsized text: " + ellipsizedTxt);
          }
        } else {
          // All lines before the last are copied from rawText verbatim.
          StringBuilder builder = new StringBuilder(rawText.subSequence(0, start));

          // This is true only when the line count has reached maxLinesLimit, and then the last
          // line is cut with an ellipsis. Otherwise the full line is kept with a newline inserted
          // before its final character, and needsRelayout is set so the next measure checks the
          // new last line. Example: 2 lines with no limit give index 1, and 1 >= MAX_VALUE - 1 is
          // false, so the newline branch runs.
          if (lastLineIndex >= maxLinesLimit - 1) {
            builder.append(ellipsizedTxt);
          } else {
            builder.append(src);
            builder.insert(builder.length() - 1, '\n');
            needsRelayout = true;
          }

          String target = builder.toString();

          if (DEBUG) {
            Log.i("TextEndsWithFlagView", "ellipsized text: " + target);
          }

          // Written through the internal setter so rawText keeps the full text.
          setTextInternal(target, bufferType);

          if (DEBUG) {
            Log.i("TextEndsWithFlagView", "change text: " + getSuperText());
          }
        }
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeL(42400, this, canvas) != null) {
      return;
    }
    super.onDraw(canvas);
    Layout txtLayout = getLayout();

    if (showFlag && txtLayout != null && txtLayout.getLineCount() >= 1) {
      int lastLineIndex = Math.min(maxLinesLimit, txtLayout.getLineCount()) - 1;
      int start = txtLayout.getLineStart(lastLineIndex);
      int end = txtLayout.getLineEnd(lastLineIndex);
      // Measured on the display buffer because the layout's line offsets index into it, not into
      // rawText.
      float lastLineWidth = getPaint().measureText(getSuperText(), start, end);

      // save and restore confine the gravity translation to the flag drawing.
      canvas.save();

      float dy = 0;
      int dx = 0;

      // Offsets the flag by the gap between the content height and the layout height. Example:
      // measured 100, paddings 10 and 10, layout 40 give dy 40 for BOTTOM and 20 for center.
      switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.TOP:
          dy = 0;
          break;
        case Gravity.BOTTOM:
          dy = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - txtLayout.getHeight();
          break;
        case Gravity.CENTER_VERTICAL:
        default:
          dy = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - txtLayout.getHeight()) / 2;
          break;
      }

      // FILL_HORIZONTAL is treated as centered; the integer division drops half pixels.
      switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
        case Gravity.FILL_HORIZONTAL:
          dx = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - txtLayout.getEllipsizedWidth()) / 2;
          break;
        case Gravity.RIGHT:
          dx = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - txtLayout.getEllipsizedWidth();
          break;
        case Gravity.LEFT:
        default:
          dx = 0;
          break;
      }

      canvas.translate(dx, dy);

      // x is just past the last line's drawn width. y is the baseline (line bottom minus descent)
      // raised by the text size, so it sits near the top of the glyphs.
      float flagX = txtLayout.getLineLeft(lastLineIndex) + lastLineWidth + getPaddingLeft() + flagMarginLeft;
      float flagY = txtLayout.getLineBottom(lastLineIndex) - txtLayout.getLineDescent(lastLineIndex) - getTextSize()
          + getPaddingTop() + flagMarginTop;

      drawFlag(canvas, flagX, flagY);
      canvas.restore();
    }
  }

  /**
   * Width the flag needs; onMeasure reserves this plus flagMarginLeft on the last line.
   */
  protected abstract float getFlagWidth();

  /**
   * Called with the canvas already translated for gravity; x and y are the flag's top-left point
   * in that frame.
   */
  protected abstract void drawFlag(Canvas canvas, float x, float y);
}
