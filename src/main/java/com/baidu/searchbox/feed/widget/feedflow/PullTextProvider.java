/*
 * Supplies a pull-to-refresh TextView for a LoadingView, building it with its text and style on
 * the first request and reusing it afterwards.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.common.function.Supplier;
import com.baidu.searchbox.feed.FeedResources;

public class PullTextProvider implements Supplier<TextView> {

    public final LoadingView loadingView;
    public TextView textView;

    public PullTextProvider(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public TextView get() {
        return getTextView();
    }

    public TextView getTextView() {
        // The view is created only once, and later calls return the cached one, so it is never
        // added twice. Index 0 makes it the first child of loadingView, sized to wrap its content.
        if (textView == null) {
            textView = new TextView(loadingView.getContext());
            textView.setText(FeedResources.FeedResourceIds.feed_pull_to_refresh);
            textView.setTextAppearance(loadingView.getContext(), FeedResources.StyleIds.long_pull_to_refresh_text);
            loadingView.addView(textView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return textView;
    }
}
