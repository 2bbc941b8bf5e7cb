/*
 * Page view base in a FrameLayout that forwards record selections and page events to one optional
 * PageListener. Each constructor calls the overridable init hook right after super, before a
 * subclass constructor body or its field initialisers run. While no listener is set, both dispatch
 * methods do nothing and getSearchFrame returns null.
 */
package com.baidu.searchbox.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.frame.SearchFrame;

public abstract class AbsPageView extends FrameLayout {
    private PageListener pageListener = null;

    public static interface PageListener {
        public void onRecordSelected(SuggestionItem item);

        public void onPageEvent(String tag, int status);

        public SearchFrame getSearchFrame2();
    }

    public AbsPageView(Context context) {
        super(context);
        init(context);
    }

    public AbsPageView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public AbsPageView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        init(context);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    /**
     * Empty by default. Overrides must not rely on their own class's fields being initialised yet.
     */
    protected void init(Context context) {
    }

    public abstract void onCreatePage(Context context);

    public void onAttachedContext(Context context) {
    }

    public abstract void onVisibilityChanged(boolean visibility);

    protected void dispatchPageEvent(String tag, int status) {
        if (pageListener != null) pageListener.onPageEvent(tag, status);
    }

    protected void dispatchItem(SuggestionItem item) {
        if (pageListener != null) pageListener.onRecordSelected(item);
    }

    protected SearchFrame getSearchFrame() {
        // Null both when no listener is set and when the listener itself returns null.
        return pageListener != null ? pageListener.getSearchFrame2() : null;
    }
}
