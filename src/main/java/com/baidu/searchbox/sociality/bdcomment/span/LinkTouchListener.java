/*
 * Makes ClickableSpans inside a TextView respond to taps. It maps the touch point to a text offset
 * through padding, scroll and the view's Layout, then looks for spans at that offset. Down events
 * over a span are consumed so that the matching up event arrives, and only the up event fires
 * onClick. All other events return false, so the view keeps handling them.
 */
package com.baidu.searchbox.sociality.bdcomment.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 监听CommentText
 */
public class LinkTouchListener implements View.OnTouchListener {

    public static LinkTouchListener instance;

    /**
     * Lazily created on first call and reused by every TextView that registers it.
     */
    public static LinkTouchListener getInstance() {
        if (instance == null) {
            instance = new LinkTouchListener();
        }
        return instance;
    }

    /**
     * 处理Span的点击
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        TextView tv = (TextView) v;
        CharSequence text = tv.getText();
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

        int action = ev.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();
            x += tv.getScrollX();
            y += tv.getScrollY();
            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // An empty-range query at the touched offset returns spans covering that character;
            // only the first one gets the click.
            ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // 如果手指离开屏幕时，光标的位置仍然在clickSpan范围内，则视为发生点击事件
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(tv);
                }
                return true;
            }
        }
        return false;
    }

}
