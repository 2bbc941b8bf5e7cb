/*
 * Single-image card variant that only swaps in a different layout resource and keeps the inherited
 * setup and binding.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;

public class FeedOneImgLeftWordsView extends FeedOneImgView {
    public FeedOneImgLeftWordsView(Context context) {
        this(context, null);
    }

    public FeedOneImgLeftWordsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Reason text is hidden on this path, which the one-argument constructor also takes;
        // calling the three-argument constructor directly skips it.
        delegate.labelView.setHideReasonText(true);
    }

    public FeedOneImgLeftWordsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_single_image_left_words, this);
    }

}
