/*
 * Three-line single-image card with another layout resource; the title line cap and the label
 * placement in setScrollOffset are inherited unchanged.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;

public class FeedOneImgThreeLinesLeftWordsView extends FeedOneImgThreeLinesView {
    public FeedOneImgThreeLinesLeftWordsView(Context context) {
        this(context, null);
    }

    public FeedOneImgThreeLinesLeftWordsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedOneImgThreeLinesLeftWordsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        // Inflated into this view itself, as in the parent.
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_single_image_three_lines_left_words, this);
    }
}
