/*
 * Link-aware touch handling for a TextView. On press or release it maps the touch point to a
 * character offset, then selects or clicks the ClickableSpan there and tells an optional
 * OnLinkTouchListener whether a span was hit. Other actions go straight to Touch.onTouchEvent.
 */
package com.baidu.searchbox.feed.widget2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextLinkMovement extends LinkMovementMethod {
    public OnLinkTouchListener listener;

    public void setListener(OnLinkTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll: x 50 with left padding 10 and scrollX 5 gives 45.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only spans covering this exact offset match; when several match, only the first is
            // used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }

                if (listener != null) {
                    listener.onSpanTouched(widget, event);
                }

                // Returning true consumes the event, so the base class never handles a touch on a
                // span.
                return true;
            } else {
                if (listener != null) {
                    listener.onNoSpanTouched(widget, event);
                }
                Selection.removeSelection(buffer);
                // A miss falls back to LinkMovementMethod's own handling, but false is returned
                // whatever that call reports.
                super.onTouchEvent(widget, buffer, event);
                return false;
            }
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }

    public interface OnLinkTouchListener {
        void onSpanTouched(TextView widget, MotionEvent event);

        void onNoSpanTouched(TextView widget, MotionEvent event);
    }
}
