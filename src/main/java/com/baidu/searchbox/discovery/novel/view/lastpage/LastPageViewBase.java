/*
 * Common base for the last-page blocks. It holds the parent layout, the init flag, the reader
 * context and a gid string, which subclasses and click listeners read.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;

public abstract class LastPageViewBase {

    public boolean mInited;
    public String mGid;
    public ViewGroup mParent;
    public Context mReaderContext;

    public LastPageViewBase() {
    }

    /**
     * True only after a successful initViews, and only for a valid item whose parent has a
     * context.
     */
    protected boolean isDataReady(LastPageItem item) {
        return mInited && item != null && item.isValid() && mParent != null
                && mParent.getContext() != null;
    }

    /** Finds the views of this block under parent; binding needs it to have succeeded. */
    public abstract void initViews(ViewGroup parent);

    /** Shows the item in the views found by initViews. */
    public abstract void bind(LastPageItem item);

    public void setReaderContext(Context readerContext) {
        mReaderContext = readerContext;
    }

    public void setGid(String gid) {
        mGid = gid;
    }

    /**
     * A null, empty or unparsable gid gives 0, so "123" yields 123 and "abc" yields 0.
     * PromptClickListener treats 0 as having no gid.
     */
    public long getGidLong() {
        long gid = 0L;
        if (!TextUtils.isEmpty(mGid)) {
            try {
                gid = Long.parseLong(mGid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return gid;
    }

    protected void addDivider(ViewGroup parent) {
        View divider = new View(mParent.getContext());
        if (divider != null) {
            divider.setBackgroundColor(mParent.getContext().getResources().
                    getColor(R.color.novel_template_content_line_light));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            parent.addView(divider, params);
        }
    }
}
